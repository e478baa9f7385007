/*
 * Dialog button handler that starts PayCheckTask on a new thread, passing it the clicked dialog
 * and the result code kept here for PayResultRunnable to forward.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3483468.WeShopPayActivity;

public final class PayCheckListener implements DialogInterface.OnClickListener {

	final WeShopPayActivity activity;
	final int resultCode;

	public PayCheckListener(WeShopPayActivity activity, int resultCode) {
		this.activity = activity;
		this.resultCode = resultCode;
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		Thread thread = new Thread(new PayCheckTask(this, dialog));
		thread.start();
	}

}
