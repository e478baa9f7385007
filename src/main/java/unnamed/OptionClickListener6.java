/*
 * Starts RegActivity from the adapter's activity with isExtends set to true, building a new Intent
 * on every click.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3483468.RegActivity;

/** The options' row 6: opens the registration of a new account. */
final class OptionClickListener6 implements View.OnClickListener {
	private OptionListAdapter adapter;

	OptionClickListener6(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(adapter.activity, RegActivity.class);
		intent.putExtra("isExtends", true);
		adapter.activity.startActivity(intent);
	}
}
