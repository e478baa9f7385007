/*
 * Runs on the view's handler to show a form status that came back unsuccessful, then marks the
 * view finished.
 */
package unnamed;

import cn.ralrotra.client3483468.view.ActionView;

final class ActionResultPoster implements Runnable
{
    private ActionViewTask parent;
    private ActionResult2 result;

    ActionResultPoster(ActionViewTask parent, ActionResult2 result)
    {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public final void run() {
        this.parent.view.showResult(this.result);
        ActionView.setFinished(this.parent.view, true);
    }
}
