package unnamed;

import cn.ralrotra.client3483468.view.WeShopDetailPageView;

/**
 * Hands item.status.message, together with b(holder.parent.view), to WeShopDetailPageView.a.
 */
final class DetailLoader implements Runnable {
	private DetailHolder holder;
	private DetailItem item;
	DetailLoader(DetailHolder data, DetailItem item) {
		this.holder=data;
		this.item=item;
	}
	@Override
	public final void run() {
		WeShopDetailPageView.a(holder.parent.view,WeShopDetailPageView.b(holder.parent.view), item.status.message);
	}

}
