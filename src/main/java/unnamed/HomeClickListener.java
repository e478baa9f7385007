/*
 * One constructor sets the adapter and the other sets the initializer; onClick checks the
 * initializer first. On that path, OK goes to ExitDialogListener, while cancel has no listener and
 * only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.main;

/**
 * Returns to the main activity; the web page mode's floating home button instead asks whether to
 * leave the app.
 */
final class HomeClickListener implements View.OnClickListener {
	private ImageListAdapter adapter;
	HtmlModeInitializer initializer;
	
	HomeClickListener(ImageListAdapter adapter) {
		this.adapter = adapter;
	}

	HomeClickListener(HtmlModeInitializer initializer) {
		this.initializer = initializer;
	}

	@Override
	public final void onClick(View v) {
		if (initializer != null) {
			new AlertDialog.Builder(initializer.host.activity).setIcon(R.drawable.dialog_icon).setTitle(R.string.dialog_title)
					.setMessage(R.string.exit_question).setPositiveButton(R.string.ok, new ExitDialogListener(this))
					.setNegativeButton(R.string.cancel, null).show();
			return;
		}
		Intent intent = new Intent(adapter.context, main.class);
		// CLEAR_TOP with SINGLE_TOP means that if main is already in the task, the activities
		// above it are finished and the running main receives the intent instead of a new
		// instance.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		this.adapter.context.startActivity(intent);
	}
}
