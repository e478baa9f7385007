/*
 * Starts UserInfoActivity from the adapter's activity, passing isExtends as true; each click
 * builds its own Intent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3483468.UserInfoActivity;

/** The options' row 4: opens the account on this device, where it can be logged out. */
final class OptionClickListener4 implements View.OnClickListener {
	private OptionListAdapter adapter;

	OptionClickListener4(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(adapter.activity, UserInfoActivity.class);
		intent.putExtra("isExtends", true);
		adapter.activity.startActivity(intent);
	}
}
