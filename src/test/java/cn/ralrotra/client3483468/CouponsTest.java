/*
 * Drives the coupon list screen, MyCouponActivity, under Robolectric against the HTTP server that
 * StandInTest holds as server. Helpers log in by registering a device and storing its token in
 * AppConfig, and they change which offers exist by calling the coupon endpoints directly. They
 * open the screen with an ActionItem and wait until its list holds a given number of coupons
 * before reading any rows. List position 0 is a header that opens the redeem-code dialog, so
 * coupon rows are read from the adapter at index plus one. Each test then taps rows, buttons or
 * the header, and waits for the list, a toast or a dialog to show the server's answer.
 */
package cn.ralrotra.client3483468;

import static cn.ralrotra.client3483468.CartTest.next;
import static cn.ralrotra.client3483468.CartTest.open;
import static cn.ralrotra.client3483468.CartTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import unnamed.ActionItem;
import unnamed.AppConfig;
import unnamed.HttpClient;
import unnamed.OrderItem;
import unnamed.XmlNode;

public class CouponsTest extends StandInTest {
	/**
	 * The Robolectric application context, used by ask to send requests and to build the common
	 * query parameters.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Registers a fresh "Android" device with the server state and keeps its token as the login
	 * string. Later requests, which append AppConfig.getCommonParams, then run as that user. Tests
	 * that open the screen directly through myCoupons call this first.
	 */
	private void login() {
		AppConfig.loginString = server.state.register("Android").token;
	}

	/**
	 * Sends the request synchronously through HttpClient.request to the server URL plus path,
	 * ".json?", params and the common parameters, and parses the reply with XmlNode.parse.
	 */
	private XmlNode ask(String path, String params) throws Exception {
		return XmlNode.parse(HttpClient.request(context, StandInServer.url() + path + ".json?" + params
				+ AppConfig.getCommonParams(context), 0, false, false));
	}

	/** Accepts (or rejects) every coupon the user is offered. */
	private void answerOffers(boolean accept) throws Exception {
		// Reads only page 1 with PageSize=20, so at most twenty coupons are answered per call. It
		// sends each coupon's ID attribute as logId to the accept or the reject endpoint.
		for (XmlNode coupon : ask("/weshop/coupon/wsusercouponlist", "CurrentPage=1&PageSize=20").child("Extra").children("Coupon")) {
			ask(accept ? "/weshop/coupon/WsAcceptCoupon" : "/weshop/coupon/WsRejectCoupon", "logId=" + coupon.get("ID"));
		}
	}

	private static MyCouponActivity myCoupons() {
		// Builds the same ActionItem the home screen would send (action type 420 and the screen
		// title) and passes it as the "ActionItem" extra, so the screen can open without going
		// through home.
		ActionItem item = new ActionItem();
		item.actionType = 420;
		item.title = "我的优惠券";
		return open(MyCouponActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyCouponActivity.class)
				.putExtra("ActionItem", item));
	}

	private static MyCouponActivity.CouponListView list(MyCouponActivity screen) {
		return MyCouponActivity.getCouponListView(screen);
	}

	/** The screen once it shows count coupons. */
	private static MyCouponActivity shown(MyCouponActivity screen, int count) throws Exception {
		// All three must hold. The adapter is set, the backing list has exactly count items, and
		// more than one child is laid out. The header alone makes one child, so a count above one
		// means at least one coupon row exists.
		waitFor(() -> list(screen).getAdapter() != null && MyCouponActivity.getCouponList(screen).size() == count
				&& list(screen).getChildCount() > 1);
		return screen;
	}

	private static View row(MyCouponActivity screen, int coupon) {
		// Skips the header at position 0. Passing a null convertView makes the adapter inflate a
		// fresh row on every call.
		return list(screen).getAdapter().getView(coupon + 1, null, list(screen));
	}

	private static OrderItem coupon(MyCouponActivity screen, int index) {
		// The screen's coupon list holds OrderItem objects, and index here is 0-based over the
		// coupons only, with no header.
		return (OrderItem) MyCouponActivity.getCouponList(screen).get(index);
	}

	@Test
	public void theHomesCouponsShowTheOffersAndAnAcceptedOneBecomesMine() throws Exception {
		main home = AddressTest.tapHomeItem("我的优惠券");
		Intent opened = next(home);
		assertEquals(MyCouponActivity.class.getName(), opened.getComponent().getClassName());
		// With no offers answered, the home route starts with 23 offered coupons.
		MyCouponActivity screen = shown(open(MyCouponActivity.class, opened), 23);
		assertEquals("我的优惠券", screen.titleView.getText().toString());
		assertEquals("满100减20", text(row(screen, 0), R.id.order_title));
		assertEquals("20元", text(row(screen, 0), R.id.amountView));
		assertEquals("数码旗舰店满100元可用", text(row(screen, 0), R.id.usageView));
		assertEquals("抵扣20元", text(row(screen, 0), R.id.extraView));
		// The fourth coupon has no extra text, so its extraView is hidden rather than left empty.
		assertEquals(View.GONE, row(screen, 3).findViewById(R.id.extraView).getVisibility());

		// The left button accepts the offer. The accepted coupon stays at index 0 with id 0 and
		// the count stays 23, so acceptance replaces the row in place instead of removing it.
		row(screen, 0).findViewById(R.id.leftButton).performClick();
		waitFor(() -> coupon(screen, 0).id == 0);
		assertEquals(23, MyCouponActivity.getCouponList(screen).size());
		assertEquals("有效期：2026.01.01-2026.12.31", text(row(screen, 0), R.id.payment));
		assertEquals("2026-12-31 到期", text(row(screen, 0), R.id.status));
		assertEquals("抵扣20元", text(row(screen, 0), R.id.amountView));
	}

	@Test
	public void aRecycledOfferRowShowsTheExpiryOfItsNewCoupon() throws Exception {
		login();
		MyCouponActivity screen = shown(myCoupons(), 23);
		// Passes the row built for coupon 3 as convertView for position 1 (coupon 0), as ListView
		// recycling would. The adapter must show the status view again and fill in coupon 0's
		// expiry. Reusing that row for position 2 must then clear the status text rather than keep
		// coupon 0's text.
		View first = list(screen).getAdapter().getView(1, row(screen, 3), list(screen));
		assertEquals(View.VISIBLE, first.findViewById(R.id.status).getVisibility());
		assertEquals("2026-12-31 到期", text(first, R.id.status));
		assertEquals("", text(list(screen).getAdapter().getView(2, first, list(screen)), R.id.status));
	}

	@Test
	public void aRejectedOfferIsDroppedAndWithNoneLeftTheListIsEmptyUntilRefreshed() throws Exception {
		login();
		MyCouponActivity screen = shown(myCoupons(), 23);
		// The right button rejects the offer. The list shrinks from 23 to 22, and the coupon that
		// was at index 2 moves up to index 1.
		row(screen, 1).findViewById(R.id.rightButton).performClick();
		waitFor(() -> MyCouponActivity.getCouponList(screen).size() == 22);
		assertEquals("包邮券", coupon(screen, 1).title);

		// Rejects the remaining offers on the server, so a newly opened screen gets an empty
		// result, shows its empty view and hides the list.
		answerOffers(false);
		MyCouponActivity empty = myCoupons();
		waitFor(() -> MyCouponActivity.getEmptyView(empty).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, list(empty).getVisibility());
		// Draws the WELCOME coupon on the server. The title bar's right-hand button then reloads,
		// and one coupon must appear with the empty view hidden again.
		ask("/weshop/coupon/WsDrawCoupon", "key=WELCOME");
		((ViewGroup) empty.findViewById(R.id.title_right)).getChildAt(0).performClick();
		shown(empty, 1);
		assertEquals(View.GONE, MyCouponActivity.getEmptyView(empty).getVisibility());
	}

	@Test
	public void theNextPageComesAtTheEndOfTheList() throws Exception {
		login();
		// Once all offers are accepted, the first page holds 20 of the 23 coupons. Selecting
		// position 20 reaches the end of the list, which loads page 2 with the last 3 and marks
		// lastPage.
		answerOffers(true);
		MyCouponActivity screen = shown(myCoupons(), 20);
		assertFalse(list(screen).lastPage);
		list(screen).setSelection(20);
		waitFor(() -> MyCouponActivity.getCouponList(screen).size() == 23);
		assertTrue(list(screen).lastPage);
		assertEquals(2, MyCouponActivity.getPageIndex(screen));
	}

	@Test
	public void aTapOnACouponOpensItsAction() throws Exception {
		login();
		answerOffers(true);
		MyCouponActivity screen = shown(myCoupons(), 20);
		// Position 1 is the first coupon because the header sits at 0. Its click starts the
		// activity for action type 250.
		list(screen).performItemClick(row(screen, 0), 1, 0);
		assertEquals(250, ((ActionItem) next(screen).getSerializableExtra("ActionItem")).actionType);
	}

	/** Types a code into the dialog that the list's header opens, and submits it. */
	private static Dialog draw(MyCouponActivity screen, String code) {
		// Child 0 of the list is the header row, and clicking it shows the code dialog. The submit
		// button dismisses that dialog for every code, including an empty one.
		list(screen).getChildAt(0).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.coupon_code)).setText(code);
		dialog.findViewById(R.id.coupon_code_submit).performClick();
		assertFalse(dialog.isShowing());
		return dialog;
	}

	@Test
	public void aCodeDrawsItsCouponOnceAndAWrongOneSaysSo() throws Exception {
		login();
		MyCouponActivity screen = shown(myCoupons(), 23);
		Dialog none = draw(screen, "");
		// An empty code sends no request and opens no further dialog, so the code dialog is still
		// the latest one.
		assertSame(none, ShadowDialog.getLatestDialog());
		draw(screen, "NOPE");
		waitFor(() -> "兑换码无效".equals(ShadowToast.getTextOfLatestToast()));

		Dialog code = draw(screen, "WELCOME");
		// Waits past both the code dialog and the progress dialog shown while the request runs, so
		// the next dialog is the drawn-coupon result.
		waitFor(() -> ShadowDialog.getLatestDialog() != code && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
		Dialog drawn = ShadowDialog.getLatestDialog();
		assertEquals("新人满200减30\n全场满200元可用", text(drawn.getWindow().getDecorView(), R.id.coupon_drawn_text));
		drawn.findViewById(R.id.coupon_drawn_ok).performClick();
		// Confirming the result reloads the list, which grows from 23 to 24 with the new coupon at
		// index 0.
		shown(screen, 24);
		assertEquals("新人满200减30", coupon(screen, 0).title);
		// A second draw of the same code is refused by the server and reported by a toast.
		draw(screen, "WELCOME");
		waitFor(() -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void aCodeThatCannotBeSentSaysSo() throws Exception {
		login();
		MyCouponActivity screen = shown(myCoupons(), 23);
		// Stopping the server makes the request fail. The failure toast must appear, and the
		// progress dialog must be dismissed on that path too.
		server.stop();
		draw(screen, "WELCOME");
		waitFor(() -> "加载失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(MyCouponActivity.getProgressDialog(screen).isShowing());
	}
}
