/*
 * Holds one text the server supplies and returns it unchanged from getDisplayText.
 */
package unnamed;

/** A text the server gives ready to show, such as a coupon's validity or a goods price. */
public final class DisplayText {
	private final String text;

	public DisplayText(String text) {
		this.text = text;
	}

	public String getDisplayText() {
		return text;
	}
}
