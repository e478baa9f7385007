/*
 * Click handler for the add tile of the evaluation picture grid. It opens BaseActivity with an
 * ActionItem of type 200007, the first cover info and the selected pictures, and starts it for
 * result with ActionLauncher.REQUEST_CODE, so the answer returns to the evaluation view's
 * activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.view.WeShopEvaluationView;

import java.io.Serializable;

final class CoverPickClickListener implements View.OnClickListener
{
    private EvaluationPicAdapter adapter;
    
    CoverPickClickListener(final EvaluationPicAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public final void onClick(final View view) {
        final Intent intent = new Intent(WeShopEvaluationView.getActivity(this.adapter.evaluationView), BaseActivity.class);
        final ActionItem actionItem = new ActionItem();
        actionItem.actionType = 200007;
        // Only the first cover info is sent, and the list must not be empty, or get(0) throws.
        intent.putExtra("CoverInfo", (Serializable)WeShopEvaluationView.getCoverInfos(this.adapter.evaluationView).get(0));
        intent.putExtra("ActionItem", actionItem);
        intent.putParcelableArrayListExtra("SelectedPics", WeShopEvaluationView.getSelectedPics(this.adapter.evaluationView));
        WeShopEvaluationView.getActivity(this.adapter.evaluationView)
                .startActivityForResult(intent, ActionLauncher.REQUEST_CODE);
    }
}
