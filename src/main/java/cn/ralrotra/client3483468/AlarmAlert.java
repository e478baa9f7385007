/*
 * Shows a push notice as a dialog, opened when the notification that BootReceiver posts is tapped.
 * onCreate copies the intent extras into a PushInfo, using the same keys BootReceiver writes. It
 * then opens an AlertDialog: the positive button's listener gets that PushInfo, and the negative
 * one gets only the activity. onResume and onPause open and close an analytics session;
 * StatisticsType "1" or "2" picks one of two clients, and any other value records nothing.
 */
package cn.ralrotra.client3483468;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.nd.analytics.NdAnalytics;

import unnamed.ApiClient;
import unnamed.NegativeClickListener;
import unnamed.PositiveClickListener;
import unnamed.PushInfo;

public class AlarmAlert extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.helper.attach(this);
		// getExtras() returns null for an intent without extras, and the reads below then throw,
		// so this activity needs an intent carrying them.
		Bundle bundle = this.getIntent().getExtras();

		final PushInfo pushInfo = new PushInfo();
		pushInfo.scId = bundle.getInt("SCID");
		pushInfo.softId = bundle.getInt("SoftID");
		pushInfo.newLastId = bundle.getLong("NewLastID");
		pushInfo.newContent = bundle.getString("NewContent");
		pushInfo.zhuiType = bundle.getInt("ZhuiType");
		pushInfo.zhuiId = bundle.getInt("ZhuiID");
		ApiClient.log("ZhuiDebug", "Alam:PushType:" + 0 + ":PushID" + 0);

		new AlertDialog.Builder(this)
				.setIcon(R.drawable.push)
				.setTitle(R.string.newnews)
				.setMessage(pushInfo.newContent)
				.setPositiveButton(R.string.readnews,
						new PositiveClickListener(this, pushInfo))
				.setNegativeButton(R.string.ignore,
						new NegativeClickListener(this)).show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (this.getString(R.string.StatisticsType).equals("1"))
			NdAnalytics.onStartSession(this);
		else if (this.getString(R.string.StatisticsType).equals("2"))
			ApiClient.startSession(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (this.getString(R.string.StatisticsType).equals("1"))
			NdAnalytics.onStopSession(this);
		else if (this.getString(R.string.StatisticsType).equals("2"))
			ApiClient.stopSession(this);
	}
}
