package unnamed;

import android.app.Activity;

/**
 * Stand-in for the bank payment plug-in (a payment service that can't be had): it opens no
 * payment screen and answers -1, "not completed", so nothing is ever paid. Only a test may set
 * another result.
 */
public final class OrderChecker {
	public static int result = -1;

	public static int startPay(Activity activity, String spId, String sysProvider, String orderId, String mode) {
		return orderId == null ? -1 : result;
	}
}
