/*
 * A Serializable holder pairing a picture's url with the id of the buyer who posted it.
 */
package unnamed;

import java.io.Serializable;

/** A buyer's picture of a goods; a tap opens the buyer's homepage. */
public final class PicItem implements Serializable {
	private static final long serialVersionUID = 1L;

	public String imageUrl;
	public long userId;
}
