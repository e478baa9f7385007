package unnamed;

import cn.ralrotra.client3483468.view.ActionView;

/**
 * Loads the view's action off the UI thread; ErrorDialogRetryListener runs it again on each retry.
 */
public final class ActionViewTask implements Runnable
{
    final ActionView view;

    public ActionViewTask(ActionView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            ActionView.setData(this.view, ApiClient.loadAction(ActionView.getActivity(this.view), ActionView.getAction(this.view).actionKey, ActionView.getAction(this.view).actionId, ActionView.getAction(this.view).params, ActionView.getAction(this.view).extra, ActionView.getAction(this.view), false));
            // The dialog is dismissed before branching, so it closes on both outcomes.
            ActionView.getProgressDialog(this.view).dismiss();
            if(!ActionView.getData(this.view).result.success) {
                ActionResult2 result = ActionView.getData(this.view).result;
                this.view.handler.post(new ActionResultPoster(this, result));
            }  else {
                ActionView.onLoadSuccess(this.view);
                ActionView.setFinished(this.view, Boolean.valueOf(true));
            }
        } catch (Exception e) {
            ActionView.getProgressDialog(this.view).dismiss();
            // Any exception, including one from loadAction, closes the dialog and offers a retry.
            this.view.handler.post(new ActionErrorPoster(this, e));
        }
    }
}
