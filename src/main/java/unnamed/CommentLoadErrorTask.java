/*
 * Posted by CommentLoadTask2 when loading throws. It passes exception.getMessage() to showError on
 * the UI thread; that message is null if the exception carried none.
 */
package unnamed;

import cn.ralrotra.client3483468.view.WeShopCommentListView;

final class CommentLoadErrorTask implements Runnable {
    private CommentLoadTask2 task;
    private Exception exception;

    CommentLoadErrorTask(CommentLoadTask2 task, Exception e) {
        this.task = task;
        this.exception = e;
    }

    @Override
    public final void run() {
        WeShopCommentListView.showError(task.view,
                WeShopCommentListView.getActivity(task.view),
                exception.getMessage());
    }

}
