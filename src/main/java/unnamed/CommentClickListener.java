/*
 * Starts CommentDeleteRunnable on a new thread for each tap. It passes this listener so the task
 * can reach CommentListAdapter2, the comment and its row position.
 */
package unnamed;

import android.view.View;

/** A comment's delete button: deletes it on the server off the UI thread (CommentDeleteRunnable). */
final class CommentClickListener implements View.OnClickListener {
	final CommentListAdapter2 adapter;
	final CommentItem item;
	final int position;

	CommentClickListener(CommentListAdapter2 adapter, CommentItem item, int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		new Thread(new CommentDeleteRunnable(this)).start();
	}
}
