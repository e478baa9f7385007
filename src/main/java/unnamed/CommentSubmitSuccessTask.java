/*
 * UI-thread step after a comment is accepted. It hides the keyboard, clears and unfocuses the
 * input, resets its background, and puts the returned comment at the top of the list.
 */
package unnamed;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopCommentListView;

final class CommentSubmitSuccessTask
    implements Runnable
{

    private CommentSubmitTask owner;
    private SubmitResult result;

    CommentSubmitSuccessTask(CommentSubmitTask commentsubmittask, SubmitResult submitresult)
    {
        owner = commentsubmittask;
        result = submitresult;
    }

    @Override
    public final void run()
    {
        WeShopCommentListView.getInputMethodManager(owner.commentListView).hideSoftInputFromWindow(WeShopCommentListView.getCommentInput(owner.commentListView).getWindowToken(), 0);
        WeShopCommentListView.getCommentInput(owner.commentListView).setText("");
        WeShopCommentListView.getCommentInput(owner.commentListView).setBackgroundResource(R.drawable.edit_background);
        WeShopCommentListView.getCommentInput(owner.commentListView).clearFocus();
        // Inserted at index 0, so the new comment shows first without reloading the page.
        WeShopCommentListView.getComments(owner.commentListView).add(0, result.comment);
        WeShopCommentListView.getAdapter(owner.commentListView).notifyDataSetChanged();
    }
}
