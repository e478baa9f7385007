/*
 * Reaches the activity through the pay-check task's listener. The alert is built only from string
 * and drawable resources, so nothing from the server's answer appears in it.
 */
package unnamed;

import cn.ralrotra.client3483468.R;

/** Says that the server does not hold the orders as paid. */
final class PayFailRunnable implements Runnable {
	private final PayCheckTask task;

	PayFailRunnable(PayCheckTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		ApiClient.showAlert(task.listener.activity, task.listener.activity.getString(R.string.dialog_title),
				task.listener.activity.getString(R.string.pay_not_paid), R.drawable.dialog_icon);
	}
}
