/*
 * Builds a row of an input field and a send button. SendClickListener gets this view and reaches
 * the listener, the input field and the input method manager through the static accessors.
 */
package cn.ralrotra.client3483468.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.ralrotra.client3483468.R;
import unnamed.SendClickListener;

/** A text box with a send button; the send listener sends what is typed. */
public class MySendMessage extends LinearLayout {
	/** What the send button does. */
	public interface SendListener {
		void onSend();
	}

	private final EditText inputView;
	private final InputMethodManager inputMethodManager;
	/**
	 * Null until setSendListener is called.
	 */
	private SendListener sendListener;

	public MySendMessage(Context context, AttributeSet attrs) {
		super(context, attrs);
		inputView = new EditText(context);
		// These ids let the views be found with findViewById from outside.
		inputView.setId(R.id.message_input);
		inputView.setBackgroundResource(R.drawable.edit_background);
		Button send = new Button(context);
		send.setId(R.id.message_send);
		send.setText(R.string.send);
		send.setOnClickListener(new SendClickListener(this));
		// Zero width with weight 1 makes the field take the space the button leaves.
		addView(inputView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(send);
		// Fetched once here and handed out through getInputMethodManager.
		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public static SendListener getSendListener(MySendMessage view) {
		return view.sendListener;
	}

	/**
	 * Stores and returns the listener.
	 */
	public static SendListener setSendListener(MySendMessage view, SendListener listener) {
		view.sendListener = listener;
		return listener;
	}

	public static InputMethodManager getInputMethodManager(MySendMessage view) {
		return view.inputMethodManager;
	}

	public static EditText getInputView(MySendMessage view) {
		return view.inputView;
	}
}
