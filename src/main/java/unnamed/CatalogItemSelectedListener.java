/*
 * Refills a dependent catalog field when the user picks an option in another field. It builds a
 * Catalog request URL from the action item, the dependent field's catalog id and the picked
 * option's value. It then fetches the reply and puts its entries into the dependent field's
 * options and spinner. Failures are reported as toasts posted through the action view's handler.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.ActionView;

import java.util.ArrayList;

public final class CatalogItemSelectedListener
    implements AdapterView.OnItemSelectedListener
{
	/**
	 * Read by ToastRunnable and ErrorToastRunnable to find the activity for their toasts.
	 */
	final ActionView actionView;

    public void onItemSelected(AdapterView arg0, View view, int pos, long id)
    {
        try
        {
        	BaseActivity activity = ActionView.getActivity(actionView);
            int zid = ActionView.getActionItem(actionView).zid;
            int actionId = ActionView.getActionItem(actionView).actionId;
            String catalogId = spinnerField.definition.catalogId;
            // The picked position indexes catalogField's options, so they must follow the order
            // the source spinner shows; a position out of range is caught below.
            String cataValue = catalogField.options.get(pos).value;
            String sourceId = ActionView.getActionItem(actionView).sourceId;
            String actionParam = ActionView.getActionItem(actionView).actionParam;
            ActionItem item = ActionView.getActionItem(actionView);
            // For example, action 5, ZID 2 and catalog "c" give
            // ".../action/Catalog.<ext>?ActionID=5&ZID=2&CataLogID=c" followed by the common
            // params.
            String url = (new StringBuilder()).append(AppConfig.getServerUrl(activity, item.siteId)).append("/action/Catalog.").append(AppConfig.pageExtension).append("?ActionID=").append(actionId).append("&ZID=").append(zid).append("&CataLogID=").append(catalogId).append(AppConfig.getCommonParams(activity)).toString();
            // Each optional part is appended only when not null. actionParam goes in raw, so it
            // must bring its own "&".
            if(sourceId != null)
                url = (new StringBuilder()).append(url).append("&SourceID=").append(sourceId).toString();
            if(cataValue != null)
                url = (new StringBuilder()).append(url).append("&CataValue=").append(cataValue).toString();
            if(actionParam != null)
                url = (new StringBuilder()).append(url).append(actionParam).toString();
            // The item's cache time is passed along with whether it is non-negative.
            CatalogResponse cataresponse = new CatalogResponse(HttpClient.request(activity, url, item.cacheTime, item.cacheTime >= 0, false));
            if(!cataresponse.status.success)
            {
                String msg = cataresponse.status.message;
                // A failed status shows the server's message.
                actionView.handler.post(new ToastRunnable(this, msg));
            } else
            if(spinnerField.view instanceof Spinner)
            {
                Spinner spinner = (Spinner)spinnerField.view;
                int count = cataresponse.entries.size();
                // Options are cleared and refilled in the same order as titles, so spinner
                // position i maps to options.get(i).
                ArrayList ent = spinnerField.options;
                ent.clear();
                ArrayList<String> titles = new ArrayList<String>();
                for(int j = 0; j < count; j++)
                {
                    ent.add(cataresponse.entries.get(j));
                    titles.add(cataresponse.entries.get(j).title);
                }
                ArrayAdapter arrayadapter = new ArrayAdapter(ActionView.getActivity(actionView), R.layout.catalog_row, titles.toArray(new String[0]));
                arrayadapter.setDropDownViewResource(R.layout.catalog_row);
                spinner.setAdapter(arrayadapter);
            }
        }
        catch(Exception exception)
        {
			// Any exception, including one from the request, shows its message as a toast.
			actionView.handler.post(new ErrorToastRunnable(this, exception));
        }
    }

    public void onNothingSelected(AdapterView adapterview)
    {
    }

    /**
     * The field whose options and spinner are replaced.
     */
    private ActionField spinnerField;
    /**
     * The field whose options supply the picked value.
     */
    private ActionField catalogField;

    public CatalogItemSelectedListener(ActionView actionview, ActionField actionfield, ActionField actionfield1)
    {
        actionView = actionview;
        spinnerField = actionfield;
        catalogField = actionfield1;
    }
}
