// The replacement of the app's servers (the app's own hosts, mapped to 127.0.0.1 by stubs/hosts):
// plain com.sun.net.httpserver on 127.0.0.1:80, state in memory seeded from stubs/server/seed.json.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class ReplacementServer {
	/** Set once the server runs in this JVM; Robolectric loads this class once per sandbox. */
	private static final String STARTED = "stubserver.started";
	static final Map<String, Route> ROUTES = new LinkedHashMap<>();
	static Store store;
	private static byte[] placeholder;
	/** What an image path ending in .gif answers: two frames */
	private static byte[] placeholderGif;

	private ReplacementServer() {
	}

	/** Starts the server once per JVM: tests and the start call it before the app runs. */
	public static synchronized void ensureStarted() {
		if (System.getProperty(STARTED) != null) {
			return;
		}
		try {
			File dir = new File(System.getProperty("user.dir"), "stubs/server");
			store = new Store(new File(dir, "seed.json"));
			placeholder = Files.readAllBytes(new File(dir, "placeholder.png").toPath());
			placeholderGif = Files.readAllBytes(new File(dir, "placeholder.gif").toPath());
			AccountRoutes.register();
			SquareRoutes.register();
			GroupRoutes.register();
			UgcRoutes.register();
			StartRoutes.register();
			FollowRoutes.register();
			ShareRoutes.register();
			SettingsRoutes.register();
			HomeRoutes.register();
			CommentRoutes.register();
			ArticleRoutes.register();
			HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1",
					Integer.getInteger("stubserver.port", 80)), 50);
			server.createContext("/", ReplacementServer::handle);
			server.setExecutor(Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "replacement-server");
				t.setDaemon(true);
				return t;
			}));
			server.start();
			System.setProperty(STARTED, "true");
		} catch (IOException e) {
			throw new IllegalStateException("replacement server: " + e, e);
		}
	}

	static void route(String path, Route route) {
		ROUTES.put(path, route);
	}

	private static void handle(HttpExchange exchange) throws IOException {
		try {
			String host = exchange.getRequestHeaders().getFirst("Host");
			host = host == null ? "" : host.replaceFirst(":\\d+$", "");
			if (host.startsWith("img") || host.startsWith("images")) {
				// The splash picture is read by URL.getContent(): Android hands back a stream for any
				// type, the JVM only for a type that it has no image handler for.
				String path = exchange.getRequestURI().getPath();
				boolean gif = path.endsWith(".gif");
				exchange.getResponseHeaders().set("Content-Type", path.startsWith("/splash/")
						? "application/octet-stream" : gif ? "image/gif" : "image/png");
				send(exchange, 200, gif ? placeholderGif : placeholder);
				return;
			}
			String path = exchange.getRequestURI().getPath();
			Route route = ROUTES.get(path);
			String tail = null;
			if (route == null) {
				// a trailing id, as in /index.php/post/view/12
				int slash = path.lastIndexOf('/');
				route = ROUTES.get(path.substring(0, slash + 1) + "*");
				tail = path.substring(slash + 1);
			}
			if (route == null) {
				send(exchange, 404, Reply.fail(404, "no route " + path).toJson(null).toString()
						.getBytes(StandardCharsets.UTF_8));
				return;
			}
			Req req = new Req(exchange, store, tail);
			Reply reply;
			synchronized (store) {
				reply = route.handle(req);
			}
			if (reply.file != null) {
				sendFile(exchange, reply);
				return;
			}
			if (reply.sessionCookie != null) {
				// for the domain that the app's hosts share, as a login holds on every host
				exchange.getResponseHeaders().add("Set-Cookie",
						Req.SESSION_COOKIE + "=" + reply.sessionCookie + "; Path=/; Domain=.example");
			}
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			JSONObject json = reply.toJson(req);
			send(exchange, 200, json.toString().getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
			send(exchange, 500, ("{\"status\":500,\"message\":\"" + e.getClass().getSimpleName()
					+ "\"}").getBytes(StandardCharsets.UTF_8));
		}
	}

	/**
	 * A file, or its rest from the offset that a "Range: bytes=N-" header asks (a resumed
	 * download), sent in parts of 8 KB 20 ms apart, as over a slow line, so that a download can be
	 * paused midway.
	 */
	private static void sendFile(HttpExchange exchange, Reply reply) throws IOException {
		String range = exchange.getRequestHeaders().getFirst("Range");
		int from = range != null && range.matches("bytes=\\d+-")
				? Integer.parseInt(range.substring(6, range.length() - 1)) : 0;
		from = from < reply.file.length ? from : 0;
		exchange.getResponseHeaders().set("Content-Type", reply.fileType);
		if (from > 0) {
			exchange.getResponseHeaders().set("Content-Range",
					"bytes " + from + "-" + (reply.file.length - 1) + "/" + reply.file.length);
		}
		exchange.sendResponseHeaders(from > 0 ? 206 : 200, reply.file.length - from);
		try (OutputStream out = exchange.getResponseBody()) {
			for (int at = from; at < reply.file.length; at += 8192) {
				out.write(reply.file, at, Math.min(8192, reply.file.length - at));
				out.flush();
				Thread.sleep(20);
			}
		} catch (IOException | InterruptedException e) {
			// the client hung up: a paused download
		}
	}

	private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
		exchange.sendResponseHeaders(code, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
