/*
 * Click handler that starts a new thread for each click, running UpdateCheckRunnable with this
 * holder, so every click starts a check of its own.
 */
package unnamed;

import android.view.View;

/** The options' update row: asks the server for the newest version on a thread of its own. */
final class UpdateHolder implements View.OnClickListener {
	final OptionListAdapter activityHolder;

	UpdateHolder(OptionListAdapter activityHolder) {
		this.activityHolder = activityHolder;
	}

	@Override
	public final void onClick(View view) {
		new Thread(new UpdateCheckRunnable(this)).start();
	}
}
