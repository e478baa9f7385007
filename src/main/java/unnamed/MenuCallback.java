/*
 * One-method callback a screen implements; onSelected takes nothing and returns nothing.
 */
package unnamed;

/** What the menu bar's callback entry (kind 102) does on the screen that shows the bar. */
public interface MenuCallback {
	void onSelected();
}
