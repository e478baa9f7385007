/*
 * Runnable that asks the personal center view to reload its page each time it runs.
 */
package unnamed;

import cn.ralrotra.client3483468.view.WeShopPersonalCenterView;

public final class PersonalCenterRefresher implements Runnable {

    private WeShopPersonalCenterView view;

	public PersonalCenterRefresher(WeShopPersonalCenterView view) {
        this.view = view;
	}

	public final void run() {
        WeShopPersonalCenterView.reloadPage(this.view);
	}
}
