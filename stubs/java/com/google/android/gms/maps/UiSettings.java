package com.google.android.gms.maps;

/** Stand-in for Google Maps' UiSettings (a map renderer that can't be had): keeps the compass flag. */
public final class UiSettings {
	private boolean compassEnabled;

	public void setCompassEnabled(boolean enabled) {
		compassEnabled = enabled;
	}

	public boolean isCompassEnabled() {
		return compassEnabled;
	}
}
