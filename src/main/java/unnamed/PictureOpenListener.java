/*
 * Click handler for the detail page. The activity and the detail are read through
 * WeShopDetailPageView's static accessors at click time, so the pictures sent are those of the
 * detail loaded when the click happens.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.view.WeShopDetailPageView;

public final class PictureOpenListener implements View.OnClickListener {
	private WeShopDetailPageView view;
	public PictureOpenListener(WeShopDetailPageView view){
		this.view=view;
	}
	@Override
	public final void onClick(View v) {
		// Starts BaseActivity with the goods' pictures and an ActionItem of actionType 200002
		// as extras.
		Intent intent = new Intent(WeShopDetailPageView.getActivity(view),
				BaseActivity.class);
		// The extra keys "Pictures" and "ActionItem" must match the names the started activity
		// reads them by.
		intent.putExtra("Pictures", WeShopDetailPageView.getDetail(view).pictures);
		ActionItem item = new ActionItem();
		item.actionType = 200002;
		intent.putExtra("ActionItem", item);
		WeShopDetailPageView.getActivity(view).startActivity(intent);

	}

}
