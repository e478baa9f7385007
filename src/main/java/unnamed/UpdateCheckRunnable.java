/*
 * Checks for a client update on a background thread by requesting the Update page. On success it
 * posts UpdateSuccessRunnable with a three-line summary and the download URL; otherwise it posts
 * UpdateResultRunnable with the response. Exceptions go to UpdateErrorRunnable.
 */
package unnamed;

import cn.ralrotra.client3483468.OptionListActivity;
import cn.ralrotra.client3483468.R;

/**
 * 检查更新
 *
 */
final class UpdateCheckRunnable implements Runnable {
	final UpdateHolder holder;
	UpdateCheckRunnable(UpdateHolder holder) {
		this.holder = holder;
	}
	@Override
	public final void run() {
		try {
			final OptionListActivity context = holder.activityHolder.activity;
            String url = AppConfig.getServerUrl(context, "") + "/utility/Update." + AppConfig.pageExtension + "?" + AppConfig.getCommonParams(context);
            UpdateResponse response = new UpdateResponse(HttpClient.request(context, url, 0, true, true));
            if (response.status.success) {
            	StringBuilder message = new StringBuilder();            	
            	// Each line joins a label and a value with a full-width colon: the current
            	// client_version, then the server's newVersion, then updateInfo, separated by
            	// newlines.
            	message.append(holder.activityHolder.activity.getString(R.string.version)).append("：")
            	.append(holder.activityHolder.activity.getString(R.string.client_version)).append("\n")
            	.append(holder.activityHolder.activity.getString(R.string.new_version)).append("：")
            	.append(response.newVersion).append("\n")
            	.append(holder.activityHolder.activity.getString(R.string.update_info)).append("：")
            	.append(response.updateInfo);
            	holder.activityHolder.activity.handler.post(new UpdateSuccessRunnable(this, message.toString(),
            			response.downloadUrl));
            } else {
            	holder.activityHolder.activity.handler.post(new UpdateResultRunnable(this, response));	
            }
		} catch (final Exception e) {
			// The error path passes the exception itself to its runnable, where the other two
			// paths pass response data.
			holder.activityHolder.activity.handler.post(new UpdateErrorRunnable(this, e));			
		}
	}
}
