/*
 * The kinds of link that ApiClient.parseUrl sets on a UrlAction.
 */
package unnamed;

/** What a link in a server page asks for: nothing special, an action or a group of actions. */
public enum ActionType {
	NONE, ACTION, ACTIONGROUP
}
