/*
 * Builds the complaint form in createView and attaches the submit and close listeners. Those
 * listeners get this activity and reach its loading dialog, message box and order through the
 * static getters. The fields stay null until createView has run.
 */
package cn.ralrotra.client3483468;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import unnamed.ActionItem;
import unnamed.ArgueCloseListener;
import unnamed.ArgueSubmitListener;
import unnamed.LoadingDialog;

/** A complaint about an order (actionType 412, its actionParam naming the order): write it and send it. */
public class WeShopArgueActivity extends BaseActivity {
	private Dialog progressDialog;
	private EditText messageInput;

	@Override
	protected View createView(ActionItem item, Intent intent) {
		View view = getLayoutInflater().inflate(R.layout.argue, actionHelper, false);
		messageInput = (EditText) view.findViewById(R.id.argue_message);
		// Made with the view, so the submit listener can show it while the complaint is sent.
		progressDialog = LoadingDialog.create(this);
		// Each listener gets the activity itself, not the views, and reads what it needs through
		// the getters below.
		view.findViewById(R.id.argue_submit).setOnClickListener(new ArgueSubmitListener(this));
		view.findViewById(R.id.argue_close).setOnClickListener(new ArgueCloseListener(this));
		return view;
	}

	public static Dialog getProgressDialog(WeShopArgueActivity activity) {
		return activity.progressDialog;
	}

	/** The order complained about: its action, whose actionParam names it. */
	public static ActionItem getOrder(WeShopArgueActivity activity) {
		// Returns the inherited currentAction, not the item passed to createView.
		return activity.currentAction;
	}

	public static EditText getMessageInput(WeShopArgueActivity activity) {
		return activity.messageInput;
	}
}
