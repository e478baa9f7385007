/*
 * Confirms exit from HTML mode. It sets the host activity's result to OK, calls MyApplication's
 * exit and ends the process; it is reached through BackClickListener.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ralrotra.client3483468.MyApplication;

/**
* Dialog listener that handles the "exit" confirmation in HTML content mode.
* Sets the result code to RESULT_OK, releases the application and terminates the process.
*/
final class HtmlModeExitListener implements DialogInterface.OnClickListener {

	private BackClickListener listener;

	HtmlModeExitListener(BackClickListener q) {
		this.listener = q;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.listener.initializer.host.activity.setResult(Activity.RESULT_OK);
		MyApplication.instance.exit();
		// System.exit ends the process at once, so no code after it runs.
		System.exit(0);
	}
}
