/*
 * Reloads the first page of 20 picture comments on a worker thread, whatever the action type is,
 * and replaces the list contents on success. A failed status leaves everything unchanged, and an
 * exception is only printed.
 */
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
            CommentPage resp = ApiClient.loadPictureComments(WeShopCommentListView.getActivity(view),
                    WeShopCommentListView.getAction(view).actionParam, 1, 20);
            // The old comments are dropped only when the new page came, on the UI thread that draws them.
            if (resp.status.success) {
                WeShopCommentListView.getUiHandler(view).post(new Runnable() {
                    public void run() {
                        WeShopCommentListView.getComments(view).clear();
                    }
                });
                // setPage and showPage run on this worker thread right after the clear is posted;
                // the clear itself runs later on the UI thread.
                WeShopCommentListView.setPage(view, resp);
                WeShopCommentListView.showPage(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
