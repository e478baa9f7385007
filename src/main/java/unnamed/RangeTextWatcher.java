package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client3483468.component.MyRange;

/**
 * Keeps a MyRange edit text at most five characters long and no greater than the range maximum.
 */
public final class RangeTextWatcher
    implements TextWatcher
{

    public final void afterTextChanged(Editable editable)
    {
        try
        {
            // Partial or empty text that does not parse sends no change notification.
            if(MyRange.getChangeListener(range) != null)
                MyRange.getChangeListener(range).onValueChanged(Integer.parseInt(MyRange.getEditText(range).getText().toString()));
        }
        catch(NumberFormatException numberformatexception) { }
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        // Longer text is cut to its first five characters, so "123456" becomes "12345".
        if(charsequence.length() > 5)
            MyRange.getEditText(range).setText(charsequence.subSequence(0, 5));
        // A value above the maximum is replaced by the maximum itself. Text that is no int (a
        // longer number, a non-digit) keeps what the cut above left.
        try
        {
            if(charsequence.length() != 0 && Integer.parseInt(charsequence.toString()) > MyRange.getMaxValue(range))
                MyRange.getEditText(range).setText(String.valueOf(MyRange.getMaxValue(range)));
        }
        catch(NumberFormatException numberformatexception) { }
        MyRange.getEditText(range).setSelection(MyRange.getEditText(range).getText().length());
    }

    private MyRange range;

    public RangeTextWatcher(MyRange myrange)
    {
        range = myrange;
    }
}
