/*
 * Inflates the mapcard layout and registers each of its views on the activity through static
 * setters. Then it calls startLoading. The setters come first so that whatever startLoading
 * triggers finds every view already in place.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3483468.MapCardActivity;
import cn.ralrotra.client3483468.R;

public final class MapCardView extends LinearLayout {

	public MapCardView(MapCardActivity activity, Context context) {
		super(context);
		inflate(context, R.layout.mapcard, this);
		MapCardActivity.setMapImage(activity, (ImageView) findViewById(R.id.mapview));
		MapCardActivity.setPlaceText(activity, (TextView) findViewById(R.id.textview_place));
		MapCardActivity.setEmailText(activity, (TextView) findViewById(R.id.textview_email));
		MapCardActivity.setZipText(activity, (TextView) findViewById(R.id.textview_zip));
		MapCardActivity.setPhoneText(activity, (TextView) findViewById(R.id.textview_phone));
		MapCardActivity.setDialButton(activity, (RelativeLayout) findViewById(R.id.button_dial));
		MapCardActivity.startLoading(activity);
	}
}
