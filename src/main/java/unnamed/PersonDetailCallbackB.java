package unnamed;

import cn.ralrotra.client3483468.view.PersonDetailPageView;

public final class PersonDetailCallbackB implements RefreshCallback {
	private PersonDetailPageView view;

	public PersonDetailCallbackB(PersonDetailPageView view2) {
		this.view = view2;
	}

	@Override
	public final void onRefresh() {
		// A refresh reloads the detail using the host activity as context.
		PersonDetailPageView.refreshDetail(view,
				PersonDetailPageView.getHostActivity(view));
	}
}
