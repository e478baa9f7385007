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
        catch(NumberFormatException e) { }
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Longer text is cut to its first five characters, so "123456" becomes "12345".
        if(s.length() > 5)
            MyRange.getEditText(range).setText(s.subSequence(0, 5));
        // A value above the maximum is replaced by the maximum itself. Text that is no int (a
        // longer number, a non-digit) keeps what the cut above left.
        try
        {
            if(s.length() != 0 && Integer.parseInt(s.toString()) > MyRange.getMaxValue(range))
                MyRange.getEditText(range).setText(String.valueOf(MyRange.getMaxValue(range)));
        }
        catch(NumberFormatException e) { }
        MyRange.getEditText(range).setSelection(MyRange.getEditText(range).getText().length());
    }

    private MyRange range;

    public RangeTextWatcher(MyRange range)
    {
        this.range = range;
    }
}
