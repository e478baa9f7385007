/*
 * The callback has one method with no arguments and no result, so its implementers get no data
 * through it.
 */
package unnamed;

/** What a view does once an action it started has its answer. */
public interface ActionCallback {
	void onAction();
}
