/*
 * Turns a tapped dialog index into an action launch, a background reload or closing the activity.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3483468.view.ActionView;

public final class ActionDialogClickListener implements DialogInterface.OnClickListener {
	private ActionView actionView;
	private ActionResult2 result;
	private CharSequence[] options;
	
	public ActionDialogClickListener(ActionView actionView, ActionResult2 result, CharSequence[] options)
	{
		this.actionView = actionView;
		this.result = result;
		this.options = options;
	}
	
	/**
	 * Indexes below the action count launch that action, and the index equal to the count reloads
	 * unless retry is disabled. Example: with two actions, retry disabled and three options, index
	 * 2 skips the reload branch and finishes the activity.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		if (which < result.actions.size())
		{
			ActionLauncher.launch(ActionView.getActivity(actionView), result.actions.get(which), null);
		}
		else if (which == result.actions.size() && !result.retryDisabled)
		{
			ActionView.getLoadingDialog(actionView).show();
			new Thread(ActionView.getLoadRunnable(actionView)).start();
		}
		else if (which == options.length - 1)
			ActionView.getActivity(actionView).finish();
	}
}
