/*
 * Asks for confirmation before a row's entry is removed. Only the OK button goes on to
 * CListRemoveConfirmListener, which gets this listener and, through it, the entry and the adapter.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client3483468.R;

/** A row's remove button: asks first (CListRemoveConfirmListener). */
final class CListRemoveClickListener implements View.OnClickListener {
	/** The row's entry. */
	final MediaEntry entry;
	final CListAdapter adapter;

	CListRemoveClickListener(CListAdapter adapter, MediaEntry entry) {
		this.adapter = adapter;
		this.entry = entry;
	}

	@Override
	public final void onClick(View view) {
		// The dialog is built on the adapter's context. Cancel has no listener and just closes it.
		new AlertDialog.Builder(adapter.context).setTitle(R.string.dialog_title).setMessage(R.string.clist_remove_question)
				.setPositiveButton(R.string.ok, new CListRemoveConfirmListener(this)).setNegativeButton(R.string.cancel, null)
				.show();
	}
}
