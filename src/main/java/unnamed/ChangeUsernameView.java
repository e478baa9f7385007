/*
 * Builds the change-username screen. It inflates the changeusername layout, passes the name and
 * password fields to a ChangeUsernameClickListener on the save button, and sets the title bar. The
 * activity field lets that listener reach the activity.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3483468.ChangeUsernameActivity;
import cn.ralrotra.client3483468.R;

public final class ChangeUsernameView extends RelativeLayout {
    final ChangeUsernameActivity activity;

    public ChangeUsernameView(ChangeUsernameActivity activity, Context context) {
        super(context);
        this.activity = activity;
        inflate(context, R.layout.changeusername, this);
        // editText1 holds the new name and editText2 the password, taken by layout id; the click
        // listener receives them in that order.
        EditText editText1 = (EditText)findViewById(R.id.changeusername_name);
        EditText editText2 = (EditText)findViewById(R.id.changeusername_password);
        ((TextView)findViewById(R.id.changeusername_save)).setOnClickListener(new ChangeUsernameClickListener(this, activity, editText1, editText2));
        activity.setTitleBar(getResources().getString(R.string.changeusername_title), null);
    }
}
