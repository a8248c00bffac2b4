// The replacement server: the settings screen's calls (modules "feedback", "version").
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

final class SettingsRoutes {
	private SettingsRoutes() {
	}

	static void register() {
		ReplacementServer.route("/index.php/feedback/add", SettingsRoutes::addFeedback);
		ReplacementServer.route("/index.php/version/check", SettingsRoutes::checkVersion);
	}

	/** Keeps one feedback (content, contact, type) from the user uid (0 for a guest). */
	private static Reply addFeedback(Req req) throws Exception {
		String content = req.param("content");
		if (content == null || content.trim().isEmpty()) {
			return Reply.fail(2, "反馈内容不能为空");
		}
		JSONObject feedback = new JSONObject().put("uid", req.param("uid") == null ? "0" : req.param("uid"))
				.put("content", content).put("contact", req.param("contact") == null ? "" : req.param("contact"))
				.put("type", req.param("type") == null ? "" : req.param("type"))
				.put("add_time", String.valueOf(System.currentTimeMillis() / 1000));
		ReplacementServer.store.table("feedbacks").put(feedback);
		return Reply.ok(feedback);
	}

	/** Whether a newer version of the app appid than version_code is out, and where to get it. */
	private static Reply checkVersion(Req req) throws Exception {
		String appId = req.param("appid");
		int current = req.intParam("version_code", 0);
		JSONObject latest = null;
		JSONArray versions = ReplacementServer.store.table("versions");
		for (int i = 0; i < versions.length(); i++) {
			JSONObject version = versions.getJSONObject(i);
			if (version.optString("appid").equals(appId)
					&& (latest == null || version.getInt("version_code") > latest.getInt("version_code"))) {
				latest = version;
			}
		}
		boolean update = latest != null && latest.getInt("version_code") > current;
		return Reply.ok(new JSONObject().put("update", update).put("url", update ? latest.getString("url") : ""));
	}
}
