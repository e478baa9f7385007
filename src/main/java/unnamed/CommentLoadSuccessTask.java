package unnamed;

import cn.ralrotra.client3483468.view.WeShopCommentListView;

/**
 * Runs on the UI thread after a successful load: dismisses progress, sets the filter icon and
 * refreshes the list.
 */
final class CommentLoadSuccessTask
    implements Runnable
{

    private CommentLoadTask task;

    CommentLoadSuccessTask(CommentLoadTask commentloadtask)
    {
        task = commentloadtask;
    }

    @Override
    public final void run()
    {
        WeShopCommentListView.getProgressDialog(task.commentListView).dismiss();
        // Reads the flag already flipped by CommentLoadTask, so the icon matches the mode just
        // loaded.
        if(WeShopCommentListView.isSelfOnly(task.commentListView))
            WeShopCommentListView.getFilterImage(task.commentListView).setImageDrawable(WeShopCommentListView.getActivity(task.commentListView).getResources().getDrawable(2130837684));
        else
            WeShopCommentListView.getFilterImage(task.commentListView).setImageDrawable(WeShopCommentListView.getActivity(task.commentListView).getResources().getDrawable(2130837683));
        WeShopCommentListView.getAdapter(task.commentListView).notifyDataSetChanged();
    }
}
