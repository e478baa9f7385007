/*
 * Click handler for the icon shown by IconLoadTask2. If the task's item list is non-empty, it
 * launches the first item with no inner item, removes the pending hide runnable and hides the
 * splash view. With an empty list a click does nothing.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.main;

final class IconClickListener2 implements android.view.View.OnClickListener
{
    private IconLoadTask2 parent;

    IconClickListener2(IconLoadTask2 parent)
    {
        this.parent = parent;
    }

    public final void onClick(View view) {
        if (this.parent.items.size() > 0) {
            ActionLauncher.launch(this.parent.activity, (ActionItem)this.parent.items.get(0), null);
            main.getHandler().removeCallbacks(main.getHideRunnable(this.parent.activity));
            main.getSplashView(this.parent.activity).setVisibility(View.GONE);
        }
    }
}
