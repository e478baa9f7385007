/*
 * Footer for an XListView that shows a hint text, a progress bar with the hint, or nothing.
 * setState picks which parts show, while setBottomMargin and getBottomMargin move the content.
 * collapse and expand switch its height between zero and wrapped content.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.component.XListView;

public final class ListFooterView extends LinearLayout
{

    public ListFooterView(XListView xlistview, Context context)
    {
        super(context);
        this.context = context;
        // Inflating with a null root drops the layout's own root parameters, so they are set in
        // code just below.
        LinearLayout linearlayout = (LinearLayout)LayoutInflater.from(this.context).inflate(R.layout.list_footer, null);
        addView(linearlayout);
        linearlayout.setLayoutParams(
                new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The content's layout params are cast to LinearLayout.LayoutParams later, so its parent
        // in the footer layout must be a LinearLayout.
        container = linearlayout.findViewById(R.id.footer_content);
        progressBar = linearlayout.findViewById(R.id.footer_progress);
        hintText = (TextView)linearlayout.findViewById(R.id.footer_hint);
    }

    public final void setState(int state)
    {
        // Both parts start invisible, so each state only has to show what it uses.
        hintText.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        // State 1 shows the "more" hint, and 2 shows progress with the hint keeping its last text.
        // State 0 hides both and frees their space, and any other value shows the "no more" hint.
        if(state == 1)
        {
            hintText.setVisibility(View.VISIBLE);
            hintText.setText(R.string.footer_more);
        } else
        if(state == 2)
        {
            progressBar.setVisibility(View.VISIBLE);
            hintText.setVisibility(View.VISIBLE);
        } else
        if(state == 0)
        {
            hintText.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else
        {
            hintText.setVisibility(View.VISIBLE);
            hintText.setText(R.string.footer_no_more);
        }
    }

    public final void setBottomMargin(int i)
    {
        // Negative margins are ignored, and the old margin stays.
        if(i >= 0)
        {
            android.widget.LinearLayout.LayoutParams layoutparams = (android.widget.LinearLayout.LayoutParams)container.getLayoutParams();
            layoutparams.bottomMargin = i;
            container.setLayoutParams(layoutparams);
        }
    }

    public final int getBottomMargin()
    {
        return ((android.widget.LinearLayout.LayoutParams)container.getLayoutParams()).bottomMargin;
    }

    public final void collapse()
    {
        android.widget.LinearLayout.LayoutParams layoutparams = (android.widget.LinearLayout.LayoutParams)container.getLayoutParams();
        // A zero height keeps the footer in the list while taking no room.
        layoutparams.height = 0;
        container.setLayoutParams(layoutparams);
    }

    public final void expand()
    {
        android.widget.LinearLayout.LayoutParams layoutparams = (android.widget.LinearLayout.LayoutParams)container.getLayoutParams();
        layoutparams.height = LayoutParams.WRAP_CONTENT;
        container.setLayoutParams(layoutparams);
    }

    private Context context;
    private View container;
    private View progressBar;
    private TextView hintText;
}
