/*
 * When the callback runs, sets the action view's title bar to the result's title; a null title
 * leaves the title bar untouched.
 */
package unnamed;

import cn.ralrotra.client3483468.view.ActionView;

public final class ActionResultCallback
    implements ActionCallback
{

    public final void onAction()
    {
        if(result.title != null)
            ActionView.getActivity(actionView).setTitleBar(result.title, null);
    }

    private ActionResult result;
    private ActionView actionView;

    public ActionResultCallback(ActionView actionview, ActionResult actionresult)
    {
        actionView = actionview;
        result = actionresult;
    }
}
