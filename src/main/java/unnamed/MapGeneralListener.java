package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3483468.MyApplication;
import cn.ralrotra.client3483468.R;

import com.baidu.mapapi.MKGeneralListener;

/**
 * Reports map SDK network and permission results as a long toast.
 */
public final class MapGeneralListener implements MKGeneralListener {
	
	@Override
	public final void onGetNetworkState(int iError) {
		ApiClient.log("MyGeneralListener", "onGetNetworkState error is " + iError);
		// Depends on MyApplication.instance being set before the SDK calls back.
		Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(R.string.map_key_error), Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onGetPermissionState(int iError) {
		ApiClient.log("MyGeneralListener", "onGetPermissionState error is " + iError);
		// Only the refused key (300, PERMISSION_DENIED) shows the toast and clears the initialized
		// flag. Other codes are only logged.
		if (iError == 300) {
			Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(R.string.map_key_error), Toast.LENGTH_LONG).show();
			MyApplication.instance.initialized = false;
		}
	}
}
