/*
 * Click handler for a choice dialog whose first entries map to a failed result's actions,
 * optionally followed by one retry entry.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client3483468.view.ContentShowView;

public final class ContentActionDialogListener implements DialogInterface.OnClickListener {
	private ContentShowView view;
	private ActionResult2 actionInfo;
	private Context context;
	private CharSequence[] options;

	public ContentActionDialogListener(ContentShowView view,
			ActionResult2 actionInfo, Context context, CharSequence[] options) {
		this.view = view;
		this.actionInfo = actionInfo;
		this.context = context;
		this.options = options;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Indices below the action count launch that action. The index equal to the count is the
		// retry entry, which reruns the content load on a new thread unless retry is disabled. For
		// example, with 2 actions, which=2 retries.
		if (which < actionInfo.actions.size()) {
			ActionLauncher.launch(context,
					actionInfo.actions.get(which), null);
		} else if (which == actionInfo.actions.size() && !actionInfo.retryDisabled) {
			new Thread(view.loadContent).start();
		}
	}

}
