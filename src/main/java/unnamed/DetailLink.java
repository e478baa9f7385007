/*
 * Wraps the action that one goods detail link opens when it is tapped.
 */
package unnamed;

/** One of the goods detail's links (the buttons under its tabs). */
public final class DetailLink {
	public ActionItem action;
}
