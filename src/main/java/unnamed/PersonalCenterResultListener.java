/*
 * Reloads the follow statistics when an activity launched with ActionLauncher.REQUEST_CODE
 * returns, but only if the view has flagged a reload; the result code is ignored.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3483468.view.WeShopPersonalCenterView;

public final class PersonalCenterResultListener implements ActivityResultListener {
	
	final WeShopPersonalCenterView view;
	
	public PersonalCenterResultListener(WeShopPersonalCenterView view) {
		this.view = view;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The flag is cleared before the thread starts, so a second result arriving meanwhile
		// starts no extra load.
		if(requestCode == ActionLauncher.REQUEST_CODE){
			// 如果需要重新加载
			if(WeShopPersonalCenterView.needsReload(view)){
				//不重复加载
				WeShopPersonalCenterView.setNeedsReload(view, false);
				// 创建重新加载统计信息任务并执行
				new Thread(new PersonalCenterStatsLoader(this)).start();
			}
		}
	}

}
