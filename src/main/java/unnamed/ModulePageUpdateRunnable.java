/*
 * Renders loaded module content. Non-empty html goes to the web view with the native layout
 * hidden. Otherwise the native layout is shown with an optional background colour and image and is
 * filled by render. Either way the refresh state is then ended.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.ModulePageView;

public final class ModulePageUpdateRunnable implements Runnable {
	private ModulePageView view;

	public ModulePageUpdateRunnable(ModulePageView view) {
		this.view = view;
	}

	public final void run() {
		if (!ModulePageView.getContent(view).html.equals("")) {
			// HTML content: show the web view
			ModulePageView.getNativeLayout(view).setVisibility(View.GONE);
			ModulePageView.getWebView(view).setVisibility(View.VISIBLE);
			ModulePageView.getWebView(view)
					.loadDataWithBaseURL(
							AppConfig.getServerUrl(ModulePageView.getHostActivity(view), ""),
							ModulePageView.getContent(view).html, "text/html", "utf-8", "");
		} else {
			ModulePageView.getWebView(view).setVisibility(View.GONE);
			ModulePageView.getNativeLayout(view).setVisibility(View.VISIBLE);

			// A colour of 0 counts as unset and keeps the layout's current background.
			if (ModulePageView.getContent(view).backgroundColor != 0) {
				ModulePageView.getNativeLayout(view)
						.setBackgroundColor(ModulePageView.getContent(view).backgroundColor);
			}

			if (ModulePageView.getContent(view).backgroundImageUrl != null) {
				if (!ModulePageView.getContent(view).backgroundImageUrl.equals("")) {
					ImageLoadTask task = new ImageLoadTask(
							ModulePageView.getHostActivity(view), ModulePageView.getNativeLayout(view),
							ModulePageView.getContent(view).backgroundImageUrl);
					task.execute();
				}
			}
			view.render(ModulePageView.getContent(view),
					ModulePageView.getHostActivity(view));
			// The loading flag is cleared here only for native content; on the web path it is
			// cleared by the web client's onPageFinished.
			ModulePageView.setLoading(view, false);
		}

		ModulePageView.finishRefresh(view);
	}
}
