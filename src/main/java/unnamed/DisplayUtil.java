/*
 * Stateless Android helpers used across the screens; each method stands alone and needs only a
 * Context or its own argument.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.security.MessageDigest;

/** Screen sizes, resources by name, the network state, the login state and drawables as bitmaps. */
public final class DisplayUtil {

	/**
	 * Scales dip by the screen density and rounds to the nearest pixel: 40 dip at density 1.5 is
	 * 60.5, cast down to 60; at density 2.0 it is 80.
	 */
	public static int dip2px(Context context, float dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** The id of a drawable by its name, 0 when there is none. */
	public static int getDrawableId(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// Reports connected only when an active network exists and says it is connected; with no
		// active network the result is false.
		return info != null && info.isConnected();
	}

	/** True when a user is logged in on this device. */
	public static boolean checkLogin(Context context) {
		// The login state is whether the "loginstr" preference is non-empty; a missing key reads
		// as "" and so counts as logged out.
		return context.getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", "").length() > 0;
	}

	/** A file-name-safe key for a url. */
	public static String toKey(String url) {
		try {
			StringBuilder key = new StringBuilder();
			// Each digest byte becomes two hex digits: OR-ing with 0x100 forces a leading 1 that
			// substring then drops, so 0x0a prints as "0a", not "a".
			for (byte b : MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"))) {
				key.append(Integer.toHexString((b & 0xff) | 0x100).substring(1));
			}
			return key.toString();
		} catch (Exception e) {
			// If MD5 or UTF-8 is unavailable, the key falls back to the url's hash code in hex,
			// which is shorter and more likely to collide.
			return Integer.toHexString(url.hashCode());
		}
	}

	/** A drawable drawn into a bitmap of its own size. */
	public static Bitmap toBitmap(Drawable drawable) {
		// Drawables without an intrinsic size report -1; the minimum of 1 keeps createBitmap from
		// getting a zero or negative size.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(drawable.getIntrinsicWidth(), 1), Math.max(drawable.getIntrinsicHeight(), 1),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}
}
