package unnamed;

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
        // Only the exact, case-sensitive "hide" takes this branch; a null value throws.
        if("hide".equals(this.value.toString())) {
            this.activity.findViewById(R.id.layoutmain).setVisibility(8);
            this.activity.findViewById(R.id.no_network).setVisibility(0);
        } else {
            // Any other value shows the main layout. Exactly one of the two views is visible.
            this.activity.findViewById(R.id.layoutmain).setVisibility(0);
            this.activity.findViewById(R.id.no_network).setVisibility(8);
        }
    }
}
