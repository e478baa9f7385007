package unnamed;

import cn.ralrotra.client3483468.view.WeShopPersonalCenterView;

/**
 * Posted when the load fails or throws; it only dismisses the progress dialog.
 */
final class PersonalCenterFirstPageFailure implements Runnable {
	
	private PersonalCenterFirstPageLoader owner;
	
	PersonalCenterFirstPageFailure(PersonalCenterFirstPageLoader owner){
		this.owner = owner;
	}

	@Override
	public final void run() {
		// 关闭进度条对话框
		WeShopPersonalCenterView.getProgressDialog(owner.view).dismiss();
	}
}
