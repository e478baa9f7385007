/*
 * Receives activity results for an action view and either handles them at once or keeps them until
 * the view's form has loaded.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import cn.ralrotra.client3483468.view.ActionView;

public final class ActivityResultHandler
    implements ActivityResultListener
{

    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Results other than RESULT_OK are dropped.
        if(resultCode == Activity.RESULT_OK)
            // Results arriving before the form is built are kept until it is ready
            if(!ActionView.isLoaded(actionView))
            {
                // Only one result is kept, so a second one arriving before load replaces the
                // first. ActionViewBuilder replays it after building.
                ActionView.setPendingRequestCode(actionView, requestCode);
                ActionView.setPendingResultCode(actionView, resultCode);
                ActionView.setPendingData(actionView, data);
                ActionView.setPendingResult(actionView, true);
            } else
            {
                // Clearing the flag keeps a stale stored result from being replayed later.
                ActionView.setPendingResult(actionView, false);
                actionView.handleActivityResult(requestCode, resultCode, data);
            }
    }

    private ActionView actionView;

    public ActivityResultHandler(ActionView actionview)
    {
        actionView = actionview;
    }
}
