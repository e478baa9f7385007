/*
 * Exercises the personal centre, the user info screen, phone login and the friend feed with
 * Robolectric against the server held by StandInTest. Before each test a fresh user is registered
 * and AppConfig.loginString is set to its token, so every request carries that login unless a test
 * blanks it. Screens are reached through open, which launches an ActionItem from a host
 * BaseActivity and then builds the activity that launch started. Loads are awaited with waitFor
 * conditions. Assertions read the drawn views or the server's records of follows, sessions and
 * codes.
 */
package cn.ralrotra.client3483468;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.ralrotra.client3483468.view.WeShopPersonalCenterView;
import standin.State;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.AppConfig;

public class PersonalTest extends StandInTest {
	/**
	 * The user registered for the current test; its id and token tie the server's follows and
	 * sessions back to this test.
	 */
	private State.User user;

	@Before
	public void logIn() {
		user = server.state.register("test");
		// Every later request sends this token; tests that need a logged-out state overwrite it
		// with an empty string.
		AppConfig.loginString = user.token;
	}

	/** Opens item as ActionLauncher does, from a screen, and answers the screen it opens. */
	private BaseActivity open(int type, String param) throws Exception {
		ActionItem item = new ActionItem();
		item.actionType = type;
		item.actionParam = param;
		// The host is a plain BaseActivity built only to launch from; it is never the screen under
		// test.
		BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		ActionLauncher.launch(host, item, null);
		// The launch may start its activity later, so the condition only peeks:
		// getNextStartedActivity removes the intent, and the next line consumes it exactly once.
		waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
		return Robolectric.buildActivity(BaseActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Row i of a list, as its adapter draws it. */
	private static View row(ListView list, int i) {
		// A null convertView makes the adapter inflate a fresh row on each call, so rows can be
		// read whether or not they are on screen, and no recycling takes place.
		return list.getAdapter().getView(i, null, list);
	}

	private static ActionItem started(Activity activity) {
		// Consumes the next started intent and returns its "ActionItem" extra; if nothing was
		// started, getNextStartedActivity answers null and this throws, so callers click first.
		return (ActionItem) shadowOf(activity).getNextStartedActivity().getSerializableExtra("ActionItem");
	}

	@Test
	public void aHomepageShowsItsUsersGoodsInPairsAndTheFollowState() throws Exception {
		BaseActivity page = open(200009, "&hpUid=101");
		// No wait comes before these header checks, so the header must already be filled when open
		// returns.
		assertEquals("关注TA", text(page.actionHelper, R.id.pc_follow_text));
		assertEquals("粉丝 12", text(page.actionHelper, R.id.pc_follower_count));
		ListView list = (ListView) page.findViewById(R.id.pc_list);
		// Goods are drawn two per row; three rows are expected before the cells are read.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		assertEquals("银手链", text(row(list, 0), R.id.pair_first_title));
		assertEquals("¥39.90", text(row(list, 0), R.id.pair_second_price));
		// Row 1 holds a single good; its second cell must be INVISIBLE, which keeps its space, and
		// a GONE cell would fail this check.
		assertEquals(View.INVISIBLE, row(list, 1).findViewById(R.id.pair_second).getVisibility());

		row(list, 0).findViewById(R.id.pair_first).performClick();
		// A cell click launches that good's own action, read back from the intent it started.
		assertEquals("&Cat=1", started(page).actionParam);
	}

	@Test
	public void followingAndLeavingChangeTheServerAndTheHeader() throws Exception {
		BaseActivity page = open(200009, "&hpUid=101");
		// One button both follows and leaves; each click waits for its label to flip, and the
		// count moves by one, from 12 to 13 and back.
		page.findViewById(R.id.pc_follow).performClick();
		waitFor(() -> text(page.actionHelper, R.id.pc_follow_text).equals("已关注"));
		assertEquals("粉丝 13", text(page.actionHelper, R.id.pc_follower_count));
		// The server records a follow as "followerId:followedId", so the key is user.id joined to
		// 101.
		assertTrue(server.personal.follows.contains(user.id + ":101"));

		page.findViewById(R.id.pc_follow).performClick();
		waitFor(() -> text(page.actionHelper, R.id.pc_follow_text).equals("关注TA"));
		assertEquals("粉丝 12", text(page.actionHelper, R.id.pc_follower_count));
		// isEmpty, not just a missing key, shows the leave removed the entry and left nothing
		// else.
		assertTrue(server.personal.follows.isEmpty());
	}

	@Test
	public void eachTabShowsItsListAndAnOpenedLinkReloadsTheHeaderOnReturn() throws Exception {
		BaseActivity page = open(200009, "&hpUid=101");
		ListView list = (ListView) page.findViewById(R.id.pc_list);
		// Each tab swaps the content of the same ListView, so the count is checked again after
		// every switch.
		page.findViewById(R.id.pc_tab_rows).performClick();
		// The link row without a detail title is left out.
		waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("一起做手工的好朋友", text(row(list, 0), R.id.row_content));
		assertEquals("新", text(row(list, 0), R.id.row_note));

		// The follow is added on the server behind the screen, so the header can only show it
		// after a reload; the wait below proves that returning from the opened link reloads the
		// header.
		server.personal.follows.add(user.id + ":101");
		row(list, 0).findViewById(R.id.row_link).performClick();
		waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		Intent opened = shadowOf(page).getNextStartedActivity();
		assertEquals("&hpUid=102", ((ActionItem) opened.getSerializableExtra("ActionItem")).actionParam);
		// Even a cancelled result must trigger that reload.
		shadowOf(page).receiveResult(opened, Activity.RESULT_CANCELED, null);
		waitFor(() -> text(page.actionHelper, R.id.pc_follow_text).equals("已关注"));

		page.findViewById(R.id.pc_tab_posts).performClick();
		waitFor(() -> list.getAdapter().getCount() == 3);
		assertEquals("今天做了一条新手链", text(row(list, 0), R.id.row_content));
		assertEquals("周六下午两点，老地方见", text(row(list, 1), R.id.row_note));

		page.findViewById(R.id.pc_tab_groups).performClick();
		// The groups tab draws paired cells again, so the wait is for a row holding
		// pair_first_title rather than for a count.
		waitFor(() -> row(list, 1).findViewById(R.id.pair_first_title) != null);
		assertEquals("发夹", text(row(list, 1), R.id.pair_first_title));
	}

	@Test
	public void aRecycledRowShowsOnlyItsOwnItem() throws Exception {
		BaseActivity page = open(200009, "&hpUid=101");
		ListView list = (ListView) page.findViewById(R.id.pc_list);
		page.findViewById(R.id.pc_tab_rows).performClick();
		waitFor(() -> list.getAdapter().getCount() == 2);
		// A row drawn for the links tab, kept so it can later be passed as the convertView for a
		// post.
		View linkRow = row(list, 0);
		page.findViewById(R.id.pc_tab_posts).performClick();
		waitFor(() -> list.getAdapter().getCount() == 3);
		// A link row handed back for a post is not taken for a post's row.
		View post = list.getAdapter().getView(0, linkRow, list);
		assertEquals("今天做了一条新手链", text(post, R.id.row_content));
		ImageView image = (ImageView) post.findViewById(R.id.row_image);
		// The post picture loads later, so the test waits for it before reusing the row.
		waitFor(() -> image.getDrawable() != null);
		// The next post has no picture: the recycled row shows none.
		list.getAdapter().getView(1, post, list);
		// The same ImageView, now bound to a post without a picture, must have its drawable
		// cleared rather than keep the earlier one.
		assertEquals(null, image.getDrawable());
	}

	@Test
	public void aRefusedTabPageClosesItsProgress() throws Exception {
		BaseActivity page = open(200009, "&hpUid=101");
		ListView list = (ListView) page.findViewById(R.id.pc_list);
		page.findViewById(R.id.pc_tab_rows).performClick();
		waitFor(() -> list.getAdapter().getCount() == 2);
		// With the login blanked, the server refuses the next tab request.
		AppConfig.loginString = "";
		page.findViewById(R.id.pc_tab_posts).performClick();
		WeShopPersonalCenterView view = (WeShopPersonalCenterView) ((ViewGroup) page.actionHelper).getChildAt(0);
		// getProgressDialog is a static accessor on the view; only the dialog being hidden after
		// the refusal is checked.
		waitFor(() -> !WeShopPersonalCenterView.getProgressDialog(view).isShowing());
	}

	@Test
	public void aPullDownReloadsTheShownTab() throws Exception {
		BaseActivity page = open(200009, "&hpUid=101");
		// The personal centre view is the first child of actionHelper; touches are sent to it, not
		// to the list, so its pull handling sees them.
		View view = ((ViewGroup) page.actionHelper).getChildAt(0);
		waitFor(() -> text(view, R.id.pc_count).equals("已刷新次数 0"));
		ListView list = (ListView) page.findViewById(R.id.pc_list);
		// The press starts 20 pixels below the list top; three moves of 100 pixels drag it 300
		// pixels down before the hint is checked.
		int y = list.getTop() + 20;
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
		for (int i = 1; i <= 3; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 50, y + 100 * i, 0));
		}
		// The hint is already shown during the drag, before ACTION_UP.
		assertEquals(View.VISIBLE, page.findViewById(R.id.pc_pull_hint).getVisibility());
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, y + 300, 0));
		// The counter rising from 0 to exactly 1 shows the pull caused one reload.
		waitFor(() -> text(view, R.id.pc_count).equals("已刷新次数 1"));
		waitFor(() -> page.findViewById(R.id.pc_loading).getVisibility() == View.GONE);
		// A count of three, as after the first load, shows the reload replaced the rows instead of
		// appending to them.
		assertEquals(2, list.getAdapter().getCount() - 1);
	}

	@Test
	public void myInfoShowsTheOrderCountsAndTheShopAndOpensTheOrders() throws Exception {
		// Binding the token to user 101 on the server acts as a completed login, and
		// CartTest.unpaidOrder then places an unpaid order that feeds the counts checked below.
		server.personal.sessions.put(user.token, "101");
		new CartTest().unpaidOrder();
		BaseActivity info = open(311, "");
		// Both conditions are awaited, since the shop row only appears once its data has arrived.
		waitFor(() -> info.findViewById(R.id.user_loading).getVisibility() == View.GONE
				&& info.findViewById(R.id.user_shop).getVisibility() == View.VISIBLE);
		assertEquals("1", text(info.actionHelper, R.id.user_status_count1));
		assertEquals("1", text(info.actionHelper, R.id.user_status_count2));
		// Status badge 5 must be GONE rather than showing a number.
		assertEquals(View.GONE, info.findViewById(R.id.user_status_count5).getVisibility());
		assertEquals("小美的饰品店", text(info.actionHelper, R.id.user_shop_name));
		// The avatar's requested URL is kept as a tag under R.id.image_url; checking only the path
		// avoids depending on the server's host and port.
		waitFor(() -> info.findViewById(R.id.user_avatar).getTag(R.id.image_url) != null);
		assertTrue(info.findViewById(R.id.user_avatar).getTag(R.id.image_url).toString().contains("/pic/avatar_xiaomei.png"));

		info.findViewById(R.id.user_shop).performClick();
		waitFor(() -> shadowOf(info).peekNextStartedActivity() != null);
		// The shop row opens the owner's homepage with the same parameter shape that open(200009,
		// ...) uses.
		assertEquals("&hpUid=101", started(info).actionParam);
		info.findViewById(R.id.user_orders).performClick();
		waitFor(() -> shadowOf(info).peekNextStartedActivity() != null);
		// The intent is consumed here and then built into an activity, to prove the orders screen
		// it opens loads three rows for this session.
		Intent opened = shadowOf(info).getNextStartedActivity();
		ActionItem orders = (ActionItem) opened.getSerializableExtra("ActionItem");
		assertEquals(232, orders.actionType);
		assertEquals("FilterType=6", orders.actionParam);
		ListView list = (ListView) Robolectric.buildActivity(BaseActivity.class, opened).setup().get().findViewById(R.id.my_orders_list);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
	}

	@Test
	public void myInfoWithoutALoginSaysSoAndALogoutClosesIt() throws Exception {
		AppConfig.loginString = "";
		BaseActivity info = open(311, "");
		waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
		// Without a login the screen reports by toast and leaves neither the loader nor the shop
		// row visible.
		assertEquals(View.GONE, info.findViewById(R.id.user_loading).getVisibility());
		assertEquals(View.GONE, info.findViewById(R.id.user_shop).getVisibility());

		info.findViewById(R.id.user_orders).performClick();
		waitFor(() -> shadowOf(info).peekNextStartedActivity() != null);
		// Result code 10099 together with isFromUserInfo must make the info screen finish.
		shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), 10099,
				new Intent().putExtra("isFromUserInfo", true));
		assertTrue(info.isFinishing());
	}

	@Test
	public void aPhoneLogsInWithTheCodeSentToIt() throws Exception {
		BaseActivity login = open(310, "");
		((TextView) login.findViewById(R.id.login_phone)).setText("13800000001");
		TextView send = (TextView) login.findViewById(R.id.login_send_code);
		// Sending stores a code on the server under the phone and starts a countdown that disables
		// the button; the label checked is the first step of that countdown.
		send.performClick();
		waitFor(() -> server.personal.codes.containsKey("13800000001"));
		waitFor(() -> send.getText().toString().equals("60秒后重新获取"));
		assertFalse(send.isEnabled());

		((TextView) login.findViewById(R.id.login_code)).setText(server.personal.codes.get("13800000001"));
		login.findViewById(R.id.login_submit).performClick();
		waitFor(login::isFinishing);
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertEquals("小美", MyApplication.userInfo);
		// The session map now binds this test's token to user 101, the user that phone belongs to
		// on the server.
		assertEquals("101", server.personal.sessions.get(user.token));
	}

	@Test
	public void aBadPhoneOrCodeIsRefused() throws Exception {
		BaseActivity login = open(310, "");
		TextView phone = (TextView) login.findViewById(R.id.login_phone);
		login.findViewById(R.id.login_send_code).performClick();
		// The empty and too-short checks run at once, with no wait, and no code reaches the
		// server.
		assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
		phone.setText("1380000");
		login.findViewById(R.id.login_send_code).performClick();
		assertEquals("请输入11位手机号码", ShadowToast.getTextOfLatestToast());
		assertTrue(server.personal.codes.isEmpty());

		phone.setText("13800000001");
		((TextView) login.findViewById(R.id.login_code)).setText("000000");
		login.findViewById(R.id.login_submit).performClick();
		// A wrong code is reported by toast and the login screen stays open.
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
	}

	@Test
	public void theLoginsLinksOpenTheHomesPagesOrSayThereAreNone() throws Exception {
		BaseActivity login = open(310, "");
		// With an empty first link the tap opens nothing and only shows a toast.
		MyApplication.firstLinkUrl = "";
		login.findViewById(R.id.login_first_link).performClick();
		assertEquals("链接地址无效", ShadowToast.getTextOfLatestToast());

		// loadHome runs first so the second link has a target to open.
		unnamed.ApiClient.loadHome(login);
		login.findViewById(R.id.login_second_link).performClick();
		Intent opened = shadowOf(login).getNextStartedActivity();
		ActionItem page = (ActionItem) opened.getSerializableExtra("ActionItem");
		assertEquals(10, page.actionType);
		// The relative path travels in sourceId; the web screen built from the intent loads it
		// behind the server's URL.
		assertEquals("/weshop/login/Terms.aspx?ID=2", page.sourceId);
		BaseActivity terms = Robolectric.buildActivity(BaseActivity.class, opened).setup().get();
		assertEquals(standin.StandInServer.url() + "/weshop/login/Terms.aspx?ID=2",
				shadowOf((WebView) terms.actionHelper.getChildAt(0)).getLastLoadedUrl());
	}

	@Test
	public void friendDynamicsShowThePostsOfTheFollowedUsers() throws Exception {
		// Following user 102 beforehand gives the feed exactly one post.
		server.personal.follows.add(user.id + ":102");
		BaseActivity friends = open(312, "");
		ListView list = (ListView) friends.findViewById(R.id.friend_list);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		assertEquals("阿杰", text(row(list, 0), R.id.friend_name));
		assertEquals("新刻的小鸟", text(row(list, 0), R.id.friend_content));
		// The post's single picture yields one child in friend_images.
		assertEquals(1, ((ViewGroup) row(list, 0).findViewById(R.id.friend_images)).getChildCount());

		list.performItemClick(list.getChildAt(0), 0, 0);
		// A row click opens the gallery for that post, checked through pagePath.
		assertEquals("/clist/Gallery", started(friends).pagePath);
	}

	@Test
	public void friendDynamicsWithoutALoginShowTheServersMessage() throws Exception {
		AppConfig.loginString = "";
		// The launch is done by hand because it shows the server's dialog instead of starting a
		// screen, so open's wait for a started activity would never be met.
		BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		ActionItem item = new ActionItem();
		item.actionType = 312;
		ActionLauncher.launch(host, item, null);
		waitForDialog("请先登录");
	}
}
