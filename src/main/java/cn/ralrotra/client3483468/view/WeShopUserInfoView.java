/*
 * Builds "my info". The constructor inflates the layout, finds the five status count views and
 * wires the avatar, orders and friends taps. It then binds a result listener and starts three
 * background loads at once: run() for the avatar, UserInfoFetchTask (which gets that same
 * listener), and OrderCountFetchTask through reloadOrderCounts. The loads hand back data through
 * the static accessors and return to the UI thread through handler or runOnUiThread. showError
 * hides the loading view when the counts fail.
 */
package cn.ralrotra.client3483468.view;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.R;
import unnamed.ApiClient;
import unnamed.DetailResponse;
import unnamed.OrderCountFetchTask;
import unnamed.PageItem;
import unnamed.UserInfoActionClickListener;
import unnamed.UserInfoActivityResultListener;
import unnamed.UserInfoAvatarTask;
import unnamed.UserInfoFetchTask;
import unnamed.UserInfoFilterClickListener;
import unnamed.UserInfoResult;
import unnamed.UserInfoShopClickListener;

/**
 * My info: the avatar (a tap opens my homepage), the number of orders in each state, my orders,
 * my friends' dynamics and the shop I keep.
 */
public class WeShopUserInfoView extends LinearLayout implements Runnable {
	private BaseActivity activity;
	private Handler handler = new Handler(Looper.getMainLooper());
	private View loadingView;
	/**
	 * Five slots, filled in order from user_status_count1 to user_status_count5; the getters First
	 * to Fifth read indexes 0 to 4.
	 */
	private TextView[] statusCountViews = new TextView[5];
	private ImageView avatarView;
	private DetailResponse userInfo;
	private UserInfoResult.ShopInfo shopInfo;
	private View shopLayout;
	private int actionType;

	public WeShopUserInfoView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		setOrientation(VERTICAL);
		inflate(activity, R.layout.weshop_user_info, this);
		loadingView = findViewById(R.id.user_loading);
		int[] countIds = { R.id.user_status_count1, R.id.user_status_count2, R.id.user_status_count3,
				R.id.user_status_count4, R.id.user_status_count5 };
		for (int i = 0; i < countIds.length; i++) {
			statusCountViews[i] = (TextView) findViewById(countIds[i]);
		}
		avatarView = (ImageView) findViewById(R.id.user_avatar);
		// 200009 and 312 are action types that ActionLauncher opens with HomePageLoadTask and
		// FriendDynamicTask.
		avatarView.setOnClickListener(new UserInfoActionClickListener(this, 200009));
		findViewById(R.id.user_orders).setOnClickListener(new UserInfoFilterClickListener(this));
		findViewById(R.id.user_friends).setOnClickListener(new UserInfoActionClickListener(this, 312));
		shopLayout = findViewById(R.id.user_shop);
		UserInfoActivityResultListener listener = new UserInfoActivityResultListener(this);
		// The same listener object also goes to UserInfoFetchTask below, so both work through one
		// instance.
		BaseActivity.setActivityResultListener(activity, listener);
		// The three loads are independent and may finish in any order.
		new Thread(this).start();
		new Thread(new UserInfoFetchTask(listener)).start();
		reloadOrderCounts(this);
	}

	/** Loads my info (the avatar) off the UI thread. */
	@Override
	public void run() {
		try {
			DetailResponse result = ApiClient.fetchUserInfo(activity, "");
			// A failed status keeps the old userInfo (null at first) and posts nothing, so the
			// avatar stays unchanged.
			if (result.status.success) {
				userInfo = result;
				// userInfo is set before the post, so UserInfoAvatarTask can read it through
				// getUserInfo on the UI thread.
				handler.post(new UserInfoAvatarTask(this));
			}
		} catch (Exception e) {
			// Errors are only printed; the user sees no message for a failed avatar load.
			e.printStackTrace();
		}
	}

	/** Shows the shop I keep: its name and what it says of itself; a tap opens it. */
	public void showShop(PageItem shop, PageItem.Section detail) {
		((TextView) findViewById(R.id.user_shop_name)).setText(detail.title);
		((TextView) findViewById(R.id.user_shop_content)).setText(shop.content);
		// The listener keeps this shop, so a tap opens the one shown.
		shopLayout.setOnClickListener(new UserInfoShopClickListener(this, shop));
	}

	/** Loads the order counts again. */
	public static void reloadOrderCounts(WeShopUserInfoView view) {
		// Shown before the thread starts; on failure showError hides it again.
		view.loadingView.setVisibility(View.VISIBLE);
		new Thread(new OrderCountFetchTask(view)).start();
	}

	/** Says why the counts could not be had; may be called off the UI thread. */
	public static void showError(final WeShopUserInfoView view, final BaseActivity activity, final String message) {
		// Runs at once when already on the UI thread and is posted otherwise, so the counts loader
		// can call this from its own thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				view.loadingView.setVisibility(View.GONE);
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public static BaseActivity getActivity(WeShopUserInfoView view) {
		return view.activity;
	}

	public static Handler getHandler(WeShopUserInfoView view) {
		return view.handler;
	}

	public static View getLoadingView(WeShopUserInfoView view) {
		return view.loadingView;
	}

	public static TextView getFirstStatusCountView(WeShopUserInfoView view) {
		return view.statusCountViews[0];
	}

	public static TextView getSecondStatusCountView(WeShopUserInfoView view) {
		return view.statusCountViews[1];
	}

	public static TextView getThirdStatusCountView(WeShopUserInfoView view) {
		return view.statusCountViews[2];
	}

	public static TextView getFourthStatusCountView(WeShopUserInfoView view) {
		return view.statusCountViews[3];
	}

	public static TextView getFifthStatusCountView(WeShopUserInfoView view) {
		return view.statusCountViews[4];
	}

	public static DetailResponse getUserInfo(WeShopUserInfoView view) {
		return view.userInfo;
	}

	public static ImageView getAvatarView(WeShopUserInfoView view) {
		return view.avatarView;
	}

	public static UserInfoResult.ShopInfo getShopInfo(WeShopUserInfoView view) {
		return view.shopInfo;
	}

	public static UserInfoResult.ShopInfo setShopInfo(WeShopUserInfoView view, UserInfoResult.ShopInfo shopInfo) {
		view.shopInfo = shopInfo;
		return shopInfo;
	}

	public static View getShopLayout(WeShopUserInfoView view) {
		return view.shopLayout;
	}

	/** The type of the action last opened from here. */
	public static int getActionType(WeShopUserInfoView view) {
		return view.actionType;
	}

	public static int setActionType(WeShopUserInfoView view, int actionType) {
		view.actionType = actionType;
		return actionType;
	}
}
