package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client3483468.WeShopPayActivity;

public final class PayCancelListener implements View.OnClickListener {

	final WeShopPayActivity activity;

	public PayCancelListener(WeShopPayActivity activity) {
		this.activity = activity;
	}

	/**
	 * Asks for confirmation before leaving the payment screen. The negative button only closes the
	 * dialog.
	 */
	@Override
	public final void onClick(View arg0) {
		new AlertDialog.Builder(activity)
		.setIcon(2130837672)
		.setTitle(2131165224)
		.setMessage(2131165385)
		.setPositiveButton(2131165221, new PayConfirmListener(this))
		.setNegativeButton(2131165222, null)
		.show();
	}

}
