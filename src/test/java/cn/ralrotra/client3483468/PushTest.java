/*
 * Tests the push and periodic-check path: broadcasts and alarms reach the app's receivers and
 * CheckNewService, which post notifications, and a notification tap opens AlarmAlert, whose dialog
 * opens the pushed action. Each test sets its conditions in SharedPreferences and on the shadowed
 * ConnectivityManager: a stored login, the notice hours, background data and an active network.
 * Broadcasts are delivered on the main looper, so each send is followed by idling it. Work done
 * elsewhere is awaited with waitFor or a short sleep.
 */
package cn.ralrotra.client3483468;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.State;
import unnamed.ActionItem;
import unnamed.AppConfig;

public class PushTest extends StandInTest {
	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * The app's default preferences file, which holds the notice hours and the bgnotification
	 * switch that the receivers read.
	 */
	private final SharedPreferences settings = app.getSharedPreferences("cn.ralrotra.client3483468_preferences", 0);
	private final ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

	/** A user logged in on this device, online by Wi-Fi, with notices at every hour. */
	private State.User ready() {
		State.User user = server.state.register("Android");
		AppConfig.loginString = user.token;
		// The login is also stored in the "login" preferences, where the boot test shows it is
		// read back into AppConfig.loginString.
		app.getSharedPreferences("login", 0).edit().putString("loginstr", user.token).commit();
		// Hours 0 to 23 cover the whole day, so notices are allowed whenever the test runs.
		settings.edit().putString("starttime", "0").putString("endtime", "23").commit();
		// Background data on plus a connected Wi-Fi network meet both connectivity conditions.
		shadowOf(connectivity).setBackgroundDataSetting(true);
		online(true);
		return user;
	}

	private void online(boolean online) {
		// A null active network means the device is offline.
		shadowOf(connectivity).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	/** Limits the notices to an hour that is not now. */
	private void outsideTheHours() {
		// Start and end both become the hour after now: at 14:xx both are 15, and at 23 the modulo
		// wraps them to 0, so the current hour is never inside the window.
		String other = String.valueOf((Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1) % 24);
		settings.edit().putString("starttime", other).putString("endtime", other).commit();
	}

	private List<Notification> notifications() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	private void assertNoneAfterAWhile() throws Exception {
		// Absence cannot be awaited, so the helper sleeps 500 ms to give checks running elsewhere
		// time, drains the main looper, and then asserts nothing was posted.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(notifications().isEmpty());
	}

	private Intent push(String content, long id) {
		// The action is the push prefix plus this app's suffix resource; NewLastID also serves as
		// the notification id, as the second test reads notification 7.
		return new Intent("android.cn.zhui.push" + app.getString(R.string.push_action_suffix)).putExtra("SCID", 1)
				.putExtra("SoftID", 3483468).putExtra("NewLastID", id).putExtra("NewContent", content)
				.putExtra("ZhuiType", 232).putExtra("ZhuiID", 5);
	}

	private void broadcast(Intent intent) {
		app.sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void theCheckServicesAlarmNotifiesANewMessageOnce() throws Exception {
		ready();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		// Creating the service schedules a repeating ELAPSED_REALTIME_WAKEUP alarm every
		// 21,600,000 ms, which is six hours.
		CheckNewService service = Robolectric.buildService(CheckNewService.class).create().get();
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.type);
		assertEquals(21600000, alarm.interval);

		// Firing the alarm's PendingIntent runs one check against the server, which yields one
		// notice.
		alarm.operation.send();
		waitFor(() -> notifications().size() == 1);
		Notification notice = notifications().get(0);
		assertEquals("您的订单已发货，请注意查收。", shadowOf(notice).getContentText().toString());
		assertEquals("您有一条新消息", notice.tickerText.toString());

		// A second firing must not post the same message again.
		alarm.operation.send();
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, notifications().size());
		// Destroying the service must cancel its alarm.
		service.onDestroy();
		assertNull(alarms.peekNextScheduledAlarm());
	}

	@Test
	public void eachPushShowsANotificationThatOpensItsOwnMessage() throws Exception {
		ready();
		// Different NewLastIDs give different notification ids, so the second push adds a notice
		// instead of replacing the first.
		broadcast(push("新品上架", 7));
		broadcast(push("限时折扣", 8));
		assertEquals(2, notifications().size());
		Notification notice = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(7);
		assertEquals("新品上架", shadowOf(notice).getContentText().toString());
		// The tap intent carries the push's extras over to AlarmAlert.
		notice.contentIntent.send();
		Intent tap = shadowOf((android.app.Application) app).getNextStartedActivity();
		assertEquals(AlarmAlert.class.getName(), tap.getComponent().getClassName());
		assertEquals(7L, tap.getLongExtra("NewLastID", 0));
		assertEquals(232, tap.getIntExtra("ZhuiType", 0));
		Robolectric.buildActivity(AlarmAlert.class, tap).setup();
		assertEquals("新品上架", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
	}

	@Test
	public void outsideTheHoursOrWithNoticesOffNoNotificationShows() throws Exception {
		ready();
		outsideTheHours();
		broadcast(push("新品上架", 7));
		// Second case: the hours are restored, but the bgnotification switch is off.
		settings.edit().putString("starttime", "0").putString("endtime", "23").putBoolean("bgnotification", false).commit();
		broadcast(push("新品上架", 8));
		assertTrue(notifications().isEmpty());
	}

	@Test
	public void readOpensThePushedActionAndIgnoreCloses() throws Exception {
		// AlarmAlert is started directly with a push intent, as a notification tap would start it.
		AlarmAlert alert = Robolectric.buildActivity(AlarmAlert.class, push("新品上架", 7).setClass(app, AlarmAlert.class))
				.setup().get();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("新消息", shadowOf(dialog).getTitle().toString());
		assertEquals("新品上架", shadowOf(dialog).getMessage().toString());
		// The positive button opens the action built from ZhuiType and ZhuiID, then finishes.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent opened = shadowOf(alert).getNextStartedActivity();
		ActionItem item = (ActionItem) opened.getSerializableExtra("ActionItem");
		assertEquals(232, item.actionType);
		assertEquals(5, item.zid);
		assertTrue(alert.isFinishing());

		AlarmAlert ignored = Robolectric.buildActivity(AlarmAlert.class, push("新品上架", 7).setClass(app, AlarmAlert.class))
				.setup().get();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ignored.isFinishing());
		// The negative button finishes without starting anything.
		assertNull(shadowOf(ignored).getNextStartedActivity());
	}

	@Test
	public void atBootOnlyALoggedInUserGetsTheCheckService() throws Exception {
		// A logout stores "", and after a reboot the stored "" is a string of its own.
		app.getSharedPreferences("login", 0).edit().putString("loginstr", new String("")).commit();
		// With only an empty stored login, boot completion must start no service.
		broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

		app.getSharedPreferences("login", 0).edit().putString("loginstr", "abc").commit();
		// The destroy broadcast starts the check service again once a login is stored, and it
		// loads that login into AppConfig.loginString.
		broadcast(new Intent("cn.ralrotra.push.destroy"));
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals("cn.ralrotra.client3483468.CheckNewService", started.getAction());
		assertEquals("abc", AppConfig.loginString);
	}

	@Test
	public void theAlarmChecksOnlyWithItsAppIdOnlineAndWithinTheHours() throws Exception {
		ready();
		CheckAlarmReceiver receiver = new CheckAlarmReceiver();
		Intent alarm = new Intent(app, CheckAlarmReceiver.class);
		// Four calls that must each be ignored: no AppID, a foreign AppID, offline, and outside
		// the hours.
		receiver.onReceive(app, alarm);
		receiver.onReceive(app, alarm.putExtra("AppID", "another.app"));
		alarm.putExtra("AppID", "cn.ralrotra.client3483468");
		online(false);
		receiver.onReceive(app, alarm);
		online(true);
		outsideTheHours();
		receiver.onReceive(app, alarm);
		assertNoneAfterAWhile();

		settings.edit().putString("starttime", "0").putString("endtime", "23").commit();
		// With every condition met, one call posts exactly one notice.
		receiver.onReceive(app, alarm);
		waitFor(() -> notifications().size() == 1);
	}
}
