/*
 * Wraps HttpURLConnection for the app's requests. request, downloadBitmap, post and upload all
 * open connections through open, so they share the same timeouts. They all read through read,
 * which rejects answers that aren't 200 and always disconnects. Only request uses the static
 * in-memory cache, which is shared across all threads and guarded by one lock.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.BaseAdapter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * Plain HTTP GETs (and the POST of a form or of uploaded files) to the server. Answers are the server's XML text; an answer may be kept for a
 * while in memory.
 */
public final class HttpClient {
	/**
	 * Both maps are guarded by synchronizing on cache, and an entry's text and its expiry are
	 * always written together.
	 */
	private static final HashMap<String, String> cache = new HashMap<String, String>();
	private static final HashMap<String, Long> cacheExpiry = new HashMap<String, Long>();

	/**
	 * Fetches url and answers its text. With useCache and cacheSeconds above 0, an answer younger
	 * than cacheSeconds is taken from memory. quiet keeps the url out of the log.
	 */
	public static String request(Context context, String url, int cacheSeconds, boolean useCache, boolean quiet)
			throws IOException {
		boolean cached = useCache && cacheSeconds > 0;
		if (cached) {
			// The lock is released during the network fetch, so two threads that miss at the same
			// time both fetch, and the later write wins.
			synchronized (cache) {
				Long expiry = cacheExpiry.get(url);
				// Expired entries are not removed; they stay until the next successful fetch of
				// the same url overwrites them.
				if (expiry != null && expiry > System.currentTimeMillis()) {
					return cache.get(url);
				}
			}
		}
		ApiClient.logDebug("HttpClient", quiet ? "request (quiet)" : "request " + url);
		// A failed fetch throws here, before the cache is touched, so errors are never cached.
		String text = new String(readAll(url), "UTF-8");
		if (cached) {
			synchronized (cache) {
				cache.put(url, text);
				// The 1000L keeps the product a long, so large values can't overflow int; 60
				// seconds gives an expiry 60000 ms from now.
				cacheExpiry.put(url, System.currentTimeMillis() + cacheSeconds * 1000L);
			}
		}
		return text;
	}

	/** Fetches a picture; throws when it can't be had or decoded. */
	public static Bitmap downloadBitmap(Context context, String url) throws IOException {
		byte[] data = readAll(url);
		// decodeByteArray returns null for data that isn't an image; that is turned into an
		// IOException, so callers see only one kind of failure.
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
		// form must already be url-encoded; it is sent as UTF-8 bytes exactly as it stands.
		out.write(form.getBytes("UTF-8"));
		out.close();
		return new String(read(connection, url), "UTF-8");
	}

	private static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// Allows 15 s to connect and 30 s per read; a stalled server ends in a
		// SocketTimeoutException, which is an IOException.
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(30000);
		return connection;
	}

	static byte[] readAll(String url) throws IOException {
		return read(open(url), url);
	}

	private static byte[] read(HttpURLConnection connection, String url) throws IOException {
		try {
			// Any code other than 200, including the other 2xx codes, is an error that carries the
			// code and the url.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode() + " " + url);
			}
			return readStream(connection.getInputStream());
		} finally {
			// disconnect runs on success and on failure alike.
			connection.disconnect();
		}
	}

	/** All the bytes of a stream, which is closed. */
	public static byte[] readStream(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		// read returns -1 at the end of the stream and, with a non-empty buffer, never returns 0,
		// so the loop ends only at the end of the stream.
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	/**
	 * Sends files to url, with params as its query, as a multipart form; meanwhile item's progress
	 * rises and adapter shows it (through handler). Answers the answer's text.
	 */
	public static String upload(Context context, String url, String params, UploadFile[] files, Handler handler,
			final BaseAdapter adapter, final AlbumImageItem item) throws IOException {
		// The time stamp makes the boundary unlikely to occur inside the file data.
		String boundary = "----upload" + System.currentTimeMillis();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (UploadFile file : files) {
			// Each part is headed by the boundary, the field name taken from id, the file name and
			// the type, followed by the file's bytes; a null data sends an empty part.
			body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file.id + "\"; filename=\"" + file.name
					+ "\"\r\nContent-Type: " + file.mimeType + "\r\n\r\n").getBytes("UTF-8"));
			if (file.data != null) {
				body.write(file.data);
			}
			body.write("\r\n".getBytes("UTF-8"));
		}
		body.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
		// The whole body is built in memory first, so its exact length is known for fixed-length
		// streaming.
		byte[] bytes = body.toByteArray();
		ApiClient.logDebug("HttpClient", "upload " + url);
		HttpURLConnection connection = open(url + "?" + params);
		connection.setDoOutput(true);
		// Fixed-length mode makes writes go out to the network rather than into the connection's
		// own buffer, so the progress below follows what is really sent.
		connection.setFixedLengthStreamingMode(bytes.length);
		connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		OutputStream out = connection.getOutputStream();
		for (int sent = 0; sent < bytes.length;) {
			int n = Math.min(8192, bytes.length - sent);
			out.write(bytes, sent, n);
			sent += n;
			// Percent reaches 99 when every byte is written, before the answer is read: for 20000
			// bytes the three chunks give 40, 81 and 99. The long product avoids int overflow, and
			// the closing boundary keeps the length above 0.
			final int percent = (int) (sent * 99L / bytes.length);
			// One post goes out per 8 KB chunk, each holding its own percent, so item and the list
			// are updated on the handler's thread.
			handler.post(new Runnable() {
				@Override
				public void run() {
					item.progress = percent;
					adapter.notifyDataSetChanged();
				}
			});
		}
		out.close();
		// The answer's text is read as in post; an answer other than 200 throws only after all the
		// bytes have been sent.
		return new String(read(connection, url), "UTF-8");
	}
}
