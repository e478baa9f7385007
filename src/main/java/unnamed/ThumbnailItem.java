package unnamed;

/** A thumbnail of a commodity page: a (the picture's address) and b (its caption). */
public final class ThumbnailItem {
	public String a;
	public String b;
}
