/*
 * Keeps an input field to at most 140 characters while it is edited, showing the current length
 * plus a suffix in the counter and colouring the counter red when the text had to be cut.
 */
package unnamed;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.ActionView;

public final class CharLimitTextWatcher implements TextWatcher {
	private ActionView actionView;
	private InputItemLayout inputLayout;
	
	public CharLimitTextWatcher(ActionView actionView, InputItemLayout inputLayout)
	{
		this.actionView = actionView;
		this.inputLayout = inputLayout;
	}
	
	public final void onTextChanged(CharSequence s, int start,
			int before, int count) {
		inputLayout.countView.setText(inputLayout.input.getText().length() + actionView.getResources().getString(R.string.char_count_suffix));
		
        // Example: pasting 150 characters cuts the text to its first 140; setText calls this
        // method again with 140 characters, which rewrites the counter, and the red colour set
        // afterwards is the one that remains.
        if (inputLayout.input.getText().length() > 140)
        {
        	inputLayout.input.setText(inputLayout.input.getText().subSequence(0, 140));
        	inputLayout.countView.setTextColor(Color.RED);
        }
        else
        {
	        inputLayout.countView.setTextColor(actionView.getResources().getColor(R.color.text_highlight));
        }
	}

	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public final void afterTextChanged(Editable s) {
        if (inputLayout.input.getText().length() > 140)
        	inputLayout.input.getText().subSequence(0, 140);
	}
}
