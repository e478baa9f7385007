package cn.ralrotra.client3483468;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.State;
import unnamed.AppConfig;

public class AccountTest extends StandInTest {
	private final Context app = RuntimeEnvironment.getApplication();

	/** A registered user, logged in on this device. */
	private State.User loggedIn() {
		// Writes the token to both the static AppConfig.loginString and the "login" preferences,
		// so a screen reading either one sees the same login. commit() writes synchronously, so
		// the value is there before the next activity starts.
		State.User user = server.state.register("Android");
		AppConfig.loginString = user.token;
		app.getSharedPreferences("login", 0).edit().putString("loginstr", user.token).putString("username", user.name)
				.commit();
		return user;
	}

	private OptionListActivity options(boolean hideAccount) throws Exception {
		Intent intent = new Intent(app, OptionListActivity.class).putExtra("HideAccount", hideAccount);
		OptionListActivity activity = Robolectric.buildActivity(OptionListActivity.class, intent).setup().get();
		// Waits until every adapter row is laid out as a child view. label() and tap() index
		// children, and they would miss rows that are not yet built.
		waitFor(() -> activity.listView.getChildCount() == activity.listView.getCount());
		return activity;
	}

	private static String label(ListView list, int row) {
		return ((TextView) list.getChildAt(row).findViewById(R.id.option_name)).getText().toString();
	}

	/** Taps the options row with that label. */
	private static void tap(OptionListActivity activity, String label) {
		for (int i = 0; i < activity.listView.getChildCount(); i++) {
			if (label(activity.listView, i).equals(label)) {
				activity.listView.getChildAt(i).performClick();
				// Idling runs whatever the click posted to the main thread, such as a dialog or an
				// activity start, before the caller looks for it.
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("no row " + label);
	}

	/** What the settings screen does with a choice the user made. */
	private static boolean change(Preference preference, Object value) {
		// Calls the preference's listener directly, as the settings screen would on a user choice.
		// The return value is whether the change was accepted.
		return preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value);
	}

	private static AlertDialog dialog() {
		// Casts the latest dialog, so this throws if that dialog is not an AlertDialog.
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static void press(int button) {
		dialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static void waitForToast(String text) throws Exception {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private static Intent next(Activity activity) {
		// Robolectric removes the intent from the started queue, so a second call returns the next
		// start or null.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void theHomesLastRowOpensTheOptions() throws Exception {
		main home = Robolectric.buildActivity(main.class).setup().get();
		waitFor(() -> main.getData(home) != null && !main.isContentLoading(home));
		ListView rows = (ListView) home.findViewById(R.id.list);
		waitFor(() -> rows.getChildCount() > 0);
		// The last row's view is built straight from the adapter, because it may not be laid out
		// as a child of the list.
		rows.getAdapter().getView(rows.getCount() - 1, null, rows).performClick();
		Intent opened = next(home);
		assertEquals(OptionListActivity.class.getName(), opened.getComponent().getClassName());

		OptionListActivity activity = Robolectric.buildActivity(OptionListActivity.class, opened).setup().get();
		// The full list has seven rows; hideAccount=true gives six.
		waitFor(() -> activity.listView.getChildCount() == 7);
		String[] labels = { "本地设置", "帐号管理", "用户登录", "查看帐号", "注册新帐号", "检查更新", "注销登录" };
		for (int i = 0; i < labels.length; i++) {
			assertEquals(labels[i], label(activity.listView, i));
		}
		assertEquals("设置", activity.titleView.getText().toString());
	}

	@Test
	public void hideAccountLeavesOutTheAccountRowAndItsIcon() throws Exception {
		OptionListActivity activity = options(true);
		// With the account row gone, the login row moves to index 1 and must carry the icon_menu2
		// drawable.
		assertEquals(6, activity.listView.getChildCount());
		assertEquals("用户登录", label(activity.listView, 1));
		int icon = shadowOf(((android.widget.ImageView) activity.listView.getChildAt(1).findViewById(R.id.icon))
				.getDrawable()).getCreatedFromResId();
		assertEquals(R.drawable.icon_menu2, icon);
		tap(activity, "用户登录");
		assertEquals(LoginActivity.class.getName(), next(activity).getComponent().getClassName());
	}

	@Test
	public void localSettingsSaveTheChoicesAndSwitchTheCheck() throws Exception {
		OptionListActivity options = options(false);
		tap(options, "本地设置");
		Intent opened = next(options);
		LocalSettingsActivity settings = Robolectric.buildActivity(LocalSettingsActivity.class, opened).setup().get();
		// The settings screen writes into this preferences file, so the test reads saved values
		// from it.
		SharedPreferences saved = app.getSharedPreferences("cn.ralrotra.client3483468_preferences", 0);

		CheckBoxPreference notify = (CheckBoxPreference) settings.findPreference("bgnotification");
		assertTrue(notify.isChecked());
		// Turning notifications off must be accepted, saved as false, change the summary and stop
		// CheckNewService. Turning them back on starts the service again.
		assertTrue(change(notify, false));
		assertFalse(saved.getBoolean("bgnotification", true));
		assertEquals("已关闭", notify.getSummary().toString());
		assertEquals(CheckNewService.class.getName(), shadowOf(settings).getNextStoppedService().getComponent().getClassName());
		change(notify, true);
		assertEquals(CheckNewService.class.getName(), shadowOf(settings).getNextStartedService().getComponent().getClassName());

		ListPreference interval = (ListPreference) settings.findPreference("interval");
		assertEquals("6小时", interval.getSummary().toString());
		// Interval values are milliseconds: 12 × 3600 × 1000 = 43200000, which the summary shows
		// as 12 hours. A new interval also restarts CheckNewService.
		change(interval, "43200000");
		assertEquals("12小时", interval.getSummary().toString());
		assertEquals("43200000", saved.getString("interval", ""));
		assertEquals(CheckNewService.class.getName(), shadowOf(settings).getNextStartedService().getComponent().getClassName());

		ListPreference start = (ListPreference) settings.findPreference("starttime");
		assertEquals("7点", start.getSummary().toString());
		change(start, "9");
		assertEquals("9点", start.getSummary().toString());
		assertEquals("9", saved.getString("starttime", ""));
		change(((ListPreference) settings.findPreference("endtime")), "22");
		assertEquals("22", saved.getString("endtime", ""));
		change(((CheckBoxPreference) settings.findPreference("vibrate")), true);
		assertTrue(saved.getBoolean("vibrate", false));
	}

	@Test
	public void manageAccountOpensItsScreens() throws Exception {
		State.User user = loggedIn();
		OptionListActivity options = options(false);
		tap(options, "帐号管理");
		// The account row first asks in a dialog showing the current user name. The management
		// screen opens only after the positive button.
		assertEquals("当前帐号：" + user.name, shadowOf(dialog()).getMessage().toString());
		press(DialogInterface.BUTTON_POSITIVE);
		ManageAccountActivity manage = Robolectric.buildActivity(ManageAccountActivity.class, next(options)).setup().get();
		assertEquals("帐号管理", manage.titleView.getText().toString());
		Class<?>[] screens = { ChangeUsernameActivity.class, ChangePasswordActivity.class, LoginActivity.class,
				UserInfoActivity.class };
		for (int i = 0; i < screens.length; i++) {
			// Positions 0 to 3 of the management list must open the four screens in the order of
			// the screens array.
			manage.listView.performItemClick(null, i, i);
			assertEquals(screens[i].getName(), next(manage).getComponent().getClassName());
		}
	}

	@Test
	public void loginWithNameAndPasswordKeepsTheNewLogin() throws Exception {
		State.User user = server.state.register("Android");
		// The token is captured before login. The server issues a new token on login, which the
		// later assertion proves.
		String deviceToken = user.token;
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("用户登录", activity.titleView.getText().toString());
		// Spaces around the name must be trimmed by the screen, or the login would fail.
		type(activity, R.id.edittext_name, " " + user.name + " ");
		type(activity, R.id.edittext_password, user.password);
		activity.findViewById(R.id.button_login).performClick();
		waitFor(activity::isFinishing);
		assertEquals(user.token, app.getSharedPreferences("login", 0).getString("loginstr", ""));
		assertFalse(deviceToken.equals(user.token));
		assertEquals(user.token, AppConfig.loginString);
		assertEquals(user.name, app.getSharedPreferences("login", 0).getString("username", ""));
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}

	@Test
	public void aWrongPasswordShowsTheServersMessageAndAnEmptyFieldSendsNothing() throws Exception {
		State.User user = server.state.register("Android");
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(activity, R.id.edittext_name, user.name);
		// A password of only spaces counts as empty. The sleep and idle give any worker time to
		// answer, and the unchanged toast count proves nothing was sent.
		type(activity, R.id.edittext_password, "  ");
		int toasts = ShadowToast.shownToastCount();
		activity.findViewById(R.id.button_login).performClick();
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(toasts, ShadowToast.shownToastCount());

		type(activity, R.id.edittext_password, "wrong");
		activity.findViewById(R.id.button_login).performClick();
		// A wrong password keeps the screen open and stores no login.
		waitForToast("用户名或密码错误");
		assertFalse(activity.isFinishing());
		assertEquals("", app.getSharedPreferences("login", 0).getString("loginstr", ""));
	}

	@Test
	public void changePasswordSavesTheNewPassword() throws Exception {
		State.User user = loggedIn();
		String old = user.password;
		ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
		// Prefixing "x" guarantees a wrong old password. The server's password must stay unchanged
		// after the refusal.
		type(activity, R.id.edittext_oldpassword, "x" + old);
		type(activity, R.id.edittext_newpassword, "secret");
		activity.findViewById(R.id.button_save).performClick();
		waitForToast("原密码错误");
		assertEquals(old, user.password);
		assertFalse(activity.isFinishing());

		type(activity, R.id.edittext_oldpassword, old);
		activity.findViewById(R.id.button_save).performClick();
		waitForToast("密码修改成功");
		assertEquals("secret", user.password);
		waitFor(activity::isFinishing); // finished by the worker after it posts the toast
		// Every address the server received is checked, so the old password must have travelled
		// only in request bodies.
		assertFalse(server.seen.toString().contains(old)); // passwords go in the body, not the address
	}

	@Test
	public void changeUsernameRenamesTheAccount() throws Exception {
		State.User user = loggedIn();
		State.User other = server.state.register("Android");
		ChangeUsernameActivity activity = Robolectric.buildActivity(ChangeUsernameActivity.class).setup().get();
		assertEquals("修改用户名", activity.titleView.getText().toString());
		// Choosing an existing user's name must be refused with the server's message before the
		// valid rename is tried.
		type(activity, R.id.changeusername_name, other.name);
		type(activity, R.id.changeusername_password, user.password);
		activity.findViewById(R.id.changeusername_save).performClick();
		waitForToast("该用户名已被使用");

		type(activity, R.id.changeusername_name, "xiaoming");
		activity.findViewById(R.id.changeusername_save).performClick();
		waitForToast("用户名修改成功");
		// A successful rename updates both the server's user and the stored username, and it
		// closes the screen.
		assertEquals("xiaoming", user.name);
		assertEquals("xiaoming", app.getSharedPreferences("login", 0).getString("username", ""));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void viewAccountAndLogOutOnThisDevice() throws Exception {
		State.User user = loggedIn();
		// A TSID value is stored first, so the test can prove that logging out empties it too.
		app.getSharedPreferences("cn.ralrotra.client3483468_preferences", 0).edit().putString("TSID", "7").commit();
		OptionListActivity options = options(false);
		tap(options, "查看帐号");
		UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class, next(options)).setup().get();
		assertEquals("当前帐号：" + user.name, ((TextView) activity.findViewById(R.id.userinfo_name)).getText().toString());
		activity.findViewById(R.id.userinfo_logout).performClick();
		assertEquals("确定要退出当前帐号吗？", shadowOf(dialog()).getMessage().toString());
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("", AppConfig.loginString);
		// The default "x" distinguishes removed keys from cleared ones. Each key must still exist
		// and hold "".
		assertEquals("", app.getSharedPreferences("login", 0).getString("loginstr", "x"));
		assertEquals("", app.getSharedPreferences("login", 0).getString("username", "x"));
		assertEquals("", app.getSharedPreferences("cn.ralrotra.client3483468_preferences", 0).getString("TSID", "x"));
		// Logging out on this device finishes with RESULT_FIRST_USER.
		assertEquals(Activity.RESULT_FIRST_USER, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void withoutALoginTheAccountOffersLoginRegisterAndExit() throws Exception {
		AppConfig.loginString = "";
		// Without a login the same button opens a three-way dialog. Each button closes the dialog,
		// so each case uses a fresh activity.
		UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		activity.findViewById(R.id.userinfo_logout).performClick();
		assertEquals("您还没有登录，请登录或注册新帐号。", shadowOf(dialog()).getMessage().toString());
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(LoginActivity.class.getName(), next(activity).getComponent().getClassName());
		assertTrue(activity.isFinishing());

		UserInfoActivity again = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		again.findViewById(R.id.userinfo_logout).performClick();
		// The neutral button leads to registration, and the negative button only finishes the
		// screen.
		press(DialogInterface.BUTTON_NEUTRAL);
		assertEquals(RegActivity.class.getName(), next(again).getComponent().getClassName());

		UserInfoActivity third = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		third.findViewById(R.id.userinfo_logout).performClick();
		press(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(third.isFinishing());
	}

	@Test
	public void registerMakesANewAccountAndKeepsItsLogin() throws Exception {
		OptionListActivity options = options(false);
		tap(options, "注册新帐号");
		RegActivity activity = Robolectric.buildActivity(RegActivity.class, next(options)).setup().get();
		// Merely opening the registration screen creates an account on the server and keeps its
		// token as the login.
		waitFor(() -> server.state.users.size() == 1);
		State.User user = server.state.users.get(0);
		waitFor(() -> user.token.equals(app.getSharedPreferences("login", 0).getString("loginstr", "")));
		assertEquals(user.token, AppConfig.loginString);
		// The dialog shown afterwards must include the new user name.
		assertTrue(shadowOf(dialog()).getMessage().toString().contains(user.name));
		assertEquals("注册新帐号", activity.titleView.getText().toString());
	}

	@Test
	public void logoutOnTheServerEndsTheSession() throws Exception {
		State.User user = loggedIn();
		String token = user.token;
		OptionListActivity activity = options(false);
		tap(activity, "注销登录");
		press(DialogInterface.BUTTON_POSITIVE);
		waitForToast("注销成功");
		// The server forgets the token. The options screen then finishes with result code 10099,
		// and the result intent carries isFromUserInfo=false.
		assertNull(server.state.userByToken(token));
		assertEquals(10099, shadowOf(activity).getResultCode());
		assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra("isFromUserInfo", true));
		assertTrue(activity.isFinishing());
		// The progress dialog must be dismissed on success as well as on both failure paths below.
		assertFalse(OptionListActivity.getProgressDialog(activity).isShowing());
		assertFalse(MyApplication.isLoggedIn);
	}

	@Test
	public void aServerLogoutWithoutASessionFailsAndStays() throws Exception {
		// An unknown token makes the server refuse the logout, and the screen stays open.
		AppConfig.loginString = "unknown";
		OptionListActivity activity = options(false);
		tap(activity, "注销登录");
		press(DialogInterface.BUTTON_POSITIVE);
		waitForToast("注销失败");
		assertFalse(activity.isFinishing());
		assertFalse(OptionListActivity.getProgressDialog(activity).isShowing());

		server.stop(); // an unreachable server fails the same way
		// The latest toast already reads the failure text, so the test waits for the toast count
		// to grow instead of matching text.
		int toasts = ShadowToast.shownToastCount();
		tap(activity, "注销登录");
		press(DialogInterface.BUTTON_POSITIVE);
		waitFor(() -> ShadowToast.shownToastCount() > toasts);
		assertEquals("注销失败", ShadowToast.getTextOfLatestToast());
		assertFalse(OptionListActivity.getProgressDialog(activity).isShowing());
	}

	@Test
	public void updateCheckOffersTheNewVersion() throws Exception {
		OptionListActivity activity = options(false);
		tap(activity, "检查更新");
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		// The dialog joins the current version, the latest version and the release notes on
		// separate lines.
		assertEquals("当前版本：1.0\n最新版本：1.1\n更新内容：修正了已知问题，提升了稳定性。",
				shadowOf(dialog()).getMessage().toString());
		press(DialogInterface.BUTTON_POSITIVE);
		// The positive button opens the download address with ACTION_VIEW, so another app fetches
		// the file.
		Intent download = next(activity);
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals(standin.StandInServer.url() + "/download/client-1.1.apk", download.getDataString());
	}

	@Test
	public void anUnreachableServerSaysTheUpdateCheckFailed() throws Exception {
		OptionListActivity activity = options(false);
		// The server is stopped before the tap, so the check fails with a toast and never opens a
		// dialog.
		server.stop();
		tap(activity, "检查更新");
		waitForToast("加载失败，请稍后再试");
		assertSame(null, ShadowDialog.getLatestDialog());
	}
}
