/*
 * Back button handler that steps back in the view's history when it holds more than one entry, and
 * otherwise finishes the hosting activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.ContentShowView;

public final class ContentBackClickListener implements View.OnClickListener {

	private ContentShowView view;

	public ContentBackClickListener(ContentShowView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		if (view.historyback.size() > 1) {
			view.back();
		} else {
			view.context.finish();
		}
	}
}
