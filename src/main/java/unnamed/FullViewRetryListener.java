/*
 * Retry callback that reloads the full list view's data through CListFullView.reloadData.
 */
package unnamed;

import cn.ralrotra.client3483468.view.CListFullView;

public final class FullViewRetryListener implements RefreshCallback {
	private CListFullView fullView;
	
	public FullViewRetryListener(CListFullView fullView)
	{
		this.fullView = fullView;
	}

	public final void onRefresh() {
		CListFullView.reloadData(fullView);
	}	
}
