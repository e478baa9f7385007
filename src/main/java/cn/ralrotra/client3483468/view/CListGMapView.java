/*
 * Builds a frame holding a light-grey map area with a locate button drawn over it, and keeps a
 * LocationClient connected only while the view is attached to a window. Other classes reach the
 * view's state only through the static accessors: the locating flag, the map, the button and the
 * location client. The button's click listener is handed this view when it is built.
 */
package cn.ralrotra.client3483468.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.android.gms.location.LocationClient;
import com.google.android.gms.maps.GoogleMap;

import cn.ralrotra.client3483468.R;
import unnamed.GMapLocateClickListener;

/**
 * A map on Google Maps (actionType 354) with a locate button: on, it shows where the phone is
 * (or asks to switch location on); off again, it stops.
 */
public class CListGMapView extends FrameLayout {
	/** The map's area. */
	public final View mapContainer;
	/**
	 * Created with no arguments and owned by this view; getMap always returns this same instance.
	 */
	private final GoogleMap map = new GoogleMap();
	private final LocationClient locationClient;
	private final Button locateButton;
	/**
	 * Starts false, which matches the off picture set on the button; only setLocating changes it.
	 */
	private boolean locating;

	public CListGMapView(Context context) {
		super(context);
		mapContainer = new FrameLayout(context);
		mapContainer.setBackgroundColor(Color.LTGRAY);
		// Added before the button, so the button draws above the map area; with no gravity given,
		// both sit at the frame's top-left.
		addView(mapContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		locateButton = new Button(context);
		locateButton.setId(R.id.map_locate);
		locateButton.setText(R.string.map_locate);
		locateButton.setBackgroundResource(R.drawable.map_locate_off);
		locateButton.setOnClickListener(new GMapLocateClickListener(this));
		addView(locateButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		locationClient = new LocationClient(context);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Paired with the disconnect in onDetachedFromWindow, so the client is connected exactly
		// while the view is in a window.
		locationClient.connect();
	}

	@Override
	protected void onDetachedFromWindow() {
		locationClient.disconnect();
		super.onDetachedFromWindow();
	}

	/** Opens a screen from the map's screen. */
	public void startActivity(Intent intent) {
		getContext().startActivity(intent);
	}

	public static boolean isLocating(CListGMapView view) {
		return view.locating;
	}

	public static boolean setLocating(CListGMapView view, boolean locating) {
		view.locating = locating;
		// Returns the value just stored, so a caller can set the flag and test it in one
		// expression.
		return locating;
	}

	public static GoogleMap getMap(CListGMapView view) {
		return view.map;
	}

	public static View getLocateButton(CListGMapView view) {
		return view.locateButton;
	}

	/** Whether a location source (GPS or the network) is on. */
	public static boolean isLocationEnabled(CListGMapView view) {
		LocationManager manager = (LocationManager) view.getContext().getSystemService(Context.LOCATION_SERVICE);
		// True if either provider is on; with GPS off and the network on, it still returns true.
		return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}

	public static LocationClient getLocationClient(CListGMapView view) {
		return view.locationClient;
	}
}
