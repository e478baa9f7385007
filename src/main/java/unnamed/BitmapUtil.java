/*
 * Turns a Bitmap into JPEG bytes at quality 85, ready to send.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/** Pictures as bytes to send. */
public final class BitmapUtil {
	/** The picture as a JPEG; recycle frees the picture afterwards. */
	public static byte[] toBytes(Bitmap bitmap, boolean recycle) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
		// Recycling comes after compress because a recycled bitmap can no longer be read. With
		// recycle true, the caller must not touch the bitmap again.
		if (recycle) {
			bitmap.recycle();
		}
		return out.toByteArray();
	}
}
