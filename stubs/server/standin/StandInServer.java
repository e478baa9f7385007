package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's own server, which can't be had: plain JDK HTTP on 127.0.0.1, state in
 * memory seeded from stubs/server/data, answering each path the app requests with XML computed from
 * the request and the state.
 */
public final class StandInServer {
	/** The port the app's server_url string names. */
	public static final int PORT = 18734;
	public final State state;
	public final PersonalRoutes personal;
	public final CommentsRoutes comments;
	/** Every address asked for, as sent. */
	public final List<String> seen = Collections.synchronizedList(new ArrayList<String>());
	/** The seed files. */
	public final File dataDir;
	private final LinkedHashMap<String, Route> routes = new LinkedHashMap<String, Route>();
	private HttpServer http;

	public StandInServer(File dataDir) throws Exception {
		this.dataDir = dataDir;
		state = new State(dataDir);
		StartRoutes.register(this);
		AccountRoutes.register(this);
		PushRoutes.register(this);
		FormsRoutes.register(this);
		WebRoutes.register(this);
		personal = PersonalRoutes.register(this);
		ListsRoutes.register(this);
		ShopRoutes.register(this);
		AddressRoutes addresses = AddressRoutes.register(this);
		CouponsRoutes coupons = CouponsRoutes.register(this);
		OrdersRoutes orders = OrdersRoutes.register(this);
		CartRoutes cart = CartRoutes.register(this, addresses, coupons, orders);
		GoodsRoutes.register(this, cart);
		comments = CommentsRoutes.register(this);
		MediaRoutes.register(this);
	}

	public static String url() {
		return "http://127.0.0.1:" + PORT;
	}

	/** Answers path (without its extension); a path ending in "/" answers everything under it. */
	void route(String path, Route route) {
		routes.put(path, route);
	}

	public StandInServer start() throws Exception {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		http.createContext("/", this::serve);
		http.start();
		return this;
	}

	public void stop() {
		if (http != null) {
			http.stop(0);
			http = null;
		}
	}

	private void serve(HttpExchange exchange) {
		try {
			seen.add(exchange.getRequestURI().toString());
			Request request = new Request(exchange.getRequestURI().getPath(), exchange.getRequestURI().getRawQuery(),
					exchange.getRequestHeaders().getFirst("Content-Type"), exchange.getRequestBody().readAllBytes(), state);
			Route route = routes.get(request.path);
			if (route == null) {
				for (Map.Entry<String, Route> r : routes.entrySet()) {
					if (r.getKey().endsWith("/") && request.path.startsWith(r.getKey())) {
						route = r.getValue();
					}
				}
			}
			if (route == null) {
				send(exchange, 404, "text/plain", ("no such path " + request.path).getBytes("UTF-8"));
				return;
			}
			Object answer = route.answer(request);
			if (answer instanceof byte[]) {
				send(exchange, 200, "image/png", (byte[]) answer);
			} else {
				String text = (String) answer;
				send(exchange, 200, text.startsWith("<html") ? "text/html; charset=utf-8" : "text/xml; charset=utf-8",
						text.getBytes("UTF-8"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				send(exchange, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
			} catch (Exception ignored) {
				exchange.close();
			}
		}
	}

	private static void send(HttpExchange exchange, int code, String type, byte[] body) throws Exception {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** Runs the stand-in alone until the process ends. */
	public static void main(String[] args) throws Exception {
		new StandInServer(new File(args.length > 0 ? args[0] : "stubs/server/data")).start();
		System.out.println("stand-in server on " + url());
	}
}
