package unnamed;

import android.content.Intent;

import cn.ralrotra.client3483468.view.WeShopOrderDetailPage;

/**
 * Handles activity results for the order detail page.
 */
public final class OrderDetailActivityResultListener implements ActivityResultListener {

	final WeShopOrderDetailPage activity;

	public OrderDetailActivityResultListener(WeShopOrderDetailPage page) {
        this.activity = page;
	}

	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 60234 is acted on; the runnable reloads on result code 60235.
		if (requestCode == ActionLauncher.REQUEST_CODE) {
			new Thread(new OrderDetailLaunchRunnable(this, resultCode)).start();
		}
	}
}
