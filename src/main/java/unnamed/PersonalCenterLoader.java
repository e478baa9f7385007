/*
 * Fetches the user's info for the page state's userId and, when the response reports success,
 * posts an updater with it to the UI handler. A failed status or an exception posts nothing;
 * exceptions are only printed.
 */
package unnamed;

import cn.ralrotra.client3483468.view.WeShopPersonalCenterView;

public final class PersonalCenterLoader implements Runnable {

	final WeShopPersonalCenterView view;

	public PersonalCenterLoader(WeShopPersonalCenterView view) {
        this.view = view;
	}

	public final void run() {
		try {
            DetailResponse result = ApiClient.fetchUserInfo(WeShopPersonalCenterView.getActivity(this.view), WeShopPersonalCenterView.getPageState(this.view).request.userId);
            if (result.status.success) {
                WeShopPersonalCenterView.getUiHandler(this.view).post(new PersonalCenterUpdater(this, result));
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
