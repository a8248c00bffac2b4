// The replacement server: what the main screen asks at start: the splash cover and the daily sign-in.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;

final class StartRoutes {
	/** Points a sign-in earns. */
	private static final int SIGN_SCORE = 5;

	private StartRoutes() {
	}

	static void register() {
		ReplacementServer.route("/index.php/splash/view", StartRoutes::splash);
		ReplacementServer.route("/index.php/signature/add", StartRoutes::sign);
	}

	/** The newest splash row of the table. */
	private static Reply splash(Req req) {
		JSONArray rows = ReplacementServer.store.table("splash");
		return rows.length() == 0 ? Reply.fail(1, "no splash") : Reply.ok(rows.optJSONObject(rows.length() - 1));
	}

	/**
	 * Signs the session's user in for today: status "0" the first time today, "1" after; the rank
	 * is the order of today's sign-ins and beat_rate the share of users signed in after.
	 */
	private static Reply sign(Req req) throws Exception {
		JSONObject user = AccountRoutes.user(req);
		if (user == null) {
			return Reply.fail(-1, "请先登录");
		}
		Store store = ReplacementServer.store;
		String today = LocalDate.now().toString();
		JSONArray signs = store.table("signatures");
		int rank = 0;
		int todays = 0;
		for (int i = 0; i < signs.length(); i++) {
			JSONObject row = signs.getJSONObject(i);
			if (today.equals(row.getString("date"))) {
				todays++;
				if (row.getString("uid").equals(user.getString("uid"))) {
					rank = todays;
				}
			}
		}
		String status = "1";
		if (rank == 0) {
			status = "0";
			rank = todays + 1;
			signs.put(new JSONObject().put("uid", user.getString("uid")).put("date", today));
			user.put("score", String.valueOf(Integer.parseInt(user.optString("score", "0")) + SIGN_SCORE));
		}
		int users = store.table("users").length();
		JSONObject signature = new JSONObject().put("ranking", String.valueOf(rank))
				.put("signature_time", today).put("score", user.optString("score", "0"))
				.put("beat_rate", String.valueOf((users - rank) * 100 / users)).put("signStatus", true);
		return Reply.ok(new JSONObject().put("status", status).put("score", String.valueOf(SIGN_SCORE))
				.put("signature", signature));
	}
}
