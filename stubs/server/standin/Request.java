package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.HashMap;

/** One request to the stand-in: its path without the extension, its parameters and its user. */
public final class Request {
	public final String path;
	public final HashMap<String, String> params = new HashMap<String, String>();
	public final byte[] body;
	/** The user whose LoginStr came with the request, or null. */
	public final State.User user;

	Request(String path, String query, byte[] body, State state) throws IOException {
		int dot = path.lastIndexOf('.');
		this.path = dot > path.lastIndexOf('/') ? path.substring(0, dot) : path;
		this.body = body;
		if (query != null) {
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		this.user = state.userByToken(get("LoginStr"));
	}

	/** A parameter, "" when missing. */
	public String get(String name) {
		String value = params.get(name);
		return value == null ? "" : value;
	}

	public int getInt(String name, int otherwise) {
		try {
			return Integer.parseInt(get(name));
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}
