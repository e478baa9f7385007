/*
 * Redraws the list, then shows an alert with the exception's message and Retry and Close buttons;
 * this object handles Retry. Close has no listener, so it only dismisses the alert.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.CListFullView;
import cn.ralrotra.client3483468.view.CListGridImgTxtView;

/** A content list's page could not be had: says why, and offers to try again. */
final class LoadErrorRunnable implements Runnable, DialogInterface.OnClickListener {
	private FullViewLoadRunnable loadRunnable;
	private Exception error;

	LoadErrorRunnable(FullViewLoadRunnable loadRunnable, Exception error) {
		this.loadRunnable = loadRunnable;
		this.error = error;
	}

	@Override
	public final void run() {
		CListFullView.refreshList(loadRunnable.view);
		// String.valueOf turns a null message into the text "null" rather than throwing.
		new AlertDialog.Builder(CListFullView.getContext(loadRunnable.view)).setIcon(R.drawable.dialog_icon)
				.setTitle(R.string.dialog_title).setMessage(String.valueOf(error.getMessage()))
				.setPositiveButton(R.string.retry, this).setNegativeButton(R.string.close, null).show();
	}

	/** Retry. */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// A grid view gets GridRetryListener and any other view FullViewRetryListener; both are
		// used only through RefreshCallback.onRefresh.
		RefreshCallback retry = loadRunnable.view instanceof CListGridImgTxtView ? new GridRetryListener(
				(CListGridImgTxtView) loadRunnable.view) : new FullViewRetryListener(loadRunnable.view);
		retry.onRefresh();
	}
}
