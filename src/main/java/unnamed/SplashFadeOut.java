/*
 * Fades the splash view from fully opaque to transparent over 1000 ms and sets it to GONE. The
 * visibility change is made in the same call that starts the animation.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.ralrotra.client3483468.main;

public final class SplashFadeOut implements Runnable
{
    private main activity;

    public SplashFadeOut(main activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
        animation.setDuration(1000L);
        main.getSplashView(this.activity).startAnimation(animation);
        main.getSplashView(this.activity).setVisibility(View.GONE);
    }
}
