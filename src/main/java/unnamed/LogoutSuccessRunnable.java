/*
 * Applies a successful logout on the UI thread. It clears the global logged-in flag, returns
 * result code 10099 with the isFromUserInfo flag to the activity that started this one, shows a
 * toast, and then closes the screen.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import cn.ralrotra.client3483468.MyApplication;
import cn.ralrotra.client3483468.OptionListActivity;
import cn.ralrotra.client3483468.R;

final class LogoutSuccessRunnable implements Runnable{
	private LogoutRunnable logoutRunnable;
	LogoutSuccessRunnable(LogoutRunnable logoutRunnable){
		this.logoutRunnable = logoutRunnable;
	}
	
	@Override
	public final void run() {
		//取消登录状态
		MyApplication.isLoggedIn = false;
		
		Intent data = new Intent();
		data.putExtra("isFromUserInfo", logoutRunnable.listener.holder.activityHolder.activity.isFromUserInfo);
		// setResult has to come before finish, or the result would not reach the starting
		// activity.
		logoutRunnable.listener.holder.activityHolder.activity.setResult(10099, data);
		Toast.makeText(logoutRunnable.listener.holder.activityHolder.activity, logoutRunnable.listener.holder.activityHolder.activity.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
		logoutRunnable.listener.holder.activityHolder.activity.finish();
		OptionListActivity.getProgressDialog(logoutRunnable.listener.holder.activityHolder.activity).dismiss();
	}
}
