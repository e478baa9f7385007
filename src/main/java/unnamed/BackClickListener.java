/*
 * Walks back through the web view's history first. Only when no earlier page remains does it ask
 * whether to leave the app.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client3483468.R;

/** The web page mode's back button: the page before, or, with none, the question to leave the app. */
final class BackClickListener implements View.OnClickListener {
	final HtmlModeInitializer initializer;

	BackClickListener(HtmlModeInitializer initializer) {
		this.initializer = initializer;
	}

	@Override
	public void onClick(View v) {
		// Returning right after goBack keeps the exit dialog from opening while there is still
		// history.
		if (initializer.host.activity.webView.canGoBack()) {
			initializer.host.activity.webView.goBack();
			return;
		}
		// OK passes this listener on to HtmlModeExitListener. Cancel has no listener, so the
		// dialog just closes and the page stays.
		new AlertDialog.Builder(initializer.host.activity).setIcon(R.drawable.dialog_icon).setTitle(R.string.dialog_title)
				.setMessage(R.string.exit_question).setPositiveButton(R.string.ok, new HtmlModeExitListener(this))
				.setNegativeButton(R.string.cancel, null).show();
	}
}
