/*
 * A single-method callback: implementers load their content again when onRefresh is called.
 */
package unnamed;

/** What a view does to load its content again (a retry, a pull to refresh). */
public interface RefreshCallback {
	void onRefresh();
}
