/*
 * Posted to the UI thread when the non-API order-finish request fails; shows the message carried
 * by the server reply in a dialog on the evaluation activity.
 */
package unnamed;

import cn.ralrotra.client3483468.view.WeShopEvaluationView;

final class ShowServerMessageRunnable implements Runnable {
	private SubmitRunnable submitTask;
	private ActionResult2 actionResult;
	
	ShowServerMessageRunnable(SubmitRunnable submitTask2, ActionResult2 actionResult2){
		submitTask = submitTask2;
		actionResult = actionResult2; 
	}
	
	@Override
	public final void run() {
		WeShopEvaluationView.showDialog(submitTask.parent.evaluationView, WeShopEvaluationView.getActivity(submitTask.parent.evaluationView), actionResult.message);
	}
}
