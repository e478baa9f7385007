/*
 * Sends the follow request synchronously through ApiClient.getDetail, using the stats action's
 * param. The stats must therefore be loaded before this runs.
 */
package unnamed;

import cn.ralrotra.client3483468.view.WeShopPersonalCenterView;

/**
 * Follows the page's user by the follow action of the header's stats, then loads the stats again
 * so that the header shows the follow (PersonalCenterStatsLoader). A failure changes nothing.
 */
public final class PersonalCenterFollowLoader implements Runnable {
	private final WeShopPersonalCenterView view;

	public PersonalCenterFollowLoader(WeShopPersonalCenterView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			if (ApiClient.getDetail(WeShopPersonalCenterView.getActivity(view),
					WeShopPersonalCenterView.getStats(view).action.actionParam).status.success) {
				// The stats loader runs inline on this same thread, and only after a success
				// status. A refused follow leaves the header unchanged.
				new PersonalCenterStatsLoader(WeShopPersonalCenterView.getResultListener(view)).run();
			}
		} catch (Exception e) {
			// Exceptions are only printed and go no further.
			e.printStackTrace();
		}
	}
}
