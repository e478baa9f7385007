package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Asks the server to remove a row's entry; once it has, the row goes (RemoveItemTask). */
final class ListItemHolder implements Runnable {
	final CListRemoveConfirmListener a;

	ListItemHolder(CListRemoveConfirmListener confirm) {
		a = confirm;
	}

	@Override
	public final void run() {
		try {
			if (ApiClient.removeEntry(a.a.c.l, a.a.b.id).success) {
				new Handler(Looper.getMainLooper()).post(new RemoveItemTask(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
