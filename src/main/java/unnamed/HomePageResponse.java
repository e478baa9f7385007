/*
 * Parses one page of a user's homepage XML. Entry children fill entries and Item children fill
 * links. PageInfo and Stats are read only when present, so both fields always hold an object,
 * empty by default.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of a user's homepage: its entries or its links, where the page stands, and the header's
 * follow state.
 */
public class HomePageResponse implements Serializable {
	private static final long serialVersionUID = 1L;

	/** The follow state of the page's user, and the action that changes it. */
	public static final class Stats implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * Starts as an empty ActionItem, so action is never null even when Stats has no
		 * ActionItem.
		 */
		public ActionItem action = new ActionItem();
		public boolean followed;
		public int followerCount;
	}

	public ActionResult2 status;
	/** The page's user. */
	public String userId;
	public ArrayList<PageItem> entries = new ArrayList<PageItem>();
	public ArrayList<PersonalCenterItem> links = new ArrayList<PersonalCenterItem>();
	public PageInfo pageInfo = new PageInfo();
	public Stats stats = new Stats();

	/** Reads UserID, the Entry and Item children, PageInfo and Stats (Followed, FollowerCount, ActionItem). */
	public HomePageResponse(String xmlStr) throws Exception {
		XmlNode root = XmlNode.parse(xmlStr);
		status = new ActionResult2(root);
		userId = root.get("UserID");
		for (XmlNode entry : root.children("Entry")) {
			entries.add(PageItem.read(entry));
		}
		for (XmlNode link : root.children("Item")) {
			links.add(PersonalCenterItem.read(link));
		}
		// Without a PageInfo element, the default empty PageInfo stays.
		if (root.child("PageInfo") != null) {
			pageInfo = PageInfo.read(root.child("PageInfo"));
		}
		XmlNode stats = root.child("Stats");
		if (stats != null) {
			this.stats.followed = stats.getBoolean("Followed");
			this.stats.followerCount = stats.getInt("FollowerCount");
			if (stats.child("ActionItem") != null) {
				this.stats.action = ActionItem.read(stats.child("ActionItem"));
			}
		}
	}
}
