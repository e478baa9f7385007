/*
 * Runnable that reloads the given comment list view through WeShopCommentListView.reload; it
 * behaves the same as CommentReloadAltTask.
 */
package unnamed;

import cn.ralrotra.client3483468.view.WeShopCommentListView;

public final class CommentReloadTask
    implements Runnable
{

    private WeShopCommentListView commentListView;

    public CommentReloadTask(WeShopCommentListView weshopcommentlistview)
    {
        commentListView = weshopcommentlistview;
    }

    @Override
    public final void run()
    {
        WeShopCommentListView.reload(commentListView);
    }
}
