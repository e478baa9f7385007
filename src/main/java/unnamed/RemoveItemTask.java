package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.CListView;

final class RemoveItemTask implements Runnable {
    private ListItemHolder holder;

    RemoveItemTask(ListItemHolder listItemHolder) {
        this.holder = listItemHolder;
    }

    @Override
    public final void run() {
        // After the removal, an empty list hides the list and shows the empty view with a message.
        // Otherwise only the adapter is told to refresh.
        this.holder.confirm.click.adapter.entries.remove(this.holder.confirm.click.entry);
        if (this.holder.confirm.click.adapter.entries.size() == 0) {
            CListView.getListView(this.holder.confirm.click.adapter.view).setVisibility(View.GONE);
            CListView.getEmptyView(this.holder.confirm.click.adapter.view).setVisibility(View.VISIBLE);
            ((TextView) this.holder.confirm.click.adapter.view.findViewById(R.id.clist_empty_text)).setText(this.holder.confirm.click.adapter.context.getResources().getString(R.string.clist_no_entries));
            return;
        }
        CListView.getAdapter(this.holder.confirm.click.adapter.view).notifyDataSetChanged();
    }
}
