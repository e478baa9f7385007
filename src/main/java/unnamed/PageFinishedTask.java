/*
 * Runs once an embedded page finishes loading. An empty OrgTitle leaves the title bar unchanged,
 * and a non-empty one is set with a null second argument.
 */
package unnamed;

/** Puts a loaded embedded web page's title on the screen's title bar. */
final class PageFinishedTask implements Runnable {
	private final WebPageClient client;

	PageFinishedTask(WebPageClient client) {
		this.client = client;
	}

	@Override
	public void run() {
		if (client.webView.OrgTitle.length() > 0) {
			client.webView.context.setTitleBar(client.webView.OrgTitle, null);
		}
	}
}
