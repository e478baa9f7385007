/*
 * Click listener that calls setTab(1) on the detail page on every click; the clicked view is not
 * used.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.WeShopDetailPageView;

/**
 * 第一个tab点击事件监听器
 * 
 */
public final class FirstTabClickListener2 implements View.OnClickListener {
	private WeShopDetailPageView pageView;
	
	public FirstTabClickListener2(WeShopDetailPageView paramWeShopDetailPageView){
		pageView = paramWeShopDetailPageView;
	}
	
	@Override
	public final void onClick(View paramView) {
		pageView.setTab(1);
	}
}
