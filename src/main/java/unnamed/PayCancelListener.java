/*
 * On click, asks whether to leave the payment; OK runs PayConfirmListener, while Cancel has a null
 * listener, so the dialog just closes and the payment screen stays.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.WeShopPayActivity;

public final class PayCancelListener implements View.OnClickListener {

	final WeShopPayActivity activity;

	public PayCancelListener(WeShopPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		new AlertDialog.Builder(activity)
		.setIcon(R.drawable.dialog_icon)
		.setTitle(R.string.dialog_title)
		.setMessage(R.string.pay_leave_question)
		.setPositiveButton(R.string.ok, new PayConfirmListener(this))
		.setNegativeButton(R.string.cancel, null)
		.show();
	}

}
