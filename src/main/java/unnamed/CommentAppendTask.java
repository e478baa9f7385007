package unnamed;

import cn.ralrotra.client3483468.view.WeShopCommentListView;

/**
 * 将 WeShopCommentListView.getPage(view) 中暂存的评论数据添加进评论列表适配器
 */
public final class CommentAppendTask implements Runnable {


    private WeShopCommentListView view;

    public CommentAppendTask(WeShopCommentListView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // When isDropOld(view) is true, earlier rows are dropped before the new page is added.
        if (WeShopCommentListView.isDropOld(view)) {
            WeShopCommentListView.getComments(view).clear();
        }
        // A first page gets its adapter even when it is empty, so a first comment posted has a list to go in.
        if (WeShopCommentListView.getPage(view).comments.size() > 0 || WeShopCommentListView.getPageIndex(view) <= 1) {
            for (CommentItem item : WeShopCommentListView.getPage(view).comments) {
                WeShopCommentListView.getComments(view).add(item);
            }

            // A page index above 1 reuses the current adapter. Otherwise a new CommentListAdapter
            // over the comments is built and set on the list.
            if (WeShopCommentListView.getPageIndex(view) > 1) {
                WeShopCommentListView.getAdapter(view)
                        .notifyDataSetChanged();
            } else {
                WeShopCommentListView.setAdapter(view, new CommentListAdapter(view,
                        WeShopCommentListView.getActivity(view), WeShopCommentListView.getAdapterConfig(view), WeShopCommentListView.getComments(view)));
                WeShopCommentListView.getListView(view).setAdapter(WeShopCommentListView.getAdapter(view));
            }
        } else if (WeShopCommentListView.getAdapter(view) != null) {
            // An empty page adds nothing, but the list is told of the rows dropped before it.
            WeShopCommentListView.getAdapter(view).notifyDataSetChanged();
        }

        // This runs on every path, including an empty page that adds nothing.
        WeShopCommentListView.setLoading(view, false);
    }


}
