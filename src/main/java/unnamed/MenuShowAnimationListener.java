package unnamed;

import android.view.animation.Animation;

import cn.ralrotra.client3483468.view.BaseMenuBar;

public final class MenuShowAnimationListener implements Animation.AnimationListener {
	private BaseMenuBar menuBar;

	public MenuShowAnimationListener(BaseMenuBar menuBar)
	{
		this.menuBar = menuBar;
	}
	
	public final void onAnimationStart(Animation animation) {
		BaseMenuBar.setAnimating(menuBar, true);
	}

	/**
	 * The menu is marked visible before the animating flag clears, so it reads as shown once no
	 * longer animating.
	 */
	public final void onAnimationEnd(Animation animation) {
		BaseMenuBar.setMenuVisible(menuBar, true);
		BaseMenuBar.setAnimating(menuBar, false);
	}

	public final void onAnimationRepeat(Animation animation) {
	}
}
