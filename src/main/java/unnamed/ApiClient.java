package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

/**
 * The app's calls to its server, its log, its own statistics sessions (StatisticsType "2") and the
 * meaning of links in server pages.
 */
public final class ApiClient {
	private static long sessionStart;

	public static void log(String message) {
		Log.i("Client", message);
	}

	public static void log(String tag, String message) {
		Log.i(tag, message);
	}

	public static void logDebug(String tag, String message) {
		Log.d(tag, message);
	}

	public static void logInfo(String tag, String message) {
		Log.i(tag, message);
	}

	public static void logError(String tag, String message, Exception e) {
		Log.e(tag, message, e);
	}

	/** Starts the app's own statistics for this screen's process. */
	public static void initialize(Activity activity) {
		log("Statistics", "initialize " + activity.getClass().getSimpleName());
	}

	public static void startSession(Activity activity) {
		sessionStart = SystemClock.elapsedRealtime();
		log("Statistics", "session start " + activity.getClass().getSimpleName());
	}

	public static void stopSession(Activity activity) {
		log("Statistics", "session stop " + activity.getClass().getSimpleName() + " after "
				+ (SystemClock.elapsedRealtime() - sessionStart) + " ms");
	}

	/**
	 * The address of a server picture: a path is put under the server, and a width and height
	 * above 0 ask the server for that size.
	 */
	public static String getImageUrl(Context context, String url, int width, int height) {
		if (url == null || url.length() == 0) {
			return "";
		}
		String full = url.startsWith("http") ? url : AppConfig.getServerUrl(context, "") + (url.startsWith("/") ? "" : "/") + url;
		if (width > 0 && height > 0) {
			full += (full.indexOf('?') < 0 ? "?" : "&") + "w=" + width + "&h=" + height;
		}
		return full;
	}

	public static String getImageUrl(Context context, String url, int size) {
		return getImageUrl(context, url, size, size);
	}

	/**
	 * Reads a link of a server page: "action:N" is the N-th home action, "actiongroup:N" the group
	 * with id N, "actionitems:N" fetches group N from the server and opens it; anything else is
	 * for the web view.
	 */
	public static UrlAction parseUrl(Context context, String url) {
		UrlAction action = new UrlAction();
		if (url.startsWith("action:")) {
			action.type = ActionType.ACTION;
			action.value = url.substring("action:".length());
		} else if (url.startsWith("actiongroup:")) {
			action.type = ActionType.ACTIONGROUP;
			action.value = url.substring("actiongroup:".length());
		} else if (url.startsWith("actionitems:")) {
			new ActionGroupLoadTask(context, url.substring("actionitems:".length())).execute();
		} else {
			action.loadInWebView = true;
		}
		return action;
	}

	public static void showAlert(Activity activity, String title, String message, int icon) {
		new AlertDialog.Builder(activity).setIcon(icon).setTitle(title).setMessage(message)
				.setPositiveButton(cn.ralrotra.client3483468.R.string.ok, null).show();
	}

	/** The home: its groups, actions, advert and notice. */
	public static HomeData loadHome(Context context) throws Exception {
		String url = AppConfig.getServerUrl(context, "") + "/home/Index." + AppConfig.pageExtension + "?DevName="
				+ android.net.Uri.encode(context.getString(cn.ralrotra.client3483468.R.string.DefaultDevName))
				+ AppConfig.getCommonParams(context);
		return new HomeData(HttpClient.request(context, url, 0, false, false));
	}

	/** One group of actions by its id. */
	public static ActionGroup2 loadActionGroup(Context context, String id) throws Exception {
		String url = AppConfig.getServerUrl(context, "") + "/home/ActionGroup." + AppConfig.pageExtension + "?ID="
				+ android.net.Uri.encode(id) + AppConfig.getCommonParams(context);
		XmlNode root = XmlNode.parse(HttpClient.request(context, url, 0, false, false));
		ActionResult2 status = new ActionResult2(root);
		if (!status.success) {
			throw new Exception(status.message);
		}
		return ActionGroup2.read(root.child("ActionGroup"));
	}

	// address
	/** The regions under a region: the provinces under 1, a province's cities, a city's districts. */
	public static CityListResult getCityList(Context context, int parentId) throws Exception {
		String url = AppConfig.getServerUrl(context, "") + "/weshop/user/WsCityList." + AppConfig.pageExtension
				+ "?ParentID=" + parentId + AppConfig.getCommonParams(context);
		return new CityListResult(HttpClient.request(context, url, 0, false, false));
	}

	/** The user's receiver addresses. */
	public static ReceiverAddress getReceiverAddresses(Context context) throws Exception {
		String url = AppConfig.getServerUrl(context, "") + "/weshop/user/WsReceiverList." + AppConfig.pageExtension + "?"
				+ AppConfig.getCommonParams(context);
		return new ReceiverAddress(HttpClient.request(context, url, 0, false, false));
	}

	/** Saves a changed receiver address of the user under its id. */
	public static ActionResult2 updateReceiver(Context context, ReceiverInfo info) throws Exception {
		String url = AppConfig.getServerUrl(context, "") + "/weshop/user/WsReceiverUpdate." + AppConfig.pageExtension
				+ "?ID=" + info.id + "&Province=" + info.provinceId + "&City=" + info.cityId
				+ "&District=" + info.districtId + "&postCode=" + android.net.Uri.encode(info.postCode)
				+ "&address=" + android.net.Uri.encode(info.address)
				+ "&receiverName=" + android.net.Uri.encode(info.receiverName)
				+ "&mobileNumber=" + android.net.Uri.encode(info.mobileNumber)
				+ "&areaCode=" + android.net.Uri.encode(info.areaCode)
				+ "&phoneNumber=" + android.net.Uri.encode(info.phoneNumber)
				+ "&phoneExt=" + android.net.Uri.encode(info.phoneExt) + "&IsDefault=" + info.isDefault
				+ AppConfig.getCommonParams(context);
		return new ActionResult2(HttpClient.request(context, url, 0, false, false));
	}

	// cart
	/** The user's default receiver address, which the address list that the cart opens shows first. */
	public static ReceiverAddress getDefaultReceiver(Context context) throws Exception {
		ReceiverAddress addresses = getReceiverAddresses(context);
		addresses.receivers.removeIf(receiver -> !receiver.isDefault);
		addresses.hasData = !addresses.receivers.isEmpty();
		return addresses;
	}

	/** Shows a spinning dialog with message over activity. */
	public static android.app.ProgressDialog showProgress(Activity activity, String title, String message, boolean cancelable) {
		return android.app.ProgressDialog.show(activity, title, message, true, cancelable);
	}

	/** The user's cart, or the cart that params names ("CartID=..."). */
	public static CartInfo getCart(Context context, String params) throws Exception {
		String url = AppConfig.getServerUrl(context, "") + "/weshop/order/WsOrderCart." + AppConfig.pageExtension + "?"
				+ params + AppConfig.getCommonParams(context);
		return new CartInfo(HttpClient.request(context, url, 0, false, false));
	}

	/** Sets the quantity of a goods line of a cart. */
	public static ActionResult2 updateCart(Context context, String cartId, int lineId, int quantity) throws Exception {
		String url = AppConfig.getServerUrl(context, "") + "/weshop/order/WsOrderCartUpdate." + AppConfig.pageExtension
				+ "?CartID=" + cartId + "&LineID=" + lineId + "&Num=" + quantity + AppConfig.getCommonParams(context);
		return new ActionResult2(HttpClient.request(context, url, 0, false, false));
	}

	/** What paying the orders tids ("5,6") with payType needs. */
	public static PayResponse getPayInfo(Context context, String tids, int payType) throws Exception {
		String url = AppConfig.getServerUrl(context, "") + "/pay/PayGet." + AppConfig.pageExtension + "?TIDs=" + tids
				+ "&PayType=" + payType + AppConfig.getCommonParams(context);
		return new PayResponse(HttpClient.request(context, url, 0, false, false));
	}

	/** The price of buying the goods that params names, range of them, with a coupon (0: the best, -1: none). */
	public static OrderSubmitResult priceBuyNow(Context context, String params, int range, int couponId,
			cn.ralrotra.client3483468.view.WeShopOrderSubmitView view) throws Exception {
		String url = AppConfig.getServerUrl(context, "") + "/weshop/order/WsOrderBuyNow." + AppConfig.pageExtension + "?"
				+ params + "&Range=" + range + "&CouponID=" + couponId + AppConfig.getCommonParams(context);
		return new OrderSubmitResult(HttpClient.request(context, url, 0, false, false), view);
	}

	// orders
	/** A page of the user's orders; params holds the filter ("FilterType=0"). */
	public static OrderListResult getOrderList(Context context, String params, int pageSize, int page) throws Exception {
		String url = AppConfig.getServerUrl(context, "") + "/weshop/order/WsOrderList." + AppConfig.pageExtension + "?"
				+ params + "&PageSize=" + pageSize + "&CurrentPage=" + page + AppConfig.getCommonParams(context);
		return new OrderListResult(HttpClient.request(context, url, 0, false, false));
	}

	/** One order of the user, with its goods, sums and actions. */
	public static OrderDetailData fetchOrderDetail(Context context, int orderId) throws Exception {
		String url = AppConfig.getServerUrl(context, "") + "/weshop/order/WsOrderDetail." + AppConfig.pageExtension
				+ "?OID=" + orderId + AppConfig.getCommonParams(context);
		return new OrderDetailData(HttpClient.request(context, url, 0, false, false));
	}

	/** An order's packages and the track of one of them; params names the order and maybe the package. */
	public static LogisticResponse getLogistics(Context context, String params) throws Exception {
		String url = AppConfig.getServerUrl(context, "") + "/weshop/order/WsOrderLogistics." + AppConfig.pageExtension
				+ "?" + params + AppConfig.getCommonParams(context);
		return new LogisticResponse(HttpClient.request(context, url, 0, false, false));
	}
}
