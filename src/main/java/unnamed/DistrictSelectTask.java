/*
 * Builds the intent that opens the shops around from a loaded district list and the chosen action.
 * Depending on mode, it either starts that intent as a new screen or lets the current BaseActivity
 * show it in place.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.component.LayoutRelative;

import java.util.ArrayList;

/**
 * Opens the shops around with the districts that DistrictLoadTask loaded ("Districts"): as a
 * screen of its own (mode 0 or 1), or in place of the current view of a BaseActivity (below 0).
 */
public final class DistrictSelectTask {
	private Context context;
	private ActionItem item;
	private int mode;
	private ArrayList<CityItem> districts;
	private InnerItem innerItem;

	public DistrictSelectTask(Context context, ActionItem item, int mode, ArrayList<CityItem> districts, int page,
			InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.item = item;
		this.mode = mode;
		this.districts = districts;
		this.innerItem = innerItem;
	}

	public void execute() {
		Intent intent = new Intent(context, BaseActivity.class);
		// The action, the inner item and the districts travel in the intent as extras, so the
		// opened screen reads them back under these keys.
		intent.putExtra("ActionItem", item);
		intent.putExtra("InnerItem", innerItem);
		intent.putExtra("Districts", districts);
		// With mode below 0 the context must be a BaseActivity, or the cast on the next line
		// throws.
		if (mode < 0) {
			((BaseActivity) context).showAction(item, intent);
		} else {
			ActionLauncher.start(context, intent, item);
		}
	}
}
