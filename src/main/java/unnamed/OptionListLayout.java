/*
 * Inflates the options layout into itself, stores its option_list ListView on the activity with
 * one-pixel dividers, then calls loadOptions; the list view is assigned first because the
 * adapter's getView uses activity.listView.
 */
package unnamed;

import android.content.Context;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ralrotra.client3483468.OptionListActivity;
import cn.ralrotra.client3483468.R;

public final class OptionListLayout extends RelativeLayout {
	public OptionListLayout(OptionListActivity activity, Context context) {
		super(context);

		inflate(context, R.layout.options, this);

		activity.listView = (ListView)findViewById(R.id.option_list);
		activity.listView.setDividerHeight(1);

		OptionListActivity.loadOptions(activity);
	}
}
