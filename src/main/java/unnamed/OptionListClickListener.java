/*
 * Click handler for the options row of ItemListAdapter. It opens OptionListActivity from the
 * adapter's activity, with "isExtends" set to true and the loaded data's hideAccount value passed
 * as "HideAccount".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3483468.OptionListActivity;
import cn.ralrotra.client3483468.main;

final class OptionListClickListener implements android.view.View.OnClickListener
{
    private ItemListAdapter adapter;

    OptionListClickListener(ItemListAdapter adapter)
    {
        this.adapter = adapter;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(this.adapter.activity, OptionListActivity.class);
        intent.putExtra("isExtends", true);
        intent.putExtra("HideAccount", main.getData(this.adapter.activity).hideAccount);
        this.adapter.activity.startActivity(intent);
    }
}
