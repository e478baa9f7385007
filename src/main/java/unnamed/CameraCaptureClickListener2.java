/*
 * Starts the system camera for the album view, aiming its output at a fixed camera.jpg under the
 * app's external files folder and storing that path on the view. Unmounted storage shows an alert
 * naming the state; a full image list plays the limit animation instead.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopAlbumView;

import java.io.File;
import java.io.IOException;

final class CameraCaptureClickListener2 implements OnClickListener {
	private AlbumActivityHelper owner;

	CameraCaptureClickListener2(AlbumActivityHelper owner) {
		this.owner = owner;
	}

	public final void onClick(View view) {
		// The list holds up to 10 entries before capture is refused; since the adapter shows size
		// minus one, that is 9 visible images.
		if (WeShopAlbumView.getImages(this.owner.albumView).size() < 10) {
			String sdState = Environment.getExternalStorageState();
			if (sdState.equals(Environment.MEDIA_MOUNTED)) {
				WeShopAlbumView.setCameraImagePath(this.owner.albumView, Environment
						.getExternalStorageDirectory().getAbsolutePath()
						+ File.separatorChar
						+ "Android/data/"
						+ WeShopAlbumView.getHostActivity(this.owner.albumView).getPackageName()
						+ "/files/camera.jpg");
				File file = new File(WeShopAlbumView.getCameraImagePath(this.owner.albumView));
				try {
					// Creating the folder and an empty file first gives the camera a target; a
					// failure is only logged and capture still goes on.
					if (!file.exists()) {
						file.getParentFile().mkdirs();
						file.createNewFile();
					}
				} catch (IOException e) {
					ApiClient.logError("ZhuiDebug", "Could not create file.", e);
				}
				ApiClient.logDebug("ZhuiDebug", WeShopAlbumView.getCameraImagePath(this.owner.albumView));
				Uri imageFileUri = Uri.fromFile(file);

				// 开启拍照intent
				Intent i = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				i.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
				// Request code 50001 is what the host activity receives with the capture result.
				WeShopAlbumView.getHostActivity(this.owner.albumView).startActivityForResult(i,
						50001);
			} else {
				new AlertDialog.Builder(WeShopAlbumView.getHostActivity(this.owner.albumView))
						.setMessage(
								WeShopAlbumView.getHostActivity(this.owner.albumView).getString(
										R.string.sd_unavailable)
										+ sdState).setCancelable(true).create()
						.show();
			}
		} else {
			// image limit reached: animate the hint view
			WeShopAlbumView.getLimitHintView(this.owner.albumView).startAnimation(
					WeShopAlbumView.getLimitAnimation(this.owner.albumView));
		}
	}
}
