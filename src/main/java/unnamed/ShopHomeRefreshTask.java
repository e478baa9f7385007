/*
 * Wraps WeShopShopHomeView.refresh in a Runnable, so the refresh can be posted or run as a task.
 */
package unnamed;

import cn.ralrotra.client3483468.view.WeShopShopHomeView;

public final class ShopHomeRefreshTask implements Runnable {

	private WeShopShopHomeView homeView;

	public ShopHomeRefreshTask(WeShopShopHomeView homeView) {
		this.homeView = homeView;
	}

	@Override
	public final void run() {
		WeShopShopHomeView.refresh(homeView);
	}
}
