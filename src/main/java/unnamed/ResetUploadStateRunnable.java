/*
 * Posted by PicUploadTask after a failed upload; it resets the entry to progress 0 and deletable,
 * so the cell shows a full-height mask (height * 100 / 100), "0%" and a delete button.
 */
package unnamed;

import cn.ralrotra.client3483468.view.WeShopEvaluationView;

final class ResetUploadStateRunnable implements Runnable
{
    private PicUploadTask task;
    
    ResetUploadStateRunnable(final PicUploadTask task) {
        this.task = task;
    }
    
    @Override
    public final void run() {
        WeShopEvaluationView.getPicAdapter(this.task.evaluationView).getEntry(this.task.position).progress = 0;
        WeShopEvaluationView.getPicAdapter(this.task.evaluationView).getEntry(this.task.position).deletable = 1;
        WeShopEvaluationView.getPicAdapter(this.task.evaluationView).notifyDataSetChanged();
    }
}
