/*
 * Gives a touched view focus on press or release when it lacks focus. Both paths return false, so
 * the event is not consumed and the view still handles the touch normally. The activity argument
 * is not kept.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3483468.main;

public final class FocusOnTouchListener implements View.OnTouchListener
{
    public FocusOnTouchListener(main activity) {
    }

    public final boolean onTouch(View view, MotionEvent event)
    {
        switch (event.getAction()) {
        default:
            return false;
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_UP:
            if (!view.hasFocus())
                view.requestFocus();
            break;
        }
        return false;
    }
}
