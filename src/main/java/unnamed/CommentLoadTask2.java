package unnamed;

import cn.ralrotra.client3483468.view.WeShopCommentListView;

public final class CommentLoadTask2 implements Runnable {
    final WeShopCommentListView view;

    public CommentLoadTask2(WeShopCommentListView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // The flag set here with true is set back to false in this method only by the catch
        // branch.
        WeShopCommentListView.b(view, true);
        try {
            // actionType 222 requests picture comments. Any other type requests plain comments.
            // Both use a page size of 20.
            if (WeShopCommentListView.d(view).actionType == 222) {
                WeShopCommentListView.a(view, ApiClient.loadPictureComments(WeShopCommentListView.f(view),
                        WeShopCommentListView.d(view).params,
                        WeShopCommentListView.g(view), 20));
            } else {
                WeShopCommentListView.a(view, ApiClient.loadComments(WeShopCommentListView.f(view),
                        WeShopCommentListView.d(view).params,
                        WeShopCommentListView.g(view), 20));
            }
            // A non-success status posts CommentLoadSuccessTask2, which shows the status message.
            if (!WeShopCommentListView.t(view).status.success) {
                WeShopCommentListView.n(view).post(
                        new CommentLoadSuccessTask2(this));
            } else {
                WeShopCommentListView.a(view, WeShopCommentListView.t(view).pageInfo.index);
                WeShopCommentListView.b(view, WeShopCommentListView.t(view).pageInfo.count);
                // reachedEnd is true exactly when g(view) equals h(view). Any other value clears
                // it.
                if (WeShopCommentListView.g(view) == WeShopCommentListView.h(view)) {
                    WeShopCommentListView.i(view).reachedEnd = true;
                } else {
                    WeShopCommentListView.i(view).reachedEnd = false;
                }
                WeShopCommentListView.u(view);
            }
        } catch (Exception e) {
            WeShopCommentListView.b(view, false);
            WeShopCommentListView.n(view).post(new CommentLoadErrorTask(this, e));
        }
    }


}
