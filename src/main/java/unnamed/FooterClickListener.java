/*
 * Hides the category panel when the area below it is tapped, without changing the goods shown.
 */
package unnamed;

import android.view.View;

/** The shade below the category panel: closes the panel. */
final class FooterClickListener implements View.OnClickListener {
	private ExpandableCategoryPanel panel;

	FooterClickListener(ExpandableCategoryPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View v) {
		panel.hide();
	}
}
