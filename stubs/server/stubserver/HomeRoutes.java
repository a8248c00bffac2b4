// The replacement server: the home feeds (module "home": information, users' topics, photos,
// videos, novels), each with its banner, paged by the "last" cursor.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

final class HomeRoutes {
	private HomeRoutes() {
	}

	static void register() {
		ReplacementServer.route("/index.php/home/article",
				req -> feed(req, "object_type", req.param("object_type")));
		ReplacementServer.route("/index.php/home/users_topic", req -> feed(req, null, null));
		ReplacementServer.route("/index.php/home/topic",
				req -> feed(req, "topic_type", req.param("topic_type")));
	}

	/**
	 * The rows of home_items whose field equals value (all rows when field is null), newest first:
	 * size rows after the row whose id is the cursor "last" (from the top when it is empty). The
	 * first page also carries the banner ("top", the home_tops rows whose "feed" names this feed) and, for the
	 * information feed, the next star route ("route").
	 */
	private static Reply feed(Req req, String field, String value) throws Exception {
		JSONArray rows = ReplacementServer.store.table("home_items");
		String last = req.param("last");
		int size = Math.max(1, req.intParam("size", 20));
		boolean first = last == null || last.isEmpty();
		boolean started = first;
		JSONArray main = new JSONArray();
		String cursor = first ? "" : last;
		for (int i = 0; i < rows.length() && main.length() < size; i++) {
			JSONObject row = rows.getJSONObject(i);
			if (field != null && !String.valueOf(value).equals(row.optString(field))) {
				continue;
			}
			if (!started) {
				started = row.optString("id").equals(last);
				continue;
			}
			main.put(row);
			cursor = row.optString("id");
		}
		JSONObject data = new JSONObject().put("main", main).put("last", cursor);
		if (first) {
			String feed = field == null ? "users_topic" : field + "=" + value;
			JSONArray top = new JSONArray();
			JSONArray tops = ReplacementServer.store.table("home_tops");
			for (int i = 0; i < tops.length(); i++) {
				JSONObject row = tops.getJSONObject(i);
				if (feed.equals(row.optString("feed"))) {
					top.put(row);
				}
			}
			data.put("top", top);
			if ("object_type".equals(field) && "1".equals(value)) {
				JSONObject route = nextRoute();
				if (route != null) {
					data.put("route", route);
				}
			}
		}
		return Reply.ok(data);
	}

	/** The first star route still to come. */
	private static JSONObject nextRoute() throws Exception {
		long now = System.currentTimeMillis() / 1000;
		JSONArray months = ReplacementServer.store.table("star_routes");
		for (int i = 0; i < months.length(); i++) {
			JSONArray routes = months.getJSONObject(i).optJSONArray("routes");
			for (int j = 0; routes != null && j < routes.length(); j++) {
				JSONObject route = routes.getJSONObject(j);
				if (Long.parseLong(route.optString("moment", "0")) > now) {
					return route;
				}
			}
		}
		return null;
	}
}
