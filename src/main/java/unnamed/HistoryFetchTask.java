/*
 * Runs the message history request on the calling thread, then posts the result to the view's UI
 * handler.
 */
package unnamed;

import cn.ralrotra.client3483468.view.WeShopMessageHistroyListView;

/** Fetches the message history off the UI thread and shows it on the UI thread. */
final class HistoryFetchTask implements Runnable {
	private final HistoryLoader loader;

	HistoryFetchTask(HistoryLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		final WeShopMessageHistroyListView view = loader.listView;
		try {
			final MessageHistory history = ApiClient.getMessages(view.getContext(), WeShopMessageHistroyListView.getAction(view).actionParam);
			// Views may only be touched on the UI thread, which is why showing the result is
			// posted rather than done here.
			WeShopMessageHistroyListView.getUiHandler(view).post(new Runnable() {
				@Override
				public void run() {
					view.show(history);
				}
			});
		} catch (Exception e) {
			// On failure the error is only logged, and the view shows nothing new.
			ApiClient.logError("HistoryFetchTask", "messages", e);
		}
	}
}
