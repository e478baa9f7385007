/*
 * Builds the purchase-finished screen once, in its constructor. It inflates the layout, reads the
 * launching Intent's extras to choose the paid or unpaid text and whether the message button
 * shows, and hands itself to three click listeners, which can reach the activity through the
 * static accessor.
 */
package cn.ralrotra.client3483468.view;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.R;
import unnamed.FilterTypeZeroClickListener;
import unnamed.GoHomeClickListener;
import unnamed.SendMessageClickListener;

/**
 * The purchase finished (actionType 200003): paid ("buyok") or not yet, then back to the home, to
 * my orders, or a message to the seller ("toUID", when known).
 */
public class WeShopFinishView extends FrameLayout {
	private final BaseActivity activity;

	public WeShopFinishView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		inflate(activity, R.layout.order_finish, this);
		Intent extras = activity.getIntent();
		((TextView) findViewById(R.id.finish_text)).setText(extras.getBooleanExtra("buyok", false) ? R.string.finish_paid
				: R.string.finish_unpaid);
		// toUID defaults to 0, so a missing or non-positive id hides the message button; the
		// listener attached to it below is still built, with that same value.
		findViewById(R.id.finish_message).setVisibility(extras.getLongExtra("toUID", 0) > 0 ? VISIBLE : GONE);
		findViewById(R.id.finish_home).setOnClickListener(new GoHomeClickListener(this));
		findViewById(R.id.finish_orders).setOnClickListener(new FilterTypeZeroClickListener(this));
		findViewById(R.id.finish_message).setOnClickListener(new SendMessageClickListener(this, extras.getLongExtra("toUID", 0)));
	}

	public static BaseActivity getActivity(WeShopFinishView view) {
		return view.activity;
	}
}
