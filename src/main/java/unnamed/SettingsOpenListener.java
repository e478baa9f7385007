package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3483468.LocalSettingsActivity;

/**
 * 打开设置界面点击事件监听器
 */
final class SettingsOpenListener implements View.OnClickListener{
	private OptionListAdapter adapter;

	SettingsOpenListener(OptionListAdapter adapter){
		this.adapter = adapter;
	}
	
	/**
	 * Starts LocalSettingsActivity over the adapter's activity and expects no result back.
	 */
	@Override
	public final void onClick(View view) {
		adapter.activity.startActivity(new Intent(adapter.activity, LocalSettingsActivity.class));
	}
}
