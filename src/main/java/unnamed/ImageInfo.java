/*
 * Holds one picture's address as a plain serializable value.
 */
package unnamed;

import java.io.Serializable;

/** One picture of a picture grid (LayoutImageView). */
public final class ImageInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public String url;
}
