package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.ActionView;

public final class ActionSubmitClickListener implements View.OnClickListener {
	private ActionView actionView;
	private ActionResult result;
	
	public ActionSubmitClickListener(ActionView actionView, ActionResult result)
	{
		this.actionView = actionView;
		this.result = result;
	}

	/**
	 * Performs the first ActionItem of the result when the button is clicked.
	 */
	public final void onClick(View view) {
		// Only the first item is used; result must hold at least one item or get(0) throws.
		ActionView.performAction(actionView, ActionView.getActivity(actionView), result.buttons.get(0), 
				ActionView.getActionInfo(actionView).name);
	}

}
