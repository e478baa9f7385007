/*
 * Loads an action's form off the main thread, then shows it. The constructor shows a loading
 * dialog at once, and doInBackground fetches the form into the result field. On the main thread,
 * onPostExecute then either opens BaseActivity with the result and item in the intent, embeds a
 * new ActionView in the given layout, or shows an error, and finally dismisses the dialog. The
 * context must be an Activity, and a BaseActivity when embedding.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.component.LayoutRelative;
import cn.ralrotra.client3483468.view.ActionView;

public final class ActionLaunchTask extends AsyncTask
{
    protected final Object doInBackground(Object params[])
    {
        return fetchResult();
    }

    protected final void onPostExecute(Object r)
    {
        if(result != null)
            if(result.status.success)
            {
                // A negative start mode embeds the form in the given layout instead of opening an activity
                if(startMode >= 0)
                {
                    intent = new Intent(context, BaseActivity.class);
                    intent.putExtra("ApiFormShowList", result);
                    intent.putExtra("ActionItem", actionItem);
                    intent.putExtra("ZID", actionItem.zid);
                    intent.putExtra("ActionID", actionItem.actionId);
                    intent.putExtra("SourceID", actionItem.sourceId);
                    intent.putExtra("ActionParam", actionItem.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    intent.putExtra("ShareType", shareType);
                    // Without keepInHistory, the opened screen is not kept on the back stack once
                    // the user leaves it.
                    if(!actionItem.keepInHistory)
                    {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }
                    // Start mode 0 starts the activity plainly and 1 asks for a result with
                    // ActionLauncher.REQUEST_CODE. Any other non-negative mode builds the intent
                    // but starts nothing.
                    if(startMode == 0)
                        context.startActivity(intent);
                    else
                    if(startMode == 1)
                        ((Activity)context).startActivityForResult(intent, ActionLauncher.REQUEST_CODE);
                } else
                {
                    ActionView view = new ActionView(context);
                    view.setLayoutParams(layoutParams);
                    view.setup((BaseActivity)context, actionItem, result, 0);
                    layout.addView(view);
                }
            } else
            {
                // A reply whose status is not successful shows the server's message along with
                // that status.
                ActionLauncher.showMessage((Activity)context, result.status.message, result.status);
            }
        else
            ActionLauncher.showMessage((Activity)context, context.getString(R.string.load_failed), null);
        // The dialog is dismissed on every path, so it must have been shown, as the constructor
        // does.
        dialog.dismiss();
        super.onPostExecute(r);
    }

    public ActionLaunchTask(Context context, ActionItem item, String actionParam, int shareType, int startMode, InnerItem innerItem, LayoutRelative layout, RelativeLayout.LayoutParams layout_params)
    {
        this.context = context;
        actionItem = item;
        this.startMode = startMode;
        this.innerItem = innerItem;
        this.layout = layout;
        layoutParams = layout_params;
        this.shareType = shareType;
        this.actionParam = actionParam;
        // The dialog is created and shown on the thread that builds the task, so the task has to
        // be constructed on the main thread.
        dialog = LoadingDialog.create(context);
        dialog.show();
    }

    private ActionResult fetchResult()
    {
        try
        {
            // The item's own param and the extra param are joined as plain text, and StringBuilder
            // writes a null part as "null". Any exception leaves result unchanged, null on a first
            // run, which onPostExecute reports as a load failure.
            result = ApiClient.fetchForm(context, actionItem.zid, actionItem.actionId, actionItem.sourceId, (new StringBuilder()).append(actionItem.actionParam).append(actionParam).toString(), actionItem, false);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return result;
    }

    private LoadingDialog dialog;
    private int startMode;
    private int shareType;
    private Context context;
    private ActionItem actionItem;
    private String actionParam;
    private LayoutRelative layout;
    private android.widget.RelativeLayout.LayoutParams layoutParams;
    private ActionResult result;
    private Intent intent;
    private InnerItem innerItem;
}
