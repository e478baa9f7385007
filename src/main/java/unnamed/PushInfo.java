/*
 * A plain holder of one pushed message's fields, with no logic: other code fills and reads them
 * directly.
 */
package unnamed;

/**
 * One pushed message: its text, the id of the newest item it reports (NewLastID), and the action
 * it opens (ZhuiType, ZhuiID).
 */
public final class PushInfo {
	public int scId;
	public int softId;
	public long newLastId;
	public String newContent;
	public int zhuiType;
	public int zhuiId;
}
