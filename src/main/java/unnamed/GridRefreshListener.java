package unnamed;

import cn.ralrotra.client3483468.view.CListGridImgTxtView;

public final class GridRefreshListener implements ActionCallback {
	private CListGridImgTxtView view;
	
	public GridRefreshListener(CListGridImgTxtView view)
	{
		this.view = view;
	}
	
    /**
     * Refreshes the grid adapter with the view's refresh key.
     */
	public final void onAction() {
		// Passes the view's current refresh key to the grid adapter.
		CListGridImgTxtView.getGridAdapter(view).refresh(CListGridImgTxtView.getSearchKeyword(view));
	}

}
