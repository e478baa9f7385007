/*
 * Starts ApproveCheckTask on a fresh thread for each tap. It hands the task this listener, so the
 * task can read the adapter, the comment and the row position.
 */
package unnamed;

import android.view.View;

/** A comment's delete button in a comment list: deletes it on the server off the UI thread (ApproveCheckTask). */
final class ApproveClickListener implements View.OnClickListener {
	final CommentListAdapter adapter;
	final CommentItem comment;
	final int position;

	ApproveClickListener(CommentListAdapter adapter, CommentItem comment, int position) {
		this.adapter = adapter;
		this.comment = comment;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		new Thread(new ApproveCheckTask(this)).start();
	}
}
