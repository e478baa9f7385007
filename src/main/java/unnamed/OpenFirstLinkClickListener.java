/*
 * Opens the first global link through an action with type 10, ID 20 and the URL as its source, or
 * shows an error toast when that link is missing.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client3483468.MyApplication;
import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopLoginView;

public final class OpenFirstLinkClickListener implements View.OnClickListener {
	private WeShopLoginView view;

	public OpenFirstLinkClickListener(WeShopLoginView view) {
		this.view = view;
	}

	public final void onClick(View v) {
		// Null and empty both lead to the error toast; any other string is passed on without
		// further checks.
		if ((MyApplication.firstLinkUrl != null) && (!MyApplication.firstLinkUrl.equals(""))) {
			ActionItem action = new ActionItem();
			action.actionId = 20;
			action.actionType = 10;
			action.sourceId = MyApplication.firstLinkUrl;

			ActionLauncher.launch(WeShopLoginView.getActivity(view), action, null);
		} else {
			Toast.makeText(
					WeShopLoginView.getActivity(this.view),
					WeShopLoginView.getActivity(this.view).getResources().getString(
							R.string.weshop_tip_errlink), Toast.LENGTH_SHORT).show();
		}
	}
}
