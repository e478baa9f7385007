/*
 * Handles a pick from the list dialog built from an action result, where the entries follow the
 * result's actions in order.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import cn.ralrotra.client3483468.view.ModulePageView;

public final class ModulePageItemClickListener implements OnClickListener {
	private ModulePageView view;
	private ActionResult2 result;
	private Context context;
	private CharSequence[] items;

	public ModulePageItemClickListener(ModulePageView view,
			ActionResult2 result, Context context, CharSequence[] items) {
		this.view = view;
		this.result = result;
		this.context = context;
		this.items = items;
	}

	public final void onClick(DialogInterface dialog, int item) {
		// Indexes below the action count launch that action. With 3 actions, item 3 is the retry
		// entry and reloads on a new thread unless retryDisabled is set; any higher index does
		// nothing.
		if (item < this.result.actions.size()) {
			ActionLauncher.launch(this.context, this.result.actions.get(item), null);
		} else if ((item == this.result.actions.size()) && !(this.result.retryDisabled)) {
			// the entry after the actions is the retry option
			new Thread(ModulePageView.getLoadRunnable(this.view)).start();
		}
	}
}
