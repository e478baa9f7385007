/*
 * When run, shows an update dialog with the given message in the options adapter's activity. The
 * download button passes downloadUrl to a DownloadConfirmListener whose first argument is null,
 * and cancel only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3483468.R;

/** Shows the versions and what is new, and offers the new version's download. */
final class UpdateSuccessRunnable implements Runnable {
	private UpdateCheckRunnable parent;
	private String message;
	private String downloadUrl;

	UpdateSuccessRunnable(UpdateCheckRunnable parent, String message, String downloadUrl) {
		this.parent = parent;
		this.message = message;
		this.downloadUrl = downloadUrl;
	}

	@Override
	public final void run() {
		new AlertDialog.Builder(parent.holder.activityHolder.activity).setIcon(R.drawable.dialog_icon)
				.setTitle(R.string.update_title).setMessage(message)
				.setPositiveButton(R.string.update_download, new DownloadConfirmListener(null, downloadUrl))
				.setNegativeButton(R.string.cancel, null).show();
	}
}
