// The replacement server: the square of extras (modules "square", "star_route", "wallpaper",
// "ringtone", "sns").
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

final class SquareRoutes {
	private SquareRoutes() {
	}

	static void register() {
		ReplacementServer.route("/index.php/square/view",
				req -> Reply.ok(ReplacementServer.store.table("square")));
		ReplacementServer.route("/index.php/star_route/index", req -> page(req, "star_routes"));
		ReplacementServer.route("/index.php/wallpaper/index", req -> page(req, "wallpapers"));
		ReplacementServer.route("/index.php/wallpaper/down",
				req -> count(req, "wallpapers", "wallpaper_id", "downs"));
		ReplacementServer.route("/index.php/wallpaper/share",
				req -> count(req, "wallpapers", "wallpaper_id", "shares"));
		ReplacementServer.route("/index.php/ringtone/index", req -> page(req, "ringtones"));
		ReplacementServer.route("/index.php/ringtone/down",
				req -> count(req, "ringtones", "ringtone_id", "downs"));
		ReplacementServer.route("/index.php/sns/view",
				req -> Reply.ok(ReplacementServer.store.table("sns")));
	}

	/** The rows begin .. begin+size-1 of the table (begin 0 and size 20 when absent). */
	private static Reply page(Req req, String table) {
		JSONArray rows = ReplacementServer.store.table(table);
		int begin = Math.max(0, req.intParam("begin", 0));
		int size = Math.max(0, req.intParam("size", 20));
		JSONArray out = new JSONArray();
		for (int i = begin; i < rows.length() && i < begin + size; i++) {
			out.put(rows.opt(i));
		}
		return Reply.ok(out);
	}

	/** Counts one download or share of the row whose id is the parameter; the reply has the count. */
	private static Reply count(Req req, String table, String param, String field) throws Exception {
		JSONObject row = ReplacementServer.store.find(table, "id", req.param(param));
		if (row == null) {
			return Reply.fail(2, "不存在");
		}
		String times = String.valueOf(row.optInt(field, 0) + 1);
		row.put(field, times);
		return Reply.ok(new JSONObject().put(field, times));
	}
}
