/*
 * Shows the no-pictures text in a dialog on the evaluation activity, reaching the view through the
 * given picture-pick listener.
 */
package unnamed;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopEvaluationView;

final class ShowPickTipRunnable implements Runnable {

	private PickPicturesClickListener listener;
	
	ShowPickTipRunnable(PickPicturesClickListener listener2) {
		listener = listener2;
	}

	@Override
	public final void run() {
		WeShopEvaluationView.showDialog(listener.evaluationView, WeShopEvaluationView.getActivity(listener.evaluationView), WeShopEvaluationView
				.getActivity(listener.evaluationView).getString(R.string.no_pictures));
	}
}
