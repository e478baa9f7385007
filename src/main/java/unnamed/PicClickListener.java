/*
 * Opens the user page for a tapped picture. It launches an action item of type 200009 whose
 * parameter carries the picture's userId as hpUid, through the detail page's activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.WeShopDetailPageView;

/**
 * 图片点击事件监听器
 * 
 */
final class PicClickListener implements View.OnClickListener {

	private PicAdapter adapter;
	private PicItem picItem;

	PicClickListener(PicAdapter adapter, PicItem item){
		this.adapter = adapter;
		picItem = item;
	}
	
	public final void onClick(View v) {
		ActionItem actionItem = new ActionItem();
		actionItem.actionType = 200009;
		actionItem.actionParam = ("&hpUid=" + picItem.userId);
		ActionLauncher.launch(WeShopDetailPageView.getActivity(adapter.pageView), actionItem, null);
	}
}
