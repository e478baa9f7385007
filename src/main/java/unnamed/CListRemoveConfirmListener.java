/*
 * On OK, starts ListItemHolder on a new thread with this listener, through which it reaches the
 * tapped entry and the adapter.
 */
package unnamed;

import android.content.DialogInterface;

/** The remove is confirmed: the server removes the entry off the UI thread (ListItemHolder). */
final class CListRemoveConfirmListener implements DialogInterface.OnClickListener {
	final CListRemoveClickListener click;

	CListRemoveConfirmListener(CListRemoveClickListener click) {
		this.click = click;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		new Thread(new ListItemHolder(this)).start();
	}
}
