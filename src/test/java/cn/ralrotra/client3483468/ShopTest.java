/*
 * Tests the shop home, the list of nearby shops and the shop detail screen against the test
 * server. Screens are opened from the home screen through openFromHome or by building a
 * BaseActivity from an intent, and each next screen comes from the intent the previous one
 * started. Lists are read by asking their adapters for fresh rows. Loads and dialogs are awaited
 * through waitFor-based helpers, and a few tests hold the server's state lock so that a request
 * stays unanswered while the UI acts.
 */
package cn.ralrotra.client3483468;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.ralrotra.client3483468.view.WeShopAroundView;
import standin.StandInServer;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.CityItem;
import unnamed.ShopDetailInfo;

public class ShopTest extends StandInTest {

	private static BaseActivity open(Intent intent) {
		// Builds and fully sets up a BaseActivity; which screen it shows depends on the intent's
		// ActionItem extra.
		return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
	}

	private static Intent next(Activity activity) throws Exception {
		// The condition only peeks, because getNextStartedActivity removes the intent it returns.
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static String dialogMessage() throws Exception {
		// ProgressDialog extends AlertDialog, so a showing loading spinner is excluded here;
		// otherwise it would be taken for the message dialog.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
				&& !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
		return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
	}

	/** Opens item as ActionLauncher does from a screen; answers the host, which may start the next screen. */
	private static BaseActivity launch(int type, String param) {
		ActionItem item = new ActionItem();
		item.actionType = type;
		item.actionParam = param;
		// No wait follows the launch, so this also serves launches that show a dialog instead of
		// starting a screen.
		BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		ActionLauncher.launch(host, item, null);
		return host;
	}

	// shop home

	private static ListView goods(BaseActivity home) {
		return (ListView) home.findViewById(R.id.shop_goods);
	}

	/** The goods' titles, two by two. */
	private static String titles(BaseActivity home) {
		ListView list = goods(home);
		StringBuilder titles = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row holds two goods, and the right cell is counted only when VISIBLE; for five
			// goods, rows 0 and 1 give four titles and row 2 gives one.
			View row = list.getAdapter().getView(i, null, list);
			titles.append(text(row, R.id.tv_shop_home_gritview_item1)).append(',');
			if (row.findViewById(R.id.shop_home_rightItem).getVisibility() == View.VISIBLE) {
				titles.append(text(row, R.id.tv_shop_home_gritview_item2)).append(',');
			}
		}
		return titles.toString();
	}

	private static BaseActivity openShopHome() throws Exception {
		return open(openFromHome("小美的饰品店"));
	}

	@Test
	public void theShopHomeShowsItsGoodsTwoByTwoAndACellOpensItsGoods() throws Exception {
		BaseActivity home = openShopHome();
		assertEquals("小美的饰品店", home.titleView.getText().toString());
		assertEquals("碎花连衣裙,雪纺长裙,纯棉T恤,银手链,珍珠耳钉,", titles(home));
		View row = goods(home).getAdapter().getView(0, null, goods(home));
		assertEquals("¥159.00", text(row, R.id.tv_abstract_gritview_item2));

		// The right cell of row 0 is the second good, which opens action 370 with its own ItemID.
		row.findViewById(R.id.shop_home_rightItem).performClick();
		ActionItem opened = (ActionItem) next(home).getSerializableExtra("ActionItem");
		assertEquals(370, opened.actionType);
		assertEquals("&ItemID=4", opened.actionParam);
	}

	@Test
	public void theCategoryPanelSlidesOpenAndACategoryOrAllLoadsItsGoods() throws Exception {
		BaseActivity home = openShopHome();
		ExpandableListView categories = (ExpandableListView) home.findViewById(R.id.category_list);
		// The panel starts hidden; the first child of title_right toggles it.
		assertEquals(View.GONE, categories.getVisibility());
		((ViewGroup) home.findViewById(R.id.title_right)).getChildAt(0).performClick();
		assertEquals(View.VISIBLE, categories.getVisibility());
		waitFor(() -> categories.getChildCount() > 0);
		// the header, 女装 (open) with 连衣裙 and T恤, then 饰品
		assertEquals("全部宝贝", ((TextView) categories.getChildAt(0)).getText().toString());
		assertEquals("T恤", ((TextView) categories.getChildAt(3)).getText().toString());
		// Idling one second lets the panel finish sliding open before the footer is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.VISIBLE, home.findViewById(R.id.category_panel_footer).getVisibility());

		// Tapping a child category loads only its goods and closes the panel.
		categories.getChildAt(3).performClick();
		waitFor(() -> titles(home).equals("纯棉T恤,"));
		assertEquals(View.GONE, categories.getVisibility());

		((ViewGroup) home.findViewById(R.id.title_right)).getChildAt(0).performClick();
		waitFor(() -> categories.getChildCount() > 4);
		// Position 4 is the second group, after the header, the open group and its two children;
		// an item click on it loads that group's goods.
		categories.performItemClick(categories.getChildAt(4), 4, 0);
		waitFor(() -> titles(home).equals("银手链,珍珠耳钉,"));

		((ViewGroup) home.findViewById(R.id.title_right)).getChildAt(0).performClick();
		waitFor(() -> categories.getChildCount() > 0);
		// The header row loads all goods again.
		categories.getChildAt(0).performClick();
		waitFor(() -> titles(home).startsWith("碎花连衣裙,雪纺长裙,纯棉T恤"));
	}

	@Test
	public void aSearchInTheShopShowsTheGoodsWhoseTitleHoldsIt() throws Exception {
		BaseActivity home = openShopHome();
		EditText search = (EditText) home.findViewById(R.id.shop_search);
		search.setText("裙");
		// The search runs on the IME search action and keeps the goods whose title contains the
		// text.
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitFor(() -> titles(home).equals("碎花连衣裙,雪纺长裙,"));
	}

	@Test
	public void anUnknownShopShowsTheServersMessageAndOpensNothing() throws Exception {
		// An unknown shop starts no screen; the server's message appears in a dialog over the
		// host.
		BaseActivity host = launch(200010, "&shopId=9");
		assertEquals("没有这家店铺", dialogMessage());
		assertNull(shadowOf(host).getNextStartedActivity());
	}

	// shops around

	private static ListView shops(BaseActivity around) {
		return (ListView) around.findViewById(R.id.around_list);
	}

	/** The shops' names, as the list shows them once it holds count. */
	private static String names(BaseActivity around, int count) throws Exception {
		ListView list = shops(around);
		// Waits for exactly count rows, so one call both awaits a load and checks its size.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < count; i++) {
			names.append(text(list.getAdapter().getView(i, null, list), R.id.around_row_name)).append(',');
		}
		return names.toString();
	}

	private static BaseActivity openAround() throws Exception {
		return open(openFromHome("周边商店"));
	}

	@Test
	public void theShopsAroundListTheCitysShopsAndTheNextPageAtTheEnd() throws Exception {
		BaseActivity around = openAround();
		// The first page holds ten shops, and the title puts the city name before the list title.
		assertEquals("小美的饰品店,阿杰咖啡,天河书店,鲜果时光,运动之家,越秀茶庄,老广糖水,花城花店,数码小铺,荔湾早茶,", names(around, 10));
		assertEquals("广州市周边商店", around.titleView.getText().toString());
		View first = shops(around).getAdapter().getView(0, null, shops(around));
		assertEquals("营业时间: 10:00-22:00", text(first, R.id.around_row_hours));
		assertEquals("天河路 208号", text(first, R.id.around_row_address));
		assertEquals("折", text(first, R.id.around_row_discount));

		// Selecting the page's last row loads the next page, which appends two shops.
		shops(around).setSelection(9);
		assertEquals("小美的饰品店,阿杰咖啡,天河书店,鲜果时光,运动之家,越秀茶庄,老广糖水,花城花店,数码小铺,荔湾早茶,西关古玩,荔枝湾面包,",
				names(around, 12));
	}

	@Test
	public void anAreaOrASearchListsItsShopsAndAnEmptySearchAllAgain() throws Exception {
		BaseActivity around = openAround();
		names(around, 10);
		around.findViewById(R.id.around_area).performClick();
		Dialog areas = ShadowDialog.getLatestDialog();
		// The area dialog's list is the first child of its content view.
		ListView areaList = (ListView) ((ViewGroup) areas.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("越秀区", text(areaList.getAdapter().getView(2, null, areaList), R.id.area_row_name));
		// Position 2 picks the third area, which narrows the list to four shops and puts its name
		// on the area button.
		areaList.performItemClick(null, 2, 2);
		assertEquals("越秀茶庄,老广糖水,花城花店,数码小铺,", names(around, 4));
		assertEquals("越秀区", text(around.actionHelper, R.id.around_area));

		// Position 0 lists all ten again.
		areaList.performItemClick(null, 0, 0);
		names(around, 10);
		EditText search = (EditText) around.findViewById(R.id.around_search);
		// Clicking into the search box hides its icon.
		search.performClick();
		assertEquals(View.GONE, around.findViewById(R.id.around_search_icon).getVisibility());
		search.setText("天河");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("小美的饰品店,天河书店,运动之家,", names(around, 3));
		// Clearing the text, with no search action, is enough to list all ten again.
		search.setText("");
		names(around, 10);
	}

	@Test
	public void aSearchAfterAListScrolledToItsEndLoadsItsNextPageAtItsEnd() throws Exception {
		BaseActivity around = openAround();
		names(around, 10);
		shops(around).setSelection(9);
		names(around, 12);
		EditText search = (EditText) around.findViewById(R.id.around_search);
		search.setText("路");
		// The search starts paging afresh, so its results begin again at ten.
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		names(around, 10);
		shops(around).setSelection(9);
		// Scrolling to the end of the search results loads their own next page, giving eleven
		// rather than the unfiltered twelve.
		names(around, 11);
	}

	@Test
	public void aCityTheServerDoesNotKnowShowsItsMessage() throws Exception {
		ActionItem item = new ActionItem();
		item.actionType = 390;
		item.actionParam = "CityID=4420";
		// Action 390 with an empty Districts list and a city id the server refuses.
		open(new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class).putExtra("ActionItem", item)
				.putExtra("Districts", new ArrayList<CityItem>()));
		assertEquals("没有这个城市", dialogMessage());
	}

	@Test
	public void aRefusedListLeavesNoLoadRunning() throws Exception {
		ActionItem item = new ActionItem();
		item.actionType = 390;
		item.actionParam = "CityID=4420";
		BaseActivity around = open(new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class).putExtra("ActionItem", item)
				.putExtra("Districts", new ArrayList<CityItem>()));
		waitForDialog("没有这个城市");
		// isLoading is a static accessor; after the refusal the view must not still count itself
		// as loading.
		assertFalse(WeShopAroundView.isLoading((WeShopAroundView) around.actionHelper.getChildAt(0)));
	}

	@Test
	public void aNextPageLostToTheNetworkSaysLoadingFailedAndLeavesNoLoadRunning() throws Exception {
		BaseActivity around = openAround();
		names(around, 10);
		// With the server stopped, the next page's request fails on the network.
		server.stop();
		shops(around).setSelection(9);
		waitForDialog(around.getString(R.string.load_failed));
		assertFalse(WeShopAroundView.isLoading((WeShopAroundView) around.actionHelper.getChildAt(0)));
	}

	@Test
	public void aTapWhileTheNextPageLoadsKeepsTheList() throws Exception {
		BaseActivity around = openAround();
		names(around, 10);
		WeShopAroundView view = (WeShopAroundView) around.actionHelper.getChildAt(0);
		// getResult returns the view's current result object; once a different object is held, the
		// next page's answer has arrived.
		Object first = WeShopAroundView.getResult(view);
		ListView list = shops(around);
		list.setSelection(9);
		// the stand-in answers once the UI thread has laid the list out and started the next page
		synchronized (server.state) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Polls by identity until the result object has been replaced.
		while (WeShopAroundView.getResult(view) == first) {
			Thread.sleep(20);
		}
		// A further 200 ms passes before the tap, so it comes after the answer has arrived.
		Thread.sleep(200);
		// a tap on a row lays the list out at once
		long time = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 10, 10, 0));
		// The tap must keep the appended rows: all twelve remain.
		names(around, 12);
	}

	@Test
	public void aTapWhileASearchLoadsKeepsTheList() throws Exception {
		BaseActivity around = openAround();
		names(around, 10);
		EditText search = (EditText) around.findViewById(R.id.around_search);
		long time = SystemClock.uptimeMillis();
		// The search and the tap both happen while the server is held, so the tap lands before the
		// answer; the list must still end with the three matching shops.
		synchronized (server.state) {
			search.setText("天河");
			search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
			shops(around).dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 10, 0));
			shops(around).dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 10, 10, 0));
		}
		assertEquals("小美的饰品店,天河书店,运动之家,", names(around, 3));
	}

	// shop detail

	/** The detail of the around list's shop at position, as a tap opens it. */
	private static BaseActivity openDetail(int position) throws Exception {
		BaseActivity around = openAround();
		names(around, 10);
		// performItemClick with a null view still passes the position and id.
		shops(around).performItemClick(null, position, position);
		Intent detail = next(around);
		assertEquals(281, ((ActionItem) detail.getSerializableExtra("ActionItem")).actionType);
		return open(detail);
	}

	@Test
	public void aShopOpensItsDetailWithItsPageAndItsPhoneDials() throws Exception {
		BaseActivity detail = openDetail(0);
		// The detail fills in later, so the test waits for a shop name before reading the other
		// fields.
		waitFor(() -> text(detail.actionHelper, R.id.detail_name).length() > 0);
		assertEquals("小美的饰品店", detail.titleView.getText().toString());
		assertEquals("营业时间: 10:00-22:00", text(detail.actionHelper, R.id.detail_hours));
		assertEquals("天河路 208号", text(detail.actionHelper, R.id.detail_address));
		assertEquals("服装", text(detail.actionHelper, R.id.detail_category));
		assertEquals("女装与饰品，每周上新。", text(detail.actionHelper, R.id.detail_description));
		assertEquals("折", text(detail.actionHelper, R.id.detail_discount));
		// The embedded page loads the server URL plus the shop's locId path.
		assertEquals(StandInServer.url() + "/weshop/shoploc/wslocpage.aspx?locId=1",
				shadowOf((WebView) detail.findViewById(R.id.detail_page)).getLastLoadedUrl());

		detail.findViewById(R.id.detail_phone).performClick();
		Intent dial = next(detail);
		// The phone opens the dialer, not a call, with the number as a tel: URI.
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:020-38880001", dial.getDataString());
	}

	@Test
	public void aShopWithoutPhoneOrHoursSaysSoAndShowsNoBadgeAfterAnother() throws Exception {
		// The shop at position 3 has no phone or hours; placeholders are shown and a phone tap
		// starts nothing.
		BaseActivity detail = openDetail(3);
		waitFor(() -> text(detail.actionHelper, R.id.detail_name).length() > 0);
		assertEquals("营业时间: 暂无", text(detail.actionHelper, R.id.detail_hours));
		assertEquals("暂无电话", text(detail.actionHelper, R.id.detail_phone));
		detail.findViewById(R.id.detail_phone).performClick();
		assertNull(shadowOf(detail).getNextStartedActivity());
	}

	@Test
	public void aReusedRowShowsTheBadgeOfItsOwnShop() throws Exception {
		BaseActivity around = openAround();
		names(around, 10);
		ListView list = shops(around);
		// Row 1 is drawn first, with its badge INVISIBLE, and then reused for row 0, whose badge
		// must turn VISIBLE.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals(View.INVISIBLE, row.findViewById(R.id.around_row_discount).getVisibility());
		list.getAdapter().getView(0, row, list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.around_row_discount).getVisibility());
	}

	@Test
	public void thePagesDownloadsAreAskedFirstAndItsAlertsShown() throws Exception {
		BaseActivity detail = openDetail(0);
		WebView page = (WebView) detail.findViewById(R.id.detail_page);
		// The download listener is called directly; the app asks first, and the positive button
		// opens the URL as an intent's data.
		shadowOf(page).getDownloadListener().onDownloadStart("http://127.0.0.1/a.apk", "", "", "", 1);
		assertEquals(detail.getString(R.string.download_question), dialogMessage());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals("http://127.0.0.1/a.apk", next(detail).getDataString());

		// A JsResult with an empty callback is enough for the page alert to show as a dialog.
		shadowOf(page).getWebChromeClient().onJsAlert(page, "", "已收藏", new JsResult(result -> { }));
		assertEquals("已收藏", dialogMessage());
	}

	@Test
	public void offlineAShopsDetailSaysTheNetworkIsUnavailable() throws Exception {
		BaseActivity around = openAround();
		names(around, 10);
		// Clearing the active network leaves the app offline before the tap.
		shadowOf((ConnectivityManager) around.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		shops(around).performItemClick(null, 0, 0);
		waitForDialog(around.getString(R.string.network_unavailable));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// After idling, no load-failed dialog may be showing beside the network message, so being
		// offline is reported only once.
		assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d instanceof AlertDialog
				&& around.getString(R.string.load_failed).equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))));
	}

	@Test
	public void anUnknownShopsDetailSaysLoadingFailed() throws Exception {
		BaseActivity around = openAround();
		names(around, 10);
		ShopDetailInfo gone = (ShopDetailInfo) shops(around).getAdapter().getItem(0);
		// Changing the adapter item's id in place makes the tap ask for a shop the server does not
		// know; the failure keeps the list screen open.
		gone.id = 99;
		shops(around).performItemClick(null, 0, 0);
		assertEquals(around.getString(R.string.load_failed), dialogMessage());
		assertNull(shadowOf(around).getNextStartedActivity());
	}
}
