/*
 * Leaves payment once the user confirms. It sets RESULT_FIRST_USER, opens BaseActivity with an
 * ActionItem of action type 200003, buyok false and the activity's toUID, and finishes the payment
 * activity. The new activity is started for result with ActionLauncher.REQUEST_CODE before finish
 * is called.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.WeShopPayActivity;

final class PayConfirmListener implements DialogInterface.OnClickListener {

	private PayCancelListener listener;

	PayConfirmListener(PayCancelListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		listener.activity.setResult(Activity.RESULT_FIRST_USER);

		Intent intent = new Intent(listener.activity.getBaseContext(), BaseActivity.class);
		ActionItem item = new ActionItem();
		// The success paths open the same action type, with buyok true.
		item.actionType = 200003;
		intent.putExtra("buyok", false);

		intent.putExtra("toUID", WeShopPayActivity.getToUid(listener.activity));
		intent.putExtra("ActionItem", item);
		listener.activity.startActivityForResult(intent, ActionLauncher.REQUEST_CODE);

		listener.activity.finish();
	}

}
