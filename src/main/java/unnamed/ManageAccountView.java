/*
 * Builds the account management list. It inflates the manageaccount layout and fills the list with
 * four titles from string resources, and a ManageAccountItemListener opens the matching screen for
 * each row.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ralrotra.client3483468.ManageAccountActivity;
import cn.ralrotra.client3483468.R;

public final class ManageAccountView extends RelativeLayout {

	final ManageAccountActivity activity;

	public ManageAccountView(ManageAccountActivity activity, Context context) {
		super(context);
		this.activity = activity;
		inflate(context, R.layout.manageaccount, this);
		// The list view is stored on the activity, not on this view, so the activity can reach it
		// directly.
		activity.listView = (ListView) findViewById(R.id.listview_accounts);
		activity.listView.setDividerHeight(1);
		// The order of these four titles must match the position switch in
		// ManageAccountItemListener.
		ArrayAdapter adapter = new ArrayAdapter(activity, android.R.layout.simple_list_item_1, new String[] { activity.getString(R.string.changeusername_title), activity.getString(R.string.manageaccount_changepassword), activity.getString(R.string.manageaccount_switchuser), activity.getString(R.string.manageaccount_viewaccount) });
		activity.listView.setAdapter(adapter);
		activity.listView.setOnItemClickListener(new ManageAccountItemListener(this, activity));
		activity.setTitleBar(getResources().getString(R.string.manageaccount), null);
	}
}
