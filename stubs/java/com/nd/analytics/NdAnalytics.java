package com.nd.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the NdAnalytics statistics SDK, which can't be had: it only counts the open
 * sessions and logs their start and stop; nothing is sent anywhere.
 */
public final class NdAnalytics {
	private static int openSessions;

	public static synchronized void onStartSession(Context context) {
		openSessions++;
		Log.d("NdAnalytics", "session start " + context.getClass().getSimpleName() + ", open " + openSessions);
	}

	public static synchronized void onStopSession(Context context) {
		if (openSessions > 0) {
			openSessions--;
		}
		Log.d("NdAnalytics", "session stop " + context.getClass().getSimpleName() + ", open " + openSessions);
	}
}
