/*
 * Builds an action view's form inside its container and marks it loaded. Layout type 0 gets one
 * widget per field plus a right-aligned row of form buttons whose clicks submit the form, while
 * any other layout type is handed to addFormLayout. Afterwards the title is set and the view is
 * marked loaded. Then any activity result that ActivityResultHandler stored while loading is
 * handled.
 */
package unnamed;

import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.ActionView;

public final class ActionViewBuilder
    implements Runnable
{

    public final void run()
    {
            if(ActionView.getForm(actionView).layoutType == 0)
            {
                int size = ActionView.getForm(actionView).fields.size();
                // A field that throws is skipped so the rest of the form still builds; each field
                // is passed with its index i.
                for(int i = 0; i < size; i++)
                    try
                    {
                        ActionView.addField(actionView, ActionView.getContainer(actionView), ActionView.getForm(actionView).fields.get(i), i);
                    }
                    catch(Exception exception) { }
                ActionView.completeFields(actionView);
                LinearLayout linearlayout1 = new LinearLayout(ActionView.getActivity(actionView));
                linearlayout1.setLayoutParams(
                        new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                linearlayout1.setOrientation(LinearLayout.HORIZONTAL);
                linearlayout1.setGravity(Gravity.TOP | Gravity.RIGHT);
                // The button row is added to the container only when there is at least one button.
                if(ActionView.getForm(actionView).buttons != null && ActionView.getForm(actionView).buttons.size() > 0)
                {
                    for(int j = 0; j < ActionView.getForm(actionView).buttons.size(); j++)
                    {
                        Button button = new Button(ActionView.getActivity(actionView));
                        button.setBackgroundResource(R.drawable.form_button);
                        button.setTextColor(actionView.getResources().getColor(R.color.form_button_text));
                        button.setText(ActionView.getForm(actionView).buttons.get(j).title);
                        button.setTextSize(20F);
                        // Padding and margins are in pixels, while setTextSize with a bare float
                        // uses scaled pixels.
                        button.setPadding(60, 15, 60, 15);
                        // Each button's listener gets this builder, the button's own item and the
                        // form's field list, and hands them to ActionView.submit.
                        button.setOnClickListener(new ButtonClickListener(this,
                                ActionView.getForm(actionView).buttons.get(j),
                                ActionView.getForm(actionView).fields));
                        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
                                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        layoutparams.setMargins(0, 20, 8, 0);
                        linearlayout1.addView(button, layoutparams);
                        // Removing before adding keeps the row in the container exactly once,
                        // because adding a view that already has a parent would throw. On the
                        // first pass removeView does nothing.
                        ActionView.getContainer(actionView).removeView(linearlayout1);
                        ActionView.getContainer(actionView).addView(linearlayout1,
                                new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                    }

                }
            } else
            {
                ActionView.addFormLayout(actionView, ActionView.getContainer(actionView), ActionView.getForm(actionView));
            }
        ActionView.getActivity(actionView).setTitleBar(ActionView.getForm(actionView).title, null);
        // From here on, ActivityResultHandler handles results directly instead of storing them.
        ActionView.setLoaded(actionView, true);
         // Only the single stored result is replayed, and then the flag is cleared.
         if(ActionView.hasPendingResult(actionView)) {
			actionView.handleActivityResult(ActionView.getPendingRequestCode(actionView), ActionView.getPendingResultCode(actionView), ActionView.getPendingData(actionView));
			ActionView.setPendingResult(actionView, false);
		}
    }

    final ActionView actionView;
    
	public ActionViewBuilder(ActionView actionView) {
		this.actionView = actionView;
	}
}
