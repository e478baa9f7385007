/*
 * Runs on the activity's handler after a paid check. It dismisses the check dialog and finishes
 * with RESULT_FIRST_USER. It then opens BaseActivity with action type 200003, buyok true, the
 * toUID and the listener's result code under ResultCode.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.WeShopPayActivity;

final class PayResultRunnable implements Runnable {

	private PayCheckTask task;

	PayResultRunnable(PayCheckTask payCheckTask) {
		task = payCheckTask;
	}

	@Override
	public final void run() {
		task.dialog.dismiss();

		task.listener.activity.setResult(Activity.RESULT_FIRST_USER);
		task.listener.activity.finish();

		Intent intent = new Intent(task.listener.activity.getBaseContext(), BaseActivity.class);
		ActionItem item = new ActionItem();
		item.actionType = 200003;
		intent.putExtra("buyok", true);

		intent.putExtra("toUID", WeShopPayActivity.getToUid(task.listener.activity));
		intent.putExtra("ActionItem", item);
		intent.putExtra("ResultCode", task.listener.resultCode);
		task.listener.activity.startActivityForResult(intent, ActionLauncher.REQUEST_CODE);
	}

}
