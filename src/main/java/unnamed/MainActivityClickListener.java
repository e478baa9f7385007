/*
 * Hides the adapter's menu bar and returns to the main activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3483468.main;

final class MainActivityClickListener implements View.OnClickListener {
	private MenuItemAdapter adapter;
	
	MainActivityClickListener(MenuItemAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	public final void onClick(View view) {
		adapter.menuBar.hide();

        Intent intent = new Intent(adapter.activity, main.class);

        // setFlags comes first because it replaces all flags, so swapping the order would drop
        // SINGLE_TOP. Together the flags reuse an existing main activity and clear the activities
        // above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        adapter.activity.startActivity(intent);
	}
}
