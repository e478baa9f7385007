/*
 * Tracks the menu bar's hide animation: the bar is marked animating at the start, and at the end
 * it is marked hidden before the animating mark is cleared.
 */
package unnamed;

import android.view.animation.Animation;

import cn.ralrotra.client3483468.view.BaseMenuBar;

public final class MenuHideAnimationListener implements Animation.AnimationListener {
	private BaseMenuBar menuBar;

	public MenuHideAnimationListener(BaseMenuBar menuBar)
	{
		this.menuBar = menuBar;
	}
	
	public final void onAnimationStart(Animation animation) {
		BaseMenuBar.setAnimating(menuBar, true);
	}

	public final void onAnimationEnd(Animation animation) {
		BaseMenuBar.setMenuVisible(menuBar, false);
		BaseMenuBar.setAnimating(menuBar, false);
	}

	public final void onAnimationRepeat(Animation animation) {
	}
}
