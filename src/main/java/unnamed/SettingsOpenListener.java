package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3483468.LocalSettingsActivity;

/**
 * 打开设置界面点击事件监听器
 */
final class SettingsOpenListener implements View.OnClickListener{
	private OptionListAdapter holder;

	SettingsOpenListener(OptionListAdapter holder){
		this.holder = holder;
	}
	
	/**
	 * Starts LocalSettingsActivity over the holder's activity and expects no result back.
	 */
	@Override
	public final void onClick(View view) {
		Intent settings_intent = new Intent(holder.activity, LocalSettingsActivity.class);
		holder.activity.startActivity(settings_intent);
	}
}
