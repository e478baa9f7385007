package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.WeShopDetailPageView;

/**
 * 第二个tab点击事件监听器
 * 
 */
public final class SecondTabClickListener2 implements View.OnClickListener {
	private WeShopDetailPageView pageView;
	
	public SecondTabClickListener2(WeShopDetailPageView paramWeShopDetailPageView){
		pageView = paramWeShopDetailPageView;
	}
	
	@Override
	public final void onClick(View paramView) {
		// Tab indices start at 0, so 2 selects the third tab.
		pageView.setTab(2);
	}
}
