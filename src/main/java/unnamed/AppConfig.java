/*
 * Keeps the request settings as static fields shared by the whole app, so a change to loginString
 * or location affects every later request. getServerUrl picks the base address, and
 * getCommonParams ends every query.
 */
package unnamed;

import android.content.Context;

import cn.ralrotra.client3483468.R;

/**
 * Where the server is and what every request carries: the page extension, the login token and the
 * last known position.
 */
public final class AppConfig {
	/** The extension of the server's pages and scripts, as in "/passport/UserLogin.aspx". */
	public static String pageExtension = "aspx";
	/** The login token that the server gave at registration or login. */
	public static String loginString = "";
	/** The last position as "lat,lon", or "" when none is known. */
	public static String location = "";

	/**
	 * The address of a site: an empty site is the app's own server, from the server_url string; a
	 * full address is used as it is.
	 */
	public static String getServerUrl(Context context, String site) {
		// Any site that does not start with "http", empty or not, gets the server_url string.
		if (site != null && site.startsWith("http")) {
			return site;
		}
		return context.getString(R.string.server_url);
	}

	/** The parameters every request carries, starting with "&". */
	public static String getCommonParams(Context context) {
		// With no login and no position, this gives the app id followed by "&LoginStr=&Location=";
		// a location of "1.5,2.5" is sent as "1.5%2C2.5", because Uri.encode escapes the comma.
		return "&AppID=" + context.getString(R.string.AppID) + "&LoginStr=" + android.net.Uri.encode(loginString)
				+ "&Location=" + android.net.Uri.encode(location);
	}
}
