/*
 * Parses the home XML answer into the fields the main screen reads. Absent lists stay empty and
 * absent notice fields stay "". Parsing also stores the two link urls on MyApplication as a side
 * effect.
 */
package unnamed;

import java.util.ArrayList;

import cn.ralrotra.client3483468.MyApplication;

/**
 * The home that the server gives: the advert, the groups and the single actions, or the address of
 * a page that shows the home instead, and the server's notice.
 */
public final class HomeData {
	public ActionResult2 status;
	public AdvInfo info;
	public ArrayList<ActionGroup2> groups = new ArrayList<ActionGroup2>();
	public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
	public boolean hideAccount;
	/** Not empty: the home is this web page. */
	public String pageUrl = "";
	public String noticeId = "";
	public String noticeDate = "";
	public String noticeMessage = "";
	public String noticeUrl = "";

	public HomeData(String xmlStr) throws Exception {
		XmlNode root = XmlNode.parse(xmlStr);
		status = new ActionResult2(root);
		info = AdvInfo.read(root.child("AdvInfo"));
		for (XmlNode group : root.children("ActionGroup")) {
			groups.add(ActionGroup2.read(group));
		}
		for (XmlNode item : root.children("ActionItem")) {
			actions.add(ActionItem.read(item));
		}
		hideAccount = root.getBoolean("HideAccount");
		pageUrl = root.get("PageUrl");
		// These fields are static, so every parse overwrites the app-wide values, even when the
		// status is a failure.
		MyApplication.firstLinkUrl = root.get("FirstLinkUrl");
		MyApplication.secondLinkUrl = root.get("SecondLinkUrl");
		XmlNode notice = root.child("Notice");
		// Without a Notice element, all four notice fields keep their empty defaults.
		if (notice != null) {
			noticeId = notice.get("ID");
			noticeDate = notice.get("Date");
			noticeMessage = notice.get("Message");
			noticeUrl = notice.get("Url");
		}
	}
}
