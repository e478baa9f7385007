/*
 * Reads how the web page mode should show one item. The page address comes from ApiClient, and
 * five on/off switches come from the item's ActionParam text, each set only by an exact "Name=1"
 * pair.
 */
package unnamed;

import android.content.Context;

import java.io.Serializable;

/**
 * How the web page mode shows a page: its address (the item's PagePath, on the server unless it
 * is a full address) and the switches of the item's ActionParam ("&NoTitle=1&NavBar=1&...").
 */
public final class WebModeInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public String pageUrl;
	public boolean noTitle;
	public boolean landscape;
	public boolean portrait;
	public boolean hasNavBar;
	public boolean fullScreen;

	public WebModeInfo(Context context, ActionItem item) {
		pageUrl = ApiClient.getPageUrl(context, item);
		// Padding with "&" on both sides makes each test match a whole pair. For example,
		// "NoTitle=1&NavBar=1" becomes "&NoTitle=1&NavBar=1&", while "NoTitle=10" never matches. A
		// null actionParam gives "&null&", so every switch stays false.
		String params = "&" + item.actionParam + "&";
		noTitle = params.contains("&NoTitle=1&");
		landscape = params.contains("&Landscape=1&");
		portrait = params.contains("&Portrait=1&");
		hasNavBar = params.contains("&NavBar=1&");
		fullScreen = params.contains("&FullScreen=1&");
	}
}
