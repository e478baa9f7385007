/*
 * Fetches the group in doInBackground and returns either the group or the exception, so that
 * onPostExecute on the UI thread can tell them apart by type. Opening and error messages both go
 * through ActionLauncher.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

/** Fetches a group named by an "actionitems:" link and opens it as a home group opens. */
final class ActionGroupLoadTask extends AsyncTask<Object, Object, Object> {
	private final Context context;
	private final String id;

	ActionGroupLoadTask(Context context, String id) {
		this.context = context;
		this.id = id;
	}

	@Override
	protected Object doInBackground(Object... params) {
		try {
			return ApiClient.loadActionGroup(context, id);
		} catch (Exception e) {
			// The exception is returned, not thrown, so onPostExecute receives the failure as its
			// result.
			return e;
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		if (result instanceof ActionGroup2) {
			ActionGroup2 group = (ActionGroup2) result;
			// Several items: the first opens with an InnerItem that carries the whole group;
			// exactly one: it opens alone; an empty group opens nothing.
			if (group.items.size() > 1) {
				ActionLauncher.launch(context, group.items.get(0), new InnerItem(true, group, null));
			} else if (group.items.size() == 1) {
				ActionLauncher.launch(context, group.items.get(0), null);
			}
		} else if (context instanceof Activity) {
			ActionLauncher.showMessage((Activity) context, ((Exception) result).getMessage(), null);
		}
	}
}
