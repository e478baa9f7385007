/*
 * Loads a shop's home data off the UI thread and then shows it. The constructor opens a loading
 * dialog, and doInBackground requests the shop home URL built from the action parameter.
 * onPostExecute then starts BaseActivity with the result and action data, builds a
 * WeShopShopHomeView into the given container, or shows an error. The response field carries the
 * result between the two steps, and onPostExecute reads that field rather than its argument. The
 * dialog is dismissed at the end of onPostExecute on every path.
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
import cn.ralrotra.client3483468.view.WeShopShopHomeView;

/**
 * 响应店铺首页加载结果。
 */
public final class ShopHomeLoadTask extends AsyncTask {
	/** 界面上下文 */
	private Context context;
	
	/** INTENT页面切换对象 */
	private Intent intent;
	
	/** 页面切换方式 */
	private int mode;
	
	/** 用于绑定数据的动作项 */
	private ActionItem actionItem;
	
	/** 内部动作项 */
	private InnerItem innerItem;
	
	/** 响应：首页 */
	private ShopHomeResult response = null;
	
	/** 数据加载框 */
	private LoadingDialog loadingDialog;
	
	/** 创建者容器 */
	private LayoutRelative container;
	
	/** 容器布局规则 */
	private RelativeLayout.LayoutParams layoutParams;

	/**
	 * 构造方法。
	 * 
	 * @param context 界面上下文对象
	 * @param actionItem 动作配置对象
	 * @param mode 切换页面模式
	 * @param innerData 上次点击对象
	 */
	public ShopHomeLoadTask(Context context, ActionItem actionItem, int mode, InnerItem innerData, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
		super();
		this.context = context;
		this.actionItem = actionItem;
		this.mode = mode;
		this.innerItem = innerData;
		this.container = container;
		this.layoutParams = layoutParams;
		
		loadingDialog = LoadingDialog.create(context);
		loadingDialog.show();
	}

	/**
	 * 后台任务处理并确定返回值。
	 */
	@Override
	protected Object doInBackground(Object[] params) {
		// 加载配置数据
		response = loadShopHome();
		return response;
	}

	/**
	 * 主界面更新入口函数。
	 */
	@Override
	protected void onPostExecute(Object result) {
		if (response != null){
			// 判断请求是否成功
			if (response.status.success)
			{
				// A non-negative mode opens a page, mode 0 plainly and mode 1 for a result under
				// ActionLauncher.REQUEST_CODE. A negative mode adds the view to container using
				// layoutParams, the only path that uses those two fields.
				if (mode >= 0){
					// 通过页面容器打开页面
					this.intent = new Intent(context, BaseActivity.class);
					// 待传送的数据
					intent.putExtra("ShopHomeIndex", response);
					intent.putExtra("ActionItem", actionItem);
					intent.putExtra("ZID", actionItem.zid);
					intent.putExtra("ActionID", actionItem.actionId);
					intent.putExtra("SourceID", actionItem.sourceId);
					intent.putExtra("ActionParam", actionItem.actionParam);
					intent.putExtra("InnerItem", innerItem);
	
					// setFlags makes NO_HISTORY the intent's only flag, so the started page is not
					// kept in the back stack once left.
					if (!actionItem.keepInHistory){
						// 不保留历史记录
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					if (mode == 0){
						context.startActivity(intent);
					}
					else if (mode == 1){
						// 传送到父界面响应结果
						((Activity)context).startActivityForResult(intent, ActionLauncher.REQUEST_CODE);
					}
					
				}else {
					// 直接在容器中加载店铺首页
					WeShopShopHomeView viewLoader = new WeShopShopHomeView(context);
					viewLoader.setLayoutParams(layoutParams);
					viewLoader.setup((BaseActivity)context, actionItem, response);
					container.addView(viewLoader);
				}
			}
			else
			{
				// 显示错误信息
				ActionLauncher.showMessage((Activity)context, response.status.message, response.status);
			}
		}
		else {
			// 显示错误信息
			ActionLauncher.showMessage((Activity)context, context.getString(R.string.load_failed), null);
		}
		loadingDialog.dismiss();
		super.onPostExecute(result);
	}

	
	/**
	 * 加载响应数据内容。
	 * @return 店铺首页响应，失败时为上次的结果
	 */
	private ShopHomeResult loadShopHome() {
		try {
			// 获取服务器URL地址
			Context context = this.context;
			String param = actionItem.actionParam;
			
			final String WEBURL = AppConfig.getServerUrl(context, "");
			StringBuilder sb = new StringBuilder(WEBURL).append("/weshop/shop/wsindex.").append(AppConfig.pageExtension);
			// The action parameter is appended as is after "?", so it has to be a query string
			// without a leading "?".
			sb.append("?").append(param);
			sb.append(AppConfig.getCommonParams(context));
			// 获得加载的URL字符串
			String url = sb.toString();
			// 获得请求数据
			String respText = HttpClient.request(context, url, 0, true, false);
			response = new ShopHomeResult(respText);
		} catch (Exception e) {
			e.printStackTrace();
			// On failure the dialog is closed here too. The method then returns whatever response
			// already held, null on a first run, which onPostExecute reports as load failed.
			loadingDialog.dismiss();
		}
		return response;
	}
}
