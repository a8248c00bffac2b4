// The replacement server: the home feeds (module "home": information, users' topics, photos,
// videos, novels), with the home's banner, paged by the "last" cursor; a topic's articles.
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
		ReplacementServer.route("/index.php/topic/articles", HomeRoutes::topicArticles);
	}

	/**
	 * The rows of home_items whose field equals value (all rows when field is null), newest first:
	 * size rows after the row whose id is the cursor "last" (from the top when it is empty). The
	 * first page also carries the home's banner ("top", all the home_tops rows) and, for the
	 * information feed, the next star route ("route"). A row of a group carries its group
	 * ("community").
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
			JSONObject group = ReplacementServer.store.find("groups", "community_id",
					row.optString("community_id", null));
			main.put(group == null ? row
					: new JSONObject(row.toString()).put("community", GroupRoutes.group(group, req.uid())));
			cursor = row.optString("id");
		}
		JSONObject data = new JSONObject().put("main", main).put("last", cursor);
		if (first) {
			data.put("top", ReplacementServer.store.table("home_tops"));
			if ("object_type".equals(field) && "1".equals(value)) {
				JSONObject route = nextRoute();
				if (route != null) {
					data.put("route", route);
				}
			}
		}
		return Reply.ok(data);
	}

	/**
	 * The articles of a topic (the home_items rows whose topic_id is the topic's id), begin/size;
	 * "meta" carries the topic itself.
	 */
	private static Reply topicArticles(Req req) throws Exception {
		String topicId = req.param("topic_id");
		JSONArray rows = ReplacementServer.store.table("home_items");
		int begin = Math.max(0, req.intParam("begin", 0));
		int size = Math.max(1, req.intParam("size", 20));
		JSONArray data = new JSONArray();
		JSONObject topic = new JSONObject();
		int found = 0;
		for (int i = 0; i < rows.length(); i++) {
			JSONObject row = rows.getJSONObject(i);
			if (row.optString("id").equals(topicId)) {
				topic = row;
			}
			if (row.optString("topic_id").equals(topicId) && found++ >= begin && data.length() < size) {
				data.put(row);
			}
		}
		return Reply.ok(data, new JSONObject().put("topic", topic));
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
