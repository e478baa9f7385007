/*
 * Turns a pushed message into a fresh ActionItem. It copies the message's type and id, titles the
 * item with the newnews string, and launches it. It then finishes the alert activity so the dialog
 * does not stay open behind the launched screen.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3483468.AlarmAlert;
import cn.ralrotra.client3483468.R;

/** The pushed message's "read": opens the action it names (type ZhuiType, ZID ZhuiID), then closes. */
public final class PositiveClickListener implements DialogInterface.OnClickListener {
	private AlarmAlert activity;
	private PushInfo pushInfo;

	public PositiveClickListener(AlarmAlert activity, PushInfo pushInfo) {
		this.activity = activity;
		this.pushInfo = pushInfo;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ActionItem item = new ActionItem();
		item.actionType = pushInfo.zhuiType;
		item.zid = pushInfo.zhuiId;
		item.title = activity.getString(R.string.newnews);
		ActionLauncher.launch(activity, item, null);
		activity.finish();
	}
}
