/*
 * A plain pair of a picture address and a caption; ThumbnailClickListener opens the url.
 */
package unnamed;

/** A thumbnail of a commodity page: the picture's address and its caption. */
public final class ThumbnailItem {
	public String url;
	public String caption;
}
