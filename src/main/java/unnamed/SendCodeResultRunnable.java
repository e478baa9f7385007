/*
 * Posted to the login view's UI handler when sending the verification code fails, showing the
 * server's message through the login view.
 */
package unnamed;

import cn.ralrotra.client3483468.view.WeShopLoginView;

final class SendCodeResultRunnable implements Runnable {
	private SendCodeRunnable parent;
	private ActionResult2 result;

	SendCodeResultRunnable(SendCodeRunnable paramSendCodeRunnable,
			ActionResult2 paramActionResult2) {
		this.parent = paramSendCodeRunnable;
		this.result = paramActionResult2;
	}

	public final void run() {
		WeShopLoginView.showMessage(parent.owner.view,
				WeShopLoginView.getActivity(parent.owner.view), this.result.message);
	}
}
