/*
 * Loads message history by running HistoryFetchTask on a new thread, handing the task this loader,
 * whose listView field is public.
 */
package unnamed;

import cn.ralrotra.client3483468.view.WeShopMessageHistroyListView;

public class HistoryLoader
{
    public final WeShopMessageHistroyListView listView;
    
	public HistoryLoader(WeShopMessageHistroyListView weShopMessageHistroyListView) {
		this.listView = weShopMessageHistroyListView;
	}
	
	public void load()
	{
		// Each call starts another thread, and calls are not merged.
		new Thread(new HistoryFetchTask(this)).start();
	}
}
