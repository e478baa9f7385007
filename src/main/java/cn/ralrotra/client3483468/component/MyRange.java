package cn.ralrotra.client3483468.component;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

/** A number of goods to take, typed in. */
public class MyRange extends LinearLayout {
	private final EditText editText;

	public MyRange(Context context, AttributeSet attrs) {
		super(context, attrs);
		editText = new EditText(context);
		editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}

	public static EditText getEditText(MyRange range) {
		return range.editText;
	}

	/** The number typed; anything else counts as 1. */
	public int getValue() {
		try {
			return Math.max(1, Integer.parseInt(editText.getText().toString()));
		} catch (NumberFormatException e) {
			return 1;
		}
	}
}
