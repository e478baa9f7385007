/*
 * Runs as a thread: builds the CheckNew address from the server url, page extension and common
 * parameters, fetches and parses the reply, and stops when the status fails or NewLastID is empty.
 * Otherwise it sends a broadcast limited to this app's package carrying the reply's ids, type and
 * content. Every exception, a bad number included, is logged and ends the run.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import cn.ralrotra.client3483468.CheckAlarmReceiver;
import cn.ralrotra.client3483468.R;

/**
 * Asks the server whether something new came for the logged-in user since the last check, and
 * hands a new message on as the push broadcast, which BootReceiver shows as a notification.
 */
public final class NetworkCheckTask extends Thread {
	private Context context;

	public NetworkCheckTask(CheckAlarmReceiver receiver, Context context) {
		this.context = context;
	}

	@Override
	public final void run() {
		try {
			String url = AppConfig.getServerUrl(context, "") + "/push/CheckNew." + AppConfig.pageExtension + "?"
					+ AppConfig.getCommonParams(context);
			XmlNode root = XmlNode.parse(HttpClient.request(context, url, 0, false, false));
			ActionResult2 status = new ActionResult2(root);
			if (!status.success || root.get("NewLastID").length() == 0) {
				ApiClient.log("CheckNewService", "nothing new: " + status.message);
				return;
			}
			Intent push = new Intent("android.cn.zhui.push" + context.getString(R.string.push_action_suffix));
			// setPackage keeps the broadcast inside this app, so other apps do not receive it.
			push.setPackage(context.getPackageName());
			push.putExtra("SCID", root.getInt("SCID"));
			push.putExtra("SoftID", root.getInt("SoftID"));
			// NewLastID goes as a long; text that is no number throws NumberFormatException,
			// caught below.
			push.putExtra("NewLastID", Long.parseLong(root.get("NewLastID")));
			push.putExtra("NewContent", root.get("NewContent"));
			push.putExtra("ZhuiType", root.getInt("ZhuiType"));
			push.putExtra("ZhuiID", root.getInt("ZhuiID"));
			context.sendBroadcast(push);
		} catch (Exception e) {
			ApiClient.logError("CheckNewService", "check failed", e);
		}
	}
}
