/*
 * Builds the options screen and its rows. onCreate reads the two intent flags, makes a loading
 * dialog and puts an OptionListLayout into the content area. loadOptions then fills listView with
 * coded rows whose clicks OptionListAdapter handles. Other classes reach the private dialog
 * through the static getter.
 */
package cn.ralrotra.client3483468;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.LoadingDialog;
import unnamed.OptionItem;
import unnamed.OptionListAdapter;
import unnamed.OptionListLayout;

/**
 * The options list, opened from the home's last row and the menu bar: local settings, account,
 * login, update check and logout. HideAccount leaves out the account row (the list's second).
 */
public class OptionListActivity extends BaseActivity {
	/**
	 * This class never assigns it, so it must be set before loadOptions runs, which calls
	 * setAdapter on it.
	 */
	public ListView listView;
	/** Runs the answers of the logout and the update check on the main thread. */
	public Handler handler = new Handler();
	/** Set by the user-info page that opened this list; the logout hands it back. */
	public boolean isFromUserInfo;
	/**
	 * Read from the HideAccount extra; loadOptions checks it to decide whether the account row is
	 * added.
	 */
	public boolean skipSecondIcon;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		isFromUserInfo = getIntent().getBooleanExtra("isFromUserInfo", false);
		skipSecondIcon = getIntent().getBooleanExtra("HideAccount", false);
		// Made once per screen and handed out through getProgressDialog, so every user of it
		// shares the same dialog.
		progressDialog = LoadingDialog.create(this);
		setTitleBar(getString(R.string.menu_option), null);
		// Clears the content area first, so the options layout is its only child; the layout gets
		// this activity both as its context and as its owner.
		actionHelper.removeAllViews();
		actionHelper.addView(new OptionListLayout(this, this));
	}

	public static ProgressDialog getProgressDialog(OptionListActivity activity) {
		return activity.progressDialog;
	}

	/** Fills the list: each row's code picks its click handler (OptionListAdapter). */
	public static void loadOptions(OptionListActivity activity) {
		// Rows appear in the order they are added, each with its own code. With HideAccount there
		// are six rows: settings, login, view account, register, update and logout. Without it
		// there are seven.
		ArrayList<OptionItem> items = new ArrayList<OptionItem>();
		items.add(new OptionItem(activity, activity.getString(R.string.settings_title), 2));
		if (!activity.skipSecondIcon) {
			items.add(new OptionItem(activity, activity.getString(R.string.manageaccount), 5));
		}
		items.add(new OptionItem(activity, activity.getString(R.string.login_title), 1));
		items.add(new OptionItem(activity, activity.getString(R.string.manageaccount_viewaccount), 4));
		items.add(new OptionItem(activity, activity.getString(R.string.register_title), 6));
		items.add(new OptionItem(activity, activity.getString(R.string.update_title), 3));
		items.add(new OptionItem(activity, activity.getString(R.string.logout_title), 7));
		activity.listView.setAdapter(new OptionListAdapter(activity, activity, items));
	}
}
