package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3483468.UserInfoActivity;

/** The options' row 4: opens the account on this device, where it can be logged out. */
final class OptionClickListener4 implements View.OnClickListener {
	private OptionListAdapter holder;

	OptionClickListener4(OptionListAdapter holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(holder.activity, UserInfoActivity.class);
		intent.putExtra("isExtends", true);
		holder.activity.startActivity(intent);
	}
}
