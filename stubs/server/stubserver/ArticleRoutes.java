// The replacement server: an article's detail (module "post/view"), the graffiti labels on its
// images (module "graffiti") and reports (module "report").
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Base64;

final class ArticleRoutes {
	private static final String API = "/index.php/";

	private ArticleRoutes() {
	}

	static void register() {
		ReplacementServer.route(API + "post/view/*", ArticleRoutes::view);
		ReplacementServer.route(API + "graffiti/add", ArticleRoutes::addGraffiti);
		ReplacementServer.route(API + "graffiti/erase", ArticleRoutes::eraseGraffiti);
		ReplacementServer.route(API + "report/submit", ArticleRoutes::report);
	}

	private static Store store() {
		return ReplacementServer.store;
	}

	private static String now() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	/** The address an article is shared under; the app appends its channel as "&channel=...". */
	static String shareUrl(String id) {
		return "http://api.fanhub.example/index.php/post/view/" + id + "?from=share";
	}

	private static JSONObject graffiti(JSONObject row) throws Exception {
		return new JSONObject(row.toString()).put("user", CommentRoutes.user(row.optString("uid")));
	}

	/**
	 * The article (table "articles", else the home feeds' row, else a topic's floor of that id) as
	 * data.detail, its images with their graffiti labels, its comment count, flowers and the
	 * viewer's favourite (of whatever type it was favoured as); its group as data.community, null
	 * when it has none.
	 */
	private static Reply view(Req req) throws Exception {
		String id = req.tail;
		JSONObject row = store().find("articles", "id", id);
		if (row == null) {
			row = store().find("home_items", "id", id);
		}
		if (row == null) {
			row = UgcRoutes.floorById(id);
		}
		if (row == null) {
			return Reply.fail(2, "文章不存在");
		}
		JSONObject detail = new JSONObject(row.toString());
		if (row.has("uid")) {
			detail.put("user", CommentRoutes.user(row.optString("uid")));
		}
		JSONArray images = detail.optJSONArray("images");
		for (int i = 0; images != null && i < images.length(); i++) {
			JSONObject image = images.getJSONObject(i);
			JSONArray graffitis = new JSONArray();
			for (JSONObject label : GroupRoutes.rows("graffitis")) {
				if (label.optString("object_id").equals(image.optString("source_id", null))) {
					graffitis.put(graffiti(label));
				}
			}
			image.put("graffitis", graffitis);
		}
		int comments = 0;
		for (JSONObject comment : GroupRoutes.rows("comments")) {
			if (comment.optString("article_id").equals(id)) {
				comments++;
			}
		}
		JSONObject actionMsg = detail.optJSONObject("actionMsg");
		detail.put("actionMsg", (actionMsg == null ? new JSONObject() : actionMsg)
				.put("comment_times", String.valueOf(comments)));
		boolean fav = false;
		String me = req.uid();
		for (JSONObject favorite : GroupRoutes.rows("favorites")) {
			fav |= favorite.optString("uid").equals(me) && favorite.optString("object_id").equals(id);
		}
		CommentRoutes.putFlowers(detail, id);
		detail.put("has_fav", fav).put("shareUrl", shareUrl(id));
		JSONObject group = store().find("groups", "community_id", row.optString("community_id", null));
		return Reply.ok(new JSONObject().put("detail", detail)
				.put("community", group == null ? JSONObject.NULL : GroupRoutes.group(group, me)));
	}

	/**
	 * A label on an image (object_id, the image's source_id): its text in Base64 and its place as
	 * fractions; data is the new label's id. A guest's label is kept under uid "0".
	 */
	private static Reply addGraffiti(Req req) throws Exception {
		String me = req.uid() == null ? "0" : req.uid();
		String text = req.param("graffiti");
		String objectId = req.param("object_id");
		if (objectId == null || objectId.isEmpty() || text == null
				|| new String(Base64.getMimeDecoder().decode(text), "UTF-8").trim().isEmpty()) {
			return Reply.fail(2, "印记内容不能为空");
		}
		String id = store().nextId("graffitis", "id");
		store().table("graffitis").put(new JSONObject().put("id", id).put("object_id", objectId)
				.put("object_type", req.param("object_type")).put("graffiti", text.trim())
				.put("rate_x", req.param("rate_x")).put("rate_y", req.param("rate_y"))
				.put("uid", me).put("add_time", now()));
		return Reply.ok(Integer.valueOf(id));
	}

	/** Erases the label target_id; a user who is known may erase only their own. */
	private static Reply eraseGraffiti(Req req) throws Exception {
		String me = req.uid();
		JSONArray labels = store().table("graffitis");
		for (int i = 0; i < labels.length(); i++) {
			JSONObject label = labels.getJSONObject(i);
			if (label.optString("id").equals(req.param("target_id"))) {
				if (me != null && !label.optString("uid").equals(me)) {
					return Reply.fail(3, "只能删除自己的印记");
				}
				labels.remove(i);
				return Reply.ok("");
			}
		}
		return Reply.fail(2, "印记不存在");
	}

	/** The signed-in user reports an object (id, object_type). */
	private static Reply report(Req req) throws Exception {
		String me = req.uid();
		if (me == null) {
			return Reply.fail(-1, "请先登录");
		}
		String id = req.param("id");
		if (id == null || id.isEmpty()) {
			return Reply.fail(2, "举报的内容不存在");
		}
		store().table("reports").put(new JSONObject().put("uid", me).put("object_id", id)
				.put("object_type", req.param("object_type")).put("add_time", now()));
		return Reply.ok("");
	}
}
