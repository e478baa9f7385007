/*
 * The runnable is picked at tap time from the shop's collected flag in the detail the view holds
 * then. The chosen runnable runs on a new thread, so the network call stays off the UI thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.WeShopDetailPageView;

/**
 * The follow button of the goods' shop: leaves the seller when followed (UncollectShopRunnable),
 * else follows (CollectShopRunnable).
 */
public final class CollectClickListener implements View.OnClickListener {
	private final WeShopDetailPageView view;

	public CollectClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		new Thread(WeShopDetailPageView.getDetail(view).shop.collected ? new UncollectShopRunnable(view)
				: new CollectShopRunnable(view)).start();
	}
}
