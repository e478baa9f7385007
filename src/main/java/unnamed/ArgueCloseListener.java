/*
 * Finishes the WeShopArgueActivity it holds whenever the view it is attached to is clicked,
 * without setting any result.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.WeShopArgueActivity;

public final class ArgueCloseListener implements View.OnClickListener {

	private WeShopArgueActivity activity;

	public ArgueCloseListener(WeShopArgueActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}

}
