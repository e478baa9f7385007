/*
 * Action callback that, when fired, asks the full list view to refresh its list through
 * CListFullView.refreshList.
 */
package unnamed;

import cn.ralrotra.client3483468.view.CListFullView;

public final class FullViewLoadListener implements ActionCallback {
	private CListFullView fullView;
	
	public FullViewLoadListener(CListFullView fullView)
	{
		this.fullView = fullView;
	}
	
	public final void onAction() {
    	CListFullView.refreshList(fullView);
	}

}
