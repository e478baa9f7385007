/*
 * Runs the cart screen. load fetches the cart on a worker thread, and show, on the UI thread,
 * rebuilds the flat row list, which holds a header row per seller followed by that seller's goods
 * lines. show also rebuilds the per-seller lists of notes, coupon choices, coupon selections and
 * remarks, all indexed by seller in the same order. Quantity changes, coupon picks and remark
 * edits update these structures and the total, and submit parameters are appended into two
 * StringBuilders and cleared when taken. Listener objects are constructed with this view, and the
 * static accessors expose its state to code that holds only the view.
 */
package cn.ralrotra.client3483468.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.MyApplication;
import cn.ralrotra.client3483468.R;
import unnamed.ActionLauncher;
import unnamed.ActionResult2;
import unnamed.ActivityResultListener;
import unnamed.AddressResultListener;
import unnamed.AddressSelectClickListener;
import unnamed.ApiClient;
import unnamed.CartActionClickListener;
import unnamed.CartCheckoutClickListener;
import unnamed.CartInfo;
import unnamed.CartItem;
import unnamed.CartItemInfo;
import unnamed.CouponSelection;
import unnamed.DismissCartDialogListener;
import unnamed.LoadingDialog;
import unnamed.OrderCartAdapter;
import unnamed.OrderCartDetailAdapter;
import unnamed.OrderItem;
import unnamed.SellerRemark;
import unnamed.XmlNode;

/**
 * The cart (actionType 250; "CartID=..." in its actionParam names another cart, such as a buy-now
 * order's): the goods by seller with their quantities, each seller's shipping and coupon, the
 * receiver, a remark for the sellers, the total and checkout.
 */
public class WeShopOrderCartView extends FrameLayout implements TextWatcher {
	private final BaseActivity activity;
	/**
	 * show reads a null status as the first load, so this empty CartInfo stands for nothing loaded
	 * yet.
	 */
	private CartInfo cartInfo = new CartInfo();
	/**
	 * Flat list behind the adapter: for each seller one header row, then one row per goods line,
	 * and groupIndex links every row to its seller's index in the group lists.
	 */
	private final ArrayList<CartItem> rows = new ArrayList<CartItem>();
	private final OrderCartAdapter adapter;
	private final LoadingDialog loadingDialog;
	private final Handler uiHandler = new Handler();
	private final ActivityResultListener addressListener;
	private final TextView receiverView;
	private final TextView addressView;
	private final View emptyAddressView;
	private final TextView totalView;
	private final TextView actionView;
	private final EditText remarkInput;
	private long receiverId;
	private int lastReceiverId;
	private int selectedId = -1;
	/**
	 * Only grows, through addShippingFee; showTotal adds it to the goods total less the discounts.
	 */
	private double shippingFee;
	private final StringBuilder remarks = new StringBuilder();
	private final StringBuilder couponParams = new StringBuilder();
	/** One per seller, in the cart's order: the remark to it and the coupon chosen for its order. */
	public List<SellerRemark> sellerRemarks = new ArrayList<SellerRemark>();
	/**
	 * Parallel to sellerRemarks, one per seller, with couponId -1 when that seller's order takes
	 * no coupon.
	 */
	public List<CouponSelection> coupons = new ArrayList<CouponSelection>();
	/**
	 * One list per seller: its notes, the first being its shipping (whose quantity holds the seller's
	 * id), and the coupons its order can use (type 0: none).
	 */
	public ArrayList<ArrayList<CartItemInfo>> groupItems = new ArrayList<ArrayList<CartItemInfo>>();
	/**
	 * For each seller, the coupon choices read from its Coupon nodes; their selected flags drive
	 * both choose and getDiscount.
	 */
	public ArrayList<ArrayList<OrderItem>> groupOrders = new ArrayList<ArrayList<OrderItem>>();

	public WeShopOrderCartView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		inflate(activity, R.layout.order_cart, this);
		receiverView = (TextView) findViewById(R.id.order_receiver_name);
		addressView = (TextView) findViewById(R.id.order_receiver_address);
		emptyAddressView = findViewById(R.id.order_receiver_empty);
		totalView = (TextView) findViewById(R.id.order_cart_total);
		actionView = (TextView) findViewById(R.id.order_cart_action);
		remarkInput = (EditText) findViewById(R.id.order_cart_remark);
		loadingDialog = LoadingDialog.create(activity);
		adapter = new OrderCartAdapter(this, rows, activity);
		ListView list = (ListView) findViewById(R.id.order_cart_list);
		list.setAdapter(adapter);
		list.setEmptyView(findViewById(R.id.order_cart_empty));
		findViewById(R.id.order_receiver).setOnClickListener(new AddressSelectClickListener(this));
		findViewById(R.id.order_cart_checkout).setOnClickListener(new CartCheckoutClickListener(this));
		actionView.setOnClickListener(new CartActionClickListener(this));
		remarkInput.addTextChangedListener(this);
		// Kept so that show can feed the default receiver through this same listener.
		addressListener = BaseActivity.setActivityResultListener(activity, new AddressResultListener(this));
		load(this);
	}

	/** Loads the cart in the background and shows it. */
	public static void load(final WeShopOrderCartView view) {
		new Thread(() -> {
			try {
				// Runs off the UI thread; show is posted back because it touches views.
				CartInfo info = ApiClient.getCart(view.activity, view.activity.currentAction.actionParam);
				view.uiHandler.post(() -> view.show(info));
			} catch (Exception e) {
				// A failure is only logged, and the screen keeps its previous state.
				ApiClient.logError("Cart", "load failed", e);
			}
		}).start();
	}

	/** Sends a goods line's new quantity, then shows the cart again (the old quantity if refused). */
	public static void changeQuantity(final WeShopOrderCartView view, final CartItem line) {
		new Thread(() -> {
			try {
				// line.quantity must already hold the new value, and the line is sent under the
				// cartId of the last loaded cart.
				ActionResult2 status = ApiClient.updateCart(view.activity, view.cartInfo.cartId, line.lineId, line.quantity);
				if (!status.success) {
					view.uiHandler.post(() -> showMessage(view, view.activity, status.message));
				}
				// Reloads whether or not the server accepted, so a refused change shows the
				// server's quantity again.
				load(view);
			} catch (Exception e) {
				ApiClient.logError("Cart", "quantity not sent", e);
			}
		}).start();
	}

	/**
	 * Shows a loaded cart. The receiver of the first load is the user's default one, shown as if it
	 * had been picked; a later load keeps the receiver picked and its shipping.
	 */
	private void show(CartInfo info) {
		if (!info.status.success) {
			showMessage(this, activity, info.status.message);
			return;
		}
		// cartInfo.status is null only before any successful load, because cartInfo is replaced
		// only after the success check above.
		boolean first = cartInfo.status == null;
		if (!first) {
			// Later loads keep the receiver already chosen in place of the server's default.
			info.receiver = cartInfo.receiver;
			info.hasReceiver = cartInfo.hasReceiver;
		}
		cartInfo = info;
		// The app-wide badge count follows the cart's item count.
		MyApplication.badgeCount = info.count;
		// Every per-seller list is rebuilt from scratch so the indexes stay aligned: the i-th
		// seller is index i in groupItems, groupOrders, coupons and sellerRemarks.
		rows.clear();
		groupItems.clear();
		groupOrders.clear();
		sellerRemarks.clear();
		coupons.clear();
		for (XmlNode seller : info.sellers) {
			CartItem row = new CartItem();
			// Read before this seller's notes are added, so it equals the seller's index, for
			// example 0 for the first seller.
			row.groupIndex = groupItems.size();
			row.productName = seller.get("Name");
			row.quantity = seller.getInt("Count");
			row.priceInfo = seller.child("Subtotal");
			row.tagText = seller.get("Tag");
			row.hintVisibility = row.tagText.length();
			row.statusText = seller.get("Status");
			row.statusVisibility = row.statusText.length();
			row.hasPromotion = true;
			rows.add(row);
			for (XmlNode node : seller.children("Line")) {
				CartItem line = new CartItem();
				line.groupIndex = row.groupIndex;
				line.groupTitle = node.get("Name");
				line.price = Double.parseDouble(node.get("Price"));
				line.quantity = node.getInt("Quantity");
				line.lineId = node.getInt("ID");
				rows.add(line);
			}
			ArrayList<CartItemInfo> notes = new ArrayList<CartItemInfo>();
			for (XmlNode node : seller.children("Info")) {
				CartItemInfo note = new CartItemInfo(this);
				note.quantity = seller.getInt("ID");
				note.name = node.get("Name");
				note.displayName = node.get("Text");
				notes.add(note);
			}
			groupItems.add(notes);
			ArrayList<OrderItem> choices = new ArrayList<OrderItem>();
			CouponSelection coupon = new CouponSelection();
			coupon.sellerId = seller.getInt("ID");
			// choose below then takes whichever of these choices came marked selected.
			for (XmlNode node : seller.children("Coupon")) {
				choices.add(OrderItem.read(node));
			}
			groupOrders.add(choices);
			coupons.add(coupon);
			choose(coupon, choices);
			SellerRemark remark = new SellerRemark(this);
			// selectedIndex is given the seller's id, not a list index.
			remark.selectedIndex = coupon.sellerId;
			// Each remark starts with the current text of the one remark box; afterTextChanged
			// keeps them all equal to it.
			remark.tag = remarkInput.getText().toString();
			sellerRemarks.add(remark);
		}
		adapter.notifyDataSetChanged();
		actionView.setVisibility(info.action != null ? View.VISIBLE : View.GONE);
		if (info.action != null) {
			actionView.setText(info.action.title);
		}
		showTotal();
		if (first && info.receiver != null) {
			// The receiver is delivered with REQUEST_CODE, result code 10002 and a ReceiverInfo
			// extra.
			addressListener.onActivityResult(ActionLauncher.REQUEST_CODE, 10002, new Intent().putExtra("ReceiverInfo", info.receiver));
		}
	}

	/** The seller's order takes the selected coupon of choices, if it is one. */
	private static void choose(CouponSelection coupon, ArrayList<OrderItem> choices) {
		// Reset first, so a seller with no selected usable choice ends with couponId -1. Type 0
		// marks the no-coupon choice and never counts, and when several choices are selected the
		// last one wins.
		coupon.selected = false;
		coupon.couponId = -1;
		for (OrderItem choice : choices) {
			if (choice.selected && choice.type != 0) {
				coupon.selected = true;
				coupon.couponId = choice.id;
			}
		}
	}

	private void showTotal() {
		// For example, goods of 100.00, one type-1 coupon worth 10 and shipping of 8 give the
		// prefix followed by "98.00"; String.format uses the default locale.
		totalView.setText(getPricePrefix(this) + String.format("%.2f", getGoodsTotal(this) - getDiscount(this) + shippingFee));
	}

	/** Lists the coupons a seller's order can use; the one tapped is taken. */
	public static void openSelection(final WeShopOrderCartView view, final int group, List items, final ArrayList orders) {
		new AlertDialog.Builder(view.activity).setTitle(R.string.order_coupon_title)
				.setAdapter(new OrderCartDetailAdapter(view, view.activity, orders), (dialog, which) -> {
					// Marks only the tapped position as selected, then recomputes that seller's
					// coupon and redraws the rows and the total. choose reads
					// view.groupOrders.get(group), so orders is expected to be that same list.
					for (int i = 0; i < orders.size(); i++) {
						((OrderItem) orders.get(i)).selected = i == which;
					}
					choose(view.coupons.get(group), view.groupOrders.get(group));
					view.adapter.notifyDataSetChanged();
					view.showTotal();
				}).show();
	}

	/** Shows a seller's notes after its shipping. */
	public void showPromotions(List items, LinearLayout layout) {
		layout.removeAllViews();
		// Index 0, the shipping entry, is left out, so a list of zero or one entries leaves the
		// layout empty.
		for (int i = 1; i < items.size(); i++) {
			TextView note = new TextView(activity);
			note.setText(((CartItemInfo) items.get(i)).name + " " + ((CartItemInfo) items.get(i)).displayName);
			layout.addView(note);
		}
	}

	public static void showMessage(WeShopOrderCartView view, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setIcon(R.drawable.dialog_icon).setTitle(R.string.dialog_title).setMessage(message)
				.setPositiveButton(R.string.ok, new DismissCartDialogListener(view)).show();
	}

	@Override
	public void afterTextChanged(Editable text) {
		// One remark box serves every seller, so each seller's remark gets the same text.
		for (SellerRemark remark : sellerRemarks) {
			remark.tag = text.toString();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence text, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
	}

	public static BaseActivity getActivity(WeShopOrderCartView view) {
		return view.activity;
	}

	public static CartInfo getCartInfo(WeShopOrderCartView view) {
		return view.cartInfo;
	}

	public static String getCartId(WeShopOrderCartView view) {
		return view.cartInfo.cartId;
	}

	public static OrderCartAdapter getAdapter(WeShopOrderCartView view) {
		return view.adapter;
	}

	public static Dialog getLoadingDialog(WeShopOrderCartView view) {
		return view.loadingDialog;
	}

	public static Handler getUiHandler(WeShopOrderCartView view) {
		return view.uiHandler;
	}

	public static TextView getReceiverView(WeShopOrderCartView view) {
		return view.receiverView;
	}

	public static TextView getAddressView(WeShopOrderCartView view) {
		return view.addressView;
	}

	public static View getEmptyAddressView(WeShopOrderCartView view) {
		return view.emptyAddressView;
	}

	public static TextView getTotalView(WeShopOrderCartView view) {
		return view.totalView;
	}

	public static long getReceiverId(WeShopOrderCartView view) {
		return view.receiverId;
	}

	public static long setReceiverId(WeShopOrderCartView view, long id) {
		view.receiverId = id;
		return id;
	}

	public static int getLastReceiverId(WeShopOrderCartView view) {
		return view.lastReceiverId;
	}

	public static int setLastReceiverId(WeShopOrderCartView view, int id) {
		view.lastReceiverId = id;
		return id;
	}

	/** The coupon of the group row drawn last (-1: none). */
	public static int setSelectedId(WeShopOrderCartView view, int id) {
		view.selectedId = id;
		return id;
	}

	public static void appendRemark(WeShopOrderCartView view, String param) {
		view.remarks.append(param);
	}

	public static void appendCoupon(WeShopOrderCartView view, String param) {
		view.couponParams.append(param);
	}

	/** The remark parameters appended for a submit; taking them clears them for the next one. */
	public static String getRemarks(WeShopOrderCartView view) {
		String params = view.remarks.toString();
		view.remarks.setLength(0);
		return params;
	}

	/** The coupon parameters appended for a submit; taking them clears them for the next one. */
	public static String getCoupons(WeShopOrderCartView view) {
		String params = view.couponParams.toString();
		view.couponParams.setLength(0);
		return params;
	}

	public static String getPricePrefix(WeShopOrderCartView view) {
		return view.activity.getString(R.string.order_total_prefix);
	}

	public static String getCurrencySymbol(WeShopOrderCartView view) {
		return view.activity.getString(R.string.currency_symbol);
	}

	public static double getGoodsTotal(WeShopOrderCartView view) {
		return view.cartInfo.goodsTotal;
	}

	/** What the chosen coupons take off. */
	public static double getDiscount(WeShopOrderCartView view) {
		// Only selected type-1 choices count, each adding the number parsed from choice.to.value;
		// for example, two selected type-1 coupons of 5 and 3 give 8.
		double discount = 0;
		for (ArrayList<OrderItem> choices : view.groupOrders) {
			for (OrderItem choice : choices) {
				if (choice.selected && choice.type == 1) {
					discount += Double.parseDouble(choice.to.value);
				}
			}
		}
		return discount;
	}

	public static double getShippingFee(WeShopOrderCartView view) {
		return view.shippingFee;
	}

	public static void addShippingFee(WeShopOrderCartView view, double fee) {
		// Adds to the fee and never replaces it; showTotal reads the running sum.
		view.shippingFee += fee;
	}
}
