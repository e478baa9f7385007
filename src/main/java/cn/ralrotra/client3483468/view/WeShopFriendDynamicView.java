/*
 * Shows a list of friends' posts. The constructor sets up the ListView with an empty view and
 * itself as the tap listener. bindData later supplies the activity and the result's entries
 * through a FriendDynamicAdapter. A tap launches the tapped item's post action with that activity.
 */
package cn.ralrotra.client3483468.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.R;
import unnamed.ActionLauncher;
import unnamed.FriendDynamic;
import unnamed.FriendDynamicAdapter;
import unnamed.PageItem;

/** My friends' dynamics: the posts of the users I follow; a tap opens a post. */
public class WeShopFriendDynamicView extends FrameLayout implements AdapterView.OnItemClickListener {
	private BaseActivity activity;
	private ListView listView;

	public WeShopFriendDynamicView(Context context) {
		super(context);
		inflate(context, R.layout.weshop_friend_dynamic, this);
		listView = (ListView) findViewById(R.id.friend_list);
		listView.setEmptyView(findViewById(R.id.friend_empty));
		listView.setOnItemClickListener(this);
	}

	/** Shows the posts that result brings. */
	public void bindData(BaseActivity activity, FriendDynamic result) {
		this.activity = activity;
		listView.setAdapter(new FriendDynamicAdapter(this, activity, result.entries));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter's items must be PageItem for this cast; the action launched is the one held
		// by the item's imagePost.
		ActionLauncher.launch(activity, ((PageItem) parent.getItemAtPosition(position)).imagePost.action, null);
	}
}
