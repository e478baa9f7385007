/*
 * Formats the amount with "%.2f", so "12.5" shows as "¥12.50"; text that is no number, such as
 * "free", comes back without the sign.
 */
package unnamed;

/** An amount of money as the server writes it, such as "12.5". */
public final class Money {
	public String value;

	public Money(String value) {
		this.value = value;
	}

	/** The amount with its currency sign and two decimals; a value that is no number shows as it is. */
	public String format() {
		try {
			return "\u00a5" + String.format("%.2f", Double.parseDouble(value));
		} catch (NumberFormatException e) {
			return value;
		}
	}
}
