package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * Stand-in for the Baidu map view (a map renderer that can't be had): a plain grey area that
 * takes the lifecycle calls a map view receives and draws no map.
 */
public class MapView extends FrameLayout {
	private boolean paused;

	public MapView(Context context) {
		super(context);
		// Only a grey area: unlike the real map view, it never draws a map.
		setBackgroundColor(Color.LTGRAY);
	}

	public void onPause() {
		paused = true;
	}

	public void onResume() {
		paused = false;
	}

	public boolean isPaused() {
		return paused;
	}

	public void onRestoreInstanceState(Bundle bundle) {
		paused = false;
	}
}
