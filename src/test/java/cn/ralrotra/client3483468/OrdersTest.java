/*
 * Walks through the order screens (orders list, order detail, complaint form, logistics and the
 * purchase-finished page) against the server, with orders made through the same requests checkout
 * sends. login registers a user and stores its token. unpaidOrders adds a default receiver, then
 * adds to the cart and submits once per order. myOrders opens the list for a filter and waits for
 * its rows. Helpers imported from CartTest open screens, read the next started intent and read or
 * confirm alerts, and the static detailIntent and actionButton are available to other tests in the
 * package.
 */
package cn.ralrotra.client3483468;

import static cn.ralrotra.client3483468.CartTest.alert;
import static cn.ralrotra.client3483468.CartTest.message;
import static cn.ralrotra.client3483468.CartTest.next;
import static cn.ralrotra.client3483468.CartTest.open;
import static cn.ralrotra.client3483468.CartTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.CartInfo;
import unnamed.HttpClient;

public class OrdersTest extends StandInTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private void login() {
		AppConfig.loginString = server.state.register("Android").token;
	}

	private void ask(String path, String params) throws Exception {
		// The URL is the server address, the path with .aspx, the caller's query and then
		// AppConfig's common parameters; the response is not read, so callers use this only to
		// change server state.
		HttpClient.request(context, StandInServer.url() + path + ".aspx?" + params + AppConfig.getCommonParams(context), 0,
				false, false);
	}

	/** Orders to pay, each made from the cart as checkout makes it. */
	private void unpaidOrders(int count) throws Exception {
		// Adds a default receiver first, since the cart read later supplies its id to every
		// submit; the non-ASCII address and name are URI-encoded.
		ask("/weshop/user/WsReceiverAdd", "Province=44&City=4401&District=440106&address=" + android.net.Uri.encode("1号") + "&receiverName=" + android.net.Uri.encode("张三") + ""
				+ "&mobileNumber=13900000000&IsDefault=true");
		for (int i = 0; i < count; i++) {
			// One unit of item 101 per pass, so each submit turns a one-item cart into exactly one
			// order.
			ask("/weshop/order/WsShopCartAdd", "ItemID=101&SkuId=-1&Num=1");
			// The cart is read again on every pass for the cart id, receiver and order identity
			// that the submit sends back.
			CartInfo info = ApiClient.getCart(context, "");
			ask("/weshop/order/WsOrderCartSubmit", "CartID=" + info.cartId + "&ReceiverId=" + info.receiver.id
					+ "&OrderIdentity=" + info.orderIdentity);
		}
	}

	private static BaseActivity myOrders(String filter, int rows) throws Exception {
		ActionItem item = new ActionItem();
		item.actionType = 232;
		item.actionParam = filter;
		BaseActivity screen = open(BaseActivity.class, new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class)
				.putExtra("ActionItem", item));
		// Waits for the count to equal rows and for at least min(rows, 3) rows to be laid out;
		// with rows 0 both hold at once, even before loading ends, so callers that need the
		// finished state must wait on my_orders_loading themselves.
		waitFor(() -> list(screen).getChildCount() >= Math.min(rows, 3) && list(screen).getCount() == rows);
		return screen;
	}

	private static ListView list(Activity screen) {
		return (ListView) screen.findViewById(R.id.my_orders_list);
	}

	/** The order detail as an order's row opens it. */
	static Intent detailIntent(int orderId) {
		ActionItem item = new ActionItem();
		item.actionType = 410;
		item.actionParam = "OID=" + orderId;
		return new Intent(RuntimeEnvironment.getApplication(), WeShopOrderDetailActivity.class).putExtra("ActionItem", item);
	}

	/** The detail's button for that action, once the order is shown. */
	static View actionButton(Activity detail, String title) throws Exception {
		LinearLayout actions = (LinearLayout) detail.findViewById(R.id.order_detail_actions);
		// A one-slot array because the lambda cannot assign a local; if several buttons share the
		// title, the last one wins.
		View[] found = new View[1];
		waitFor(() -> {
			for (int i = 0; i < actions.getChildCount(); i++) {
				if (((TextView) actions.getChildAt(i)).getText().toString().equals(title)) {
					found[0] = actions.getChildAt(i);
				}
			}
			return found[0] != null;
		});
		return found[0];
	}

	private static String summary(Activity detail, int id) throws Exception {
		ListView rows = (ListView) detail.findViewById(R.id.order_detail_list);
		waitFor(() -> rows.getAdapter() != null);
		// The summary is the last row of the detail list, inflated through getView to read one
		// field.
		return text(rows.getAdapter().getView(rows.getCount() - 1, null, rows), id);
	}

	@Test
	public void theHomesOrdersListShowsEachOrdersGoodsTotalAndActions() throws Exception {
		main home = AddressTest.tapHomeItem("我的订单");
		BaseActivity screen = open(next(home));
		// Without any order being made here the list shows two: the first awaiting shipment with
		// one action, the second with two actions, view logistics and complain.
		waitFor(() -> list(screen).getChildCount() == 2);
		View paid = list(screen).getChildAt(0);
		assertEquals("订单号 2  待发货", text(paid, R.id.view_orderlist_title_text));
		assertEquals("坚果小铺", text(paid, R.id.view_orderlist_title_shop));
		assertEquals("¥128.00", text(paid, R.id.view_orderlist_item_price));
		assertEquals("¥264.00", text(paid, R.id.view_orderlist_item_count));
		assertEquals("联系卖家", text(paid, R.id.view_orderlist_item_action1));
		View shipped = list(screen).getChildAt(1);
		assertEquals("共2件商品", text(shipped, R.id.view_orderlist_title_count));
		assertEquals("查看物流", text(shipped, R.id.view_orderlist_item_action1));
		assertEquals("投诉", text(shipped, R.id.view_orderlist_item_action2));
		assertEquals(View.GONE, screen.findViewById(R.id.my_orders_loading).getVisibility());
	}

	@Test
	public void aFilterListsItsStateAndTheNextPageComesAtTheEnd() throws Exception {
		login();
		// Orders 1 and 2 exist before these, so the 21 new ones take ids 3 to 23; listed newest
		// first at 20 per page, page one runs from 23 down to 4, and order 3 arrives alone on page
		// two, making 21.
		unpaidOrders(21);
		BaseActivity screen = myOrders("FilterType=1", 20);
		assertEquals("订单号 23  待付款", text(list(screen).getChildAt(0), R.id.view_orderlist_title_text));
		list(screen).setSelection(19);
		waitFor(() -> list(screen).getCount() == 21);
		assertEquals("订单号 3  待付款", ((unnamed.OrderEntry) list(screen).getItemAtPosition(20)).title);
	}

	@Test
	public void theSecondActionIsAskedForThenOpensTheComplaintWithTheGoods() throws Exception {
		login();
		BaseActivity screen = myOrders("FilterType=0", 2);
		// The second action on the second row, which is order 1, asks for confirmation before it
		// opens the complaint screen.
		list(screen).getChildAt(1).findViewById(R.id.view_orderlist_item_action2).performClick();
		assertEquals("确定要投诉吗？", message());
		CartTest.confirm();
		Intent opened = next(screen);
		assertEquals(WeShopArgueActivity.class.getName(), opened.getComponent().getClassName());
		ActionItem argue = (ActionItem) opened.getSerializableExtra("ActionItem");
		// The complaint's parameters carry the order id and item 101 from that row's goods, and
		// its confirmed flag is set after the confirmation.
		assertEquals("OID=1&itemid=101", argue.actionParam);
		assertTrue(argue.confirmed);
	}

	@Test
	public void aRowOpensTheDetailWithItsGoodsSumsAndActions() throws Exception {
		login();
		BaseActivity screen = myOrders("FilterType=0", 2);
		list(screen).getChildAt(1).performClick();
		Intent opened = next(screen);
		assertEquals(WeShopOrderDetailActivity.class.getName(), opened.getComponent().getClassName());
		WeShopOrderDetailActivity detail = open(WeShopOrderDetailActivity.class, opened);
		assertEquals("订单详情", detail.titleView.getText().toString());
		actionButton(detail, "查看物流");
		ListView rows = (ListView) detail.findViewById(R.id.order_detail_list);
		// Index 1 holds this order's goods row, with its name, quantity and after-sales button.
		View goods = rows.getAdapter().getView(1, null, rows);
		assertEquals("移动电源", text(goods, R.id.shoppingcart_itemname));
		assertEquals("数量：1", text(goods, R.id.shoppingcart_num_ordered));
		assertEquals("申请售后", text(goods, R.id.shoppingcart_item_first));
		assertEquals("优惠：-¥20.00", summary(detail, R.id.order_detail_item_discount_amount_tv));
		assertEquals("实付款：¥158.00", summary(detail, R.id.order_detail_item_order_amount_tv));
	}

	@Test
	public void aComplaintIsSentAndTheDetailLoadsAgainWithIt() throws Exception {
		login();
		WeShopOrderDetailActivity detail = open(WeShopOrderDetailActivity.class, detailIntent(1));
		actionButton(detail, "投诉").performClick();
		Intent opened = next(detail);
		WeShopArgueActivity argue = open(WeShopArgueActivity.class, opened);
		argue.findViewById(R.id.argue_submit).performClick();
		// Submitting an empty message only shows a toast; nothing is sent and the screen stays
		// open.
		waitFor(() -> "请填写投诉内容".equals(ShadowToast.getTextOfLatestToast()));

		((EditText) argue.findViewById(R.id.argue_message)).setText("少发了一件");
		argue.findViewById(R.id.argue_submit).performClick();
		waitFor(() -> argue.isFinishing());
		// A sent complaint finishes with result code 60235; Robolectric does not route results
		// between screens, so the test passes the result to the detail with receiveResult, which
		// makes it load again.
		assertEquals(60235, shadowOf(argue).getResultCode());
		shadowOf(detail).receiveResult(opened, 60235, null);
		waitFor(() -> {
			// summary throws a checked Exception, so the poll catches it and keeps waiting.
			try {
				return summary(detail, R.id.order_detail_item_order_status_tv).startsWith("订单状态：投诉中");
			} catch (Exception e) {
				return false;
			}
		});
		// An order under complaint offers no actions, so the action row is empty.
		assertEquals(0, ((LinearLayout) detail.findViewById(R.id.order_detail_actions)).getChildCount());
	}

	@Test
	public void theComplaintClosesWithoutSending() throws Exception {
		login();
		ActionItem item = new ActionItem();
		item.actionType = 412;
		item.actionParam = "OID=2";
		WeShopArgueActivity argue = open(WeShopArgueActivity.class, new Intent(context, WeShopArgueActivity.class)
				.putExtra("ActionItem", item));
		argue.findViewById(R.id.argue_close).performClick();
		assertTrue(argue.isFinishing());
		// Reading order 2 from the server afterwards shows its status still awaiting shipment, so
		// closing sent nothing.
		assertTrue(ApiClient.fetchOrderDetail(context, 2).orderSummary.status.startsWith("订单状态：待发货"));
	}

	@Test
	public void aComplaintThatCannotBeSentSaysSo() throws Exception {
		login();
		ActionItem item = new ActionItem();
		item.actionType = 412;
		item.actionParam = "OID=1";
		WeShopArgueActivity argue = open(WeShopArgueActivity.class, new Intent(context, WeShopArgueActivity.class)
				.putExtra("ActionItem", item));
		((EditText) argue.findViewById(R.id.argue_message)).setText("少发了一件");
		// With the server stopped the submit fails; the failure toast appears and the progress
		// dialog must be dismissed, not left showing.
		server.stop();
		argue.findViewById(R.id.argue_submit).performClick();
		waitFor(() -> "加载失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(WeShopArgueActivity.getProgressDialog(argue).isShowing());
	}

	@Test
	public void logisticsShowsThePackagesAndTheTrackOfTheOneTapped() throws Exception {
		login();
		WeShopOrderDetailActivity detail = open(WeShopOrderDetailActivity.class, detailIntent(1));
		actionButton(detail, "查看物流").performClick();
		BaseActivity logistics = open(next(detail));
		LinearLayout packages = (LinearLayout) logistics.findViewById(R.id.logistic_packages);
		waitFor(() -> packages.getChildCount() == 2);
		// At first the first package is selected: its carrier and number, then its events, one per
		// line.
		assertEquals("顺丰速运 SF1000001\n2026-11-02 09:10 广州天河区派件中\n2026-11-01 18:00 已从深圳发出",
				text(logistics, R.id.logistic_track));
		packages.getChildAt(1).performClick();
		// Tapping the second package swaps in its own track and colors its label with
		// text_highlight.
		waitFor(() -> text(logistics, R.id.logistic_track).equals("圆通速递 YT2000002\n2026-11-01 20:30 已揽收"));
		assertEquals(logistics.getResources().getColor(R.color.text_highlight),
				((TextView) packages.getChildAt(1)).getCurrentTextColor());
	}

	@Test
	public void thePurchaseFinishedGoesBackHome() throws Exception {
		ActionItem item = new ActionItem();
		item.actionType = 200003;
		BaseActivity finished = open(BaseActivity.class, new Intent(context, BaseActivity.class).putExtra("ActionItem", item)
				.putExtra("buyok", true).putExtra("toUID", 9001L));
		assertEquals("购买成功！", text(finished, R.id.finish_text));
		assertEquals(View.VISIBLE, finished.findViewById(R.id.finish_message).getVisibility());
		finished.findViewById(R.id.finish_home).performClick();
		Intent home = next(finished);
		assertEquals(main.class.getName(), home.getComponent().getClassName());
		// The flags are compared as a whole, so the home intent must carry exactly CLEAR_TOP and
		// SINGLE_TOP, which bring back the existing main screen instead of stacking a new one.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
	}

	@Test
	public void withoutOrdersTheListOffersTheHomeAndARefusalIsShown() throws Exception {
		// With an empty login string the server refuses the list, and the screen shows the refusal
		// as an alert message.
		AppConfig.loginString = "";
		BaseActivity refused = myOrders("FilterType=0", 0);
		assertEquals("请先登录", message());

		login();
		BaseActivity none = myOrders("FilterType=1", 0);
		// myOrders with 0 rows returns at once, so the test waits for loading to end before it
		// checks the home button.
		waitFor(() -> none.findViewById(R.id.my_orders_loading).getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, none.findViewById(R.id.my_orders_home).getVisibility());
		none.findViewById(R.id.my_orders_home).performClick();
		assertEquals(main.class.getName(), next(none).getComponent().getClassName());
	}
}
