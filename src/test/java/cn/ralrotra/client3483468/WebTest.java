/*
 * Drives the screens reached from home items with given titles: the web mode with its bars, advert
 * and file chooser, the content reader with history, settings and sharing, module pages, a detail
 * page, the image viewer and an embedded web page. openScreen chains openFromHome into a
 * BaseActivity, shown takes the first child of its container, and page reads the HTML last passed
 * to loadDataWithBaseURL. Tests also read and set the views' fields and static accessors directly
 * to observe and steer their state.
 */
package cn.ralrotra.client3483468;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.ralrotra.client3483468.view.ContentShowView;
import cn.ralrotra.client3483468.view.InnerWebView;
import cn.ralrotra.client3483468.view.ModulePageView;
import standin.StandInServer;
import unnamed.ActionItem;
import unnamed.WebModeInfo;

public class WebTest extends StandInTest {

	private static BaseActivity openScreen(String title) throws Exception {
		return Robolectric.buildActivity(BaseActivity.class, openFromHome(title)).setup().get();
	}

	private static View shown(BaseActivity activity) {
		return ((ViewGroup) activity.findViewById(R.id.container)).getChildAt(0);
	}

	/**
	 * Empty when nothing was loaded through loadDataWithBaseURL, so contains checks are simply
	 * false until a page arrives.
	 */
	private static String page(WebView web) {
		return shadowOf(web).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(web).getLastLoadDataWithBaseURL().data;
	}

	/** The latest dialog, unless it is a progress dialog. */
	private static AlertDialog dialog() {
		// A ProgressDialog is also an AlertDialog, so it is filtered out explicitly; waits such as
		// dialog() != null thereby skip loading indicators.
		return ShadowDialog.getLatestDialog() instanceof ProgressDialog ? null : (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static void touch(View view, int action) {
		// One event at (10, 10) with equal down and event times, dispatched straight to the view.
		view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, 10, 0));
	}

	@Test
	public void theWebPageModeLoadsItsPageWithBarsAdvertAndUploads() throws Exception {
		Intent opened = openFromHome("网页模式");
		WebModeInfo info = (WebModeInfo) opened.getSerializableExtra("WebModeInfo");
		// The WebModeInfo extra asks for a nav bar and full screen.
		assertTrue(info.hasNavBar && info.fullScreen);
		HtmlModeActivity activity = Robolectric.buildActivity(HtmlModeActivity.class, opened).setup().get();
		waitFor(() -> activity.webView != null && shadowOf(activity.webView).getLastLoadedUrl() != null);
		assertEquals(StandInServer.url() + "/web/mode.aspx", shadowOf(activity.webView).getLastLoadedUrl());
		assertNotNull(shadowOf(activity.webView).getJavascriptInterface("zhuievent"));

		View icon = activity.findViewById(R.id.advert_icon);
		waitFor(() -> icon.hasOnClickListeners());
		// Six seconds of looper time after the advert loads hide the bottom bar.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertEquals(View.GONE, HtmlModeActivity.getBottomBar(activity).getVisibility());

		// A touch on the page hides the top bar and shows the close button.
		touch(activity.webView, MotionEvent.ACTION_DOWN);
		assertEquals(View.GONE, HtmlModeActivity.getTopBar(activity).getVisibility());
		View close = HtmlModeActivity.getCloseButton(activity);
		assertEquals(View.VISIBLE, close.getVisibility());
		touch(close, MotionEvent.ACTION_DOWN);
		// Down, a move from y 10 to 60, then up counts as a drag, so the bars stay hidden; a plain
		// down and up afterwards restores the top bar and hides the close button.
		close.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 10, 60, 0));
		touch(close, MotionEvent.ACTION_UP);
		assertEquals(View.GONE, HtmlModeActivity.getTopBar(activity).getVisibility()); // a drag is no tap
		touch(close, MotionEvent.ACTION_DOWN);
		touch(close, MotionEvent.ACTION_UP);
		assertEquals(View.VISIBLE, HtmlModeActivity.getTopBar(activity).getVisibility());
		assertEquals(View.GONE, close.getVisibility());

		// Back asks for confirmation; the negative button dismisses it and the screen stays.
		HtmlModeActivity.getBackButton(activity).performClick();
		assertEquals("确定要退出吗？", shadowOf(dialog()).getMessage().toString());
		dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		View home = HtmlModeActivity.getHomeButton(activity);
		// The home button's down and up must show exactly one new dialog, counted through the
		// shown-dialog list.
		int asked = ShadowDialog.getShownDialogs().size();
		touch(home, MotionEvent.ACTION_DOWN);
		touch(home, MotionEvent.ACTION_UP);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(asked + 1, ShadowDialog.getShownDialogs().size());
		dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

		shadowOf(activity.webView).getDownloadListener().onDownloadStart(StandInServer.url() + "/pic/catalog_64x64.png", "", "", "", 1);
		assertEquals("是否下载该文件？", shadowOf(dialog()).getMessage().toString());

		Uri[][] chosen = new Uri[1][];
		shadowOf(activity.webView).getWebChromeClient().onShowFileChooser(activity.webView, uris -> chosen[0] = uris, null);
		Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://files/1")));
		assertEquals("content://files/1", chosen[0][0].toString());
	}

	@Test
	public void theContentReaderGoesBackAndForwardAndKeepsItsSettings() throws Exception {
		BaseActivity activity = openScreen("资讯");
		ContentShowView reader = (ContentShowView) shown(activity);
		// The reader shows content 1 with "阅读 1 次", and its title goes to the screen title.
		waitFor(() -> page(reader.webView).contains("新品上市") && activity.titleView.getText().toString().equals("新品上市"));
		assertTrue(page(reader.webView).contains("阅读 1 次"));

		// A "content:2" link is handled by the reader; going back reloads the first item, now with
		// "阅读 2 次", and forward reopens the second.
		assertTrue(shadowOf(reader.webView).getWebViewClient().shouldOverrideUrlLoading(reader.webView, "content:2"));
		waitFor(() -> activity.titleView.getText().toString().equals("店铺公告"));
		activity.findViewById(R.id.content_back).performClick();
		waitFor(() -> activity.titleView.getText().toString().equals("新品上市") && page(reader.webView).contains("阅读 2 次"));
		reader.forward.performClick();
		waitFor(() -> activity.titleView.getText().toString().equals("店铺公告"));
		activity.findViewById(R.id.content_back).performClick();
		waitFor(() -> activity.titleView.getText().toString().equals("新品上市") && !reader.loading);

		// An "action:0" link starts action 250.
		assertTrue(shadowOf(reader.webView).getWebViewClient().shouldOverrideUrlLoading(reader.webView, "action:0"));
		assertEquals(250, ((ActionItem) shadowOf(activity).getNextStartedActivity().getSerializableExtra("ActionItem")).actionType);

		// A touch on the page swaps the toolbar for the reader menu.
		touch(reader.webView, MotionEvent.ACTION_DOWN);
		assertEquals(View.GONE, reader.toolbar.getVisibility());
		assertEquals(View.VISIBLE, reader.menu.getVisibility());

		// The options menu is prepared into a RoboMenu so items can be clicked by index; item 1
		// switches night mode, giving a #000000 background and NightMode true in the "htmlshow"
		// preferences.
		RoboMenu menu = new RoboMenu(activity);
		activity.onPrepareOptionsMenu(menu);
		assertEquals("日间模式", menu.getItem(1).getTitle().toString());
		((RoboMenuItem) menu.getItem(1)).click();
		waitFor(() -> page(reader.webView).contains("background:#000000") && !reader.loading);
		assertTrue(activity.getSharedPreferences("htmlshow", 0).getBoolean("NightMode", false));
		((RoboMenuItem) menu.getItem(3)).click();
		shadowOf(dialog()).clickOnItem(2);
		assertTrue(page(reader.webView).contains("font-size:22px"));
		((RoboMenuItem) menu.getItem(4)).click();
		waitFor(() -> page(reader.webView).contains("原网页") && !reader.loading);
		((RoboMenuItem) menu.getItem(5)).click();
		assertEquals(StandInServer.url() + "/web/news1.aspx", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void aContentIsShared() throws Exception {
		BaseActivity activity = openScreen("资讯");
		waitFor(() -> activity.titleView.getText().toString().equals("新品上市"));
		activity.findViewById(R.id.content_share).performClick();
		// Sharing opens ShareActivity with the title; send starts a chooser whose inner Intent
		// text is title, a space and the content URL, and the share screen finishes.
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals("新品上市", opened.getStringExtra("Title"));
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class, opened).setup().get();
		share.findViewById(R.id.share_send).performClick();
		Intent sent = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("新品上市 " + StandInServer.url() + "/web/news1.aspx", sent.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(share.isFinishing());
	}

	@Test
	public void aFailedContentOffersRetryAfterItsActions() throws Exception {
		BaseActivity activity = openScreen("资讯");
		ContentShowView reader = (ContentShowView) shown(activity);
		waitFor(() -> activity.titleView.getText().toString().equals("新品上市") && !reader.loading);
		// "content:9" does not exist, so a dialog titled "内容不存在" appears; its item 0 retries with
		// reader.url, set here to "2", so the second item loads.
		shadowOf(reader.webView).getWebViewClient().shouldOverrideUrlLoading(reader.webView, "content:9");
		waitFor(() -> dialog() != null && dialog().isShowing());
		assertEquals("内容不存在", shadowOf(dialog()).getTitle().toString());
		reader.url = "2";
		shadowOf(dialog()).clickOnItem(0);
		waitFor(() -> activity.titleView.getText().toString().equals("店铺公告"));
	}

	@Test
	public void aModulePageShowsItsItemsAndAnItemOpensItsAction() throws Exception {
		BaseActivity activity = openScreen("服务");
		assertEquals("服务", activity.titleView.getText().toString());
		// "服务" is a native module: its list has two entries, and entry 1 starts action 331; "专题"
		// shows its module content in a WebView.
		ListView items = (ListView) activity.findViewById(R.id.module_items);
		waitFor(() -> items.getAdapter() != null && items.getAdapter().getCount() == 2);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.module_native).getVisibility());
		assertEquals("店铺公告", items.getAdapter().getItem(1));
		shadowOf(items).performItemClick(1);
		assertEquals(331, ((ActionItem) shadowOf(activity).getNextStartedActivity().getSerializableExtra("ActionItem")).actionType);

		BaseActivity web = openScreen("专题");
		WebView view = (WebView) web.findViewById(R.id.module_web);
		waitFor(() -> page(view).contains("本月专题"));
		assertEquals(View.VISIBLE, view.getVisibility());
	}

	@Test
	public void aModulePageThatFailsToLoadOffersRetry() throws Exception {
		BaseActivity activity = openScreen("服务");
		ModulePageView page = (ModulePageView) shown(activity);
		// Waits for a first load, then reloads with the server down; the failure dialog offers
		// "退出" as negative.
		waitFor(() -> !ModulePageView.isLoading(page) && ModulePageView.getContent(page) != null);
		server.stop();
		ModulePageView.reload(page);
		waitFor(() -> dialog() != null && dialog().isShowing());
		assertEquals("退出", dialog().getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		// Content is cleared so that a non-null content after the retry proves the retry loaded
		// it.
		ModulePageView.setContent(page, null);
		server.start();
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> ModulePageView.getContent(page) != null);
	}

	@Test
	public void aPersonsDetailShowsAndRetriesAfterAnError() throws Exception {
		BaseActivity activity = openScreen("店主介绍");
		WebView web = (WebView) ((ViewGroup) shown(activity)).getChildAt(0);
		waitFor(() -> page(web).contains("开店五年") && activity.titleView.getText().toString().equals("店主：王小明"));

		server.stop();
		// A second screen built from the same Intent while the server is down shows the retry
		// dialog; after the restart the retry fills that screen's own WebView.
		BaseActivity again = Robolectric.buildActivity(BaseActivity.class, activity.getIntent()).setup().get();
		waitFor(() -> dialog() != null && dialog().isShowing());
		assertEquals("重试", dialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		server.start();
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		WebView retried = (WebView) ((ViewGroup) shown(again)).getChildAt(0);
		waitFor(() -> page(retried).contains("开店五年"));
	}

	@Test
	public void theImageViewerShowsThePictureWithItsMenu() throws Exception {
		// The viewer gets a server path under "SourceID"; its page embeds the absolute URL, the
		// server URL followed by that path.
		Intent intent = new Intent(Intent.ACTION_VIEW).setClassName("cn.ralrotra.client3483468", ImageViewerActivity.class.getName())
				.putExtra("SourceID", "/pic/sample_640x480.png");
		ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, intent).setup().get();
		waitFor(() -> page(viewer.webView).contains(StandInServer.url() + "/pic/sample_640x480.png"));
		GridView menu = (GridView) viewer.findViewById(R.id.viewer_menu_grid);
		// The menu button shows a grid of two entries, the first starts main, and a touch on the
		// page hides the grid again.
		viewer.findViewById(R.id.viewer_menu).performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());
		assertEquals(2, menu.getAdapter().getCount());
		menu.getAdapter().getView(0, null, menu).performClick();
		assertEquals(main.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
		touch(viewer.webView, MotionEvent.ACTION_DOWN);
		assertEquals(View.GONE, menu.getVisibility());

		// A load error shows a toast of "网页出错: " followed by the description.
		shadowOf(viewer.webView).getWebViewClient().onReceivedError(viewer.webView, -2, "无法连接", "");
		assertEquals("网页出错: 无法连接", ShadowToast.getTextOfLatestToast());
		viewer.findViewById(R.id.viewer_close).performClick();
		assertTrue(viewer.isFinishing());
	}

	@Test
	public void anEmbeddedWebPageFollowsLinksKeepsItsHistoryAndAnswersUploads() throws Exception {
		BaseActivity activity = openScreen("店庆活动");
		InnerWebView web = (InnerWebView) shown(activity);
		// The embedded page loads its URL directly; once history is recorded, a link to another
		// server page is not overridden, so the WebView follows it.
		assertEquals(StandInServer.url() + "/web/event.aspx", shadowOf(web).getLastLoadedUrl());
		shadowOf(web).getWebViewClient().doUpdateVisitedHistory(web, StandInServer.url() + "/web/event.aspx", false);
		assertTrue(!shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, StandInServer.url() + "/web/mode.aspx"));
		shadowOf(web).getWebViewClient().doUpdateVisitedHistory(web, StandInServer.url() + "/web/mode.aspx", false);
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "actiongroup:1"));
		// The started activity is awaited with peek, so the check does not depend on it being
		// started at once.
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertNotNull(shadowOf(activity).getNextStartedActivity().getSerializableExtra("InnerItem"));

		// Back goes to the previous history entry and loads the event page again.
		web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(StandInServer.url() + "/web/event.aspx", shadowOf(web).getLastLoadedUrl());

		Uri[][] chosen = new Uri[1][];
		shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> chosen[0] = uris, null);
		Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
		// A cancelled chooser hands the callback null and clears mUploadMessage.
		shadowOf(activity).receiveResult(chooser, Activity.RESULT_CANCELED, null);
		assertNull(chosen[0]);
		assertNull(web.mUploadMessage);

		shadowOf(web).getDownloadListener().onDownloadStart(StandInServer.url() + "/pic/a.png", "", "", "", 1);
		assertEquals("是否下载该文件？", shadowOf(dialog()).getMessage().toString());
	}
}
