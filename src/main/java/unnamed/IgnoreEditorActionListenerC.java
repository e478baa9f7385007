/*
 * Returns false for every editor action so the text view's default handling still runs. The action
 * view passed in is not kept.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.ralrotra.client3483468.view.ActionView;

public final class IgnoreEditorActionListenerC
    implements android.widget.TextView.OnEditorActionListener
{

    public IgnoreEditorActionListenerC(ActionView actionview)
    {
    }

    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        return false;
    }
}
