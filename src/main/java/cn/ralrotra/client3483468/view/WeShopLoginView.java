/*
 * Holds the phone login form. The constructor inflates the layout, keeps the phone and code fields
 * and the send-code button, and wires four click listeners, each built with this view. The static
 * accessors expose the activity, both inputs, the button, an input method manager and a
 * main-thread Handler to code that holds only the view. showMessage puts a message in an OK
 * dialog.
 */
package cn.ralrotra.client3483468.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.R;
import unnamed.EmptyDialogClickListener;
import unnamed.LoginClickListener3;
import unnamed.OpenFirstLinkClickListener;
import unnamed.OpenSecondLinkClickListener;
import unnamed.SendCodeClickListener;

/**
 * Log in with a phone number: a code is sent to the phone (with a countdown before another), and
 * the phone and code log in; two links below open the server's pages.
 */
public class WeShopLoginView extends LinearLayout {
	private BaseActivity activity;
	private EditText phoneInput;
	private EditText codeInput;
	private TextView sendCodeButton;
	/**
	 * Bound to the main Looper, so Runnables posted here run on the UI thread even when they are
	 * posted from a worker thread.
	 */
	private Handler uiHandler = new Handler(Looper.getMainLooper());

	public WeShopLoginView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		setOrientation(VERTICAL);
		inflate(activity, R.layout.weshop_login, this);
		phoneInput = (EditText) findViewById(R.id.login_phone);
		codeInput = (EditText) findViewById(R.id.login_code);
		sendCodeButton = (TextView) findViewById(R.id.login_send_code);
		sendCodeButton.setOnClickListener(new SendCodeClickListener(this));
		findViewById(R.id.login_submit).setOnClickListener(new LoginClickListener3(this));
		findViewById(R.id.login_first_link).setOnClickListener(new OpenFirstLinkClickListener(this));
		findViewById(R.id.login_second_link).setOnClickListener(new OpenSecondLinkClickListener(this));
	}

	/** Shows the server's message in a dialog. */
	public static void showMessage(WeShopLoginView view, BaseActivity activity, String message) {
		// The dialog is built on the activity passed in, which need not be view.activity; the OK
		// button's listener is given the view.
		new AlertDialog.Builder(activity).setTitle(R.string.dialog_title).setMessage(message)
				.setPositiveButton(R.string.ok, new EmptyDialogClickListener(view)).show();
	}

	public static BaseActivity getActivity(WeShopLoginView view) {
		return view.activity;
	}

	public static EditText getPhoneInput(WeShopLoginView view) {
		return view.phoneInput;
	}

	public static EditText getCodeInput(WeShopLoginView view) {
		return view.codeInput;
	}

	public static TextView getSendCodeButton(WeShopLoginView view) {
		return view.sendCodeButton;
	}

	public static InputMethodManager getInputManager(WeShopLoginView view) {
		// Looked up again on every call from the activity's system services; the cast holds
		// because INPUT_METHOD_SERVICE yields an InputMethodManager.
		return (InputMethodManager) view.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public static Handler getUiHandler(WeShopLoginView view) {
		return view.uiHandler;
	}
}
