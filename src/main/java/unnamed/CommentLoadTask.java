package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopCommentListView;

/**
 * Loads the first comment page, 20 items, in the background, and flips between all comments and
 * the user's own on each run.
 */
public final class CommentLoadTask
    implements Runnable
{

    final WeShopCommentListView commentListView;

    public CommentLoadTask(WeShopCommentListView weshopcommentlistview)
    {
        commentListView = weshopcommentlistview;
    }

    @Override
    public final void run()
    {
        try
        {
            CommentPage commentpage;
            // Toggles between all comments and only the user's own comments
            if(WeShopCommentListView.isSelfOnly(commentListView))
            {
                // The self-only flag is flipped only after the fetch returns, so an exception from
                // the fetch leaves the mode unchanged.
                WeShopCommentListView.getRequest(commentListView).url = WeShopCommentListView.getBaseUrl(commentListView);
                commentpage = ApiClient.getCommentList(WeShopCommentListView.getActivity(commentListView), WeShopCommentListView.getRequest(commentListView).url, 1, 20);
                WeShopCommentListView.setSelfOnly(commentListView, false);
            } else
            {
                // Example: a base URL "...?id=5" becomes "...?id=5&self=1"; the base must already
                // carry a query string.
                WeShopCommentListView.getRequest(commentListView).url = (new StringBuilder(String.valueOf(WeShopCommentListView.getBaseUrl(commentListView)))).append("&self=1").toString();
                commentpage = ApiClient.getCommentList(WeShopCommentListView.getActivity(commentListView), WeShopCommentListView.getRequest(commentListView).url, 1, 20);
                WeShopCommentListView.setSelfOnly(commentListView, true);
            }
            // A non-success status dismisses the progress dialog and shows the server's message.
            if(commentpage.status.success)
            {
                WeShopCommentListView.setPageCount(commentListView, commentpage.pageInfo.pageCount);
                WeShopCommentListView.setPageIndex(commentListView, commentpage.pageInfo.pageIndex);
                // isLastPage is set only when the returned index equals the count, for example page
                // 1 of 1.
                if(WeShopCommentListView.getPageIndex(commentListView) == WeShopCommentListView.getPageCount(commentListView))
                    WeShopCommentListView.getListView(commentListView).isLastPage = true;
                else
                    WeShopCommentListView.getListView(commentListView).isLastPage = false;
                // An empty page keeps the old list, resets the URL and the flag to the base list and
                // shows a toast on the UI thread.
                if(commentpage.comments.size() > 0)
                {
                    // The adapter's list changes on the UI thread, before the success task tells the list.
                    WeShopCommentListView.getUiHandler(commentListView).post(new Runnable() {
                        public void run() {
                            WeShopCommentListView.getComments(commentListView).clear();
                            for(CommentItem commentitem : commentpage.comments)
                                WeShopCommentListView.getComments(commentListView).add(commentitem);
                        }
                    });

                    // With no adapter yet, the list is filled but nothing else is posted.
                    if(WeShopCommentListView.getAdapter(commentListView) != null)
                    {
                        CommentLoadSuccessTask commentloadsuccesstask = new CommentLoadSuccessTask(this);
                        WeShopCommentListView.getUiHandler(commentListView).post(commentloadsuccesstask);
                    }
                } else
                {
                    WeShopCommentListView.getRequest(commentListView).url = WeShopCommentListView.getBaseUrl(commentListView);
                    WeShopCommentListView.setSelfOnly(commentListView, false);
                    final BaseActivity activity = WeShopCommentListView.getActivity(commentListView);
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(activity, activity.getResources().getString(R.string.no_own_comments), Toast.LENGTH_SHORT).show();
                        }
                    });
                    WeShopCommentListView.getUiHandler(commentListView).post(new CommentLoadFailureTask(this));
                }
            } else
            {
                WeShopCommentListView.getUiHandler(commentListView).post(new CommentLoadFailureTask(this));
                ActionLauncher.showMessage(WeShopCommentListView.getActivity(commentListView), commentpage.status.message, commentpage.status);
            }
        }
        catch(Exception exception)
        {
            // Any exception, including a null page or status, posts the failure task so the
            // progress dialog is dismissed.
            exception.printStackTrace();
            CommentLoadFailureTask commentloadfailuretask = new CommentLoadFailureTask(this);
            WeShopCommentListView.getUiHandler(commentListView).post(commentloadfailuretask);
        }
    }

}
