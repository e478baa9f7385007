/*
 * Runs a shop search when the keyboard's search, next, go or done key is pressed in the around
 * view's search box. It hides the keyboard, restores the hint and icon if the box is empty, and
 * stores the text as the keyword. For a non-empty keyword it resets to page 1, empties the list
 * and starts the shared load task on a new thread.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopAroundView;

public final class SearchEditorActionListener
    implements android.widget.TextView.OnEditorActionListener
{

    private WeShopAroundView aroundView;
    
    public SearchEditorActionListener(WeShopAroundView weshoparoundview)
    {
        aroundView = weshoparoundview;
    }

    @Override
    public final boolean onEditorAction(TextView textview, int i, KeyEvent keyevent)
    {
        boolean flag;
        // Handles the search, next, go and done IME actions; others return false for
        // default handling.
        if(i == EditorInfo.IME_ACTION_SEARCH || i == EditorInfo.IME_ACTION_NEXT
                || i == EditorInfo.IME_ACTION_GO || i == EditorInfo.IME_ACTION_DONE)
        {
            // When the input method is not active, the box's look is left as is, but the search
            // below still runs.
            if(aroundView.inputMethodManager.isActive())
            {
                aroundView.inputMethodManager.hideSoftInputFromWindow(textview.getApplicationWindowToken(), 0);
                if(WeShopAroundView.getSearchInput(aroundView).getText().toString().equals(""))
                {
                    WeShopAroundView.getSearchInput(aroundView).setHint(R.string.around_search_hint);
                    WeShopAroundView.getSearchIcon(aroundView).setVisibility(View.VISIBLE);
                }
                WeShopAroundView.getSearchInput(aroundView).setCursorVisible(false);
            }
            WeShopAroundView.setKeyword(aroundView, WeShopAroundView.getSearchInput(aroundView).getText().toString());
            // An empty keyword starts no search here; SearchTextWatcher reloads the full list when
            // the text is cleared.
            if(!WeShopAroundView.getKeyword(aroundView).equals(""))
            {
                WeShopAroundView.setPage(aroundView, 1);
                WeShopAroundView.getShops(aroundView).clear();
                // The list is told at once that it is empty.
                if(WeShopAroundView.getAdapter(aroundView) != null)
                    WeShopAroundView.getAdapter(aroundView).notifyDataSetChanged();
                (new Thread(WeShopAroundView.getLoadTask(aroundView))).start();
            }
            // Returning true marks the action as consumed, even when nothing was searched.
            flag = true;
        } else
        {
            flag = false;
        }
        return flag;
    }
}
