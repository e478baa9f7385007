/*
 * Holds a failure description and, when run, shows a long toast of the web_error text, a colon and
 * that description, using the context of the client's web view.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3483468.R;

/** Tells that an embedded web page failed to load. */
final class ReceivedErrorTask implements Runnable {
	private final WebPageClient client;
	private final String description;

	ReceivedErrorTask(WebPageClient client, String description) {
		this.client = client;
		this.description = description;
	}

	@Override
	public void run() {
		Toast.makeText(client.webView.context, client.webView.context.getString(R.string.web_error) + ": " + description,
				Toast.LENGTH_LONG).show();
	}
}
