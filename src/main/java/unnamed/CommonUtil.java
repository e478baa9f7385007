/*
 * Builds image addresses through ApiClient.getImageUrl.
 */
package unnamed;

import android.content.Context;

/** Addresses the server makes for the app. */
public final class CommonUtil {
	/** The address of a width by height map picture round location ("lat,lon"). */
	public static String buildMapImageUrl(Context context, String location, int width, int height) {
		// Uri.encode escapes the comma, so "31.2,121.5" is sent as "31.2%2C121.5". Width and
		// height are passed straight on to getImageUrl.
		return ApiClient.getImageUrl(context, "/map/Static?Center=" + android.net.Uri.encode(location), width, height);
	}
}
