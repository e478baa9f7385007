package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.WeShopPersonalCenterView;

public final class PersonalCenterHider implements Runnable {

    private WeShopPersonalCenterView view;

	public PersonalCenterHider(WeShopPersonalCenterView view) {
        this.view = view;
	}

	public final void run() {
        // GONE, so the loading view also gives up its layout space.
        WeShopPersonalCenterView.getLoadingView(this.view).setVisibility(View.GONE);
	}
}
