package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3483468.component.XListView;

/**
 * Load-more footer of an XListView. It holds a progress bar and a hint text inside an inner
 * container.
 */
public final class ListFooterView extends LinearLayout
{

    public ListFooterView(XListView xlistview, Context context)
    {
        super(context);
        this.context = context;
        LinearLayout linearlayout = (LinearLayout)LayoutInflater.from(this.context).inflate(2130903244, null);
        addView(linearlayout);
        // The inflated layout fills the width and wraps its height.
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(-1, -2);
        linearlayout.setLayoutParams(layoutparams);
        container = linearlayout.findViewById(2131362751);
        progressBar = linearlayout.findViewById(2131362752);
        hintText = (TextView)linearlayout.findViewById(2131362753);
    }

    /**
     * State 0 hides both views without keeping their space, and 1 shows only the hint. State 2
     * shows the hint and the progress bar, and any other value shows the hint with a different
     * text.
     */
    public final void setState(int state)
    {
        // Both views start invisible, so each branch only turns on what it needs.
        hintText.setVisibility(4);
        progressBar.setVisibility(4);
        if(state == 1)
        {
            hintText.setVisibility(0);
            hintText.setText(2131165688);
        } else
        if(state == 2)
        {
            progressBar.setVisibility(0);
            hintText.setVisibility(0);
        } else
        if(state == 0)
        {
            hintText.setVisibility(8);
            progressBar.setVisibility(8);
        } else
        {
            hintText.setVisibility(0);
            hintText.setText(2131165687);
        }
    }

    public final void setBottomMargin(int i)
    {
        // Negative margins are ignored.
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

    /**
     * Only the inner container shrinks to height 0. The footer itself stays attached, and expand
     * restores wrap content.
     */
    public final void collapse()
    {
        android.widget.LinearLayout.LayoutParams layoutparams = (android.widget.LinearLayout.LayoutParams)container.getLayoutParams();
        layoutparams.height = 0;
        container.setLayoutParams(layoutparams);
    }

    public final void expand()
    {
        android.widget.LinearLayout.LayoutParams layoutparams = (android.widget.LinearLayout.LayoutParams)container.getLayoutParams();
        layoutparams.height = -2;
        container.setLayoutParams(layoutparams);
    }

    private Context context;
    private View container;
    private View progressBar;
    private TextView hintText;
}
