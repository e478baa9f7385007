package unnamed;

import java.io.Serializable;

/** Where a page of a list stands: its records and pages, and the pages before and after it. */
public final class PageInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public int recordCount;
	public int pageIndex;
	public int pageCount;
	public int prevPage;
	/** The page to load next; the page itself when it is the last. */
	public int nextPage;

	/** Reads a PageInfo element; null when there is none. */
	public static PageInfo read(XmlNode node) {
		if (node == null) {
			return null;
		}
		PageInfo info = new PageInfo();
		info.recordCount = node.getInt("RecordCount");
		info.pageIndex = node.getInt("PageIndex");
		info.pageCount = node.getInt("PageCount");
		info.prevPage = node.getInt("PrevPage");
		info.nextPage = node.getInt("NextPage");
		return info;
	}
}
