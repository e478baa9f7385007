/*
 * Only dismisses the dialog: the parent notice dialog passed in is ignored, and which is not read.
 */
package unnamed;

import android.content.DialogInterface;

/** Closes the notice without recording it, so it shows again next time. */
final class UpdateNoticeCancelListener implements DialogInterface.OnClickListener {
	UpdateNoticeCancelListener(UpdateNoticeDialog parent) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
