package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.CListGMapView;

/**
 * Click handler for the locate button; it holds the map view so the posted toggle can reach its
 * state.
 */
public final class GMapLocateClickListener implements View.OnClickListener
{
	final CListGMapView mapView;

	public GMapLocateClickListener(CListGMapView mapView)
	{
		this.mapView = mapView;
	}

	/**
	 * Toggles the my-location mode on the map's UI thread.
	 */
	public final void onClick(View v) {
		// Posting defers the toggle to the container's message queue instead of running it inside
		// the click.
		mapView.mapContainer.post(new GMapLocateRunnable(this));
	}
}
