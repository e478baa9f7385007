/*
 * Runs on the UI thread after a failed or empty comment load and closes the comment list's
 * progress dialog.
 */
package unnamed;

import cn.ralrotra.client3483468.view.WeShopCommentListView;

final class CommentLoadFailureTask
    implements Runnable
{

    private CommentLoadTask task;

    CommentLoadFailureTask(CommentLoadTask commentloadtask)
    {
        task = commentloadtask;
    }

    @Override
    public final void run()
    {
        WeShopCommentListView.getProgressDialog(task.commentListView).dismiss();
    }
}
