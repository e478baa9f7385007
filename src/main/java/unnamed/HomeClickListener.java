package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3483468.main;

/**
 * Returns to the main activity.
 */
final class HomeClickListener implements View.OnClickListener {
	private ImageListAdapter adapter;
	
	HomeClickListener(ImageListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(adapter.context, main.class);
		// CLEAR_TOP with SINGLE_TOP reuses an existing main instance and finishes the activities
		// above it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		this.adapter.context.startActivity(intent);
	}
}
