/*
 * Bundles what opening a group's first item needs: whether to use tabs, the group and an optional
 * title, kept serializable as one value.
 */
package unnamed;

import java.io.Serializable;

/**
 * Handed to the screen that opens a group's first item: with tabs, the screen shows one tab per
 * item of the group.
 */
public final class InnerItem implements Serializable {
	private static final long serialVersionUID = 1L;

	public boolean tabs;
	public ActionGroup2 group;
	/** The screen's title; null takes the group's. */
	public String title;

	public InnerItem(boolean tabs, ActionGroup2 group, String title) {
		this.tabs = tabs;
		this.group = group;
		this.title = title;
	}
}
