/*
 * Schedules a repeating wakeup alarm that broadcasts to CheckAlarmReceiver, but only if background
 * notification is on when the service is created, and cancels it in onDestroy. Binding returns a
 * CheckNewBinder built around the service.
 */
package cn.ralrotra.client3483468;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.SystemClock;

import unnamed.ApiClient;
import unnamed.CheckNewBinder;

public class CheckNewService extends Service {
	/**
	 * 21600000 ms is six hours. Being static, a value read from preferences stays the default for
	 * later instances in the same process.
	 */
	private static long intervalMillis = 21600000;

	private AlarmManager alarmManager = null;
	private PendingIntent alarmIntent = null;

	private final IBinder binder = new CheckNewBinder(this);

	@Override
	public IBinder onBind(Intent intent) {
		ApiClient.log("CheckNewService", "service onBind");
		return this.binder;
	}

	@Override
	public void onCreate() {
		ApiClient.log("CheckNewService", "service create");
		SharedPreferences settings = getSharedPreferences("cn.ralrotra.client3483468_preferences", Context.MODE_PRIVATE);
		boolean notification = settings.getBoolean("bgnotification",
				getString(R.string.notification).equals("1"));
		if (notification) {
			ApiClient.log("CheckNewService", "startING");

			// "interval" is a string of milliseconds; when absent, the current value, e.g.
			// 21600000, is kept.
			intervalMillis = Long.parseLong(settings.getString("interval", String.valueOf(intervalMillis)));

			ApiClient.log("CheckNewService", "interval:" + intervalMillis);
			Intent intent = new Intent(this, CheckAlarmReceiver.class);
			// CheckAlarmReceiver ignores alarms without this AppID.
			intent.putExtra("AppID", "cn.ralrotra.client3483468");

			this.alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			// Request code 0 with an equal intent each time means a new instance updates the same
			// pending intent instead of adding a second alarm target.
			this.alarmIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

			// The first alarm fires at the current elapsed time, so a check runs at once, then
			// once per interval, waking the device.
			this.alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
					SystemClock.elapsedRealtime(), intervalMillis, alarmIntent);
		} else {
			ApiClient.log("CheckNewService", "service:bgnotification false");
		}
	}

	@Override
	public void onDestroy() {
		ApiClient.log("CheckNewService", "onDestroy");
		// Both are set only when onCreate took the notification branch; otherwise there is no
		// alarm to cancel.
		if (this.alarmManager != null && this.alarmIntent != null) {
			this.alarmManager.cancel(this.alarmIntent);
		}
		super.onDestroy();
	}
}
