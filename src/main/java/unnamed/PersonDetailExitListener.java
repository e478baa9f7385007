/*
 * Close button of the person detail error dialog: finishes the activity hosting the detail page
 * view, reached through the error runnable's loader.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import cn.ralrotra.client3483468.view.PersonDetailPageView;

final class PersonDetailExitListener implements OnClickListener {
	private PersonDetailErrorRunnable parent;

	PersonDetailExitListener(PersonDetailErrorRunnable parent) {
		this.parent = parent;
	}

	public final void onClick(DialogInterface dialog, int which) {
		PersonDetailPageView.getHostActivity(parent.loader.view).finish();
	}
}
