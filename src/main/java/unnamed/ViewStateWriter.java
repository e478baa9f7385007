/*
 * Saves each field's current value into a Bundle, keyed by the field's definition name.
 */
package unnamed;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;

import cn.ralrotra.client3483468.view.ActionView;

public final class ViewStateWriter
    implements StateWriter
{

    public ViewStateWriter(ActionView actionView)
    {
        this.actionView = actionView;
    }

    public final void writeState(Bundle bundle)
    {
        for(ActionField field : ActionView.getFieldViews(actionView))
        {
            // EditText fields save their text as a string, and Spinner fields save their selected
            // position as an int. Other views are skipped, and when two fields share a name the
            // later value wins.
            if(field.view instanceof EditText)
                bundle.putString(field.definition.name, ((EditText)field.view).getText().toString());
            else
            if(field.view instanceof Spinner)
                bundle.putInt(field.definition.name, ((Spinner)field.view).getSelectedItemPosition());
        }
    }

    private ActionView actionView;
}
