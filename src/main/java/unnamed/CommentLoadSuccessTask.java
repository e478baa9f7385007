/*
 * UI-thread step after comments load: closes the progress dialog, switches the filter icon to
 * match the mode just loaded, and refreshes the adapter.
 */
package unnamed;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopCommentListView;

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
        // CommentLoadTask has already flipped isSelfOnly, so true means the own-comments list was
        // just loaded.
        if(WeShopCommentListView.isSelfOnly(task.commentListView))
            WeShopCommentListView.getFilterImage(task.commentListView).setImageDrawable(WeShopCommentListView.getActivity(task.commentListView).getResources().getDrawable(R.drawable.comment_filter_mine));
        else
            WeShopCommentListView.getFilterImage(task.commentListView).setImageDrawable(WeShopCommentListView.getActivity(task.commentListView).getResources().getDrawable(R.drawable.comment_filter_all));
        // CommentLoadTask posts the refill Runnable to the same handler before this task, so the
        // adapter sees the new list.
        WeShopCommentListView.getAdapter(task.commentListView).notifyDataSetChanged();
    }
}
