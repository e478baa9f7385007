/*
 * Runs the launcher screen. onCreate wires the splash, grid, list, web view and menu bar, and
 * starts registration when no login string is stored. It then starts the splash waiter thread and
 * asks for a network position before the home loads, or takes the listener's disabled path at
 * once. A loaded home comes back through showHome, which fills the web view or the grid and list,
 * starts the advert icon task and queues the notice dialog. The static latch must be counted down
 * twice, once on the registration side and once on the advert side. The loading flag keeps
 * refreshAfterRegister from starting a second load while one runs, and helper classes reach the
 * private state through the static accessors at the end.
 */
package cn.ralrotra.client3483468;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import cn.ralrotra.client3483468.view.BaseMenuBar;
import unnamed.ActionGroup2;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.ContentVisibilityToggle;
import unnamed.DisplayUtil;
import unnamed.DownloadPromptListener;
import unnamed.FocusOnTouchListener;
import unnamed.HideOnTouchListener;
import unnamed.HomeData;
import unnamed.HomeLoadRunnable;
import unnamed.IconLoadTask2;
import unnamed.ImageLoader;
import unnamed.ItemClickListener;
import unnamed.ItemListAdapter;
import unnamed.LocationConfig;
import unnamed.MainLocationListener;
import unnamed.MainWebViewClient;
import unnamed.RegisterTask;
import unnamed.SplashFadeOut;
import unnamed.SplashWaiter;
import unnamed.UpdateNoticeDialog;

/**
 * The launcher: a splash with the server's advert, then the home that the server gives, as a list
 * of actions with the groups above it, or as a web page. On first run it registers a device
 * account.
 */
public class main extends Activity {
	/**
	 * Bound to the main looper and static, so posts from any thread run on the UI thread and
	 * outlive a single activity; this is why onDestroy removes the splash fade from it.
	 */
	private static Handler handler = new Handler(Looper.getMainLooper());
	/** Opened by the advert icon task and by the registration (or at once when no registration runs). */
	private static CountDownLatch latch = new CountDownLatch(2);
	/** Set once the home has been shown; false makes main load it again when shown. */
	public static boolean contentLoaded;

	public ImageLoader imageLoader;
	private HomeData data;
	private boolean loading;
	private boolean iconsLoaded;
	private Runnable contentLoader;
	private Runnable hideRunnable;
	private View splashView;
	private ListView listView;
	private GridView gridView;
	private WebView webView;
	private Location lastLocation;
	private LocationManager locationManager;
	private MainLocationListener locationListener;
	/**
	 * Editor of the notice preferences, the same file whose NotifyLastID showHome compares
	 * against; it is handed out through getPrefs.
	 */
	private SharedPreferences.Editor prefs;
	private LocationConfig config = new LocationConfig();
	private BaseMenuBar menuBar;

	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		setContentView(R.layout.main);
		imageLoader = new ImageLoader(this);
		// A fresh latch for each created activity, so counts left by an earlier instance never
		// carry over; getLatch returns this one from now on.
		latch = new CountDownLatch(2);
		contentLoader = new HomeLoadRunnable(this);
		hideRunnable = new SplashFadeOut(this);
		prefs = getSharedPreferences("notice", Context.MODE_PRIVATE).edit();
		splashView = findViewById(R.id.splash);
		splashView.setOnTouchListener(new HideOnTouchListener(this));
		listView = (ListView) findViewById(R.id.list);
		gridView = (GridView) findViewById(R.id.grid);
		gridView.setOnItemClickListener(new ItemClickListener(this));
		webView = (WebView) findViewById(R.id.web);
		webView.setWebViewClient(new MainWebViewClient(this));
		webView.setDownloadListener(new DownloadPromptListener(this));
		webView.setOnTouchListener(new FocusOnTouchListener(this));
		ArrayList<ActionItem> menuItems = new ArrayList<ActionItem>();
		menuItems.add(menuItem(101));
		menuItems.add(menuItem(105));
		menuBar = new BaseMenuBar(this, menuItems, getString(R.string.appname));
		((android.view.ViewGroup) findViewById(R.id.root)).addView(menuBar);

		// An empty stored login string means no device account yet. Registration then owns one
		// count of the latch; otherwise that count is taken here at once.
		AppConfig.loginString = getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", "");
		if (AppConfig.loginString.length() == 0) {
			new RegisterTask(this).execute();
		} else {
			latch.countDown();
		}
		new Thread(new SplashWaiter(this)).start();

		// Offline, the content is hidden and the advert count is taken, since no home and no icon
		// will come. Returning here also leaves locationManager null, which onDestroy checks.
		if (!DisplayUtil.isNetworkAvailable(this)) {
			new ContentVisibilityToggle(this, "hide").run();
			findViewById(R.id.layoutmain2).setVisibility(View.GONE);
			latch.countDown(); // no advert to wait for
			return;
		}
		// The home waits for a position from the network provider; without one it loads at once.
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		locationListener = new MainLocationListener(this);
		try {
			if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
				// At most one update every 60000 ms, with no minimum distance; returning keeps the
				// fallback below from starting a second load.
				locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000L, 0f, locationListener);
				return;
			}
		} catch (SecurityException e) {
			// no permission: load without a position
		}
		// Reached when the provider is off or the permission check threw, so both cases go through
		// the listener's disabled path.
		locationListener.onProviderDisabled(LocationManager.NETWORK_PROVIDER);
	}

	/** An entry of a menu bar, by its kind. */
	static ActionItem menuItem(int kind) {
		// Only actionType is set; every other field keeps its default.
		ActionItem item = new ActionItem();
		item.actionType = kind;
		return item;
	}

	/** Shows a loaded home: the page, or the groups and actions; then the advert and the notice. */
	public void showHome(HomeData home) {
		// Storing data here is what lets refreshAfterRegister and isGroupMode act, and clearing
		// loading ends the guard that refreshAfterRegister set.
		data = home;
		loading = false;
		new ContentVisibilityToggle(this, "show").run();
		findViewById(R.id.layoutmain2).setVisibility(View.GONE);
		// A non-empty page URL wins: the groups and actions are then not shown, and contentLoaded
		// is not set in this branch.
		if (home.pageUrl.length() > 0) {
			webView.loadUrl(home.pageUrl);
		} else {
			contentLoaded = true;
			// One map per group with the single key title, bound to R.id.text of list_item. Groups
			// A and B give two tiles; with no groups the grid is hidden.
			ArrayList<HashMap<String, String>> tiles = new ArrayList<HashMap<String, String>>();
			for (ActionGroup2 group : home.groups) {
				HashMap<String, String> tile = new HashMap<String, String>();
				tile.put("title", group.title);
				tiles.add(tile);
			}
			gridView.setAdapter(new SimpleAdapter(this, tiles, R.layout.list_item, new String[] { "title" },
					new int[] { R.id.text }));
			gridView.setVisibility(tiles.isEmpty() ? View.GONE : View.VISIBLE);
			// A copy, so the extra options row never enters home.actions; three actions plus that
			// row give the adapter four rows.
			ArrayList<ActionItem> rows = new ArrayList<ActionItem>(home.actions);
			if (MyApplication.channel != 26) {
				// The last row becomes the options entry (ItemListAdapter).
				rows.add(new ActionItem());
			}
			listView.setAdapter(new ItemListAdapter(this, this, rows));
		}
		// The icon task runs only when the home names an icon and iconsLoaded is still false.
		// Otherwise the advert count is taken here so the latch can still reach zero; a count
		// taken at zero does nothing.
		if (home.info.iconUrl.length() > 0 && !iconsLoaded) {
			new IconLoadTask2(this, this, (ImageView) findViewById(R.id.splash_icon), home.info.items)
					.execute(new String[] { ApiClient.getImageUrl(this, home.info.iconUrl, 0, 0) });
		} else {
			latch.countDown();
		}
		SharedPreferences notice = getSharedPreferences("notice", Context.MODE_PRIVATE);
		// A notice shows only when its id is non-empty and differs from the stored NotifyLastID,
		// so an id that has been stored is not shown again.
		if (home.noticeId.length() > 0 && !home.noticeId.equals(notice.getString("NotifyLastID", ""))) {
			// Posted to the main handler, so the dialog opens after the current work on the UI
			// thread has ended.
			handler.post(new UpdateNoticeDialog(this, home.noticeUrl, home.noticeMessage, home.noticeId, home.noticeDate));
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A RELOAD extra, or a home never shown, asks for a load; refreshAfterRegister still does
		// nothing before the first home arrives or while a load runs.
		if (intent.getBooleanExtra("RELOAD", false) || !contentLoaded) {
			refreshAfterRegister(this);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The menu key opens or closes the bar and is consumed, so no other handling sees it.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			menuBar.toggle();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// The fade may still be queued on the static handler, which outlives this activity.
		handler.removeCallbacks(hideRunnable);
		if (locationManager != null) {
			locationManager.removeUpdates(locationListener);
		}
		super.onDestroy();
	}

	/** Loads a shown home again, as the new account sees it; a home still to come will carry it. */
	public static void refreshAfterRegister(Context context) {
		// Contexts other than this activity are ignored. The data and loading checks keep a load
		// from starting before the first home or beside one already running, and showHome clears
		// loading again.
		if (context instanceof main) {
			main activity = (main) context;
			if (activity.data != null && !activity.loading) {
				activity.loading = true;
				new Thread(activity.contentLoader).start();
			}
		}
	}

	public static boolean isServiceRunning(Context context, String className) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Compares full class names exactly against every running service the system reports; with
		// no match the result is false.
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			if (service.service.getClassName().equals(className)) {
				return true;
			}
		}
		return false;
	}

	public static HomeData getData(main activity) {
		return activity.data;
	}

	public static boolean setLoading(main activity, boolean loading) {
		activity.loading = loading;
		return loading;
	}

	public static boolean isContentLoading(main activity) {
		return activity.loading;
	}

	public static Runnable getContentLoader(main activity) {
		return activity.contentLoader;
	}

	public static Handler getHandler() {
		return handler;
	}

	public static View getSplashView(main activity) {
		return activity.splashView;
	}

	public static Runnable getHideRunnable(main activity) {
		return activity.hideRunnable;
	}

	public static CountDownLatch getLatch() {
		return latch;
	}

	public static Location setLocation(main activity, Location location) {
		activity.lastLocation = location;
		// A null location also turns the config's enabled flag off.
		activity.config.enabled = location != null;
		return location;
	}

	public static Location getLastLocation(main activity) {
		return activity.lastLocation;
	}

	public static LocationManager getLocationManager(main activity) {
		return activity.locationManager;
	}

	public static ListView getListView(main activity) {
		return activity.listView;
	}

	public static SharedPreferences.Editor getPrefs(main activity) {
		return activity.prefs;
	}

	public static boolean isGroupMode(main activity) {
		// False until a home is loaded, and false for a home without groups.
		return activity.data != null && !activity.data.groups.isEmpty();
	}

	public static LocationConfig getConfig(main activity) {
		return activity.config;
	}

	public static boolean setIconsLoaded(main activity, boolean iconsLoaded) {
		activity.iconsLoaded = iconsLoaded;
		return iconsLoaded;
	}

	public static boolean setContentLoaded(boolean loaded) {
		contentLoaded = loaded;
		return loaded;
	}
}
