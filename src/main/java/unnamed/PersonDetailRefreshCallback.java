/*
 * Bridges the refresh callback to the person detail view. Each onRefresh asks the view, through
 * its static accessors, to reload its detail.
 */
package unnamed;

import cn.ralrotra.client3483468.view.PersonDetailPageView;

public final class PersonDetailRefreshCallback implements RefreshCallback {
	private PersonDetailPageView view;

	public PersonDetailRefreshCallback(PersonDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onRefresh() {
		// A refresh reloads the detail using the host activity as context.
		PersonDetailPageView.refreshDetail(view,
				PersonDetailPageView.getHostActivity(view));
	}
}
