/*
 * Builds a row of minus, a number field and plus. The buttons and the text watcher get this view
 * and reach its field, maximum and listener through the static accessors. getValue reads the
 * number from the text, and setMax lowers the text when it is above the new maximum.
 */
package cn.ralrotra.client3483468.component;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import unnamed.DecrementClickListener;
import unnamed.IncrementClickListener;
import unnamed.RangeTextWatcher;

/** A quantity from 1 to a maximum: minus, the typed number and plus. */
public class MyRange extends LinearLayout {
	/** What is told of each new value. */
	public interface ChangeListener {
		void onValueChanged(int value);
	}

	private final EditText editText;
	/**
	 * The maximum before any setMax call.
	 */
	private int maxValue = 99999;
	/**
	 * Null until setChangeListener is called.
	 */
	private ChangeListener changeListener;

	public MyRange(Context context, AttributeSet attrs) {
		super(context, attrs);
		Button minus = new Button(context);
		minus.setText("-");
		minus.setOnClickListener(new DecrementClickListener(this));
		editText = new EditText(context);
		editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		// Starts at 1. The watcher is added after this, so it does not see the first text.
		editText.setText("1");
		editText.addTextChangedListener(new RangeTextWatcher(this));
		Button plus = new Button(context);
		plus.setText("+");
		plus.setOnClickListener(new IncrementClickListener(this));
		addView(minus);
		// Zero width with weight 1 lets the field fill the space between the buttons.
		addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(plus);
	}

	/** The typed number; 1 while the text is no number. */
	public int getValue() {
		try {
			// Empty text, non-digits or a number too large for an int all fall to the catch.
			return Integer.parseInt(editText.getText().toString());
		} catch (NumberFormatException e) {
			return 1;
		}
	}

	/** A new maximum; a larger value comes down to it. */
	public void setMax(int max) {
		maxValue = max;
		// For example, setMax(5) with "8" typed sets "5", which the text watcher then sees. Values
		// at or below the new maximum stay as they are.
		if (getValue() > max) {
			editText.setText(String.valueOf(max));
		}
	}

	public static EditText getEditText(MyRange range) {
		return range.editText;
	}

	public static int getMaxValue(MyRange range) {
		return range.maxValue;
	}

	public static ChangeListener getChangeListener(MyRange range) {
		return range.changeListener;
	}

	/**
	 * Stores and returns the listener.
	 */
	public static ChangeListener setChangeListener(MyRange range, ChangeListener listener) {
		range.changeListener = listener;
		return listener;
	}
}
