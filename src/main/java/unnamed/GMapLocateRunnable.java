/*
 * Toggles the map's my-location mode on each run, keeping the map's location layer, compass,
 * locate-button image and the view's locating flag in step. Turning it on also either opens the
 * system location settings when location is disabled, or moves the camera to the location client's
 * last known position when one is available.
 */
package unnamed;

import android.content.Intent;
import android.provider.Settings;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.CListGMapView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

final class GMapLocateRunnable implements Runnable {
	
	private GMapLocateClickListener clickListener;
	
	GMapLocateRunnable(GMapLocateClickListener clickListener)
	{
		this.clickListener = clickListener;
	}
	
	public final void run() {
		// The flag holds the current mode, so each run flips it: on goes off and off goes on.
		if (CListGMapView.isLocating(clickListener.mapView))
		{
			CListGMapView.getMap(clickListener.mapView).setMyLocationEnabled(false);
			CListGMapView.getLocateButton(clickListener.mapView).setBackgroundResource(R.drawable.map_locate_off);
			CListGMapView.getMap(clickListener.mapView).getUiSettings().setCompassEnabled(false);

			CListGMapView.setLocating(clickListener.mapView, false);
		}
		else
		{
			CListGMapView.getMap(clickListener.mapView).setMyLocationEnabled(true);
			CListGMapView.getLocateButton(clickListener.mapView).setBackgroundResource(R.drawable.map_locate_on);
			CListGMapView.getMap(clickListener.mapView).getUiSettings().setCompassEnabled(true);

			CListGMapView.setLocating(clickListener.mapView, true);
			
            // With location off, only the settings screen opens and the mode stays on; otherwise a
            // null client, a disconnected one or one with no last location leaves the camera where
            // it is.
            if (!CListGMapView.isLocationEnabled(clickListener.mapView))
            {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                clickListener.mapView.startActivity(intent);
            }
            else if(CListGMapView.getLocationClient(clickListener.mapView) != null)
            {
            	// The last location is read only from a connected client that has one, and the
            	// camera zooms to it at level 14.
            	if (CListGMapView.getLocationClient(clickListener.mapView).isConnected()
            			&& CListGMapView.getLocationClient(clickListener.mapView).getLastLocation() != null)
            	{
        			CListGMapView.getMap(clickListener.mapView).animateCamera(
        					CameraUpdateFactory.newLatLngZoom(new LatLng(
        							CListGMapView.getLocationClient(clickListener.mapView).getLastLocation().getLatitude(),
        							CListGMapView.getLocationClient(clickListener.mapView).getLastLocation().getLongitude()),
        							14.0f));
            	}	
            }
		}
	}
}
