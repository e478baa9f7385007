/*
 * Runs on the view's handler after an unsuccessful page load: shows the result on the view, then
 * replaces the list's adapter with one row holding the message.
 */
package unnamed;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.CListFullView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final class FullViewMessageRunnable implements Runnable {
	private FullViewLoadRunnable loadRunnable;
	private ActionResult2 result;
	private String message;
	
	FullViewMessageRunnable(FullViewLoadRunnable loadRunnable, ActionResult2 result, String message)
	{
		this.loadRunnable = loadRunnable;
		this.result = result;
		this.message = message;
	}
	
	public final void run() {
        loadRunnable.view.showResult(result);

        //display the message to the user.
        ArrayList<Map<String,String>> list = new ArrayList<Map<String,String>>();
        Map<String,String> data = new HashMap<String,String>();
        data.put("text", message);
        list.add(data);
        // The "text" key is bound to R.id.text in list_message, and with a one-element list the
        // list shows exactly that single row.
        SimpleMapAdapter adapter = new SimpleMapAdapter(CListFullView.getContext(loadRunnable.view), list, R.layout.list_message,
                new String[] { "text" }, new int[] { R.id.text });

        CListFullView.getListView(loadRunnable.view).setAdapter(adapter);
	}

}
