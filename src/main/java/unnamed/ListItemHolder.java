/*
 * Calls the server to remove the entry behind a confirmed click and, only on success, posts
 * RemoveItemTask to the main looper, where views may be changed. Any failure is printed and the
 * row stays.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Asks the server to remove a row's entry; once it has, the row goes (RemoveItemTask). */
final class ListItemHolder implements Runnable {
	final CListRemoveConfirmListener confirm;

	ListItemHolder(CListRemoveConfirmListener confirm) {
		this.confirm = confirm;
	}

	@Override
	public final void run() {
		try {
			if (ApiClient.removeEntry(confirm.click.adapter.context, confirm.click.entry.id).success) {
				new Handler(Looper.getMainLooper()).post(new RemoveItemTask(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
