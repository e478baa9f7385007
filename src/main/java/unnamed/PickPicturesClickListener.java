/*
 * Opens the picture picker from the evaluation screen. The intent carries the first cover, an
 * action typed 200007 and the pictures already selected. The result comes back to the activity's
 * onActivityResult under ActionLauncher.REQUEST_CODE.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.view.WeShopEvaluationView;

import java.io.Serializable;

/**
 * 选择图片点击事件监听器
 * 
 */
public final class PickPicturesClickListener implements View.OnClickListener {

	final WeShopEvaluationView evaluationView;
	
	public PickPicturesClickListener(WeShopEvaluationView paramWeShopEvaluationView){
		evaluationView = paramWeShopEvaluationView;
	}
	
	public final void onClick(View paramView) {
		// Opens the picker only when a cover exists, passing the first cover and the current
		// selection; the result returns under request code 60234.
		if (WeShopEvaluationView.getCoverInfos(evaluationView).size() > 0) {
			Intent photo = new Intent(WeShopEvaluationView.getActivity(evaluationView),
					BaseActivity.class);
			// A fresh ActionItem is built here, so actionType is the only field set for the
			// started screen.
			ActionItem selectPic = new ActionItem();
			selectPic.actionType = 200007;
			// Only the first cover is sent, even when several exist.
			photo.putExtra("CoverInfo", (Serializable) WeShopEvaluationView.getCoverInfos(evaluationView).get(0));
			photo.putExtra("ActionItem", selectPic);
			// The current selection is passed along so the picker can start from it.
			// putParcelableArrayListExtra requires the list's items to be Parcelable.
			photo.putParcelableArrayListExtra("SelectedPics", WeShopEvaluationView.getSelectedPics(evaluationView));
			WeShopEvaluationView.getActivity(evaluationView).startActivityForResult(photo, ActionLauncher.REQUEST_CODE);
		} else {
			// Without covers, a tip dialog is posted to the UI handler instead.
			WeShopEvaluationView.getUiHandler(evaluationView).post(new ShowPickTipRunnable(this));
		}
	}
}
