/*
 * Shows a notice dialog with the given message, and its listeners read url, lastId and lastDate
 * from this object. With a non-empty url the buttons read open and later; with an empty url they
 * read ok and close. The positive button records the notice as seen, and it opens the url only
 * when the url is non-empty.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.main;

public final class UpdateNoticeDialog implements Runnable
{
    final main activity;
    final String url;
    private String message;
    final String lastId;
    final String lastDate;

    public UpdateNoticeDialog(main activity, String url, String message, String lastId, String lastDate)
    {
        this.activity = activity;
        this.url = url;
        this.message = message;
        this.lastId = lastId;
        this.lastDate = lastDate;
    }

    public final void run()
    {
        String ok = this.activity.getString(R.string.notice_open);
        String cancel = this.activity.getString(R.string.notice_later);
        // url must be non-null, since equals is called on it. An empty string switches the dialog
        // to the plain ok/close labels.
        if (this.url.equals("")) {
            ok = this.activity.getString(R.string.notice_ok);
            cancel = this.activity.getString(R.string.notice_close);
        }
        new AlertDialog.Builder(this.activity).setIcon(R.drawable.dialog_icon).setTitle(R.string.notice_title).setMessage(this.message).setPositiveButton(ok, new UpdateNoticeOkListener(this)).setNegativeButton(cancel, new UpdateNoticeCancelListener(this)).show();
    }
}
