/*
 * Keeps the server's price text unchanged; format only prefixes the sign, so "12.5" shows as
 * "¥12.5".
 */
package unnamed;

import java.io.Serializable;

/** An item's price as the server gives it, in yuan. */
public final class ItemPrice implements Serializable {
	private static final long serialVersionUID = 1L;

	public String value;

	public ItemPrice(String value) {
		this.value = value;
	}

	/** The price as shown, as in "¥12.50". */
	public String format() {
		return "¥" + value;
	}
}
