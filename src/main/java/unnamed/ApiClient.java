/*
 * Holds the app's server calls as static methods. Most of them build a query and send it through
 * answerOf, which wraps it in the server address, the page extension and AppConfig's common
 * parameters; the answer text then goes to the class that parses it. The form, content and comment
 * calls build their own address instead, to choose a site or the cache. The statistics calls share
 * one start time, so startSession must come before stopSession.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import cn.ralrotra.client3483468.BaseActivity;

/**
 * The app's calls to its server, its log, its own statistics sessions (StatisticsType "2") and the
 * meaning of links in server pages.
 */
public final class ApiClient {
	/**
	 * Set by startSession and read by stopSession. A second start overwrites the first, so only
	 * one session is timed at a time. Before any start the value is 0, and stopSession then
	 * reports the time since the device booted.
	 */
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
		// Only logs the screen's class name; no state is set up.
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
		// A null or empty url answers "" without reading the server address.
		if (url == null || url.length() == 0) {
			return "";
		}
		// Example: "img/a.jpg" becomes server_url + "/img/a.jpg", while "/img/a.jpg" gets no
		// second slash; an address starting with "http" is kept unchanged.
		String full = url.startsWith("http") ? url : AppConfig.getServerUrl(context, "") + (url.startsWith("/") ? "" : "/") + url;
		if (width > 0 && height > 0) {
			// Example: width 80 and height 60 add "?w=80&h=60", or "&w=80&h=60" when the address
			// already has a query; if either side is 0, nothing is added.
			full += (full.indexOf('?') < 0 ? "?" : "&") + "w=" + width + "&h=" + height;
		}
		return full;
	}

	public static String getImageUrl(Context context, String url, int size) {
		return getImageUrl(context, url, size, size);
	}

	/**
	 * Reads a link of a server page: "action:N" is the N-th home action, "actiongroup:N" the group
	 * with id N, "actionitems:N" fetches group N from the server and opens it, "content:X" and
	 * "nav:N" ask the content reader for content X or navigation entry N; anything else is for the
	 * web view.
	 */
	public static UrlAction parseUrl(Context context, String url) {
		// url must not be null. None of the prefixes begins another, so the order of the checks
		// does not change the result. Example: "action:3" gives type ACTION and value "3", and
		// "nav:12" sets reloadContent with navId "12".
		UrlAction action = new UrlAction();
		if (url.startsWith("action:")) {
			action.type = ActionType.ACTION;
			action.value = url.substring("action:".length());
		} else if (url.startsWith("actiongroup:")) {
			action.type = ActionType.ACTIONGROUP;
			action.value = url.substring("actiongroup:".length());
		} else if (url.startsWith("content:")) {
			action.reloadContent = true;
			action.contentUrl = url.substring("content:".length());
		} else if (url.startsWith("nav:")) {
			action.reloadContent = true;
			action.navId = url.substring("nav:".length());
		} else if (url.startsWith("actionitems:")) {
			// For "actionitems:" the returned UrlAction keeps all its defaults; the task started
			// here, not the caller, does the rest.
			new ActionGroupLoadTask(context, url.substring("actionitems:".length())).execute();
		} else {
			// Only links that match none of the prefixes reach the web view.
			action.loadInWebView = true;
		}
		return action;
	}

	public static void showAlert(Activity activity, String title, String message, int icon) {
		// The OK button has no listener; an AlertDialog button dismisses its dialog on its own.
		new AlertDialog.Builder(activity).setIcon(icon).setTitle(title).setMessage(message)
				.setPositiveButton(cn.ralrotra.client3483468.R.string.ok, null).show();
	}

	/** The home: its groups, actions, advert and notice. */
	public static HomeData loadHome(Context context) throws Exception {
		// The device name comes from the DefaultDevName string and is encoded for the query.
		return new HomeData(answerOf(context, "/home/Index",
				"DevName=" + android.net.Uri.encode(context.getString(cn.ralrotra.client3483468.R.string.DefaultDevName))));
	}

	/** One group of actions by its id. */
	public static ActionGroup2 loadActionGroup(Context context, String id) throws Exception {
		XmlNode root = XmlNode.parse(answerOf(context, "/home/ActionGroup", "ID=" + android.net.Uri.encode(id)));
		ActionResult2 status = new ActionResult2(root);
		// A failed status becomes an Exception that carries the server's message, so callers
		// handle both failures in one catch.
		if (!status.success) {
			throw new Exception(status.message);
		}
		// The ActionGroup child is passed to ActionGroup2.read as it is, even when it is absent.
		return ActionGroup2.read(root.child("ActionGroup"));
	}

	// address
	/** The regions under a region: the provinces under 1, a province's cities, a city's districts. */
	public static CityListResult getCityList(Context context, int parentId) throws Exception {
		// parentId goes into the query as a number, without encoding.
		return new CityListResult(answerOf(context, "/weshop/user/WsCityList", "ParentID=" + parentId));
	}

	/** The user's receiver addresses. */
	public static ReceiverAddress getReceiverAddresses(Context context) throws Exception {
		return new ReceiverAddress(answerOf(context, "/weshop/user/WsReceiverList", ""));
	}

	/** Saves a changed receiver address of the user under its id. */
	public static ActionResult2 updateReceiver(Context context, ReceiverInfo info) throws Exception {
		// The text fields go through Uri.encode; the ids and IsDefault are written without
		// encoding.
		return new ActionResult2(answerOf(context, "/weshop/user/WsReceiverUpdate", "ID=" + info.id + "&Province=" + info.provinceId
				+ "&City=" + info.cityId + "&District=" + info.districtId + "&postCode=" + android.net.Uri.encode(info.postCode)
				+ "&address=" + android.net.Uri.encode(info.address) + "&receiverName=" + android.net.Uri.encode(info.receiverName)
				+ "&mobileNumber=" + android.net.Uri.encode(info.mobileNumber) + "&areaCode=" + android.net.Uri.encode(info.areaCode)
				+ "&phoneNumber=" + android.net.Uri.encode(info.phoneNumber) + "&phoneExt=" + android.net.Uri.encode(info.phoneExt)
				+ "&IsDefault=" + info.isDefault));
	}

	// forms
	/** The form of an action: its fields, buttons and title. refresh leaves the cache out. */
	public static ActionResult fetchForm(Context context, int zid, int actionId, String sourceId, String actionParam,
			ActionItem item, boolean refresh) throws Exception {
		// actionParam and the common parameters are appended as they are, so actionParam must be
		// empty or start with "&"; only sourceId is encoded.
		String url = AppConfig.getServerUrl(context, item.siteId) + "/action/Form." + AppConfig.pageExtension + "?ZID=" + zid
				+ "&ActionID=" + actionId + "&SourceID=" + android.net.Uri.encode(sourceId) + actionParam
				+ AppConfig.getCommonParams(context);
		// The cache is asked for only when refresh is false and the item's cacheTime is 0 or more,
		// so a negative cacheTime never uses it.
		return new ActionResult(HttpClient.request(context, url, item.cacheTime, !refresh && item.cacheTime >= 0, false));
	}

	/** Sends a form's values ("name=value&...") with the action of its button; answers the result. */
	public static ActionResult submitForm(Context context, ActionItem item, String values) throws Exception {
		String url = AppConfig.getServerUrl(context, item.siteId) + "/action/Submit." + AppConfig.pageExtension + "?ZID="
				+ item.zid + "&ActionID=" + item.actionId + "&SourceID=" + android.net.Uri.encode(item.sourceId)
				+ item.actionParam + AppConfig.getCommonParams(context);
		// The answer is parsed as a form, so a submit can answer with new fields and buttons as
		// well as a status.
		return new ActionResult(HttpClient.post(context, url, values));
	}

	// web
	/** The address of an item's page: its PagePath, on the item's site unless it is a full address. */
	public static String getPageUrl(Context context, ActionItem item) {
		// Example: a pagePath of "/p/1" on an empty site becomes server_url + "/p/1".
		return item.pagePath.startsWith("http") ? item.pagePath : AppConfig.getServerUrl(context, item.siteId) + item.pagePath;
	}

	/**
	 * A content page (or a person's detail) of module zid: content sourceId, or the one at url or
	 * navId when given; page, unoptimized or not, for a screen width. refresh leaves the cache out.
	 */
	public static ContentLoader fetchContent(Context context, int zid, String sourceId, String url, String params, int page,
			int noOptimize, String navId, String refresh, int screenWidth, ActionItem item, boolean fresh) throws Exception {
		// The String refresh goes to the server as Refresh. The cache is chosen by fresh alone and
		// is asked for whenever fresh is false; unlike fetchForm, cacheTime is passed on but does
		// not decide this.
		String address = AppConfig.getServerUrl(context, item.siteId) + "/content/Show." + AppConfig.pageExtension + "?ZID=" + zid
				+ "&SourceID=" + android.net.Uri.encode(sourceId) + "&Url=" + android.net.Uri.encode(url) + "&Page=" + page
				+ "&NoOptimize=" + noOptimize + "&NavID=" + android.net.Uri.encode(navId) + "&Refresh=" + refresh + "&Width="
				+ screenWidth + params + AppConfig.getCommonParams(context);
		return new ContentLoader(HttpClient.request(context, address, item.cacheTime, !fresh, false));
	}

	/** A module page at pagePath: the module it shows. */
	public static ModulePage loadModulePage(Context context, String pagePath, String params) throws Exception {
		return new ModulePage(answerOf(context, pagePath, params));
	}

	/** The content of a module: a web page, or items on a background. */
	public static ModuleContent loadModuleContent(Context context, int moduleId, String customFlag) throws Exception {
		return new ModuleContent(answerOf(context, "/module/Content", "ModuleID=" + moduleId
				+ "&CustomFlag=" + android.net.Uri.encode(customFlag)));
	}

	// personal

	/** The answer of a path of the app's server, with query and the common parameters. */
	private static String answerOf(Context context, String path, String query) throws Exception {
		// Example: path "/home/Index" with query "DevName=x" gives server_url +
		// "/home/Index.aspx?DevName=x&AppID=...". The call passes a cache time of 0 and false
		// where fetchForm and fetchContent put their cache choice, so the calls made through here
		// never ask for the cache.
		return HttpClient.request(context, AppConfig.getServerUrl(context, "") + path + "." + AppConfig.pageExtension + "?"
				+ query + AppConfig.getCommonParams(context), 0, false, false);
	}

	/**
	 * A page of a user's homepage; params ("&hpUid=N", a kid) choose the user (none: the caller)
	 * and the list: no kid gives the links, kid 4 the link rows, 3 the posts, 2 the link groups.
	 */
	public static HomePageResponse getHomePage(Context context, String params, int page, int size) throws Exception {
		// params follows the paging values directly, so it must be empty or start with "&".
		return new HomePageResponse(answerOf(context, "/weshop/user/WsHomePage", "PageIndex=" + page + "&PageSize=" + size + params));
	}

	/** Follows or leaves a user as the follow action's params say; the answer holds the way back. */
	public static DetailResponse getDetail(Context context, String params) throws Exception {
		return new DetailResponse(answerOf(context, "/weshop/user/WsFollow", params));
	}

	/** A user's info (the avatar); an empty userId is the caller. */
	public static DetailResponse fetchUserInfo(Context context, String userId) throws Exception {
		// userId is sent without encoding.
		return new DetailResponse(answerOf(context, "/weshop/user/WsUserInfo", "hpUid=" + userId));
	}

	/** The caller's own info (the shop). */
	public static UserInfoResult getUserInfo(Context context) throws Exception {
		return new UserInfoResult(answerOf(context, "/weshop/user/WsUserInfo", ""));
	}

	/** A page of the posts of the users the caller follows. */
	public static FriendDynamic getFriendDynamics(Context context, int page, int size) throws Exception {
		return new FriendDynamic(answerOf(context, "/weshop/user/WsFriendDynamic", "PageIndex=" + page + "&PageSize=" + size));
	}

	// lists

	/**
	 * A page of the content list at path, as media or text entries; a pageSize of 0 takes the
	 * server's, a keyword keeps the entries whose title holds it.
	 */
	public static ContentListResult fetchPage(Context context, String path, String sourceId, int page, int pageSize,
			String keyword) throws Exception {
		// sourceId and keyword are encoded, while page and pageSize go in as numbers.
		return new ContentListResult(answerOf(context, path, "SourceID=" + android.net.Uri.encode(sourceId) + "&PageIndex="
				+ page + "&PageSize=" + pageSize + "&Keyword=" + android.net.Uri.encode(keyword)));
	}

	/** A page of the item list that params ("&k=v") choose. */
	public static ContentListResult fetchList(Context context, String params, int page, int size) throws Exception {
		return new ContentListResult(answerOf(context, "/weshop/list/WsItemList", "PageIndex=" + page + "&PageSize=" + size + params));
	}

	/** Removes the entry with that id from its content list. */
	public static ActionResult2 removeEntry(Context context, String id) throws Exception {
		return new ActionResult2(answerOf(context, "/clist/Remove", "ID=" + android.net.Uri.encode(id)));
	}

	// shop

	/** A shop's home (params "&shopId=N"): its categories and the goods that params choose (CategoryID, Keyword). */
	public static ShopHomeResult getShopHome(Context context, String params) throws Exception {
		return new ShopHomeResult(answerOf(context, "/weshop/shop/wsindex", params));
	}

	/**
	 * A page of the shops around of the screen's city (its action's query): those of area (0: all)
	 * whose name or address holds keyword.
	 */
	public static AroundShopResult getAroundShops(BaseActivity activity, int areaId, String keyword, int page, int size)
			throws Exception {
		// The query starts with the screen's own currentAction.actionParam, so the activity must
		// have a current action; area, keyword and paging follow it.
		return new AroundShopResult(answerOf(activity, "/weshop/shoploc/wsloclist", activity.currentAction.actionParam + "&AreaID="
				+ areaId + "&Keyword=" + android.net.Uri.encode(keyword) + "&PageIndex=" + page + "&PageSize=" + size));
	}

	// cart
	/** The user's default receiver address, which the address list that the cart opens shows first. */
	public static ReceiverAddress getDefaultReceiver(Context context) throws Exception {
		ReceiverAddress addresses = getReceiverAddresses(context);
		// Only default receivers stay in the list, which is changed in place, and hasData tells
		// whether any remained.
		addresses.receivers.removeIf(receiver -> !receiver.isDefault);
		addresses.hasData = !addresses.receivers.isEmpty();
		return addresses;
	}

	/** Shows a spinning dialog with message over activity. */
	public static android.app.ProgressDialog showProgress(Activity activity, String title, String message, boolean cancelable) {
		// The dialog is indeterminate: a spinner with no progress value.
		return android.app.ProgressDialog.show(activity, title, message, true, cancelable);
	}

	/** The user's cart, or the cart that params names ("CartID=..."). */
	public static CartInfo getCart(Context context, String params) throws Exception {
		return new CartInfo(answerOf(context, "/weshop/order/WsOrderCart", params));
	}

	/** Sets the quantity of a goods line of a cart. */
	public static ActionResult2 updateCart(Context context, String cartId, int lineId, int quantity) throws Exception {
		// cartId is written without encoding.
		return new ActionResult2(answerOf(context, "/weshop/order/WsOrderCartUpdate",
				"CartID=" + cartId + "&LineID=" + lineId + "&Num=" + quantity));
	}

	/** What paying the orders tids ("5,6") with payType needs. */
	public static PayResponse getPayInfo(Context context, String tids, int payType) throws Exception {
		return new PayResponse(answerOf(context, "/pay/PayGet", "TIDs=" + tids + "&PayType=" + payType));
	}

	/** The price of buying the goods that params names, range of them, with a coupon (0: the best, -1: none). */
	public static OrderSubmitResult priceBuyNow(Context context, String params, int range, int couponId,
			cn.ralrotra.client3483468.view.WeShopOrderSubmitView view) throws Exception {
		// params comes first, so Range and CouponID are joined to it with "&". The view is handed
		// to OrderSubmitResult together with the answer.
		return new OrderSubmitResult(answerOf(context, "/weshop/order/WsOrderBuyNow",
				params + "&Range=" + range + "&CouponID=" + couponId), view);
	}

	// orders
	/** A page of the user's orders; params holds the filter ("FilterType=0"). */
	public static OrderListResult getOrderList(Context context, String params, int pageSize, int page) throws Exception {
		// Example: params "FilterType=0", pageSize 10 and page 2 give
		// "FilterType=0&PageSize=10&CurrentPage=2" before the common parameters.
		return new OrderListResult(answerOf(context, "/weshop/order/WsOrderList",
				params + "&PageSize=" + pageSize + "&CurrentPage=" + page));
	}

	/** One order of the user, with its goods, sums and actions. */
	public static OrderDetailData fetchOrderDetail(Context context, int orderId) throws Exception {
		// orderId goes in as a number.
		return new OrderDetailData(answerOf(context, "/weshop/order/WsOrderDetail", "OID=" + orderId));
	}

	/** An order's packages and the track of one of them; params names the order and maybe the package. */
	public static LogisticResponse getLogistics(Context context, String params) throws Exception {
		return new LogisticResponse(answerOf(context, "/weshop/order/WsOrderLogistics", params));
	}

	// goods

	/** A goods detail; params ("&ItemID=N") choose the goods. */
	public static WeShopDetailData loadGoodsDetail(Context context, String params) throws Exception {
		// params is the whole query.
		return new WeShopDetailData(answerOf(context, "/weshop/item/WsItemDetail", params));
	}

	/** The number of goods in the caller's cart. */
	public static CartResponse getCartCount(Context context) throws Exception {
		return new CartResponse(answerOf(context, "/weshop/order/WsShopCartCount", ""));
	}

	/** Deletes one of the caller's comments. */
	public static ActionResult2 deleteComment(Context context, long commentId) throws Exception {
		return new ActionResult2(answerOf(context, "/weshop/item/WsCommentDelete", "commentId=" + commentId));
	}

	/**
	 * Posts a comment on goods itemId of shop shopId, a reply when the reply ids are not 0, with
	 * pictures ("id,id,") and further params ("&k=v", an order's when it evaluates one).
	 */
	public static SubmitResult postComment(Context context, long itemId, String text, long replyUserId, long replyCommentId,
			long shopId, String picIds, String params) throws Exception {
		// text and picIds are encoded; params is appended as it is, so when given it must start
		// with "&".
		return new SubmitResult(answerOf(context, "/weshop/item/WsCommentAdd", "ItemID=" + itemId + "&ShopID=" + shopId
				+ "&ReplyUserID=" + replyUserId + "&ReplyCommentID=" + replyCommentId + "&Msg=" + android.net.Uri.encode(text)
				+ "&PicIds=" + android.net.Uri.encode(picIds) + params));
	}

	// comments

	/** The address of a goods' comments (its pictures' comments), without the page and the common parameters. */
	public static String getCommentListUrl(Context context, boolean pictures, String params) {
		// Example: pictures true with params "&ItemID=5&ShopID=2" gives server_url +
		// "/weshop/item/WsPicCommentList.aspx?&ItemID=5&ShopID=2".
		return AppConfig.getServerUrl(context, "") + (pictures ? "/weshop/item/WsPicCommentList." : "/weshop/item/WsCommentList.")
				+ AppConfig.pageExtension + "?" + params;
	}

	/** A page of the comments at url (getCommentListUrl, "&self=1" added for the caller's own). */
	public static CommentPage getCommentList(Context context, String url, int page, int size) throws Exception {
		// The url already carries its query, so paging is joined with "&". Like answerOf, this
		// call never asks for the cache.
		return new CommentPage(HttpClient.request(context, url + "&PageIndex=" + page + "&PageSize=" + size
				+ AppConfig.getCommonParams(context), 0, false, false));
	}

	/** A page of the comments of the goods that params ("&ItemID=N&ShopID=N") name. */
	public static CommentPage loadComments(Context context, String params, int page, int size) throws Exception {
		// loadComments and loadPictureComments differ only in the pictures flag they pass to
		// getCommentListUrl.
		return getCommentList(context, getCommentListUrl(context, false, params), page, size);
	}

	/** A page of the goods' comments with pictures. */
	public static CommentPage loadPictureComments(Context context, String params, int page, int size) throws Exception {
		return getCommentList(context, getCommentListUrl(context, true, params), page, size);
	}

	/** The messages between the caller and the user that params ("&toUID=N") name. */
	public static MessageHistory getMessages(Context context, String params) throws Exception {
		return new MessageHistory(answerOf(context, "/weshop/user/WsMessageList", params));
	}

	/** Sends text to the user that params name. */
	public static ActionResult2 sendMessage(Context context, String params, String text) throws Exception {
		// The message text is encoded, and params is appended after it.
		return new ActionResult2(answerOf(context, "/weshop/user/WsMessageSend", "Msg=" + android.net.Uri.encode(text) + params));
	}

	// media

	/** The card of the place that params ("&CardID=N") name. */
	public static MapCardInfo getMapCard(Context context, String params) throws Exception {
		return new MapCardInfo(answerOf(context, "/map/Card", params));
	}
}
