// The replacement server: comments of articles and videos, their replies and likes, and the
// flowers sent to an article with their rank (modules comment, flower).
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CommentRoutes {
	private static final String API = "/index.php/";

	private CommentRoutes() {
	}

	static void register() {
		ReplacementServer.route(API + "comment/list", CommentRoutes::list);
		ReplacementServer.route(API + "comment/add", CommentRoutes::add);
		ReplacementServer.route(API + "comment/reply", CommentRoutes::reply);
		ReplacementServer.route(API + "comment/like", CommentRoutes::like);
		ReplacementServer.route(API + "flower/rank", CommentRoutes::flowerRank);
		ReplacementServer.route(API + "flower/send", CommentRoutes::sendFlowers);
	}

	private static Store store() {
		return ReplacementServer.store;
	}

	private static String now() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	/** The signed-in user named by the uid parameter; "0" is the app's guest. */
	private static String me(Req req) {
		String uid = req.uid();
		return uid == null || uid.equals("0") ? null : uid;
	}

	/** The user under the keys UserBean reads. */
	static JSONObject user(String uid) throws Exception {
		JSONObject user = store().find("users", "uid", uid);
		JSONObject bean = new JSONObject().put("uid", uid);
		if (user != null) {
			bean.put("name", user.optString("nickname")).put("icon", user.optString("user_head_img"));
		}
		return bean;
	}

	private static JSONObject replyBean(JSONObject row) throws Exception {
		return new JSONObject().put("reply_id", row.optString("reply_id"))
				.put("content", row.optString("content")).put("add_time", row.optString("add_time"))
				.put("user", user(row.optString("uid"))).put("to_user", user(row.optString("to_uid")));
	}

	/** A comment as CommentDataBean reads it, its replies oldest first; flag = liked by me. */
	private static JSONObject commentBean(JSONObject row, String me) throws Exception {
		String id = row.optString("comment_id");
		JSONArray replies = new JSONArray();
		for (JSONObject reply : GroupRoutes.rows("comment_replies")) {
			if (reply.optString("comment_id").equals(id)) {
				replies.put(replyBean(reply));
			}
		}
		JSONArray likers = row.optJSONArray("likers");
		boolean liked = false;
		for (int i = 0; me != null && likers != null && i < likers.length(); i++) {
			liked |= me.equals(likers.optString(i));
		}
		return new JSONObject().put("comment_id", id).put("article_id", row.optString("article_id"))
				.put("comment_content", row.optString("comment_content"))
				.put("comment_time", row.optString("comment_time"))
				.put("like_times", String.valueOf(likers == null ? 0 : likers.length()))
				.put("flag", liked).put("reply_times", String.valueOf(replies.length()))
				.put("replies", replies).put("user", user(row.optString("uid")));
	}

	/** The article's comments, newest first, size of them from begin. */
	private static Reply list(Req req) throws Exception {
		String articleId = req.param("article_id");
		List<JSONObject> comments = new ArrayList<>();
		for (JSONObject row : GroupRoutes.rows("comments")) {
			if (row.optString("article_id").equals(articleId)) {
				comments.add(0, row);
			}
		}
		int begin = Math.max(0, req.intParam("begin", 0));
		int size = req.intParam("size", 30);
		JSONArray page = new JSONArray();
		for (int i = begin; i < comments.size() && i < begin + size; i++) {
			page.put(commentBean(comments.get(i), me(req)));
		}
		return Reply.ok(page);
	}

	/** The signed-in user comments on an article; data.comment is the new comment. */
	private static Reply add(Req req) throws Exception {
		String me = me(req);
		if (me == null) {
			return Reply.fail(-1, "请先登录");
		}
		String articleId = req.param("article_id");
		String content = req.param("content");
		if (articleId == null || articleId.isEmpty() || content == null || content.trim().isEmpty()) {
			return Reply.fail(2, "评论内容不能为空");
		}
		JSONObject row = new JSONObject().put("comment_id", store().nextId("comments", "comment_id"))
				.put("article_id", articleId).put("uid", me).put("comment_content", content)
				.put("comment_time", now()).put("likers", new JSONArray());
		store().table("comments").put(row);
		return Reply.ok(new JSONObject().put("comment", commentBean(row, me)));
	}

	/** The signed-in user replies to a comment (or to a reply of it); data is the new reply. */
	private static Reply reply(Req req) throws Exception {
		String me = me(req);
		if (me == null) {
			return Reply.fail(-1, "请先登录");
		}
		JSONObject comment = store().find("comments", "comment_id", req.param("comment_id"));
		String content = req.param("content");
		if (comment == null) {
			return Reply.fail(2, "评论不存在");
		}
		if (content == null || content.trim().isEmpty()) {
			return Reply.fail(2, "回复内容不能为空");
		}
		String toUid = req.param("to_uid");
		JSONObject row = new JSONObject()
				.put("reply_id", store().nextId("comment_replies", "reply_id"))
				.put("comment_id", comment.optString("comment_id"))
				.put("parent_id", req.param("reply_id") == null ? "" : req.param("reply_id"))
				.put("uid", me).put("to_uid", toUid == null || toUid.isEmpty()
						? comment.optString("uid") : toUid)
				.put("content", content).put("add_time", now());
		store().table("comment_replies").put(row);
		return Reply.ok(replyBean(row));
	}

	/** The signed-in user likes a comment once; a second like answers 18. */
	private static Reply like(Req req) throws Exception {
		String me = me(req);
		if (me == null) {
			return Reply.fail(-1, "请先登录");
		}
		JSONObject comment = store().find("comments", "comment_id", req.param("comment_id"));
		if (comment == null) {
			return Reply.fail(2, "评论不存在");
		}
		JSONArray likers = comment.optJSONArray("likers");
		if (likers == null) {
			likers = new JSONArray();
			comment.put("likers", likers);
		}
		for (int i = 0; i < likers.length(); i++) {
			if (me.equals(likers.optString(i))) {
				return Reply.fail(18, "已经赞过了");
			}
		}
		likers.put(me);
		return Reply.ok(new JSONObject().put("like_times", String.valueOf(likers.length())));
	}

	/**
	 * The users who sent the article flowers (table "flowers": article_id, uid, count), most
	 * flowers first, as user cards with their flower_number for this article.
	 */
	static List<JSONObject> presenters(String articleId) throws Exception {
		Map<String, Integer> totals = new LinkedHashMap<>();
		for (JSONObject row : GroupRoutes.rows("flowers")) {
			if (row.optString("article_id").equals(articleId)) {
				totals.merge(row.optString("uid"), row.optInt("count", 0), Integer::sum);
			}
		}
		List<Map.Entry<String, Integer>> ranked = new ArrayList<>(totals.entrySet());
		ranked.sort((a, b) -> b.getValue() - a.getValue());
		List<JSONObject> cards = new ArrayList<>();
		for (Map.Entry<String, Integer> entry : ranked) {
			JSONObject user = store().find("users", "uid", entry.getKey());
			cards.add(new JSONObject().put("uid", entry.getKey())
					.put("nickname", user == null ? "" : user.optString("nickname"))
					.put("user_head_img", user == null ? "" : user.optString("user_head_img"))
					.put("head_image", user == null ? "" : user.optString("user_head_img"))
					.put("user_signature", user == null ? "" : user.optString("user_signature"))
					.put("flower_number", String.valueOf(entry.getValue())));
		}
		return cards;
	}

	/** An article's flowers as its detail carries them: the total, the senders and their count. */
	static void putFlowers(JSONObject detail, String articleId) throws Exception {
		List<JSONObject> cards = presenters(articleId);
		int total = 0;
		for (JSONObject card : cards) {
			total += card.getInt("flower_number");
		}
		detail.put("flower_number", String.valueOf(total)).put("presenters", new JSONArray(cards))
				.put("presenter_num", String.valueOf(cards.size()));
	}

	private static Reply flowerRank(Req req) throws Exception {
		List<JSONObject> ranked = presenters(req.param("article_id"));
		int begin = Math.max(0, req.intParam("begin", 0));
		int size = req.intParam("size", 30);
		JSONArray page = new JSONArray();
		for (int i = begin; i < ranked.size() && i < begin + size; i++) {
			page.put(ranked.get(i));
		}
		return Reply.ok(page);
	}

	/** The signed-in user sends the article (object_type 1) a burst of count flowers. */
	private static Reply sendFlowers(Req req) throws Exception {
		String me = me(req);
		if (me == null) {
			return Reply.fail(-1, "请先登录");
		}
		String articleId = req.param("article_id");
		int count = req.intParam("count", 0);
		if (articleId == null || articleId.isEmpty() || count <= 0) {
			return Reply.fail(2, "送花失败");
		}
		store().table("flowers").put(new JSONObject().put("article_id", articleId).put("uid", me)
				.put("object_type", req.param("object_type")).put("count", count)
				.put("add_time", now()));
		return Reply.ok("");
	}
}
