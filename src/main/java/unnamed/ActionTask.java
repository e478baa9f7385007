/*
 * Defers an action launch. doInBackground does nothing, so the task only serves to run
 * ActionLauncher.launch on the UI thread from onPostExecute, after the thread has finished its
 * current work. The constructor uses nothing of mode but its sign.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3483468.component.LayoutRelative;

/**
 * Opens an action once the UI event that asked for it is done: in container when one is given
 * (mode below 0), else as its own screen, which answers its opener (mode 1) when the context is
 * a screen.
 */
public final class ActionTask extends AsyncTask<Void, Void, Void> {
	private Context context;
	private ActionItem item;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;

	public ActionTask(Context context, ActionItem item, int mode, InnerItem innerItem, LayoutRelative container,
			RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.item = item;
		this.innerItem = innerItem;
		// A mode of 0 or above drops the container, so launch receives null for it and opens the
		// action on its own.
		this.container = mode < 0 ? container : null;
		this.layoutParams = layoutParams;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		ActionLauncher.launch(context, item, innerItem, container, layoutParams);
	}
}
