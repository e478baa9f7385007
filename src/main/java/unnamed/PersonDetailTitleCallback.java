/*
 * Bridges an action callback to the person detail view. It reads the view's stored detail result
 * when onAction runs, not when the callback is created.
 */
package unnamed;

import cn.ralrotra.client3483468.view.PersonDetailPageView;

public final class PersonDetailTitleCallback implements ActionCallback {
	private PersonDetailPageView view;

	public PersonDetailTitleCallback(PersonDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onAction() {
		// When the action fires, the loaded detail result is handed to the host activity.
		PersonDetailPageView.getHostActivity(view).applyContentInfo(PersonDetailPageView.getDetailResult(view));
	}
}
