/*
 * Loads a module page off the UI thread and then opens it. The constructor shows a loading dialog,
 * doInBackground fetches the page, and onPostExecute either starts BaseActivity with the page and
 * item as extras or adds a ModulePageView to a container. A message is shown on failure, and the
 * dialog is dismissed at the end.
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
import cn.ralrotra.client3483468.view.ModulePageView;

public final class ModulePageLoadTask extends AsyncTask {
	private ModulePage modulePage;
	private Context context;
	private ActionItem item;
	private int mode;
	private Intent intent;
	private LoadingDialog loadingDialog;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private String keyword;
	
	public ModulePageLoadTask(Context context, ActionItem item, String keyword, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams)
	{
		super();
		
		this.context = context;
		this.item = item;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		this.keyword = keyword;
		
		// Created and shown in the constructor, so the task must be built on the UI thread, where
		// the dialog can show.
		this.loadingDialog = LoadingDialog.create(context);
		
		loadingDialog.show();
	}
	
    private ModulePage fetchModulePage()
    {
    	try
    	{
    		// The keyword is appended straight to the action parameter: "p" with keyword "k" gives
    		// "pk", and a null keyword appends "null".
    		modulePage = ApiClient.loadModulePage(context, item.pagePath, item.actionParam + (keyword));
    	}
    	catch (Exception e)
    	{
    		// On failure modulePage keeps its earlier value, null on a first run, which
    		// onPostExecute reports as load_failed.
    		e.printStackTrace();
    	}
    	
    	return modulePage;
    }

	@Override
	protected Object doInBackground(Object... arg0) {
		return fetchModulePage();
	}

	protected void onPostExecute(Object result) {
        if (modulePage != null)
        {
		    if (modulePage.status.success)
		    {
		        // Mode 0 starts the activity, mode 1 starts it for a result, a negative mode
		        // embeds the page in the container, and a mode above 1 builds the intent without
		        // starting it.
		        if (mode >= 0)
		        {
		    	    intent = new Intent(context, BaseActivity.class);
		
		    	    // Each object passed here must be Parcelable or Serializable, as putExtra has
		    	    // no plain Object overload.
		    	    intent.putExtra("ModulePage", modulePage);
		    	    intent.putExtra("ActionItem", item);
		    	    intent.putExtra("ZID", item.zid);
		    	    intent.putExtra("ActionID", item.actionId);
		    	    intent.putExtra("SourceID", item.sourceId);
		    	    intent.putExtra("ActionParam", item.actionParam);
		    	    intent.putExtra("InnerItem", innerItem);
		    	    
		    	    // Unless the item keeps history, the new activity is kept out of history.
		    	    if (!item.keepInHistory)
		                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		
		            if (mode == 0)
		        	    context.startActivity(intent);
		            else if (mode == 1)
		        	    ((Activity)context).startActivityForResult(intent, ActionLauncher.REQUEST_CODE);
		        }
		        else
		        {
		            // Requires context to be a BaseActivity, and container and layoutParams to be
		            // set.
		            ModulePageView mpv = new ModulePageView(context);
		            mpv.setLayoutParams(layoutParams);
		            mpv.bind((BaseActivity)context, item, modulePage);
		            container.addView(mpv);
		        }
		    }
		    else
		        ActionLauncher.showMessage(((Activity)context), modulePage.status.message, modulePage.status);
		}
        else
	        ActionLauncher.showMessage(((Activity)context), context.getString(R.string.load_failed), null);

        loadingDialog.dismiss();
        
		super.onPostExecute(result);
	}
}
