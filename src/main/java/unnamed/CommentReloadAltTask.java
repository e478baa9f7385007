/*
 * Runnable that calls WeShopCommentListView.reload on the given view, on whatever thread runs it.
 */
package unnamed;

import cn.ralrotra.client3483468.view.WeShopCommentListView;

public final class CommentReloadAltTask
    implements Runnable
{

    private WeShopCommentListView commentListView;

    public CommentReloadAltTask(WeShopCommentListView weshopcommentlistview)
    {
        commentListView = weshopcommentlistview;
    }

    @Override
    public final void run()
    {
        WeShopCommentListView.reload(commentListView);
    }
}
