/*
 * Switches the main activity between its content layout and its no-network layout. A value whose
 * string form is exactly "hide" shows the no-network view, and any other value shows the content.
 * It changes view visibility, so it has to run on the UI thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.main;

public final class ContentVisibilityToggle implements Runnable
{
    private main activity;
    private Object value;

    public ContentVisibilityToggle(main activity, Object value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public final void run() {
        // value must be non-null, since toString is called on it.
        if("hide".equals(this.value.toString())) {
            this.activity.findViewById(R.id.layoutmain).setVisibility(View.GONE);
            this.activity.findViewById(R.id.no_network).setVisibility(View.VISIBLE);
        } else {
            this.activity.findViewById(R.id.layoutmain).setVisibility(View.VISIBLE);
            this.activity.findViewById(R.id.no_network).setVisibility(View.GONE);
        }
    }
}
