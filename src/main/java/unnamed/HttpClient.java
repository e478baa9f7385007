package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * Plain HTTP GETs (and the POST of a form) to the server. Answers are the server's XML text; an answer may be kept for a
 * while in memory.
 */
public final class HttpClient {
	private static final HashMap<String, String> cache = new HashMap<String, String>();
	private static final HashMap<String, Long> cacheExpiry = new HashMap<String, Long>();

	/**
	 * Fetches url and answers its text. With useCache and cacheSeconds above 0, an answer younger
	 * than cacheSeconds is taken from memory. quiet keeps the url, which may hold a password, out
	 * of the log.
	 */
	public static String request(Context context, String url, int cacheSeconds, boolean useCache, boolean quiet)
			throws IOException {
		boolean cached = useCache && cacheSeconds > 0;
		if (cached) {
			synchronized (cache) {
				Long expiry = cacheExpiry.get(url);
				if (expiry != null && expiry > System.currentTimeMillis()) {
					return cache.get(url);
				}
			}
		}
		ApiClient.logDebug("HttpClient", quiet ? "request (quiet)" : "request " + url);
		String text = new String(readAll(url), "UTF-8");
		if (cached) {
			synchronized (cache) {
				cache.put(url, text);
				cacheExpiry.put(url, System.currentTimeMillis() + cacheSeconds * 1000L);
			}
		}
		return text;
	}

	/** Fetches a picture; throws when it can't be had or decoded. */
	public static Bitmap downloadBitmap(Context context, String url) throws IOException {
		byte[] data = readAll(url);
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		if (bitmap == null) {
			throw new IOException("not a picture: " + url);
		}
		return bitmap;
	}

	/** Sends form, url-encoded "name=value&..." text, to url and answers the answer's text. */
	public static String post(Context context, String url, String form) throws IOException {
		ApiClient.logDebug("HttpClient", "post " + url);
		HttpURLConnection connection = open(url);
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = connection.getOutputStream();
		out.write(form.getBytes("UTF-8"));
		out.close();
		return new String(read(connection, url), "UTF-8");
	}

	private static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(30000);
		return connection;
	}

	static byte[] readAll(String url) throws IOException {
		return read(open(url), url);
	}

	private static byte[] read(HttpURLConnection connection, String url) throws IOException {
		try {
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode() + " " + url);
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toByteArray();
		} finally {
			connection.disconnect();
		}
	}
}
