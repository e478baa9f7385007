/*
 * When run, opens an alert on the register task's context with the fixed icon and title, the
 * status message from task.result, and an OK button that only closes it.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3483468.R;

/** Shows why the device registration failed, as the server said it. */
final class RegisterErrorPoster implements Runnable {
	private RegisterTask task;

	RegisterErrorPoster(RegisterTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		new AlertDialog.Builder(task.context).setIcon(R.drawable.dialog_icon).setTitle(R.string.dialog_title)
				.setMessage(task.result.status.message).setPositiveButton(R.string.ok, null).show();
	}
}
