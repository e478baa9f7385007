package standin;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.LinkedHashMap;

/** One request to the stand-in: its path without the extension, its parameters (the query's and a sent form's) and its user. */
public final class Request {
	public final String path;
	public final HashMap<String, String> params;
	public final byte[] body;
	/** The user whose LoginStr came with the request, or null. */
	public final State.User user;

	Request(String path, String query, String type, byte[] body, State state) throws IOException {
		int dot = path.lastIndexOf('.');
		this.path = dot > path.lastIndexOf('/') ? path.substring(0, dot) : path;
		this.body = body;
		params = parse(query == null ? "" : query);
		if ("application/x-www-form-urlencoded".equals(type)) {
			params.putAll(parse(new String(body, "UTF-8")));
		}
		this.user = state.userByToken(get("LoginStr"));
	}

	/** The "name=value&..." pairs of a query or a sent form. */
	private static LinkedHashMap<String, String> parse(String text) throws IOException {
		LinkedHashMap<String, String> pairs = new LinkedHashMap<String, String>();
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				pairs.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return pairs;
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
}
