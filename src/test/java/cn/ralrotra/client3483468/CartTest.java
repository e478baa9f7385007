/*
 * Drives the shopping-cart, buy-now and payment screens through Robolectric against StandInServer
 * and checks what they show and what they leave on the server. The `ask` helper sends the same
 * requests the app sends, so a test can put goods, receivers and coupons in place before opening a
 * screen. `open` builds an `ActionItem` intent, `next` and `alert` wait for the screen's
 * asynchronous results, and `shown` waits for the cart's rows and total together. Tests that call
 * `login` act as one registered user, whose token stays in `AppConfig.loginString` for later
 * requests.
 */
package cn.ralrotra.client3483468;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;
import unnamed.ActionItem;
import unnamed.AlpayTransmitter;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.CartInfo;
import unnamed.HttpClient;
import unnamed.OrderChecker;
import unnamed.ReceiverInfo;
import unnamed.XmlNode;

/** The cart's screens, tall enough to show a whole small cart. */
@Config(qualifiers = "h1280dp")
public class CartTest extends StandInTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private void login() {
		// Registers a device named "Android" and keeps its token globally, so every later request
		// in the test is made as that user.
		AppConfig.loginString = server.state.register("Android").token;
	}

	/** Asks the stand-in as the app does; answers the root of its answer. */
	private XmlNode ask(String path, String params) throws Exception {
		// Builds the URL as base, path, ".aspx?", params and then the common parameters, with
		// nothing in between. For example, `add("101", 2)` asks
		// "/weshop/order/WsShopCartAdd.aspx?ItemID=101&SkuId=-1&Num=2" followed by the common
		// parameters.
		return XmlNode.parse(HttpClient.request(context, StandInServer.url() + path + ".aspx?" + params
				+ AppConfig.getCommonParams(context), 0, false, false));
	}

	/** What a goods page's "add to cart" sends. */
	private void add(String itemId, int count) throws Exception {
		// SkuId -1 adds the goods without choosing a variant. Each call adds `count` more, so two
		// calls for "101" leave two in the cart.
		ask("/weshop/order/WsShopCartAdd", "ItemID=" + itemId + "&SkuId=-1&Num=" + count);
	}

	/** Saves a default receiver in 广东省 广州市 (44) or 上海市 (31), as the address form does. */
	private ReceiverInfo addReceiver(String province) throws Exception {
		// Any province other than "44" gets the 上海 city and district.
		String city = province.equals("44") ? "City=4401&District=440106" : "City=3101&District=310104";
		// The address and the name are URI-encoded because they are not ASCII.
		ask("/weshop/user/WsReceiverAdd", "Province=" + province + "&" + city + "&postCode=510000&address=" + android.net.Uri.encode("1号") + ""
				+ "&receiverName=" + android.net.Uri.encode("张三") + "&mobileNumber=13900000000&IsDefault=true");
		java.util.ArrayList<ReceiverInfo> all = ApiClient.getReceiverAddresses(context).receivers;
		// Takes the last receiver in the list as the one just saved.
		return all.get(all.size() - 1);
	}

	/** Accepts the coupons the user is offered. */
	private void acceptOffers() throws Exception {
		// Only the first page of 20 offered coupons is read, so any coupon past the twentieth
		// stays unaccepted.
		for (XmlNode coupon : ask("/weshop/coupon/wsusercouponlist", "CurrentPage=1&PageSize=20").child("Extra").children("Coupon")) {
			ask("/weshop/coupon/WsAcceptCoupon", "logId=" + coupon.get("ID"));
		}
	}

	private static BaseActivity open(int type, String param) {
		ActionItem item = new ActionItem();
		item.actionType = type;
		item.actionParam = param;
		// BaseActivity picks the screen to show from the `ActionItem` under the "ActionItem"
		// extra.
		return open(new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class).putExtra("ActionItem", item));
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// `setup()` takes the activity through create, start and resume and makes it visible
		// before it is returned.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static BaseActivity open(Intent intent) {
		return open(BaseActivity.class, intent);
	}

	static Intent next(Activity activity) throws Exception {
		// The start may come after background work, so this waits with `peek`, which leaves the
		// intent queued. `getNextStartedActivity` then removes it, so a second call waits for a
		// newer start.
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static AlertDialog alert() throws Exception {
		// ProgressDialog is itself an AlertDialog, so a loading dialog is excluded; otherwise it
		// would be taken as the alert.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
				&& !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** Taps the showing dialog's positive button; its handler runs on the UI thread. */
	static void confirm() throws Exception {
		alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The click only queues the button's handler; idling the main looper runs it before the
		// test goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String message() throws Exception {
		return shadowOf(alert()).getMessage().toString();
	}

	/** The cart screen with its rows and, once computed, its total. */
	private static BaseActivity cart(String param, int rows, String total) throws Exception {
		// The cart screen is opened with action type 250 and the given parameter; an empty
		// parameter shows the user's own cart.
		return shown(open(250, param), rows, total);
	}

	private static BaseActivity shown(BaseActivity cart, int rows, String total) throws Exception {
		ListView list = (ListView) cart.findViewById(R.id.order_cart_list);
		// The rows appear before the total is computed, so waiting on both keeps a test from
		// reading a stale total.
		waitFor(() -> list.getChildCount() == rows && text(cart, R.id.order_cart_total).equals(total));
		return cart;
	}

	private static View row(BaseActivity cart, int position) {
		return ((ListView) cart.findViewById(R.id.order_cart_list)).getChildAt(position);
	}

	/** Submits the cart, as its checkout button does. */
	private static void checkout(BaseActivity cart) {
		cart.findViewById(R.id.order_cart_checkout).performClick();
	}

	/** An order to pay, made from the cart as checkout makes it; its trade id. */
	String unpaidOrder() throws Exception {
		addReceiver("44");
		add("101", 2);
		// Fetching the cart supplies the cart id, the default receiver and the order identity that
		// the submit request needs.
		CartInfo info = ApiClient.getCart(context, "");
		// Submits straight to the server without the cart screen; the tests that follow expect
		// trade id "3".
		return ask("/weshop/order/WsOrderCartSubmit", "CartID=" + info.cartId + "&ReceiverId=" + info.receiver.id
				+ "&OrderIdentity=" + info.orderIdentity).get("TIDs");
	}

	/** The pay screen as checkout opens it, for orders tids. */
	private static WeShopPayActivity payScreen(String tids) {
		return open(WeShopPayActivity.class, new Intent(RuntimeEnvironment.getApplication(), WeShopPayActivity.class)
				.putExtra("TIDs", tids).putExtra("PayTypeList", "1"));
	}

	/**
	 * Four rows for two sellers, as the assertions show: row 0 is 数码旗舰店's header with its ¥198.00
	 * subtotal (2 × ¥99.00) and free shipping, and row 1 is its product. Row 2 carries the other
	 * seller's 货到付款 tag and ¥8.00 shipping to 广东. The total is 198 + 128 + 8 = 334, and the badge
	 * counts the three pieces.
	 */
	@Test
	public void theHomesCartShowsTheGoodsBySellerWithShippingToTheDefaultReceiver() throws Exception {
		main home = AddressTest.tapHomeItem("购物车");
		add("101", 2);
		add("201", 1);
		addReceiver("44");
		BaseActivity cart = shown(open(next(home)), 4, "合计：¥334.00");
		assertEquals("数码旗舰店", text(row(cart, 0), R.id.order_cart_item_title));
		assertEquals("2件  ", text(row(cart, 0), R.id.order_cart_item_note));
		assertEquals("小计 ¥198.00", text(row(cart, 0), R.id.order_cart_item_extra));
		assertEquals("包邮", text(row(cart, 0), R.id.order_divider4));
		assertEquals("运动手环", text(row(cart, 1), R.id.order_cart_item_product_name));
		assertEquals("¥99.00", text(row(cart, 1), R.id.order_cart_item_product_price));
		assertEquals("2", text(row(cart, 1), R.id.order_cart_item_product_quantity));
		assertEquals("货到付款", text(row(cart, 2), R.id.order_tag_text));
		assertEquals("¥8.00", text(row(cart, 2), R.id.order_divider4));
		assertEquals("收货人： 张三  13900000000", text(cart, R.id.order_receiver_name));
		assertEquals(3, MyApplication.badgeCount);
	}

	@Test
	public void aQuantityTypedGoesToTheServerAndTheTotalFollows() throws Exception {
		login();
		add("102", 1);
		// One piece of "102" at ¥79.00; typing 2 must reach the server, and the total follows as 2
		// × 79 = 158.
		BaseActivity cart = cart("", 2, "合计：¥79.00");
		((EditText) row(cart, 1).findViewById(R.id.order_cart_item_product_quantity)).setText("2");
		waitFor(() -> text(cart, R.id.order_cart_total).equals("合计：¥158.00"));
		assertEquals(2, ApiClient.getCart(context, "").count);

		((EditText) row(cart, 1).findViewById(R.id.order_cart_item_product_quantity)).setText("4");
		// Only 3 are in stock, so typing 4 is refused: the dialog explains why, the field goes
		// back to 2, and the seller row states what is left.
		assertEquals("移动电源库存不足，仅剩3件", message());
		waitFor(() -> text(row(cart, 1), R.id.order_cart_item_product_quantity).equals("2"));
		assertEquals("移动电源仅剩3件", text(row(cart, 0), R.id.order_status_text));
	}

	@Test
	public void aSellersCouponIsChosenFromItsListAndTakenOffTheTotal() throws Exception {
		login();
		acceptOffers();
		add("101", 2);
		// Two of "101" at ¥99.00 come to 198, less the 20 taken off by the coupon chosen for the
		// seller, which gives 178.
		BaseActivity cart = cart("", 2, "合计：¥178.00");
		assertEquals("20元优惠", text(row(cart, 0), R.id.address));
		row(cart, 0).findViewById(R.id.order_divider5).performClick();
		ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		assertEquals("满50元减5元", text(choices.getAdapter().getView(2, null, choices), R.id.order_submit_item_label));
		// Item 2 of the choices is the 满50元减5元 coupon, so the total becomes 198 − 5 = 193.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
		waitFor(() -> text(cart, R.id.order_cart_total).equals("合计：¥193.00"));
		assertEquals("5元优惠", text(row(cart, 0), R.id.address));
	}

	@Test
	public void withoutAReceiverTheFirstIsAddedAndEachPickReplacesTheShipping() throws Exception {
		login();
		add("201", 1);
		// Without a receiver, "201" alone totals ¥128.00, and checkout is refused with the request
		// for an address.
		BaseActivity cart = cart("", 2, "合计：¥128.00");
		assertEquals(View.VISIBLE, cart.findViewById(R.id.order_receiver_empty).getVisibility());
		checkout(cart);
		assertEquals("请填写收货地址！", message());

		cart.findViewById(R.id.order_receiver).performClick();
		Intent form = next(cart);
		assertEquals(211, ((ActionItem) form.getSerializableExtra("ActionItem")).actionType);
		assertTrue(form.getBooleanExtra("IsFirst", false));
		// The first receiver, in 广东, adds ¥8.00 shipping: 128 + 8 = 136. With a receiver already
		// saved, the next pick opens the list instead of the form.
		shadowOf(cart).receiveResult(form, 10003, new Intent().putExtra("ReceiverInfo", addReceiver("44")));
		waitFor(() -> text(cart, R.id.order_cart_total).equals("合计：¥136.00"));
		assertEquals("1号", text(cart, R.id.order_receiver_address));

		cart.findViewById(R.id.order_receiver).performClick();
		Intent list = next(cart);
		assertEquals(210, ((ActionItem) list.getSerializableExtra("ActionItem")).actionType);
		// A receiver in 上海 ships for free, so the total drops back to 128.
		shadowOf(cart).receiveResult(list, 10002, new Intent().putExtra("ReceiverInfo", addReceiver("31")));
		waitFor(() -> text(cart, R.id.order_cart_total).equals("合计：¥128.00"));
		assertEquals("包邮", text(row(cart, 0), R.id.order_divider4));
	}

	@Test
	public void checkoutMakesTheOrdersWithRemarkAndCouponAndOpensPayment() throws Exception {
		login();
		acceptOffers();
		addReceiver("31");
		add("101", 2);
		// With the offered coupons accepted and a 上海 receiver, two of "101" come to ¥188.00; the
		// order must keep this amount and the remark.
		BaseActivity cart = cart("", 2, "合计：¥188.00");
		((EditText) cart.findViewById(R.id.order_cart_remark)).setText("请尽快发货");
		checkout(cart);
		Intent pay = next(cart);
		assertEquals(WeShopPayActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("3", pay.getStringExtra("TIDs"));
		assertEquals(10009, shadowOf(cart).getResultCode());
		// A successful checkout leaves the cart empty and opens the pay screen for the new trade
		// id "3".
		assertEquals(0, ApiClient.getCart(context, "").count);
		String state = ApiClient.fetchOrderDetail(context, 3).orderSummary.status;
		assertTrue(state, state.startsWith("订单状态：待付款") && state.endsWith("留言：请尽快发货"));
		assertEquals("实付款：¥188.00", ApiClient.fetchOrderDetail(context, 3).orderSummary.amount);
	}

	@Test
	public void ordersPaidOnDeliveryFinishTheirPurchaseAtOnce() throws Exception {
		login();
		addReceiver("31");
		add("201", 1);
		BaseActivity cart = cart("", 2, "合计：¥128.00");
		checkout(cart);
		Intent finished = next(cart);
		// Goods paid on delivery skip the pay screen and go straight to the finished screen, with
		// buyok set.
		assertEquals(200003, ((ActionItem) finished.getSerializableExtra("ActionItem")).actionType);
		assertTrue(finished.getBooleanExtra("buyok", false));
		assertEquals("购买成功！", text(open(finished), R.id.finish_text));
	}

	@Test
	public void aCartChangedSinceItWasShownIsRefused() throws Exception {
		login();
		addReceiver("44");
		add("101", 1);
		BaseActivity cart = cart("", 2, "合计：¥99.00");
		// The cart changes on the server after the screen has shown it, so the submit is refused
		// and both pieces stay in the cart.
		add("101", 1);
		checkout(cart);
		assertEquals("购物车已有变化，请刷新后再提交", message());
		assertEquals(2, ApiClient.getCart(context, "").count);
	}

	@Test
	public void thePayScreenShowsTheAmountAndThatNothingIsPaid() throws Exception {
		login();
		WeShopPayActivity pay = payScreen(unpaidOrder());
		waitFor(() -> pay.findViewById(R.id.pay_alipay).isEnabled());
		assertEquals("订单号：3\n应付金额：¥198.00", text(pay, R.id.pay_amount));
		pay.findViewById(R.id.pay_alipay).performClick();
		// The Alipay client reports a cancelled payment unless a test sets another result status.
		assertEquals("您已取消支付", message());

		pay.findViewById(R.id.pay_check).performClick();
		confirm();
		// Checking an unpaid order shows a message and keeps the pay screen open.
		waitFor(() -> shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString().equals("订单尚未支付"));
		assertFalse(pay.isFinishing());

		pay.findViewById(R.id.pay_cancel).performClick();
		confirm();
		// Cancelling closes the pay screen with RESULT_FIRST_USER and opens the finished screen
		// without buyok.
		assertEquals(Activity.RESULT_FIRST_USER, shadowOf(pay).getResultCode());
		Intent finished = next(pay);
		assertFalse(finished.getBooleanExtra("buyok", true));
		assertEquals("订单已提交，尚未付款", text(open(finished), R.id.finish_text));
	}

	@Test
	public void aPaymentTheTestCompletesOrAPaidOrderFinishesThePurchase() throws Exception {
		login();
		WeShopPayActivity pay = payScreen(unpaidOrder());
		waitFor(() -> pay.findViewById(R.id.pay_alipay).isEnabled());
		// Status "9000" makes the payment succeed; the finally block restores "6001", so later
		// tests see a cancelled payment again.
		AlpayTransmitter.resultStatus = "9000";
		try {
			pay.findViewById(R.id.pay_alipay).performClick();
			Intent finished = next(pay);
			assertTrue(finished.getBooleanExtra("buyok", false));
			assertEquals(9001, finished.getLongExtra("toUID", 0));
			assertTrue(pay.isFinishing());
		} finally {
			AlpayTransmitter.resultStatus = "6001";
		}

		// Order "2" is already paid on the server, so the screen says so on opening, and the check
		// goes on to the finished screen.
		WeShopPayActivity paid = payScreen("2");
		assertEquals("订单已支付", message());
		paid.findViewById(R.id.pay_check).performClick();
		confirm();
		assertEquals(200003, ((ActionItem) next(paid).getSerializableExtra("ActionItem")).actionType);
		assertTrue(paid.isFinishing());
	}

	@Test
	public void anOrdersPayActionOpensThePayListWhichShowsItUnpaid() throws Exception {
		login();
		unpaidOrder();
		WeShopOrderDetailActivity detail = open(WeShopOrderDetailActivity.class, OrdersTest.detailIntent(3));
		OrdersTest.actionButton(detail, "付款").performClick();
		Intent opened = next(detail);
		assertEquals(PaylistActivity.class.getName(), opened.getComponent().getClassName());
		PaylistActivity payList = open(PaylistActivity.class, opened);
		payList.findViewById(R.id.paylist_alipay).performClick();
		assertEquals("您已取消支付", message());

		// With `OrderChecker.result` set to -1, the bank payment's confirmation closes the pay
		// list with result 60235.
		OrderChecker.result = -1;
		payList.findViewById(R.id.paylist_bank).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog().isShowing()
				&& "支付是否已完成？".equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage())));
		confirm();
		assertEquals(60235, shadowOf(payList).getResultCode());
		assertTrue(payList.isFinishing());
	}

	@Test
	public void buyingNowPricesTheRangeAndCouponThenGoesToCheckout() throws Exception {
		main home = AddressTest.tapHomeItem("今日特价：运动手环");
		Intent opened = next(home);
		acceptOffers();
		BaseActivity buy = open(opened);
		// The deal's single piece at ¥99.00, less the 5 from 满50减5, gives 94. Two pieces get the
		// 20-off coupon: 198 − 20 = 178.
		waitFor(() -> text(buy, R.id.order_submit_total).equals("实付款：¥94.00"));
		assertEquals("满50减5", text(buy, R.id.order_submit_coupon));
		assertEquals("购买数量：1件", text(buy, R.id.order_submit_range));

		buy.findViewById(R.id.order_submit_range).performClick();
		Dialog range = ShadowDialog.getLatestDialog();
		cn.ralrotra.client3483468.component.MyRange.getEditText(
				(cn.ralrotra.client3483468.component.MyRange) range.findViewById(R.id.order_range)).setText("2");
		range.findViewById(R.id.order_range_ok).performClick();
		waitFor(() -> text(buy, R.id.order_submit_total).equals("实付款：¥178.00"));
		assertEquals("购买数量：2件", text(buy, R.id.order_submit_range));

		ListView groups = (ListView) buy.findViewById(R.id.order_submit_groups);
		// Tapping the first group returns the total to the full 198 for two, and the submit then
		// opens the cart for id "B1" with two pieces and no coupon chosen.
		groups.performItemClick(null, 0, 0);
		waitFor(() -> text(buy, R.id.order_submit_total).equals("实付款：¥198.00"));
		buy.findViewById(R.id.order_submit_button).performClick();
		Intent checkout = next(buy);
		assertEquals("CartID=B1", ((ActionItem) checkout.getSerializableExtra("ActionItem")).actionParam);
		BaseActivity cart = open(checkout);
		waitFor(() -> ((ListView) cart.findViewById(R.id.order_cart_list)).getChildCount() == 2);
		assertEquals("2", text(row(cart, 1), R.id.order_cart_item_product_quantity));
		assertEquals("请选择优惠", text(row(cart, 0), R.id.address));
	}

	@Test
	public void buyingMoreThanTheStockShowsWhy() throws Exception {
		login();
		// Asking to buy 4 of "102" with only 3 in stock shows the reason both in a dialog and on
		// the screen, and disables the buy button.
		BaseActivity buy = open(230, "ItemID=102&SkuID=0&BuyCount=4");
		assertEquals("移动电源库存不足，仅剩3件", message());
		assertEquals("移动电源库存不足，仅剩3件", text(buy, R.id.order_submit_error));
		assertFalse(buy.findViewById(R.id.order_submit_button).isEnabled());
	}
}
