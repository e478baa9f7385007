/*
 * Handles the OK button of the exit question raised by HtmlTouchListener. It sets RESULT_OK on the
 * web page activity, calls the application's exit, then ends the process with System.exit(0).
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ralrotra.client3483468.MyApplication;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
	private HtmlTouchListener owner;
	
	ExitConfirmListener(HtmlTouchListener owner) {
		this.owner = owner;
	}

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    	owner.owner.host.activity.setResult(Activity.RESULT_OK);
        MyApplication.instance.exit();
        System.exit(0);
    }
}
