/*
 * A layout built entirely in its constructor: it inflates userinfo into itself, shows the current
 * account name, wires up the logout button and sets the activity's title bar.
 */
package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.UserInfoActivity;

/** The account on this device: its name, and the logout (LogoutClickListener2). */
public final class UserInfoOwner extends RelativeLayout {
	final UserInfoActivity activity;

	public UserInfoOwner(UserInfoActivity activity, Context context) {
		super(context);
		this.activity = activity;
		// Must come first, because the findViewById calls below find nothing until the layout has
		// been inflated into this view.
		inflate(context, R.layout.userinfo, this);
		((TextView) findViewById(R.id.userinfo_name)).setText(activity.getString(R.string.account_current)
				+ activity.getSharedPreferences("login", Context.MODE_PRIVATE).getString("username", ""));
		// The logout listener gets AppConfig.loginString as it stands now, when this view is
		// built.
		findViewById(R.id.userinfo_logout).setOnClickListener(new LogoutClickListener2(this, activity, AppConfig.loginString));
		activity.setTitleBar(getResources().getString(R.string.manageaccount_viewaccount), null);
	}
}
