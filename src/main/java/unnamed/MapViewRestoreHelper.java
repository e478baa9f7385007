package unnamed;

import android.os.Bundle;

import cn.ralrotra.client3483468.view.CListMapView;

/**
* Delegates map view restoration operation.
*/
public class MapViewRestoreHelper {
	/**
	 * Passes a saved-state Bundle to the map view returned by CListMapView; the constructor
	 * argument is not kept.
	 */
	public MapViewRestoreHelper(CListMapView view) {}

	public void restoreMapState(Bundle bundle) {
		CListMapView.getMapView().onRestoreInstanceState(bundle);
	}
}
