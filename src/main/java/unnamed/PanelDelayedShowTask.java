/*
 * Runs after the panel's list has slid in, and only makes the footer visible through the
 * listener's panel.
 */
package unnamed;

import android.view.View;

/** Shows the category panel's footer once its list has slid in. */
final class PanelDelayedShowTask implements Runnable {
	private PanelAnimationListener listener;

	PanelDelayedShowTask(PanelAnimationListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		listener.panel.footer.setVisibility(View.VISIBLE);
	}
}
