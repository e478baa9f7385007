/*
 * Posted to the UI thread when a person detail load throws. It shows the exception message with
 * Retry and Close buttons, whose listeners reach the page through the loader field.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.PersonDetailPageView;

final class PersonDetailErrorRunnable implements Runnable {
	final PersonDetailLoadRunnable loader;
	private Exception error;

	PersonDetailErrorRunnable(PersonDetailLoadRunnable loader,
			Exception exception) {
		this.loader = loader;
		this.error = exception;
	}

	public final void run() {
		try {
			new AlertDialog.Builder(
					PersonDetailPageView.getHostActivity(loader.view)).setIcon(
					R.drawable.dialog_icon).setTitle(R.string.dialog_title)
					.setMessage(this.error.getMessage()).setPositiveButton(
							R.string.retry,
							new PersonDetailRetryListener(this)).setNegativeButton(
							R.string.close,
							new PersonDetailExitListener(this)).show();
		} catch (Exception e) {
			// Any failure while building or showing the dialog is only printed.
			e.printStackTrace();
		}
	}
}
