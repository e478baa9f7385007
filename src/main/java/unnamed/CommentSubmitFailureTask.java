/*
 * Runs on the UI thread after a rejected comment post and shows the server's status message
 * through the list view's showError. It does not touch the input, so the typed text stays for
 * another try.
 */
package unnamed;

import cn.ralrotra.client3483468.view.WeShopCommentListView;

final class CommentSubmitFailureTask
    implements Runnable
{

    private CommentSubmitTask owner;
    private SubmitResult result;

    CommentSubmitFailureTask(CommentSubmitTask commentsubmittask, SubmitResult submitresult)
    {
        owner = commentsubmittask;
        result = submitresult;
    }

    @Override
    public final void run()
    {
        WeShopCommentListView.showError(owner.commentListView, WeShopCommentListView.getActivity(owner.commentListView), result.status.message);
    }
}
