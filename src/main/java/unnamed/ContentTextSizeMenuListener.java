/*
 * Menu handler that shows a single-choice dialog of small, medium and large text and preselects
 * the entry that matches the stored text-appearance style.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.ContentShowView;

public final class ContentTextSizeMenuListener implements MenuItem.OnMenuItemClickListener {
	final ContentShowView view;

	public ContentTextSizeMenuListener(ContentShowView view) {
		this.view = view;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		SharedPreferences pref2 = view.context
				.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
		// The stored value is a platform text-appearance style id and defaults to the small style.
		int size = pref2.getInt("txtSize",
				android.R.style.TextAppearance_Small);
		int sel = 0;
		if (size == android.R.style.TextAppearance_Small) {
			sel = 0;
		} else if (size == android.R.style.TextAppearance_Medium) {
			sel = 1;
		} else {
			// Any stored id that is neither small nor medium preselects large.
			sel = 2;
		}

		// The dialog is kept on the view. A selection goes to TextSizeChoiceListener, which
		// receives this listener and, through it, the view.
		view.dialog = new AlertDialog.Builder(view.context)
				.setIcon(R.drawable.dialog_icon)
				.setTitle(R.string.textSize)
				.setSingleChoiceItems(
						new CharSequence[] {
								view.context.getString(R.string.textSmall),
								view.context.getString(R.string.textMid),
								view.context.getString(R.string.textLarge) },
						sel, new TextSizeChoiceListener(this)).show();
		return false;
	}

}
