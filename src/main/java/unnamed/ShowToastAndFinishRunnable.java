/*
 * Posted to the UI thread after the API comment post succeeds. It shows the sent toast, sets
 * result code 222 on the evaluation activity and finishes it; the non-API path uses 60235 instead.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopEvaluationView;

final class ShowToastAndFinishRunnable implements Runnable {
	private SubmitRunnable submitTask;
	
	ShowToastAndFinishRunnable(SubmitRunnable submitTask2){
		submitTask = submitTask2;
	}
	
	@Override
	public final void run() {
		Toast.makeText(
				WeShopEvaluationView.getActivity(submitTask.parent.evaluationView),
				R.string.evaluation_sent, Toast.LENGTH_SHORT)
				.show();
		WeShopEvaluationView.getActivity(submitTask.parent.evaluationView).setResult(222);
		WeShopEvaluationView.getActivity(submitTask.parent.evaluationView).finish();
	}
}
