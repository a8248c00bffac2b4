// The replacement server: shares (module "stat/share", "post/forward", "user/share").
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

final class ShareRoutes {
	private ShareRoutes() {
	}

	static void register() {
		ReplacementServer.route("/index.php/post/forward", ShareRoutes::forward);
		ReplacementServer.route("/index.php/stat/share", ShareRoutes::stat);
		ReplacementServer.route("/index.php/user/share/share_app", ShareRoutes::shareApp);
	}

	/** The signed-in user forwards (recommends) an article; the reply counts its forwards. */
	private static Reply forward(Req req) throws Exception {
		String me = req.uid();
		if (me == null) {
			return Reply.fail(-1, "请先登录");
		}
		String articleId = req.param("article_id");
		if (articleId == null || articleId.isEmpty()) {
			return Reply.fail(2, "分享的内容不存在");
		}
		JSONArray forwards = ReplacementServer.store.table("forwards");
		forwards.put(new JSONObject().put("uid", me).put("article_id", articleId)
				.put("share_social_type", req.param("share_social_type") == null ? "" : req.param("share_social_type"))
				.put("add_time", now()));
		return Reply.ok(new JSONObject().put("forward_times", count(forwards, "article_id", articleId)));
	}

	/**
	 * Counts one share of an object to a channel; the reply counts that object's shares. Objects
	 * of their own kind alone (the app, a web page, the quiz) come with no id.
	 */
	private static Reply stat(Req req) throws Exception {
		String id = req.param("id") == null ? "" : req.param("id");
		String type = req.param("object_type");
		if (type == null) {
			return Reply.fail(2, "参数错误");
		}
		JSONArray stats = ReplacementServer.store.table("share_stats");
		stats.put(new JSONObject().put("id", id).put("object_type", type)
				.put("share_social_type", req.param("share_social_type") == null ? "" : req.param("share_social_type"))
				.put("uid", req.uid() == null ? "" : req.uid()).put("add_time", now()));
		int times = 0;
		for (int i = 0; i < stats.length(); i++) {
			JSONObject row = stats.getJSONObject(i);
			if (id.equals(row.optString("id")) && type.equals(row.optString("object_type"))) {
				times++;
			}
		}
		return Reply.ok(new JSONObject().put("share_times", String.valueOf(times)));
	}

	/** Counts one share of the app by the session's user (or a guest). */
	private static Reply shareApp(Req req) throws Exception {
		JSONArray shares = ReplacementServer.store.table("app_shares");
		String uid = req.uid() == null ? "" : req.uid();
		shares.put(new JSONObject().put("uid", uid).put("add_time", now()));
		return Reply.ok(new JSONObject().put("share_times", count(shares, "uid", uid)));
	}

	private static String count(JSONArray rows, String field, String value) {
		int n = 0;
		for (int i = 0; i < rows.length(); i++) {
			if (value.equals(rows.optJSONObject(i).optString(field))) {
				n++;
			}
		}
		return String.valueOf(n);
	}

	private static String now() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}
}
