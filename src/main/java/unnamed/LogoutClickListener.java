/*
 * Confirms logout from a dialog. It shows the option list's progress dialog, then starts
 * LogoutRunnable on a new thread; that runnable reaches the activity back through this listener's
 * holder.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3483468.OptionListActivity;

final class LogoutClickListener implements DialogInterface.OnClickListener{
	final LogoutHolder holder;
	LogoutClickListener(LogoutHolder holder){
		this.holder = holder;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		OptionListActivity.getProgressDialog(holder.activityHolder.activity).show();
		new Thread(new LogoutRunnable(this)).start();
	}
}
