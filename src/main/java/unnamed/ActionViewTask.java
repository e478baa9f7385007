/*
 * Loads the action form for an ActionView off the UI thread, using the ids and parameter of the
 * view's action item, and routes the outcome. An unsuccessful status is posted to the view's
 * handler as a result, a successful one calls onLoadSuccess, and any exception is posted as an
 * error dialog. The loading dialog is dismissed before each outcome is handled.
 */
package unnamed;

import cn.ralrotra.client3483468.view.ActionView;

public final class ActionViewTask implements Runnable
{
    final ActionView view;

    public ActionViewTask(ActionView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            // The fetched form is stored on the view first, because the status check and the
            // posted result both read it back from there.
            ActionView.setForm(this.view, ApiClient.fetchForm(ActionView.getActivity(this.view), ActionView.getActionItem(this.view).zid, ActionView.getActionItem(this.view).actionId, ActionView.getActionItem(this.view).sourceId, ActionView.getActionItem(this.view).actionParam, ActionView.getActionItem(this.view), false));
            ActionView.getLoadingDialog(this.view).dismiss();
            if(!ActionView.getForm(this.view).status.success) {
                ActionResult2 result = ActionView.getForm(this.view).status;
                this.view.handler.post(new ActionResultPoster(this, result));
            }  else {
                // On success, onLoadSuccess is called directly on this worker thread rather than
                // posted through the handler.
                ActionView.onLoadSuccess(this.view);
                ActionView.setFinished(this.view, true);
            }
        } catch (Exception e) {
            ActionView.getLoadingDialog(this.view).dismiss();
            // Any exception, including one from fetchForm, closes the dialog and offers a retry.
            this.view.handler.post(new ActionErrorPoster(this, e));
        }
    }
}
