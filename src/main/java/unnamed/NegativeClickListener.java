/*
 * Finishes the AlarmAlert activity given at construction, whichever dialog and button fired.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3483468.AlarmAlert;

/** The pushed message's "ignore": closes it. */
public final class NegativeClickListener implements DialogInterface.OnClickListener {
	private AlarmAlert activity;

	public NegativeClickListener(AlarmAlert activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
