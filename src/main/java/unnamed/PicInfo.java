/*
 * A plain holder that PicGroup fills with one Pic element's ID.
 */
package unnamed;

/** An uploaded picture's id on the server. */
public final class PicInfo {
	public String id;
}
