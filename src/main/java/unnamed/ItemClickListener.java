/*
 * Handles item clicks on adapter views other than the activity's own list view, treating the
 * clicked position as an index into the loaded data's groups. A group with several items launches
 * its first item together with an InnerItem wrapping the whole group. A group with exactly one
 * item launches that item alone. A position past the last group, or an empty group, does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3483468.main;

public final class ItemClickListener
        implements android.widget.AdapterView.OnItemClickListener
{
    private main activity;

    public ItemClickListener(main activity)
    {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // Clicks that come from the activity's list view are ignored here.
        if (parent != main.getListView(this.activity))
            if (main.getData(this.activity).groups.size() > position)
                if (main.getData(this.activity).groups.get(position).items.size() > 1) {
                    InnerItem innerItem = new InnerItem(true, main.getData(this.activity).groups.get(position), null);
                    ActionLauncher.launch(this.activity, main.getData(this.activity).groups.get(position).items.get(0), innerItem);
                } else if (main.getData(this.activity).groups.get(position).items.size() == 1)
                    ActionLauncher.launch(this.activity, main.getData(this.activity).groups.get(position).items.get(0), null);
    }
}
