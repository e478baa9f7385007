package unnamed;

import cn.ralrotra.client3483468.view.WeShopPersonalCenterView;

/**
 * Posted when the load fails or throws; it only dismisses the progress dialog.
 */
final class PersonalCenterSecondPageFailure implements Runnable {
	
	private PersonalCenterSecondPageLoader owner;
	
	PersonalCenterSecondPageFailure(PersonalCenterSecondPageLoader owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		//关闭进度对话框
		WeShopPersonalCenterView.getProgressDialog(owner.view).dismiss();
	}
}
