/*
 * Opens the dialer with the card's phone number when the dial button is clicked.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.ralrotra.client3483468.MapCardActivity;

final class DialClickListener implements View.OnClickListener {

	private MapCardRunnable parent;

	DialClickListener(MapCardRunnable l) {
		this.parent = l;
	}

	@Override
	public final void onClick(View view) {
		Uri uri = Uri.parse("tel:" + MapCardActivity.getCardInfo(this.parent.activity).phone);
		// ACTION_DIAL only fills in the number; the user still places the call.
		Intent intent = new Intent("android.intent.action.DIAL", uri);
		this.parent.activity.startActivity(intent);
	}
}
