/*
 * Sends the logout request on a background thread and posts LogoutSuccessRunnable or
 * LogoutFailRunnable to the option list activity's handler. Each outcome therefore ends by
 * dismissing the progress dialog on the UI thread.
 */
package unnamed;

import cn.ralrotra.client3483468.OptionListActivity;

/**
 * 后台执行登出操作
 * 
 *
 */
final class LogoutRunnable implements Runnable{
	final LogoutClickListener listener;
	LogoutRunnable(LogoutClickListener listener){
		this.listener = listener;
	}
	@Override
	public final void run() {
		try {
			final OptionListActivity context = listener.holder.activityHolder.activity;
			String url = AppConfig.getServerUrl(context, "") + "/weshop/login/WsUserLogout." + AppConfig.pageExtension + "?" + AppConfig.getCommonParams(context);
			ActionResult2 logout_result = new ActionResult2(HttpClient.request(context, url, 0, true, false));
			if(logout_result.success){
				listener.holder.activityHolder.activity.handler.post(new LogoutSuccessRunnable(this));
			} else {
				listener.holder.activityHolder.activity.handler.post(new LogoutFailRunnable(this));
			}	
		} catch (final Exception e) {
			e.printStackTrace();
			// Exceptions get the same fail runnable as a refused logout, so the user sees one
			// message for both.
			listener.holder.activityHolder.activity.handler.post(new LogoutFailRunnable(this));
		}
	}
}
