package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Stand-in for the Google Play services location client (which can't be had): once connected it
 * answers the last fix that the system's LocationManager knows.
 */
public final class LocationClient {
	private final Context context;
	private boolean connected;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void connect() {
		connected = true;
	}

	public void disconnect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}

	/**
	 * Answers even when not connected, from the newest fix of the enabled LocationManager
	 * providers.
	 */
	public Location getLastLocation() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location best = null;
		for (String provider : manager.getProviders(true)) {
			Location location = manager.getLastKnownLocation(provider);
			if (location != null && (best == null || location.getTime() > best.getTime())) {
				best = location;
			}
		}
		return best;
	}
}
