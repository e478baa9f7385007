/*
 * Refresh callback for the detail page. When the page has a load target and the data's settings
 * allow loading, it stores and starts a new page load task with the data's load parameter. Unless
 * the application's skipRefresh flag is set, it also stores and starts a new cart count task.
 */
package unnamed;

import android.os.Build;

import cn.ralrotra.client3483468.MyApplication;
import cn.ralrotra.client3483468.view.WeShopDetailPageView;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 刷新回调：重新执行详情页的加载任务
 * 
 */
public final class WeShopDetailLoader implements ActionCallback {
	private WeShopDetailPageView view;
	private WeShopDetailData data;
	
	public WeShopDetailLoader(WeShopDetailPageView view, WeShopDetailData data){
		this.view = view;
		this.data = data;
	}
	
	@Override
	public final void onAction() {
		// Both tasks are stored in the page view before they run, replacing any earlier task
		// reference.
		if (WeShopDetailPageView.getLoadTarget(view) != null
				&& data.settings.loadEnabled) {
			WeShopDetailPageView.setPageLoadTask(view, new PageLoadTask(WeShopDetailPageView.getActivity(view), WeShopDetailPageView.getLoadTarget(view), null,
					data.loadParam));
			// executeOnExecutor exists only from API 11; each call creates a new pool of 3 to 100
			// threads, shut down once the task is handed to it, so that its thread ends with the task.
			if (Build.VERSION.SDK_INT >= 11) {
				ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 100, 0, 
						TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
				WeShopDetailPageView.getPageLoadTask(view).executeOnExecutor(executor);
				executor.shutdown();
			} else
				WeShopDetailPageView.getPageLoadTask(view).execute();
		}

		if (!MyApplication.skipRefresh) {
			WeShopDetailPageView.setCartCountTask(view, new CartCountTask(WeShopDetailPageView.getActivity(view)));
			// Same per-task pool pattern as the page load above; the cart count runs even when
			// page loading is off.
			if (Build.VERSION.SDK_INT >= 11) {
				ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 100, 0, 
						TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
				WeShopDetailPageView.getCartCountTask(view).executeOnExecutor(executor);
				executor.shutdown();
			} else
				WeShopDetailPageView.getCartCountTask(view).execute();
		}
	}
}
