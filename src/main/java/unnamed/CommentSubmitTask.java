/*
 * Posts the comment typed in the list view's input, on a worker thread. It reads the item and shop
 * ids from the request URL and clears the reply target if the reply prefix is no longer in the
 * text. It then sends the comment through ApiClient.postComment and posts a success or failure
 * task to the view's UI handler.
 */
package unnamed;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopCommentListView;

public final class CommentSubmitTask
    implements Runnable
{

    final WeShopCommentListView commentListView;

    public CommentSubmitTask(WeShopCommentListView weshopcommentlistview)
    {
        commentListView = weshopcommentlistview;
    }

    @Override
    public final void run()
    {
        try
        {
            // The URL is split on "&", and parts 1 and 2 must be name=number pairs: for
            // "...?a=1&item=42&shop=7", parts[1] gives itemId 42 and parts[2] gives shopId 7.
            // Fewer parts or a non-number throws and ends in the catch below.
            String parts[] = WeShopCommentListView.getRequest(commentListView).url.split("&");
            long itemId = Long.parseLong(parts[1].split("=")[1]);
            long shopId = Long.parseLong(parts[2].split("=")[1]);
            // Drops the reply target once the reply prefix is gone from the input
            if(WeShopCommentListView.getReplyPrefix(commentListView) == null || WeShopCommentListView.getCommentInput(commentListView).getText().toString().indexOf(WeShopCommentListView.getReplyPrefix(commentListView)) == -1)
            {
                // Zeroing both ids keeps the post from carrying the earlier reply target.
                WeShopCommentListView.setReplyUserId(commentListView, 0L);
                WeShopCommentListView.setReplyCommentId(commentListView, 0L);
            }
            SubmitResult submitresult = ApiClient.postComment(WeShopCommentListView.getActivity(commentListView), itemId, WeShopCommentListView.getCommentInput(commentListView).getText().toString(), WeShopCommentListView.getReplyUserId(commentListView), WeShopCommentListView.getReplyCommentId(commentListView), shopId, "", "");
            if(submitresult.status.success)
            {
                CommentSubmitSuccessTask commentsubmitsuccesstask = new CommentSubmitSuccessTask(this, submitresult);
                WeShopCommentListView.getUiHandler(commentListView).post(commentsubmitsuccesstask);
            } else
            {
                CommentSubmitFailureTask commentsubmitfailuretask = new CommentSubmitFailureTask(this, submitresult);
                WeShopCommentListView.getUiHandler(commentListView).post(commentsubmitfailuretask);
            }
        }
        catch(Exception exception)
        {
            // An exception is logged and shown as a failed load; the input keeps the comment.
            exception.printStackTrace();
            ActionLauncher.showMessage(WeShopCommentListView.getActivity(commentListView), WeShopCommentListView.getActivity(commentListView).getString(R.string.load_failed), null);
        }
    }

}
