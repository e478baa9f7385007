package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

/**
 * Stand-in for the Alipay client (a payment service that can't be had): it takes the order and
 * answers at once through the handler, by default as cancelled by the user ("{6001}"), so nothing
 * is ever paid. Only a test may set another result status.
 */
public final class AlpayTransmitter {
	public static String resultStatus = "6001";

	public boolean pay(String orderInfo, Handler handler, int what, Activity activity) {
		if (orderInfo == null || orderInfo.length() == 0) {
			return false;
		}
		Message message = handler.obtainMessage(what,
				"resultStatus={" + resultStatus + "};memo={};result={" + orderInfo + "}");
		handler.sendMessage(message);
		return true;
	}
}
