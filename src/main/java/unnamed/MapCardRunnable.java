/*
 * Fills the map card screen from the activity's card info. It loads a map image sized to the
 * stored width and height, sets the place, email, zip and phone texts, attaches the dial listener
 * and titles the screen with the place name. It reads the views MapCardView stored on the
 * activity, and since it sets view text it must run on the UI thread.
 */
package unnamed;

import cn.ralrotra.client3483468.MapCardActivity;

public final class MapCardRunnable implements Runnable {

	final MapCardActivity activity;

	public MapCardRunnable(MapCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Width and height are used twice: once to build the map image URL and once as the target
		// size passed to the loader.
		this.activity.imageLoader.loadImage(this.activity, CommonUtil.buildMapImageUrl(this.activity, MapCardActivity.getCardInfo(this.activity).location, MapCardActivity.getImageWidth(this.activity), MapCardActivity.getImageHeight(this.activity)), MapCardActivity.getMapImage(this.activity), this.activity.defaultImage, MapCardActivity.getImageWidth(this.activity), MapCardActivity.getImageHeight(this.activity), null, 0);
		MapCardActivity.getPlaceText(this.activity).setText(MapCardActivity.getCardInfo(this.activity).name);
		MapCardActivity.getEmailText(this.activity).setText(MapCardActivity.getCardInfo(this.activity).email);
		MapCardActivity.getZipText(this.activity).setText(MapCardActivity.getCardInfo(this.activity).zip);
		MapCardActivity.getPhoneText(this.activity).setText(MapCardActivity.getCardInfo(this.activity).phone);
		// DialClickListener keeps this runnable so it can read the phone number from the activity
		// at click time.
		MapCardActivity.getDialButton(this.activity).setOnClickListener(new DialClickListener(this));
		this.activity.setTitleBar(MapCardActivity.getCardInfo(this.activity).name, null);
	}
}
