/*
 * Watches the around view's search box; when its text becomes empty, it clears the keyword and
 * reloads page 1 of the shop list on a new thread.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client3483468.view.WeShopAroundView;

public final class SearchTextWatcher
    implements TextWatcher
{

    private WeShopAroundView aroundView;
    
    public SearchTextWatcher(WeShopAroundView weshoparoundview)
    {
        aroundView = weshoparoundview;
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        // Every edit that leaves zero characters triggers a load, for example deleting the last
        // letter of "a". Non-empty text does nothing here, since searches start from the editor
        // action.
        if(charsequence.length() <= 0)
        {
            WeShopAroundView.setKeyword(aroundView, "");
            WeShopAroundView.setPage(aroundView, 1);
            WeShopAroundView.getShops(aroundView).clear();
            // The list is told at once that it is empty.
            if(WeShopAroundView.getAdapter(aroundView) != null)
                WeShopAroundView.getAdapter(aroundView).notifyDataSetChanged();
            (new Thread(WeShopAroundView.getLoadTask(aroundView))).start();
        }
    }
}
