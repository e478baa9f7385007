/*
 * Each click builds a fresh confirm dialog on the adapter's activity; only OK has a listener,
 * built with this holder, while Cancel just dismisses.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client3483468.R;

/** The options' logout row: asks first, then logs out on the server (LogoutClickListener). */
final class LogoutHolder implements View.OnClickListener {
	final OptionListAdapter activityHolder;

	LogoutHolder(OptionListAdapter activityHolder) {
		this.activityHolder = activityHolder;
	}

	@Override
	public final void onClick(View view) {
		new AlertDialog.Builder(activityHolder.activity).setIcon(R.drawable.dialog_icon).setTitle(R.string.dialog_title)
				.setMessage(R.string.logout_confirm).setPositiveButton(R.string.ok, new LogoutClickListener(this))
				.setNegativeButton(R.string.cancel, null).show();
	}
}
