/*
 * Retry callback that makes the grid view load its data again through
 * CListGridImgTxtView.reloadData.
 */
package unnamed;

import cn.ralrotra.client3483468.view.CListGridImgTxtView;

public final class GridRetryListener implements RefreshCallback {
	private CListGridImgTxtView view;
	
	public GridRetryListener(CListGridImgTxtView view)
	{
		this.view = view;
	}
	
	public final void onRefresh() {
		CListGridImgTxtView.reloadData(view);
	}
}
