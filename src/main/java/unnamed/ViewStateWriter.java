package unnamed;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;

import cn.ralrotra.client3483468.view.ActionView;

import java.util.ArrayList;

/**
 * Saves each form field's current input into a Bundle, keyed by the field's definition name.
 */
public final class ViewStateWriter
    implements StateWriter
{

    public ViewStateWriter(ActionView actionview)
    {
        actionView = actionview;
    }

    public final void writeState(Bundle bundle)
    {
        for(ActionField actionfield : (ArrayList<ActionField>)ActionView.getFieldViews(actionView))
        {
            // Text fields save their text and spinners save their selected position. Other view
            // types are not saved.
            if(actionfield.view instanceof EditText)
                bundle.putString(actionfield.definition.name, ((EditText)actionfield.view).getText().toString());
            else
            if(actionfield.view instanceof Spinner)
                bundle.putInt(actionfield.definition.name, ((Spinner)actionfield.view).getSelectedItemPosition());
        }
    }

    private ActionView actionView;
}
