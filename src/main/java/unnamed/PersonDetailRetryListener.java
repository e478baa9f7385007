/*
 * Retry button of the person detail error dialog: starts the view's load runnable on a new thread,
 * then shows the progress dialog that a completed load dismisses.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import cn.ralrotra.client3483468.view.PersonDetailPageView;

final class PersonDetailRetryListener implements OnClickListener {
	private PersonDetailErrorRunnable parent;

	PersonDetailRetryListener(PersonDetailErrorRunnable parent) {
		this.parent = parent;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Thread loadThread = new Thread(PersonDetailPageView.getLoadRunnable(parent.loader.view));
		loadThread.start();
		PersonDetailPageView.getProgressDialog(parent.loader.view).show();
	}
}
