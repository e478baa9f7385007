/*
 * Parses an Entry element into nested Serializable parts. User, detail and linkGroup are created
 * up front, so they are never null and simply keep null fields when their element is missing.
 * readPost builds both posts, and PersonalCenterItem.read fills the link group.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One entry of a user's page: a post with pictures (type 3) or a link row (type 4), with its user,
 * text, a detail title and a group of links.
 */
public final class PageItem implements Serializable {
	private static final long serialVersionUID = 1L;

	/** Who posted an entry. */
	public static final class User implements Serializable {
		private static final long serialVersionUID = 1L;
		public String avatarUrl;
		public String name;
	}

	/** The pictures, text and action of a post or a link. */
	public static final class Post implements Serializable {
		private static final long serialVersionUID = 1L;
		/** Null when the post has no pictures. */
		public ArrayList<String> images;
		public String text;
		public boolean showArrow;
		/**
		 * Starts as an empty ActionItem and is replaced only when the post has an ActionItem
		 * child, so a post's action is never null.
		 */
		public ActionItem action = new ActionItem();
	}

	/** A titled group of links. */
	public static final class Section implements Serializable {
		private static final long serialVersionUID = 1L;
		/** Null when the server gives none. */
		public String title;
		public ArrayList<PersonalCenterItem> links = new ArrayList<PersonalCenterItem>();
	}

	public int type;
	/**
	 * Created here so that read can fill it in place. A missing User element leaves avatarUrl and
	 * name null.
	 */
	public User user = new User();
	public String content;
	public Post imagePost;
	public Post linkPost;
	public Section detail = new Section();
	public Section linkGroup = new Section();

	/**
	 * Reads an Entry element: Type and Content, its User (AvatarUrl, Name), ImagePost and LinkPost
	 * (Text, ShowArrow, Image children, ActionItem), Detail (Title) and LinkGroup (Item children).
	 */
	public static PageItem read(XmlNode node) {
		PageItem item = new PageItem();
		item.type = node.getInt("Type");
		item.content = node.get("Content");
		XmlNode user = node.child("User");
		if (user != null) {
			item.user.avatarUrl = user.get("AvatarUrl");
			item.user.name = user.get("Name");
		}
		// readPost never returns null, so after read both imagePost and linkPost are always set,
		// even when their elements are absent.
		item.imagePost = readPost(node.child("ImagePost"));
		item.linkPost = readPost(node.child("LinkPost"));
		XmlNode detail = node.child("Detail");
		if (detail != null) {
			item.detail.title = detail.get("Title");
		}
		XmlNode group = node.child("LinkGroup");
		if (group != null) {
			// Each Item child becomes one link, in document order. A LinkGroup with no Item
			// children leaves the list empty.
			for (XmlNode link : group.children("Item")) {
				item.linkGroup.links.add(PersonalCenterItem.read(link));
			}
		}
		return item;
	}

	/**
	 * An absent node gives an empty Post with null text, false showArrow, null images and the
	 * default action.
	 */
	private static Post readPost(XmlNode node) {
		Post post = new Post();
		if (node == null) {
			return post;
		}
		post.text = node.get("Text");
		post.showArrow = node.getBoolean("ShowArrow");
		for (XmlNode image : node.children("Image")) {
			// The list is created only on the first Image child, so a post without pictures keeps
			// images null rather than an empty list.
			if (post.images == null) {
				post.images = new ArrayList<String>();
			}
			post.images.add(image.get("Url"));
		}
		if (node.child("ActionItem") != null) {
			post.action = ActionItem.read(node.child("ActionItem"));
		}
		return post;
	}
}
