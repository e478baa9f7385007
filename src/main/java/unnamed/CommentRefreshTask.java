package unnamed;

import cn.ralrotra.client3483468.view.WeShopCommentListView;

public final class CommentRefreshTask implements Runnable {
    private WeShopCommentListView view;

    public CommentRefreshTask(WeShopCommentListView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            // This always asks for page 1 with a size of 20 through loadPictureComments, whatever
            // the actionType.
            CommentPage resp = ApiClient.loadPictureComments(WeShopCommentListView.f(view),
                    WeShopCommentListView.d(view).params, 1, 20);
            // The check reads t(view).status, not resp.status. j(view) is cleared only when that
            // check passes.
            if (WeShopCommentListView.t(view).status.success) {
                WeShopCommentListView.j(view).clear();
                WeShopCommentListView.a(view, resp);
                WeShopCommentListView.u(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
