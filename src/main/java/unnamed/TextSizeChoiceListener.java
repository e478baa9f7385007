/*
 * Handles a pick in the text size dialog: it stores the chosen style, closes the dialog, then
 * reloads the content HTML so that the new size is used.
 */
package unnamed;

import android.content.DialogInterface;

/** Keeps the chosen text size (small, medium, large) and shows the page in it. */
final class TextSizeChoiceListener implements DialogInterface.OnClickListener {
	/**
	 * Indexed by the dialog's which: 0 small, 1 medium, 2 large, so the dialog's items must come
	 * in this order.
	 */
	private static final int[] SIZES = { android.R.style.TextAppearance_Small, android.R.style.TextAppearance_Medium,
			android.R.style.TextAppearance_Large };
	private final ContentTextSizeMenuListener listener;

	TextSizeChoiceListener(ContentTextSizeMenuListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		listener.view.preferences.edit().putInt("txtSize", SIZES[which]).commit();
		listener.view.dialog.dismiss();
		new ContentHtmlLoader(listener.view).run();
	}
}
