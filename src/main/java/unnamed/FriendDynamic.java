/*
 * Parses the friends' dynamics answer exactly as HomePageResponse does; only the type differs.
 */
package unnamed;

/** A page of the friends' dynamics: the posts of the users one follows, newest first. */
public final class FriendDynamic extends HomePageResponse {
	private static final long serialVersionUID = 1L;

	public FriendDynamic(String xmlStr) throws Exception {
		super(xmlStr);
	}
}
