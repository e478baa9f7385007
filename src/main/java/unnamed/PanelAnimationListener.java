/*
 * Tracks the panel's show animation. At the start, it sets the panel to animating, so show and
 * hide calls are ignored, and it queues a task to run 400 ms later. At the end, it marks the panel
 * shown and clears animating.
 */
package unnamed;

import android.view.animation.Animation;

import cn.ralrotra.client3483468.view.WeShopShopHomeView;

final class PanelAnimationListener
    implements Animation.AnimationListener
{
    final ExpandableCategoryPanel panel;

    PanelAnimationListener(ExpandableCategoryPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public final void onAnimationEnd(Animation animation)
    {
        panel.shown = true;
        panel.animating = false;
    }

    @Override
    public final void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public final void onAnimationStart(Animation animation)
    {
        panel.animating = true;
        WeShopShopHomeView.getUiHandler(panel.view).postDelayed(new PanelDelayedShowTask(this), 400L);
    }
}
