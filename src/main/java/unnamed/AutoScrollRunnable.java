/*
 * Runs on a worker thread and moves the detail page's picture gallery back and forth. It steps
 * forward to the last picture, then backward to the first, and flips a direction flag kept in the
 * page view at each end.
 */
package unnamed;

import cn.ralrotra.client3483468.view.WeShopDetailPageView;

/**
 * 顶部幻灯片的滚动控制
 * 
 */
public final class AutoScrollRunnable implements Runnable {
	private WeShopDetailPageView pageView;
	
	public AutoScrollRunnable(WeShopDetailPageView paramWeShopDetailPageView){
		pageView = paramWeShopDetailPageView;
	}
	
	@Override
	public final void run() {
		// Steps the slideshow every 3 seconds while its screen is open; an interrupt ends it.
		while (!WeShopDetailPageView.getActivity(pageView).isFinishing()) {
			try {
				Thread.sleep(3000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
				return;
			}
			int pos = WeShopDetailPageView.getGallery(pageView).getSelectedItemPosition();
			WeShopDetailPageView.setScrollFlag(pageView, false);
			if (WeShopDetailPageView.isScrollingBack(pageView)) {
				WeShopDetailPageView.getGallery(pageView).scrollPrevious();
				if (pos <= 0) {
					WeShopDetailPageView.setScrollingBack(pageView, !WeShopDetailPageView.isScrollingBack(pageView));
				}
			} else {
				WeShopDetailPageView.getGallery(pageView).scrollNext();
				// pos is read before the step. With 4 pictures, forward ticks run at pos 0, 1 and
				// 2; the tick at pos 3 calls scrollNext on the last picture and flips the
				// direction, so scrolling back starts on the following tick.
				if (pos >= WeShopDetailPageView.getDetailData(pageView).detail.pics
						.size() - 1) {
					WeShopDetailPageView.setScrollingBack(pageView, !WeShopDetailPageView.isScrollingBack(pageView));
				}
			}
		}
	}
}
