/*
 * Positive-button handler for the update notice. It saves the notice id and check date under
 * NotifyLastID and NotifyLastCheckDate in main's preference editor, commits them, and then opens a
 * non-empty url with an ACTION_VIEW intent.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.ralrotra.client3483468.main;

final class UpdateNoticeOkListener implements android.content.DialogInterface.OnClickListener
{
    private UpdateNoticeDialog parent;

    UpdateNoticeOkListener(UpdateNoticeDialog parent)
    {
        this.parent = parent;
    }

    public final void onClick(DialogInterface dialog, int which) {
        main.getPrefs(this.parent.activity).putString("NotifyLastID", this.parent.lastId);
        main.getPrefs(this.parent.activity).putString("NotifyLastCheckDate", this.parent.lastDate);
        // The commit happens before the url is opened, so the notice is recorded as seen even if
        // starting the viewer fails.
        main.getPrefs(this.parent.activity).commit();
        // An empty url means the notice has nothing to open, so the button only records it.
        if (!this.parent.url.equals("")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.parent.url));
            this.parent.activity.startActivity(intent);
        }
    }
}
