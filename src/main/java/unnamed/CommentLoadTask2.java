/*
 * Loads one page of 20 comments on a worker thread, at the view's current page index. The loader
 * depends on the action type: 222 uses loadPictureComments, and any other type uses loadComments,
 * both with the action's actionParam. A failed status posts CommentLoadSuccessTask2, a thrown
 * exception posts CommentLoadErrorTask, and success records the paging and calls showPage.
 */
package unnamed;

import cn.ralrotra.client3483468.view.WeShopCommentListView;

public final class CommentLoadTask2 implements Runnable {
    final WeShopCommentListView view;

    public CommentLoadTask2(WeShopCommentListView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // The loading flag is raised before the request; in this task only the catch branch lowers
        // it.
        WeShopCommentListView.setLoading(view, true);
        try {
            if (WeShopCommentListView.getAction(view).actionType == 222) {
                WeShopCommentListView.setPage(view, ApiClient.loadPictureComments(WeShopCommentListView.getActivity(view),
                        WeShopCommentListView.getAction(view).actionParam,
                        WeShopCommentListView.getPageIndex(view), 20));
            } else {
                WeShopCommentListView.setPage(view, ApiClient.loadComments(WeShopCommentListView.getActivity(view),
                        WeShopCommentListView.getAction(view).actionParam,
                        WeShopCommentListView.getPageIndex(view), 20));
            }
            if (!WeShopCommentListView.getPage(view).status.success) {
                WeShopCommentListView.getUiHandler(view).post(
                        new CommentLoadSuccessTask2(this));
            } else {
                // Index and count come from the response, not from the requested index, so later
                // loads continue from what the server returned. For example, pageInfo 2 of 5
                // stores 2 and 5 and leaves isLastPage false.
                WeShopCommentListView.setPageIndex(view, WeShopCommentListView.getPage(view).pageInfo.pageIndex);
                WeShopCommentListView.setPageCount(view, WeShopCommentListView.getPage(view).pageInfo.pageCount);
                // isLastPage is true exactly when the page index equals the page count. Any other value clears
                // it.
                if (WeShopCommentListView.getPageIndex(view) == WeShopCommentListView.getPageCount(view)) {
                    WeShopCommentListView.getListView(view).isLastPage = true;
                } else {
                    WeShopCommentListView.getListView(view).isLastPage = false;
                }
                WeShopCommentListView.showPage(view);
            }
        } catch (Exception e) {
            WeShopCommentListView.setLoading(view, false);
            WeShopCommentListView.getUiHandler(view).post(new CommentLoadErrorTask(this, e));
        }
    }


}
