/*
 * Describes a Serializable action, and ActionLauncher chooses what to open by its actionType. read
 * fills each field from the node value of the matching name. selected, confirmed and enabled are
 * never read, so they keep their defaults until a screen sets them.
 */
package unnamed;

import java.io.Serializable;

/**
 * One action the server offers: a screen to open (chosen by actionType) with its parameters.
 */
public final class ActionItem implements Serializable {
	private static final long serialVersionUID = 1L;

	public int actionType;
	public int actionId;
	public int zid;
	public String sourceId = "";
	public String actionParam = "";
	public String title = "";
	public String iconUrl = "";
	public String pagePath = "";
	public String siteId = "";
	/** Seconds an answer for this action may be kept; below 0 it is never cached. */
	public int cacheTime;
	/** False keeps the opened screen off the back stack. */
	public boolean keepInHistory = true;
	/** 1: the content reader keeps its toolbar when the page is touched. */
	public int fixedToolbar;
	/** Parameters the pay request carries after ZID, starting with "&" (cart). */
	public String extraParams = "";
	/** The result code the pay list answers with once paid (cart). */
	public int uiControl;
	/** The package shown (logistics); the second order action was confirmed; may be tapped (orders). */
	public boolean selected;
	public boolean confirmed;
	public boolean enabled = true;
	/** The evaluation sends a comment (true) or finishes an order (false). */
	public boolean useApi;

	/** Reads an ActionItem element of a server answer. */
	public static ActionItem read(XmlNode node) {
		// A fresh item, so keepInHistory and enabled start true before the node is read.
		ActionItem item = new ActionItem();
		// getInt supplies every numeric field, including actionType, which decides the screen
		// ActionLauncher opens.
		item.actionType = node.getInt("ActionType");
		item.actionId = node.getInt("ActionID");
		item.zid = node.getInt("ZID");
		item.sourceId = node.get("SourceID");
		item.actionParam = node.get("ActionParam");
		item.title = node.get("Title");
		item.iconUrl = node.get("IconUrl");
		item.pagePath = node.get("PagePath");
		item.siteId = node.get("SiteID");
		item.cacheTime = node.getInt("CacheTime");
		// Only the exact text "0" turns it off; any other text leaves it true.
		item.keepInHistory = !node.get("KeepInHistory").equals("0");
		item.fixedToolbar = node.getInt("FixedToolbar");
		item.extraParams = node.get("ExtraParams");
		item.uiControl = node.getInt("UIControl");
		item.useApi = node.getBoolean("UseApi");
		return item;
	}
}
