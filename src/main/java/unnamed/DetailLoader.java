package unnamed;

import cn.ralrotra.client3483468.view.WeShopDetailPageView;

/**
 * Hands item.status.message, with the screen, to WeShopDetailPageView.showMessage.
 */
final class DetailLoader implements Runnable {
	private DetailHolder holder;
	private SubmitResult item;
	DetailLoader(DetailHolder data, SubmitResult item) {
		this.holder=data;
		this.item=item;
	}
	@Override
	public final void run() {
		WeShopDetailPageView.showMessage(holder.parent.view,WeShopDetailPageView.getActivity(holder.parent.view), item.status.message);
	}

}
