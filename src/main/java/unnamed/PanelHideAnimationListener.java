/*
 * Sets animating to true for the whole hide animation, and sets shown to false only when the
 * animation ends. Code that reads these flags therefore sees the panel as shown until the slide
 * finishes.
 */
package unnamed;

import android.view.animation.Animation;

/** Keeps the category panel's flags in step with its hide animation. */
final class PanelHideAnimationListener implements Animation.AnimationListener {
	private ExpandableCategoryPanel panel;

	PanelHideAnimationListener(ExpandableCategoryPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		panel.animating = true;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		panel.shown = false;
		panel.animating = false;
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}
}
