/*
 * On click, shows the activity's progress dialog and then starts a new thread running
 * ArgueSubmitTask, so the network request does not run on the UI thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.WeShopArgueActivity;

public final class ArgueSubmitListener implements View.OnClickListener {

	final WeShopArgueActivity activity;

	public ArgueSubmitListener(WeShopArgueActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		WeShopArgueActivity.getProgressDialog(activity).show();

		Thread thread = new Thread(new ArgueSubmitTask(this));
		thread.start();
	}

}
