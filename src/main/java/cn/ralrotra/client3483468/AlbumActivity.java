/*
 * Shows an AlbumView inside actionHelper's container and routes that container's touches to an
 * AlbumTouchListener. The private fields hold the gallery, the title view, the adapter, the
 * picture names and a touch-down position. They are reached only through static accessors that
 * take the activity as an argument, so classes handed the activity can read and replace them. Each
 * static setter returns the value it stored.
 */
package cn.ralrotra.client3483468;

import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.TextView;

import unnamed.AlbumView;
import unnamed.AlbumTouchListener;

public class AlbumActivity extends BaseActivity{

	private Gallery gallery;
    private TextView titleView;
    private String[] pictureNames;
    /**
     * Set and read only through the static touch-down accessors; nothing in this class writes them
     * itself.
     */
    private float touchDownX;
    private float touchDownY;
    private BaseAdapter adapter;

    public static float getTouchDownX(AlbumActivity activity) {
        return activity.touchDownX;
    }

    public static float setTouchDownX(AlbumActivity activity, float touchDownX) {
        activity.touchDownX = touchDownX;
        return touchDownX;
    }

    public static BaseAdapter setAdapter(AlbumActivity activity, BaseAdapter adapter) {
        activity.adapter = adapter;
        return adapter;
    }

    public static Gallery setGallery(AlbumActivity activity, Gallery gallery) {
        activity.gallery = gallery;
        return gallery;
    }

    public static TextView setTitleView(AlbumActivity activity, TextView titleView) {
        activity.titleView = titleView;
        return titleView;
    }

    public static String[] setPictureNames(AlbumActivity activity, String[] pictureNames) {
        activity.pictureNames = pictureNames;
        return pictureNames;
    }

    public static float getTouchDownY(AlbumActivity activity) {
        return activity.touchDownY;
    }

    public static float setTouchDownY(AlbumActivity activity, float touchDownY) {
        activity.touchDownY = touchDownY;
        return touchDownY;
    }

    public static String[] getPictureNames(AlbumActivity activity) {
        return activity.pictureNames;
    }

    public static TextView getTitleView(AlbumActivity activity) {
        return activity.titleView;
    }

    public static Gallery getGallery(AlbumActivity activity) {
        return activity.gallery;
    }

    public static BaseAdapter getAdapter(AlbumActivity activity) {
        return activity.adapter;
    }
    
    @Override
    protected void onCreate(Bundle state) {
        // Any exception while building the screen, including one from super.onCreate, finishes the
        // activity instead of leaving it half built.
        try {
        	super.onCreate(state);
        	// Cleared first so the album view is the container's only child.
        	actionHelper.removeAllViews();
        	actionHelper.addView(new AlbumView(this,this));
        	// The touch events dispatched by actionHelper go to the album's touch listener.
        	actionHelper.setTouchDispatcher(new AlbumTouchListener(this));
       }catch(Exception e) {
        	finish();
        }
    }
}
