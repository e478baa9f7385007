/*
 * Starts LoginActivity from the adapter's activity with the isExtends extra set to true; a new
 * Intent is built on each click.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3483468.LoginActivity;

/** The options' row 1: opens the login with a name and password. */
final class OptionClickListener1 implements View.OnClickListener {
	private OptionListAdapter adapter;

	OptionClickListener1(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(adapter.activity, LoginActivity.class);
		intent.putExtra("isExtends", true);
		adapter.activity.startActivity(intent);
	}
}
