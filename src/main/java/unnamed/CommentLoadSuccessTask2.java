package unnamed;

import cn.ralrotra.client3483468.view.WeShopCommentListView;

/**
 * CommentLoadTask2 posts this when the loaded page's status is not success. It forwards
 * getPage(view).status.message.
 */
final class CommentLoadSuccessTask2 implements Runnable {
    private CommentLoadTask2 task;

    CommentLoadSuccessTask2(CommentLoadTask2 task) {
        this.task = task;
    }

    @Override
    public final void run() {
        WeShopCommentListView.showError(task.view, WeShopCommentListView.getActivity(task.view),
                WeShopCommentListView.getPage(task.view).status.message);
    }

}
