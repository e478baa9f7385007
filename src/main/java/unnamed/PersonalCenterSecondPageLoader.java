/*
 * Fetches the second list's current page on a worker thread and hands the outcome to the UI
 * thread.
 */
package unnamed;

import cn.ralrotra.client3483468.view.WeShopPersonalCenterView;

public final class PersonalCenterSecondPageLoader implements
		Runnable {
	
	final WeShopPersonalCenterView view;
	
	public PersonalCenterSecondPageLoader(WeShopPersonalCenterView view) {
		this.view = view;
	}

	/**
	 * Appends kid=3 to the action parameter and asks for 20 items at the stored second-page index.
	 * Any exception, including one from a null response, still posts the failure task, so the
	 * progress dialog is dismissed.
	 */
	@Override
	public final void run() {
		try{
			//设置API请求参数
			final String path = WeShopPersonalCenterView.getAction(view).actionParam+"&kid=3";
			//调用服务器的API获取数据
			final HomePageResponse result = ApiClient.getHomePage(WeShopPersonalCenterView.getActivity(view), path, WeShopPersonalCenterView.getSecondPageIndex(view), 20);
			//判断API请求是否成功
			if(result.status.success==true){
				//创建刷新个人中心数据的任务
				WeShopPersonalCenterView.getUiHandler(view).post(new PersonalCenterSecondPageUpdater(this, result));
			}else{
				//请求失败也关闭进度对话框
				WeShopPersonalCenterView.getUiHandler(view).post(new PersonalCenterSecondPageFailure(this));
			}
		}catch(Exception e){
			//如果出现异常则关闭进度对话框
			WeShopPersonalCenterView.getUiHandler(view).post(new PersonalCenterSecondPageFailure(this));
			//打印堆栈跟踪错误
			e.printStackTrace();
		}
	}
}
