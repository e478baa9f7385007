package unnamed;

import android.app.AlertDialog;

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
		// Any failure while building or showing the dialog is only printed, and then no retry is
		// offered.
		try {
			new AlertDialog.Builder(
					PersonDetailPageView.getHostActivity(loader.view)).setIcon(
					2130837672).setTitle(2131165224)
					.setMessage(this.error.getMessage()).setPositiveButton(
							2131165223,
							new PersonDetailRetryListener(this)).setNegativeButton(
							2131165225,
							new PersonDetailExitListener(this)).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
