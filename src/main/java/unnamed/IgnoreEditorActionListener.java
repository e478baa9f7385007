/*
 * An editor action listener that never consumes the action, because returning false lets the text
 * view run its default handling. The action view argument is not stored.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.ralrotra.client3483468.view.ActionView;

public final class IgnoreEditorActionListener
    implements android.widget.TextView.OnEditorActionListener
{

    public IgnoreEditorActionListener(ActionView actionview)
    {
    }

    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        return false;
    }
}
