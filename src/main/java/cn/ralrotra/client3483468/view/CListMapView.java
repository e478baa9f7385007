/*
 * Wraps a Baidu MapView that fills the frame, and passes the window's visibility on to it. The
 * frame saves its own state in a Bundle under "view", and the restore helper then reads the map's
 * part from that same Bundle. The map view is a static field, so each new CListMapView replaces
 * the one that getMapView returns.
 */
package cn.ralrotra.client3483468.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.FrameLayout;

import com.baidu.mapapi.map.MapView;

import cn.ralrotra.client3483468.R;
import unnamed.MapViewPauseHelper;
import unnamed.MapViewRestoreHelper;

/**
 * A map on the Baidu map SDK (actionType 353). The map view is one for the app; it pauses while
 * the screen is hidden, resumes when it shows and restores its state with the screen's.
 */
public class CListMapView extends FrameLayout {
	/**
	 * Static, so getMapView needs no instance; the view constructed last is the one it returns.
	 */
	private static MapView mapView;
	private final MapViewPauseHelper pauseHelper = new MapViewPauseHelper(this);
	private final MapViewRestoreHelper restoreHelper = new MapViewRestoreHelper(this);

	public CListMapView(Context context) {
		super(context);
		// Android saves and restores a view's state only if the view has an id.
		setId(R.id.map_list);
		mapView = new MapView(context);
		addView(mapView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public static MapView getMapView() {
		return mapView;
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// Any other visibility, INVISIBLE or GONE, pauses the map through the helper.
		if (visibility == VISIBLE) {
			mapView.onResume();
		} else {
			pauseHelper.pauseMapView();
		}
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		Bundle state = new Bundle();
		// The parent's state goes under "view"; onRestoreInstanceState casts to exactly this
		// Bundle and reads that key back.
		state.putParcelable("view", super.onSaveInstanceState());
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		super.onRestoreInstanceState(((Bundle) state).getParcelable("view"));
		restoreHelper.restoreMapState((Bundle) state);
	}
}
