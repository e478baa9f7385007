/*
 * Reacts to a returning activity for the comment list: only result code 222 calls onCommentResult
 * on the view, and every other result, whatever the request code, is ignored.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3483468.view.WeShopCommentListView;

public final class CommentListActivityResultListener
    implements ActivityResultListener
{

    private WeShopCommentListView commentListView;

    public CommentListActivityResultListener(WeShopCommentListView weshopcommentlistview)
    {
        commentListView = weshopcommentlistview;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        if(resultCode == 222)
            WeShopCommentListView.onCommentResult(commentListView);
    }
}
