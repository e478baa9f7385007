package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's manager (a map renderer that can't be had): init starts the
 * SDK and reports its key check to the general listener; with no key server to ask, the key is
 * always refused (PERMISSION_DENIED).
 */
public class BMapManager {
	/** The SDK's code for a refused key. */
	public static final int PERMISSION_DENIED = 300;

	public BMapManager(Context context) {
	}

	public boolean init(String key, MKGeneralListener listener) {
		// The key is never sent or checked; the listener always hears PERMISSION_DENIED at once.
		listener.onGetPermissionState(PERMISSION_DENIED);
		return true;
	}
}
