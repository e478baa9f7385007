/*
 * Posted to the UI thread after a successful non-API submit. It shows the sent toast, sets result
 * code 60235 on the evaluation activity and finishes it, reaching the view through the submitting
 * task's parent listener.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopEvaluationView;

final class FinishSuccessRunnable implements Runnable {
	private SubmitRunnable submitTask;
	
	FinishSuccessRunnable(SubmitRunnable submitTask2){
		submitTask = submitTask2;
	}

	@Override
	public final void run() {
		Toast.makeText(WeShopEvaluationView.getActivity(submitTask.parent.evaluationView), R.string.evaluation_sent, Toast.LENGTH_SHORT)
				.show();
		WeShopEvaluationView.getActivity(submitTask.parent.evaluationView).setResult(60235);
		WeShopEvaluationView.getActivity(submitTask.parent.evaluationView).finish();
	}
}
