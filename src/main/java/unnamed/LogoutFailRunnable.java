/*
 * Posted to the option list's handler when logout is refused or throws. It shows the logout_fail
 * toast and dismisses the progress dialog that LogoutClickListener opened.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3483468.OptionListActivity;
import cn.ralrotra.client3483468.R;

final class LogoutFailRunnable implements Runnable{
	private LogoutRunnable logoutRunnable;
	LogoutFailRunnable(LogoutRunnable logoutRunnable){
		this.logoutRunnable = logoutRunnable;
	}
	@Override
	public final void run() {
		Toast.makeText(logoutRunnable.listener.holder.activityHolder.activity, logoutRunnable.listener.holder.activityHolder.activity.getString(R.string.logout_fail), Toast.LENGTH_SHORT).show();
		OptionListActivity.getProgressDialog(logoutRunnable.listener.holder.activityHolder.activity).dismiss();
	}
}
