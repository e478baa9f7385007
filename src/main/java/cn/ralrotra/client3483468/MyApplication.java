/*
 * Keeps app-wide state in static fields and tracks the screens through activity lifecycle
 * callbacks. onCreate stores the instance, creates the cookie sync manager, reads the channel
 * number, starts the map SDK and registers itself for the callbacks. From then on, each created
 * activity is attached to helper and detached when it is destroyed. The most recently resumed
 * activity stays currentActivity until it is destroyed.
 */
package cn.ralrotra.client3483468;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.webkit.CookieSyncManager;

import com.baidu.mapapi.BMapManager;

import unnamed.ActivityHelper;
import unnamed.MapGeneralListener;

/**
 * The application: the screen dialogs are shown on, the open screens (helper) and the app-wide
 * state that screens share.
 */
public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {
	public static MyApplication instance;
	public static ActivityHelper helper = new ActivityHelper();
	/** The screen in front, on which app-wide dialogs are shown. */
	public static Activity currentActivity;
	/** The build's channel; channel 26 shows the cart badge on the home. */
	public static int channel;
	/** The number of goods in the cart, shown as the home's badge. */
	public static int badgeCount;
	/** Set, a goods detail does not refresh the cart badge when a screen it opened closes. */
	public static boolean skipRefresh;
	/** Cleared when the user logs out on the server. */
	public static boolean isLoggedIn;
	/** The name of the user who logged in by phone. */
	public static String userInfo;
	/** The pages that the phone login's two links open, as the home gives them. */
	public static String firstLinkUrl;
	public static String secondLinkUrl;
	/** Set while the map SDK is usable. */
	public boolean initialized;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		CookieSyncManager.createInstance(this);
		// The channel string resource must hold a whole number, or parseInt throws and the
		// application fails to start.
		channel = Integer.parseInt(getString(R.string.channel));
		// The flag is set before init so that a callback during init can clear it through
		// setInitialized. The right operand is read after init returns, so the result is true only
		// if init succeeded and the flag is still set.
		initialized = true; // until the key check refuses it
		initialized = new BMapManager(this).init("", new MapGeneralListener()) && initialized;
		registerActivityLifecycleCallbacks(this);
	}

	public static boolean setInitialized(MyApplication application, boolean initialized) {
		application.initialized = initialized;
		return initialized;
	}

	/** Closes every open screen. */
	public void exit() {
		helper.exit();
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle state) {
		helper.attach(activity);
	}

	@Override
	public void onActivityResumed(Activity activity) {
		currentActivity = activity;
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		helper.detach(activity);
		// Cleared only when the destroyed screen is still the front one, so a screen resumed later
		// is kept.
		if (currentActivity == activity) {
			currentActivity = null;
		}
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle state) {
	}
}
