/*
 * Handles the confirm click of an exit dialog opened from HomeClickListener. It sets the host
 * activity's result to OK, calls MyApplication's exit and then ends the process.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ralrotra.client3483468.MyApplication;

/**
* Dialog listener that handles the "exit" confirmation.
* When the user confirms, it sets the result code to RESULT_OK and terminates the process.
*/
final class ExitDialogListener implements DialogInterface.OnClickListener {

	private HomeClickListener listener;

	ExitDialogListener(HomeClickListener x) {
		this.listener = x;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.listener.initializer.host.activity.setResult(Activity.RESULT_OK);
		MyApplication.instance.exit();
		// System.exit ends the process at once, so nothing after it runs.
		System.exit(0);
	}
}
