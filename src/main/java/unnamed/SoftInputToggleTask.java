/*
 * Toggles the soft keyboard of the shop home view's host activity when run by a java.util.Timer,
 * which calls run on the timer's own thread.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import cn.ralrotra.client3483468.view.WeShopShopHomeView;

import java.util.TimerTask;

public final class SoftInputToggleTask extends TimerTask
{
    private WeShopShopHomeView view;

    public SoftInputToggleTask(WeShopShopHomeView paramWeShopShopHomeView)
    {
        view = paramWeShopShopHomeView;
    }

    /**
     * Show flag 0 opens the keyboard when it is hidden; HIDE_NOT_ALWAYS closes an open keyboard
     * unless it was shown with SHOW_FORCED.
     */
    @Override
    public final void run()
    {
        ((InputMethodManager)WeShopShopHomeView.getHostActivity(view)
                .getSystemService(Context.INPUT_METHOD_SERVICE))
                .toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
