/*
 * Records one shown page. The url and both kind flags are fixed when the entry is created; navId
 * may be set later and starts empty.
 */
package unnamed;

/**
 * A page that a reader has shown: a content page (its url and navigation id, loaded from the
 * server) or a web page (its address, loaded by the web view).
 */
public final class HistoryEntry {
	public final String url;
	public String navId = "";
	public final boolean content;
	public final boolean web;

	public HistoryEntry(String url, boolean content, boolean web) {
		this.url = url;
		this.content = content;
		this.web = web;
	}
}
