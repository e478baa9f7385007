/*
 * Shows the content view's progress dialog; as a Runnable it can be posted to the UI thread.
 */
package unnamed;

/** Shows the content reader's progress while a linked content page loads. */
final class LoadContentRunnable implements Runnable {
	private final ContentWebViewClient client;

	LoadContentRunnable(ContentWebViewClient client) {
		this.client = client;
	}

	@Override
	public void run() {
		client.contentView.progressDialog.show();
	}
}
