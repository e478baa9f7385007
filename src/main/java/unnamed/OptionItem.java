/*
 * Holds a menu entry's label and action code; the adapter uses action both as item id and to pick
 * the row's click handler.
 */
package unnamed;

import cn.ralrotra.client3483468.OptionListActivity;

public final class OptionItem {
	public OptionItem(OptionListActivity olActivity, String name, int action) {
		label  = name;
		this.action = action;
	}

	String label  = "";
	int    action = 0;
}
