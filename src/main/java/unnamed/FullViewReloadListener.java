/*
 * Refresh callback that makes the full list view load its data again through
 * CListFullView.reloadData.
 */
package unnamed;

import cn.ralrotra.client3483468.view.CListFullView;

public final class FullViewReloadListener implements RefreshCallback {
	private CListFullView fullView;

	public FullViewReloadListener(CListFullView fullView)
	{
		this.fullView = fullView;
	}
	
	public final void onRefresh() {
		CListFullView.reloadData(fullView);
	}
}
