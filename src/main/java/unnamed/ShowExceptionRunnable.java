/*
 * Posted to the UI thread when submitting an evaluation throws; shows the exception's message in a
 * dialog on the evaluation activity.
 */
package unnamed;

import cn.ralrotra.client3483468.view.WeShopEvaluationView;

final class ShowExceptionRunnable implements Runnable {

	private SubmitRunnable submitTask;
	private Exception error;
	
	ShowExceptionRunnable(SubmitRunnable submitTask2, Exception error2){
		submitTask = submitTask2;
		error = error2;
	}
	
	@Override
	public final void run() {
		WeShopEvaluationView.showDialog(submitTask.parent.evaluationView, WeShopEvaluationView.getActivity(submitTask.parent.evaluationView), error.getMessage());
	}
}
