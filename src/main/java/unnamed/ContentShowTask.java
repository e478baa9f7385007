/*
 * Runs on the UI thread once a content page is loaded. It copies the loader's address and html
 * into the view and records the page. It then wires the web view's client and the share button to
 * the loaded info, and only after that loads the html and fires the view's action callback.
 */
package unnamed;

import cn.ralrotra.client3483468.view.ContentShowView;

/**
 * Shows a loaded content page on the UI thread: its html, its original address, its links and
 * share button, and its title on the screen.
 */
final class ContentShowTask implements Runnable {
	private final ContentLoadTask task;

	ContentShowTask(ContentLoadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		ContentShowView view = task.view;
		ContentLoader info = view.contentshowInfo;
		view.OrgURL = info.orgUrl;
		// An empty address becomes null, so webUrl is null rather than "" for a page without one.
		view.webUrl = info.orgUrl.length() > 0 ? info.orgUrl : null;
		view.webcontent.append(info.html);
		view.recordPage();
		view.webView.setWebViewClient(new ContentWebViewClient(view, info));
		view.share.setOnClickListener(new ContentShareClickListener(view, view.ai, info));
		new ContentHtmlLoader(view).run();
		new ContentActionCallback(view).onAction();
	}
}
