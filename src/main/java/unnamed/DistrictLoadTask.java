/*
 * Fetches a district list for an ActionItem's query from the server and, when the list is
 * non-empty, passes it to DistrictSelectTask together with the same context, action, mode and
 * callback. A loading dialog appears as soon as the task is constructed and is dismissed in
 * onPostExecute. The result field carries the parsed response from the background step to
 * onPostExecute. There, a failed status is reported with the server's message, and a missing
 * result with a generic failure message.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.component.LayoutRelative;

public final class DistrictLoadTask extends AsyncTask
{
    private InnerItem callback;
    private Context context;
    private ActionItem params;
    private DistrictResult result;
    private int mode;
    private int pageSize;
    private LoadingDialog progressDialog;

    public DistrictLoadTask(Context paramContext, ActionItem paramActionItem, int paramInt1, int paramInt2, InnerItem paramInnerItem, LayoutRelative paramLayoutRelative, RelativeLayout.LayoutParams paramLayoutParams)
    {
        params = paramActionItem;
        context = paramContext;
        mode = paramInt1;
        callback = paramInnerItem;
        pageSize = 1;
        progressDialog = LoadingDialog.create(paramContext);
        progressDialog.show();
    }

    private DistrictResult loadDistricts()
    {
        try
        {
            if (DisplayUtil.isNetworkAvailable(context))
            {
                // The URL is the server base plus the wsdistricts path and page extension, then
                // the action's query parameters with the common parameters appended directly after
                // them.
                String url = AppConfig.getServerUrl(context, "") + "/weshop/shoploc/wsdistricts."
                        + AppConfig.pageExtension + "?" + params.actionParam + AppConfig.getCommonParams(context);
                result = new DistrictResult(HttpClient.request(context, url, 0, true, false));
            }
            else
            {
                ActionLauncher.showMessage((Activity)context, context.getString(R.string.network_unavailable), null);
            }
        }
        catch (Exception localException)
        {
            // On any exception, result stays null, and onPostExecute then shows the load-failed
            // message if the network is up.
            localException.printStackTrace();
            progressDialog.dismiss();
        }
        return result;
    }

    @Override
    protected final Object doInBackground(Object[] paramArrayOfObject)
    {
        return loadDistricts();
    }

    @Override
    protected final void onPostExecute(Object paramObject)
    {
        if (result != null)
        {
            if (result.status.success)
            {
                // An empty district list ends the task without a message; only the dialog is
                // dismissed.
                if (result.districts.size() > 0)
                    new DistrictSelectTask(context, params, mode, result.districts, pageSize, callback, null, null).execute();
            }
            else
                ActionLauncher.showMessage((Activity)context, result.status.message, result.status);
        }
        else if (DisplayUtil.isNetworkAvailable(context))
            // Offline, loadDistricts has already said so.
            ActionLauncher.showMessage((Activity)context, context.getString(R.string.load_failed), null);
        progressDialog.dismiss();
        super.onPostExecute(paramObject);
    }
}
