/*
 * Posted to the UI thread when the API comment post returns a failed status; shows that result's
 * status message in a dialog on the evaluation activity.
 */
package unnamed;

import cn.ralrotra.client3483468.view.WeShopEvaluationView;

final class ShowResultMessageRunnable implements Runnable {
	private SubmitRunnable submitTask;
	private SubmitResult result;
	
	ShowResultMessageRunnable(SubmitRunnable submitTask2, SubmitResult result2){
		submitTask = submitTask2;
		result = result2;
	}
	
	@Override
	public final void run() {
		WeShopEvaluationView.showDialog(submitTask.parent.evaluationView, WeShopEvaluationView.getActivity(submitTask.parent.evaluationView), result.status.message);
	}
}
