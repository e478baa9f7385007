/*
 * Shows one place's card. onCreate puts MapCardView into the container. startLoading fetches the
 * card on a new thread using the intent's ActionParam; back on the UI thread it either stores the
 * card and runs MapCardRunnable, or shows the server's message. The view fields are filled through
 * the static setters and read through the getters, so the view and the runnable share them through
 * this activity. The map picture's size comes from the screen width.
 */
package cn.ralrotra.client3483468;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.MapCardInfo;
import unnamed.MapCardRunnable;
import unnamed.MapCardView;

/**
 * A place's card (actionType 352, "&CardID=N" as its "ActionParam"): its map picture, name,
 * email, zip code and phone, which a tap dials.
 */
public class MapCardActivity extends BaseActivity {
	/**
	 * Null until a load succeeds, so getCardInfo returns null before then.
	 */
	private MapCardInfo cardInfo;
	private ImageView mapImage;
	private TextView placeText;
	private TextView emailText;
	private TextView zipText;
	private TextView phoneText;
	private RelativeLayout dialButton;

	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		actionHelper.removeAllViews();
		actionHelper.addView(new MapCardView(this, this));
	}

	/** Fetches the card off the UI thread, then shows it (MapCardRunnable), or the server's refusal. */
	public static void startLoading(final MapCardActivity activity) {
		// The network call runs on its own thread; only the handling of the result touches views,
		// through runOnUiThread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final MapCardInfo card = ApiClient.getMapCard(activity, activity.getIntent().getStringExtra("ActionParam"));
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// The card is stored before MapCardRunnable runs, so the runnable
							// finds it through getCardInfo.
							if (card.status.success) {
								activity.cardInfo = card;
								new MapCardRunnable(activity).run();
							} else {
								ActionLauncher.showMessage(activity, card.status.message, card.status);
							}
						}
					});
				} catch (Exception e) {
					// A failed fetch is only logged; the screen stays as it was.
					ApiClient.logError("MapCardActivity", "card", e);
				}
			}
		}).start();
	}

	public static MapCardInfo getCardInfo(MapCardActivity activity) {
		return activity.cardInfo;
	}

	/** The map picture: the screen's width, half as high. */
	public static int getImageWidth(MapCardActivity activity) {
		return activity.screenWidth;
	}

	public static int getImageHeight(MapCardActivity activity) {
		// For example, a 720-pixel-wide screen gives a 720 by 360 picture; integer division drops
		// the half pixel of an odd width.
		return activity.screenWidth / 2;
	}

	public static ImageView getMapImage(MapCardActivity activity) {
		return activity.mapImage;
	}

	public static ImageView setMapImage(MapCardActivity activity, ImageView view) {
		activity.mapImage = view;
		return view;
	}

	public static TextView getPlaceText(MapCardActivity activity) {
		return activity.placeText;
	}

	public static TextView setPlaceText(MapCardActivity activity, TextView view) {
		activity.placeText = view;
		return view;
	}

	public static TextView getEmailText(MapCardActivity activity) {
		return activity.emailText;
	}

	public static TextView setEmailText(MapCardActivity activity, TextView view) {
		activity.emailText = view;
		return view;
	}

	public static TextView getZipText(MapCardActivity activity) {
		return activity.zipText;
	}

	public static TextView setZipText(MapCardActivity activity, TextView view) {
		activity.zipText = view;
		return view;
	}

	public static TextView getPhoneText(MapCardActivity activity) {
		return activity.phoneText;
	}

	public static TextView setPhoneText(MapCardActivity activity, TextView view) {
		activity.phoneText = view;
		return view;
	}

	public static RelativeLayout getDialButton(MapCardActivity activity) {
		return activity.dialButton;
	}

	public static RelativeLayout setDialButton(MapCardActivity activity, RelativeLayout view) {
		activity.dialButton = view;
		return view;
	}
}
