/*
 * Handles the evaluation submit button. It hides the keyboard and shows a toast while pictures are
 * still uploading; otherwise it joins the first picture id of each uploaded entry into a comma
 * list and submits it on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopEvaluationView;

/**
 * 提交点击事件监听器
 * 
 */
public final class SubmitClickListener implements View.OnClickListener {
	final WeShopEvaluationView evaluationView;
	final ActionItem actionItem;
	
	public SubmitClickListener(WeShopEvaluationView paramWeShopEvaluationView, ActionItem paramActionItem){
		evaluationView = paramWeShopEvaluationView;
		actionItem = paramActionItem;
	}
	
	public final void onClick(View paramView) {
		WeShopEvaluationView.getInputMethodManager(evaluationView).hideSoftInputFromWindow(WeShopEvaluationView.getInputEdit(evaluationView)
				.getWindowToken(), 0);
		if (!WeShopEvaluationView.isReady(evaluationView))
			Toast.makeText(
					WeShopEvaluationView.getActivity(evaluationView),
					R.string.pictures_uploading, Toast.LENGTH_SHORT)
					.show();
		else {
			String str = "";
			// Every id is followed by a comma, so ids 7 and 9 give "7,9,", and no uploads give an
			// empty string.
			for (int i = 0; i < WeShopEvaluationView.getUploadedPics(evaluationView).size(); i++) {
				str = str
						+ WeShopEvaluationView.getUploadedPics(evaluationView).get(i).pics.get(0).id
						+ ",";
			}
			new Thread(new SubmitRunnable(this, str)).start();
		}
	}
}
