/*
 * Dismisses the splash view on any touch. It removes the pending hide runnable from the shared
 * handler, hides the splash at once and returns true to consume the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3483468.main;

public final class HideOnTouchListener implements View.OnTouchListener
{
    private main activity;

    public HideOnTouchListener(main activity) {
        this.activity = activity;
    }

    public final boolean onTouch(View view, MotionEvent event) {
        main.getHandler().removeCallbacks(main.getHideRunnable(this.activity));
        main.getSplashView(this.activity).setVisibility(View.GONE);
        return true;
    }
}
