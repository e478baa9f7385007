/*
 * Checks the signature of an Alipay client answer, which is kept as one string.
 */
package unnamed;

/**
 * The Alipay client's answer, "resultStatus={..};memo={..};result={..}". Its result may end in
 * &sign_type="MD5"&sign="..", the MD5 of what comes before it and the key.
 */
public final class AlpayResponse {
	private final String result;

	public AlpayResponse(String result) {
		this.result = result;
	}

	/** 0: nothing signed to check; 1: the sign does not match; 2: it does. */
	public int checkSign(String key) {
		// Example: in result={a=1&sign_type="MD5"&sign="ab"} the signed content is "a=1", the text
		// from after "result={" up to "&sign_type=", and the given sign is "ab", the quoted text
		// after &sign=.
		int start = result.indexOf("result={");
		int signType = result.indexOf("&sign_type=");
		int sign = result.indexOf("&sign=\"");
		if (start < 0 || signType < start || sign < 0 || key == null) {
			return 0;
		}
		String content = result.substring(start + "result={".length(), signType);
		String given = result.substring(sign + "&sign=\"".length(), result.indexOf('"', sign + "&sign=\"".length()));
		// The comparison ignores case.
		return DisplayUtil.toKey(content + key).equalsIgnoreCase(given) ? 2 : 1;
	}
}
