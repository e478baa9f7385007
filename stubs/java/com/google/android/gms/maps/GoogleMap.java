package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for the Google map (a map renderer that can't be had): it keeps the my-location flag,
 * the settings and the camera's target and zoom, and draws nothing.
 */
public final class GoogleMap {
	private final UiSettings uiSettings = new UiSettings();
	private boolean myLocationEnabled;
	private LatLng cameraTarget;
	private float cameraZoom;

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public boolean isMyLocationEnabled() {
		return myLocationEnabled;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	/**
	 * Sets the target and zoom at once; nothing animates.
	 */
	public void animateCamera(CameraUpdate update) {
		cameraTarget = update.target;
		cameraZoom = update.zoom;
	}

	public LatLng getCameraTarget() {
		return cameraTarget;
	}

	public float getCameraZoom() {
		return cameraZoom;
	}
}
