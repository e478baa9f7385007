/*
 * One flag, false until something sets it.
 */
package unnamed;

/** Whether main knows a position, which type 260 actions are told. */
public final class LocationConfig {
	public boolean enabled;
}
