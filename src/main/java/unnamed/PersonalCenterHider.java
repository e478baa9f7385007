package unnamed;

import cn.ralrotra.client3483468.view.WeShopPersonalCenterView;

public final class PersonalCenterHider implements Runnable {

    private WeShopPersonalCenterView view;

	public PersonalCenterHider(WeShopPersonalCenterView view) {
        this.view = view;
	}

	public final void run() {
        // 8 is View.GONE, so the loading view also gives up its layout space.
        WeShopPersonalCenterView.getLoadingView(this.view).setVisibility(8);
	}
}
