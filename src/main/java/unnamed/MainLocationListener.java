/*
 * Tracks location updates for the main activity and uses them to start the first content load.
 * Each fix is stored on the activity and written to AppConfig.location as "latitude,longitude".
 * While no data is loaded, a fix or a disabled provider starts the content loader on a new thread,
 * unless a load is already running. Status changes are only logged.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationProvider;
import android.os.Bundle;

import cn.ralrotra.client3483468.main;

public final class MainLocationListener
        implements LocationListener
{
    private main activity;

    public MainLocationListener(main activity)
    {
        this.activity = activity;
    }

    public final void onLocationChanged(Location location)
    {
        main.setLocation(this.activity, location);
        // For example, latitude 31.2 and longitude 121.5 give "31.2,121.5".
        AppConfig.location = main.getLastLocation(this.activity).getLatitude() + "," + main.getLastLocation(this.activity).getLongitude();

        // content not loaded yet: start loading now that a position is known
        if (main.getData(this.activity) == null) {
            ApiClient.log("locationManager.removeUpdates");
            // Updates are removed only after a fix from the "network" provider. A fix from any
            // other provider keeps this listener registered.
            if ("network".equals(location.getProvider())) {
                main.getLocationManager(this.activity).removeUpdates(this);
            }
            // Checking the loading flag and then setting it before the thread starts keeps
            // repeated fixes from starting several loaders.
            if (!main.isContentLoading(this.activity)) {
                ApiClient.log("loadContent 3");
                main.setLoading(this.activity, true);
                new Thread(main.getContentLoader(this.activity)).start();
            }
        }
    }

    public final void onProviderDisabled(String provider)
    {
        // A disabled provider means no fix may arrive, so loading starts without a location as
        // long as no data is loaded and no load is running.
        if (main.getData(this.activity) == null)
            if (!main.isContentLoading(this.activity)) {
                main.setLoading(this.activity, true);
                new Thread(main.getContentLoader(this.activity)).start();
            }
    }

    public final void onProviderEnabled(String provider)
    {
    }

    public final void onStatusChanged(String provider, int status, Bundle extras)
    {
        // Each of the three known status codes logs a fixed message under the "GPS" tag, and any
        // other code is ignored.
        switch (status)
        {
            default:
                break;
            case LocationProvider.OUT_OF_SERVICE:
                ApiClient.logInfo("GPS", "当前GPS状态为服务区外状态");
                break;
            case LocationProvider.TEMPORARILY_UNAVAILABLE:
                ApiClient.logInfo("GPS", "当前GPS状态为暂停服务状态");
                break;
            case LocationProvider.AVAILABLE:
                ApiClient.logInfo("GPS", "当前GPS状态为可见状态");
        }
    }
}
