/*
 * Checks that the phone field holds exactly 11 characters and otherwise toasts an empty or
 * wrong-length warning. A valid number sends the code request on a new thread and starts the
 * 60-second resend countdown at the same time.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopLoginView;

public final class SendCodeClickListener implements View.OnClickListener {
	final WeShopLoginView view;

	public SendCodeClickListener(WeShopLoginView view) {
		this.view = view;
	}

	public final void onClick(View v) {
		// An empty field gets its own message before the length check; only the length is checked,
		// not the characters.
		if (WeShopLoginView.getPhoneInput(view).getText().length() == 0) {
			Toast.makeText(WeShopLoginView.getActivity(view), R.string.weshop_tip_mobnul,
					Toast.LENGTH_LONG).show();
		} else if (WeShopLoginView.getPhoneInput(this.view).getText().length() != 11) {
			Toast.makeText(WeShopLoginView.getActivity(view),
					R.string.weshop_tip_mobnumerr, Toast.LENGTH_LONG).show();
		} else {
			new Thread(new SendCodeRunnable(this)).start();

			// 60 second resend countdown, on the pool so that it holds up no other task
			new CountdownTask(this.view).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[] { 60 });
		}
	}
}
