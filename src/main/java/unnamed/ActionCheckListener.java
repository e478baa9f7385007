/*
 * Keeps the action view's checked values for one group in step with its check boxes. Each box
 * carries a CatalogEntry as its tag, and checking or unchecking adds or removes that entry's value
 * in the group's comma-terminated string held by a TextPair.
 */
package unnamed;

import android.widget.CompoundButton;

import cn.ralrotra.client3483468.view.ActionView;

public final class ActionCheckListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{

    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // The tag must be a CatalogEntry set on the button before this listener fires, and its
        // value is the token that gets stored or removed.
        CatalogEntry tag = (CatalogEntry) buttonView.getTag();
        // Unchecking removes the token from every pair of this group that holds it. For example,
        // second "a,b," becomes ",a,b,", then ",a," is replaced by "," to give ",b,", and
        // substring(1) leaves "b,".
        if(!isChecked) {
        	 for(int n = 0; n < ActionView.getCheckedValues(actionView).size(); n++)
             {
                 // The leading comma lets the first token match the same ",value," pattern as
                 // every other token.
                 if(ActionView.getCheckedValues(actionView).get(n).first.equals(group.name) && ("," + ActionView.getCheckedValues(actionView).get(n).second).indexOf("," + tag.value + ",") >= 0)
                 {
                     TextPair textPair = ActionView.getCheckedValues(actionView).get(n);
                     textPair.second = ("," + textPair.second).replace("," + tag.value + ",", ",").substring(1);
                 }
             }
        } else if(ActionView.getCheckedValues(actionView) != null && ActionView.getCheckedValues(actionView).size() > 0)
        {
        	// Values are kept per group as a comma-terminated list
        	boolean hasGroup = false;
            // Each pair with this group name that lacks the token gets "value," appended, and
            // hasGroup records whether any pair of the group was seen.
            for(int n = 0; n < ActionView.getCheckedValues(actionView).size(); n++) {
                if(ActionView.getCheckedValues(actionView).get(n).first.equals(group.name))
                	hasGroup = true;
                if(ActionView.getCheckedValues(actionView).get(n).first.equals(group.name) && ("," + ActionView.getCheckedValues(actionView).get(n).second).indexOf("," + tag.value + ",") < 0) {
                	TextPair textPair = ActionView.getCheckedValues(actionView).get(n);
                	textPair.second += tag.value + ",";
                }
            }
            // With no pair for the group yet, a new pair starts as "value,".
            if (!hasGroup) {
            	 ActionView.getCheckedValues(actionView).add(new TextPair(actionView, group.name, (new StringBuilder()).append(tag.value).append(",").toString()));
			}
        } else
        {
            // An empty list gets the group's first pair here, again as "value,".
            ActionView.getCheckedValues(actionView).add(new TextPair(actionView, group.name, (new StringBuilder()).append(tag.value).append(",").toString()));
        }
    }

    private ActionView actionView;
    private ActionGroup group;

    public ActionCheckListener(ActionView actionView, ActionGroup group)
    {
        this.actionView = actionView;
        this.group = group;
    }
}
