/*
 * Gives the album view's camera button a click listener, built from this helper so that the
 * listener can reach albumView.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.WeShopAlbumView;

/** The album picker's camera button. */
public final class AlbumActivityHelper {
	final WeShopAlbumView albumView;

	public AlbumActivityHelper(WeShopAlbumView albumView) {
		this.albumView = albumView;
	}

	public void attach(View cameraButton) {
		cameraButton.setOnClickListener(new CameraCaptureClickListener2(this));
	}
}
