/*
 * Holds a failure description and, when run, shows a long toast of the web_error text, a colon and
 * that description, in the context of the client's content view.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3483468.R;

/** Tells that a web page in the content reader failed to load. */
final class ReceivedErrorRunnable implements Runnable {
	private final ContentWebViewClient client;
	private final String description;

	ReceivedErrorRunnable(ContentWebViewClient client, String description) {
		this.client = client;
		this.description = description;
	}

	@Override
	public void run() {
		Toast.makeText(client.contentView.context, client.contentView.context.getString(R.string.web_error) + ": " + description,
				Toast.LENGTH_LONG).show();
	}
}
