/*
 * Opens an image post's action through ActionLauncher when its picture is tapped, then flags the
 * personal center view as needing a reload.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.WeShopPersonalCenterView;

final class PersonalItemImageClickListener
    implements View.OnClickListener
{
    private PersonalCenterAdapter adapter;
    private PageItem item;

    PersonalItemImageClickListener(PersonalCenterAdapter adapter, PageItem item)
    {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v)
    {
        ActionLauncher.launch(adapter.activity, item.imagePost.action, null);
        WeShopPersonalCenterView.setNeedsReload(adapter.view, true);
    }
}
