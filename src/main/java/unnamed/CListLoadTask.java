/*
 * Fetches a CListView's entries off the UI thread. Back on the UI thread, it appends the media
 * entries and then the text entries to the view's adapter, and switches to the empty view when the
 * adapter ends up with nothing.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.CListView;

/** Loads a CListView's entries, then shows them, or the empty view when there are none. */
public final class CListLoadTask extends AsyncTask<Void, Void, ContentListResult> {
	private CListView view;
	private String path;

	public CListLoadTask(CListView view, String path) {
		this.view = view;
		this.path = path;
	}

	@Override
	protected ContentListResult doInBackground(Void... params) {
		try {
			// Any exception becomes a null result, which onPostExecute reports as a load failure.
			return ApiClient.fetchPage(view.getContext(), path, "", 1, 0, "");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(ContentListResult result) {
		// A null result shows the load_failed text, and a refused one shows the server's own
		// message. Either way the adapter is left untouched.
		if (result == null || !result.result.success) {
			Toast.makeText(view.getContext(), result == null ? view.getContext().getString(R.string.load_failed)
					: result.result.message, Toast.LENGTH_SHORT).show();
			return;
		}
		CListView.getAdapter(view).addAll(result.mediaEntries);
		CListView.getAdapter(view).addAll(result.textEntries);
		// This check runs after both appends, so the empty view shows only when neither list added
		// anything and the adapter held nothing before.
		if (CListView.getAdapter(view).isEmpty()) {
			CListView.getListView(view).setVisibility(View.GONE);
			CListView.getEmptyView(view).setVisibility(View.VISIBLE);
		}
	}
}
