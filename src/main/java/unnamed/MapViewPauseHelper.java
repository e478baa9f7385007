package unnamed;

import cn.ralrotra.client3483468.view.CListMapView;

/**
* Delegates map view pause operation to the map view wrapper.
*/
public class MapViewPauseHelper {
	/**
	 * Pauses the map view held by CListMapView; the view given to the constructor is not stored.
	 */
	public MapViewPauseHelper(CListMapView view) {}

	public void pauseMapView() {
		CListMapView.getMapView().onPause();
	}
}
