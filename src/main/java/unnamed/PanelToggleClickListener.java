/*
 * Toggles the detail page's slide panel unless an animation is running. A collapsed panel is made
 * visible and animated with step 15, and an expanded one with step -22; from API 11 the arrow is
 * also rotated to 180 or 360 degrees.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.ralrotra.client3483468.view.WeShopDetailPageView;

/**
 * 幻灯面板展开收起事件监听器
 * 
 */
public final class PanelToggleClickListener implements View.OnClickListener {

	private WeShopDetailPageView pageView;
	
	public PanelToggleClickListener(WeShopDetailPageView view){
		pageView = view;
	}
	
	@Override
	public final void onClick(View v) {
		if (!WeShopDetailPageView.isAnimating(pageView)) {
			if (WeShopDetailPageView.isPanelCollapsed(pageView)) {
				WeShopDetailPageView.getPanel(pageView).setVisibility(View.VISIBLE);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
					WeShopDetailPageView.getArrow(pageView).setRotation(180.0F);
				// Only this positive step gets the bounce at the end in PanelAnimTask.
				new PanelAnimTask(pageView).execute(new Integer[] {
						Math.abs(WeShopDetailPageView.getPanel(pageView).getHeight()),
						15 });
			} else {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
					WeShopDetailPageView.getArrow(pageView).setRotation(360.0F);
				new PanelAnimTask(pageView).execute(new Integer[] {
						Math.abs(WeShopDetailPageView.getPanel(pageView).getHeight()),
						-22 });
			}
		}
	}
}
