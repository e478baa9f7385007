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
		// onViewTouched runs first on every touch event.
		WeShopDetailPageView.getActivity(view).onViewTouched();
		// actionHelper is untouchable only when isGalleryShown(view) is true and the gallery has a selection other
		// than 0.
		if (WeShopDetailPageView.isGalleryShown(view)) {
			if (WeShopDetailPageView.getGallery(view)
					.getSelectedItemPosition() == 0) {
				WeShopDetailPageView.getActivity(view).actionHelper
						.setTouchable(true);
			} else {
				WeShopDetailPageView.getActivity(view).actionHelper
						.setTouchable(false);
			}
		} else {
			WeShopDetailPageView.getActivity(view).actionHelper
					.setTouchable(true);
		}
	}
}
