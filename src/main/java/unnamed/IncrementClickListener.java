/*
 * Raises a range control's number by one when clicked, up to the smaller of the control's maximum
 * and 99999.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.component.MyRange;

public final class IncrementClickListener
    implements android.view.View.OnClickListener
{

    public final void onClick(View view)
    {
        int i;
        try
        {
            i = Integer.parseInt(MyRange.getEditText(range).getText().toString());
            // Both limits must hold, so with a maximum of 10, "9" becomes "10" and "10" stays.
            // 99999 is the largest five-digit number.
            if(i < 99999)
                if(Integer.parseInt(MyRange.getEditText(range).getText().toString()) < MyRange.getMaxValue(range))
                    MyRange.getEditText(range).setText(String.valueOf(1 + Integer.parseInt(MyRange.getEditText(range).getText().toString())));
            // The cursor is moved to the end even when the number did not change.
            MyRange.getEditText(range).setSelection(MyRange.getEditText(range).getText().length());
            if(MyRange.getChangeListener(range) != null)
            {
                // The value is re-parsed, but nothing is notified
                Integer.parseInt(MyRange.getEditText(range).getText().toString());
            }
        }
        catch(NumberFormatException numberformatexception)
        {
            // Empty or non-numeric text, or a number too large for an int, is reset to "1".
            MyRange.getEditText(range).setText("1");
            MyRange.getEditText(range).setSelection(MyRange.getEditText(range).getText().length());
        }
    }

    private MyRange range;

    public IncrementClickListener(MyRange myrange)
    {
        range = myrange;
    }
}
