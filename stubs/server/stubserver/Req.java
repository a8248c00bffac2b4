// The replacement server: one request, its query and form parameters and the session's user.
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Req {
	static final String SESSION_COOKIE = "sid";
	final Map<String, String> params = new HashMap<>();
	final String tail;
	final String session;
	/** The host asked, without its port. */
	final String host;
	private final Store store;

	Req(HttpExchange exchange, Store store, String tail) throws IOException {
		this.store = store;
		this.tail = tail;
		String hostHeader = exchange.getRequestHeaders().getFirst("Host");
		this.host = hostHeader == null ? "" : hostHeader.replaceFirst(":\\d+$", "");
		parse(exchange.getRequestURI().getRawQuery());
		if ("POST".equals(exchange.getRequestMethod())) {
			try (InputStream in = exchange.getRequestBody()) {
				parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			}
		}
		String sid = null;
		List<String> cookies = exchange.getRequestHeaders().get("Cookie");
		if (cookies != null) {
			for (String header : cookies) {
				for (String part : header.split(";")) {
					String[] kv = part.trim().split("=", 2);
					if (kv.length == 2 && kv[0].equals(SESSION_COOKIE)) {
						sid = kv[1];
					}
				}
			}
		}
		this.session = sid;
	}

	private void parse(String query) {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			String[] kv = pair.split("=", 2);
			if (!kv[0].isEmpty()) {
				params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
						kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		}
	}

	String param(String name) {
		return params.get(name);
	}

	int intParam(String name, int otherwise) {
		try {
			return Integer.parseInt(params.get(name).trim());
		} catch (RuntimeException e) {
			return otherwise;
		}
	}

	/**
	 * The acting user: the session's (the login cookie reaches every host of the app), or with no
	 * session, on the hosts other than the member host, the uid parameter; null when neither.
	 */
	String uid() {
		String uid = session == null ? null : store.sessions.get(session);
		if (uid == null && !host.startsWith("api.weapp.")) {
			uid = params.get("uid");
		}
		return uid == null || uid.isEmpty() ? null : uid;
	}
}
