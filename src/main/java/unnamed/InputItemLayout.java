/*
 * Form row that inflates form_input into itself and exposes its icon, send button, text input and
 * character counter; CharLimitTextWatcher reads input and countView to enforce and display the
 * 140-character limit.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.ActionView;

public final class InputItemLayout extends LinearLayout {
	public ImageView icon;
	public Button sendButton;
	public EditText input;
	public TextView countView;
	
	public InputItemLayout(ActionView actionView, Context context)
	{
		super(context);
		
        inflate(context, R.layout.form_input, this);

        icon = (ImageView)findViewById(R.id.input_icon);
        sendButton = (Button)findViewById(R.id.send_button);
        input = (EditText)findViewById(R.id.input);
        countView = (TextView)findViewById(R.id.char_counter);
	}
}
