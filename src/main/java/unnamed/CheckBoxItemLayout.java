/*
 * Form row that inflates form_checkbox into itself and exposes its checkbox as a public field; the
 * lookup must follow the inflate, which attaches the views.
 */
package unnamed;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.ActionView;

public final class CheckBoxItemLayout extends LinearLayout {
	public CheckBox checkBox;
	
	public CheckBoxItemLayout(ActionView actionView, Context context)
	{
		super(context);
		
        inflate(context, R.layout.form_checkbox, this);

        checkBox = (CheckBox)findViewById(R.id.checkbox);
	}
}
