/*
 * Never consumes an editor action: returning false leaves the text view to run its default
 * handling. The constructor stores nothing from its argument.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.ralrotra.client3483468.view.ActionView;

public final class IgnoreEditorActionListenerB
    implements android.widget.TextView.OnEditorActionListener
{

    public IgnoreEditorActionListenerB(ActionView actionview)
    {
    }

    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        return false;
    }
}
