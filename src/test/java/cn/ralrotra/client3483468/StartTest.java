package cn.ralrotra.client3483468;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ActionItem;
import unnamed.AppConfig;
import unnamed.InnerItem;

public class StartTest extends StandInTest {

	private main startMain() throws Exception {
		main activity = Robolectric.buildActivity(main.class).setup().get();
		waitFor(() -> main.getData(activity) != null && !main.isContentLoading(activity));
		return activity;
	}

	/** The texts of the shown text views under view. */
	private static String shownText(View view) {
		// isShown also requires every ancestor to be visible; each shown text is followed by a
		// newline, and the texts of children are appended in order.
		String text = view instanceof TextView && view.isShown() ? ((TextView) view).getText() + "\n" : "";
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			text += shownText(((ViewGroup) view).getChildAt(i));
		}
		return text;
	}

	private static String text(View row) {
		return ((TextView) row.findViewById(R.id.text)).getText().toString();
	}

	@Test
	public void homeShowsTheServersItemsAndATapOpensItsScreen() throws Exception {
		main activity = startMain();
		ListView list = (ListView) activity.findViewById(R.id.list);
		// Waits until at least three rows are laid out; the last row is built through the adapter,
		// because it need not be a laid-out child.
		waitFor(() -> list.getChildCount() >= 3);
		assertEquals("购物车", text(list.getChildAt(0)));
		assertEquals("我的订单", text(list.getChildAt(1)));
		assertEquals("设置", text(list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)));

		list.getChildAt(1).performClick();
		// A row tap starts BaseActivity with the row's ActionItem under the "ActionItem" extra;
		// that Intent is then used to build the screen and check its title.
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(BaseActivity.class.getName(), opened.getComponent().getClassName());
		ActionItem item = (ActionItem) opened.getSerializableExtra("ActionItem");
		assertEquals(232, item.actionType);
		BaseActivity screen = Robolectric.buildActivity(BaseActivity.class, opened).setup().get();
		assertEquals("我的订单", screen.titleView.getText().toString());
	}

	@Test
	public void firstRunRegistersADeviceAccountAndKeepsItsLogin() throws Exception {
		startMain();
		// The first start registers exactly one user on the server and stores its token and name
		// under "loginstr" and "username" in the "login" preferences.
		waitFor(() -> server.state.users.size() == 1);
		Context context = RuntimeEnvironment.getApplication();
		waitFor(() -> context.getSharedPreferences("login", 0).getString("loginstr", "").length() > 0);
		assertEquals(server.state.users.get(0).token, context.getSharedPreferences("login", 0).getString("loginstr", ""));
		assertEquals(server.state.users.get(0).name, context.getSharedPreferences("login", 0).getString("username", ""));

		// A second start with that stored login must not register again, so the server still holds
		// one user.
		startMain();
		assertEquals(1, server.state.users.size());
	}

	@Test
	public void aFailedLoadOffersRetryAndRetryLoadsTheHome() throws Exception {
		// The server is stopped before launch, so the load fails and a dialog with a "重试" positive
		// button appears while main has no data.
		server.stop();
		main activity = Robolectric.buildActivity(main.class).setup().get();
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).getText()
						.toString().equals("重试"));
		assertNull(main.getData(activity));

		// After the server restarts, the retry button reloads the home, and the first action has
		// the seeded title.
		server.start();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> main.getData(activity) != null);
		assertEquals("购物车", main.getData(activity).actions.get(0).title);
	}

	@Test
	public void theHomeWaitsForAPositionAndSendsIt() throws Exception {
		LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		// With the network provider enabled, the home holds its load until a fix arrives: after
		// 300 ms and an idle it still has no data.
		shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		main activity = Robolectric.buildActivity(main.class).setup().get();
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(main.getData(activity));

		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(31.5);
		fix.setLongitude(121.25);
		// The simulated fix at 31.5, 121.25 lets the load go on, and AppConfig.location holds it
		// as "latitude,longitude", here "31.5,121.25".
		shadowOf(locations).simulateLocation(fix);
		waitFor(() -> main.getData(activity) != null);
		assertEquals("31.5,121.25", AppConfig.location);
	}

	@Test
	public void offlineShowsTheNoNetworkViewAloneOnceTheSplashGoes() throws Exception {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network, the server down and a stored login; after three seconds of looper
		// time the splash is gone and no_network is the only one of the three areas shown.
		shadowOf(manager).setActiveNetworkInfo(null);
		server.stop();
		RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("loginstr", "kept").commit();
		main activity = Robolectric.buildActivity(main.class).setup().get();
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(View.GONE, main.getSplashView(activity).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.no_network).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.layoutmain).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.layoutmain2).getVisibility());
	}

	@Test
	public void theNoticeShowsUntilItIsConfirmed() throws Exception {
		main activity = startMain();
		// The notice is found by its message prefix "欢迎使用"; confirming it stores NotifyLastID "1"
		// in the "notice" preferences.
		waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
				&& shadowOf((AlertDialog) d).getMessage().toString().startsWith("欢迎使用")));
		AlertDialog notice = (AlertDialog) ShadowDialog.getShownDialogs().stream()
				.filter(d -> shadowOf((AlertDialog) d).getMessage().toString().startsWith("欢迎使用")).findFirst().get();
		notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1", activity.getSharedPreferences("notice", 0).getString("NotifyLastID", ""));

		// Clearing the shadow's dialog record means the check below sees only dialogs from the
		// second start, which must not show the notice again.
		ShadowDialog.reset();
		startMain();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowDialog.getShownDialogs().stream()
				.anyMatch(d -> String.valueOf(shadowOf((AlertDialog) d).getMessage()).startsWith("欢迎使用")));
	}

	@Test
	public void theSplashShowsTheAdvertAndATapOnItOpensItsAction() throws Exception {
		main activity = startMain();
		View icon = activity.findViewById(R.id.splash_icon);
		// The splash icon gets its click listener once the advert has loaded; a tap starts the
		// advert's action 250 and hides the splash.
		waitFor(() -> icon.hasOnClickListeners());
		icon.performClick();
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(250, ((ActionItem) opened.getSerializableExtra("ActionItem")).actionType);
		assertEquals(View.GONE, main.getSplashView(activity).getVisibility());
	}

	@Test
	public void theSplashGoesByItself() throws Exception {
		main activity = startMain();
		waitFor(() -> activity.findViewById(R.id.splash_icon).hasOnClickListeners());
		// Without a tap, three seconds of looper time hide the splash.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(View.GONE, main.getSplashView(activity).getVisibility());
	}

	@Test
	public void aGroupOpensAsTabsAndATabShowsItsAction() throws Exception {
		main activity = startMain();
		GridView grid = (GridView) activity.findViewById(R.id.grid);
		// The grid holds one group; clicking it starts a screen whose InnerItem group has two
		// items, shown as two tabs, and tapping the second tab makes action 232 current.
		waitFor(() -> grid.getChildCount() == 1);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Intent opened = shadowOf(activity).getNextStartedActivity();
		InnerItem inner = (InnerItem) opened.getSerializableExtra("InnerItem");
		assertEquals(2, inner.group.items.size());

		BaseActivity screen = Robolectric.buildActivity(BaseActivity.class, opened).setup().get();
		LinearLayout tabs = (LinearLayout) screen.findViewById(R.id.tabs);
		assertEquals(2, tabs.getChildCount());
		tabs.getChildAt(1).performClick();
		assertEquals(232, screen.currentAction.actionType);
	}

	@Test
	public void theWebHomeOpensItsLinks() throws Exception {
		// Setting homePage on the server state turns the home into a WebView loading that path
		// under the server URL.
		server.state.homePage = "/home/Page.aspx";
		main activity = startMain();
		WebView web = (WebView) activity.findViewById(R.id.web);
		assertEquals(standin.StandInServer.url() + "/home/Page.aspx", shadowOf(web).getLastLoadedUrl());
		// The WebView stays hidden until onPageFinished; after that it shows and the loading text
		// is gone from the root.
		assertFalse(web.isShown());
		shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
		assertTrue(web.isShown());
		assertFalse(shownText(activity.findViewById(R.id.root)).contains(activity.getString(R.string.loading)));

		// "action:" and "actiongroup:" links are handled by the app (true) and start activities,
		// while a plain http link returns false, so the WebView loads it.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "action:1"));
		assertEquals(232, ((ActionItem) shadowOf(activity).getNextStartedActivity().getSerializableExtra("ActionItem")).actionType);
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "actiongroup:1");
		assertNotNull(shadowOf(activity).getNextStartedActivity().getSerializableExtra("InnerItem"));
		assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://example.org/"));

		// Any download first asks for confirmation in a dialog.
		shadowOf(web).getDownloadListener().onDownloadStart("http://example.org/a.apk", "", "", "", 1);
		assertEquals("是否下载该文件？", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
	}

	@Test
	public void theMenuBarOpensTheOptions() throws Exception {
		main activity = startMain();
		// Menu key up opens the menu grid; a second of looper time lets the posted work run, and
		// the first of its two entries starts OptionListActivity.
		activity.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		GridView menu = (GridView) activity.findViewById(R.id.menu_grid);
		waitFor(() -> menu.getChildCount() == 2);
		assertEquals("设置", ((TextView) menu.getChildAt(0).findViewById(R.id.label)).getText().toString());
		menu.getChildAt(0).performClick();
		assertEquals(OptionListActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
