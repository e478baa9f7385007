/*
 * A plain result holder filled by whatever parses a link: type starts as ActionType.NONE, every
 * string starts empty rather than null, and both flags start false.
 */
package unnamed;

/**
 * What a link in a server page means: "action:N" and "actiongroup:N" name an action or a group,
 * "content:X" and "nav:N" another content page for the content reader, other links stay in the
 * web view.
 */
public final class UrlAction {
	public ActionType type = ActionType.NONE;
	/** The action's index or the group's id. */
	public String value = "";
	/** True when the web view itself loads the link. */
	public boolean loadInWebView;
	/** True when the content reader loads its content again, with contentUrl or navId when not empty. */
	public boolean reloadContent;
	public String contentUrl = "";
	public String navId = "";
}
