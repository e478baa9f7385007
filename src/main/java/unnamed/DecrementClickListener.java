/*
 * Lowers a range control's number by one when clicked, never going below 1.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.component.MyRange;

public final class DecrementClickListener
    implements android.view.View.OnClickListener
{

    public final void onClick(View view)
    {
        int i;
        try
        {
            i = Integer.parseInt(MyRange.getEditText(range).getText().toString());
            // For example, "3" becomes "2", while "1", "0" or a negative value is left as it is.
            if(i > 1)
            {
                MyRange.getEditText(range).setText(String.valueOf(i - 1));
                // The cursor moves to the end of the new text.
                MyRange.getEditText(range).setSelection(MyRange.getEditText(range).getText().length());
            }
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

    public DecrementClickListener(MyRange myrange)
    {
        range = myrange;
    }
}
