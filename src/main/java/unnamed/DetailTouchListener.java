package unnamed;

import android.view.MotionEvent;

import cn.ralrotra.client3483468.view.WeShopDetailPageView;

public final class DetailTouchListener implements TouchListener {
	private WeShopDetailPageView view;
	public DetailTouchListener(WeShopDetailPageView view){
		this.view=view;
	}
	@Override
	public final void onTouch(MotionEvent ev) {
		// handleTouch runs first on every touch event.
		WeShopDetailPageView.b(view).handleTouch();
		// touchLayout is untouchable only when e(view) is true and f(view) has a selection other
		// than 0.
		if (WeShopDetailPageView.e(view)) {
			if (WeShopDetailPageView.f(view)
					.getSelectedItemPosition() == 0) {
				WeShopDetailPageView.b(view).touchLayout
						.setTouchable(true);
			} else {
				WeShopDetailPageView.b(view).touchLayout
						.setTouchable(false);
			}
		} else {
			WeShopDetailPageView.b(view).touchLayout
					.setTouchable(true);
		}
	}
}
