// The replacement server: user posts (topics and their floors), praise, the upload token and the
// image uploads, and publishing (modules post, praise, upload).
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

final class UgcRoutes {
	private static final String API = "/index.php/";
	/** The image host the app puts before the names in a topic's "images". */
	private static final String IMAGE_HOST = "http://images.example/";
	private static final SecureRandom RANDOM = new SecureRandom();

	private UgcRoutes() {
	}

	static void register() {
		ReplacementServer.route(API + "post/topic", UgcRoutes::topicPage);
		ReplacementServer.route(API + "post/user_topic", UgcRoutes::authorFloors);
		ReplacementServer.route(API + "post/publish", UgcRoutes::publish);
		ReplacementServer.route(API + "post/ugc", UgcRoutes::publishWithFiles);
		ReplacementServer.route(API + "praise/add", req -> praise(req, true));
		ReplacementServer.route(API + "praise/cancel", req -> praise(req, false));
		ReplacementServer.route(API + "praise/users", UgcRoutes::praiseUsers);
		ReplacementServer.route(API + "upload/token", UgcRoutes::token);
		ReplacementServer.route(API + "upload/put", UgcRoutes::put);
	}

	private static Store store() {
		return ReplacementServer.store;
	}

	private static String now() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	/** The floors of a topic, first floor first. */
	static List<JSONObject> floors(String topicId) {
		List<JSONObject> floors = new ArrayList<>();
		for (JSONObject row : GroupRoutes.rows("floors")) {
			if (row.optString("topic_id").equals(topicId)) {
				floors.add(row);
			}
		}
		floors.sort((a, b) -> a.optInt("floor") - b.optInt("floor"));
		return floors;
	}

	static List<String> praisers(String topicId) {
		List<String> uids = new ArrayList<>();
		for (JSONObject row : GroupRoutes.rows("praises")) {
			if (row.optString("topic_id").equals(topicId)) {
				uids.add(row.optString("uid"));
			}
		}
		return uids;
	}

	/** The user under the keys UserBean reads. */
	private static JSONObject user(String uid) throws Exception {
		JSONObject user = store().find("users", "uid", uid);
		JSONObject bean = new JSONObject().put("userId", uid).put("uid", uid);
		if (user != null) {
			bean.put("name", user.optString("nickname")).put("icon", user.optString("user_head_img"));
		}
		return bean;
	}

	/** The image keys of all the topic's floors, in floor order; imgIdx counts from 1 in it. */
	private static List<String> topicImages(String topicId) {
		List<String> keys = new ArrayList<>();
		for (JSONObject floor : floors(topicId)) {
			JSONArray images = floor.optJSONArray("images");
			for (int i = 0; images != null && i < images.length(); i++) {
				keys.add(images.optJSONObject(i).optString("path"));
			}
		}
		return keys;
	}

	/** A floor as UGCContentAdapter reads it. */
	private static JSONObject floor(JSONObject row, JSONObject topic, List<String> allImages)
			throws Exception {
		JSONArray images = new JSONArray();
		JSONArray stored = row.optJSONArray("images");
		for (int i = 0; stored != null && i < stored.length() && i < 6; i++) {
			JSONObject image = stored.getJSONObject(i);
			images.put(new JSONObject().put("imgUrl", IMAGE_HOST + image.optString("path"))
					.put("width", image.optString("width")).put("height", image.optString("height"))
					.put("imgIdx", String.valueOf(allImages.indexOf(image.optString("path")) + 1)));
		}
		return new JSONObject().put("id", row.optString("id")).put("floor", row.optString("floor"))
				.put("des", row.optString("des")).put("title", topic.optString("title"))
				.put("shareUrl", ArticleRoutes.shareUrl(row.optString("id")))
				.put("publish_time", row.optString("publish_time"))
				.put("user", user(row.optString("uid")))
				.put("actionMsg", new JSONObject().put("comment_times",
						String.valueOf(comments(row.optString("id")))))
				.put("imgNum", String.valueOf(images.length())).put("images", images)
				.put("object_type", "5").put("topic_type", "16")
				.put("article_num", String.valueOf(floors(topic.optString("id")).size()));
	}

	private static int comments(String articleId) {
		int count = 0;
		for (JSONObject comment : GroupRoutes.rows("comments")) {
			count += comment.optString("article_id").equals(articleId) ? 1 : 0;
		}
		return count;
	}

	/**
	 * A floor by its id as the topic page shows it, its text also as the article's content (a
	 * novel's section shows that), with its author and its topic's group; or null.
	 */
	static JSONObject floorById(String id) throws Exception {
		JSONObject row = store().find("floors", "id", id);
		JSONObject topic = row == null ? null : store().find("topics", "id", row.optString("topic_id"));
		if (topic == null) {
			return null;
		}
		return floor(row, topic, topicImages(topic.getString("id"))).put("uid", row.optString("uid"))
				.put("community_id", topic.optString("community_id")).put("content", row.optString("des"));
	}

	/** A topic as feed item and topic header (HomeTopBean). */
	static JSONObject topic(JSONObject row, String me) throws Exception {
		String id = row.optString("id");
		List<JSONObject> floors = floors(id);
		JSONObject main = floors.isEmpty() ? new JSONObject() : floors.get(0);
		JSONArray images = new JSONArray();
		for (String key : topicImages(id)) {
			images.put(new JSONObject().put("imgUrl", IMAGE_HOST + key));
		}
		List<String> praiserIds = praisers(id);
		JSONArray praisers = new JSONArray();
		for (String uid : praiserIds) {
			JSONObject user = store().find("users", "uid", uid);
			praisers.put(new JSONObject().put("uid", uid).put("nickname",
					user == null ? "" : user.optString("nickname")));
		}
		JSONObject group = store().find("groups", "community_id", row.optString("community_id"));
		return new JSONObject().put("id", id).put("object_type", "5").put("topic_type", "16")
				.put("title", row.optString("title")).put("des", main.optString("des"))
				.put("shareUrl", ArticleRoutes.shareUrl(id))
				.put("comuBrief", new JSONObject().put("commId", row.optString("community_id"))
						.put("title", group == null ? "" : group.optString("name"))
						.put("type", group == null ? "" : group.optString("community_type")))
				.put("images", images).put("imgNum", String.valueOf(images.length()))
				.put("read_times", row.optString("read_times", "0"))
				.put("praise_times", String.valueOf(praiserIds.size()))
				.put("has_praise", me != null && praiserIds.contains(me)).put("has_fav", false)
				.put("user", user(row.optString("uid"))).put("praisers", praisers)
				.put("add_time", row.optString("publish_time"))
				.put("publish_time", row.optString("publish_time"))
				.put("article_num", String.valueOf(floors.size()))
				.put("actionMsg", new JSONObject().put("comment_times",
						String.valueOf(Math.max(0, floors.size() - 1))));
	}

	/**
	 * One page of a topic: "ids" (all floor ids in the order asked: oldest first with order 2 or
	 * for a novel (topic_type 18), else the first floor then newest first), "main" (size floors
	 * after the floor "new", or the page of size floors before the page that holds the floor
	 * "old"), "topic", "community" and "images".
	 * Opening the first page counts a read.
	 */
	private static Reply topicPage(Req req) throws Exception {
		JSONObject row = store().find("topics", "id", req.param("topic_id"));
		if (row == null) {
			return Reply.fail(12, "该贴已被删除");
		}
		String id = row.getString("id");
		List<JSONObject> floors = floors(id);
		List<JSONObject> ordered = new ArrayList<>(floors);
		// a novel's floors are its sections, always in order
		boolean inOrder = req.intParam("order", 1) == 2 || "18".equals(row.optString("topic_type"));
		if (!inOrder && ordered.size() > 1) {
			List<JSONObject> rest = new ArrayList<>(ordered.subList(1, ordered.size()));
			java.util.Collections.reverse(rest);
			ordered = new ArrayList<>();
			ordered.add(floors.get(0));
			ordered.addAll(rest);
		}
		String anchor = req.param("new");
		String before = req.param("old");
		int size = req.intParam("size", 20);
		int start = 0;
		if (before != null && !before.isEmpty()) {
			for (int i = 0; i < ordered.size(); i++) {
				if (ordered.get(i).optString("id").equals(before)) {
					// the page before the page (size floors each) that holds the floor "old"
					start = Math.max(0, i / size - 1) * size;
					size = i < size ? 0 : size;
				}
			}
		} else if ((anchor == null || anchor.isEmpty()) && size > 0) {
			row.put("read_times", String.valueOf(row.optInt("read_times", 0) + 1));
		} else {
			for (int i = 0; i < ordered.size(); i++) {
				if (ordered.get(i).optString("id").equals(anchor)) {
					start = i + 1;
				}
			}
		}
		List<String> allImages = topicImages(id);
		JSONArray ids = new JSONArray();
		for (JSONObject floor : ordered) {
			ids.put(floor.optString("id"));
		}
		JSONArray main = new JSONArray();
		for (int i = start; i < ordered.size() && i < start + size; i++) {
			main.put(floor(ordered.get(i), row, allImages));
		}
		JSONObject group = store().find("groups", "community_id", row.optString("community_id"));
		JSONObject data = new JSONObject().put("ids", ids).put("main", main)
				.put("topic", topic(row, req.uid())).put("images", new JSONArray(allImages));
		if (group != null) {
			data.put("community", GroupRoutes.group(group, req.uid()));
		}
		return Reply.ok(data);
	}

	/** The floors the author wrote in a topic, oldest first, begin/size. */
	private static Reply authorFloors(Req req) throws Exception {
		JSONObject row = store().find("topics", "id", req.param("topic_id"));
		if (row == null) {
			return Reply.fail(12, "该贴已被删除");
		}
		List<String> allImages = topicImages(row.getString("id"));
		List<JSONObject> mine = new ArrayList<>();
		for (JSONObject floor : floors(row.getString("id"))) {
			if (floor.optString("uid").equals(req.param("author"))) {
				mine.add(floor);
			}
		}
		int begin = Math.max(0, req.intParam("begin", 0));
		int size = req.intParam("size", 20);
		JSONArray data = new JSONArray();
		for (int i = begin; i < mine.size() && i < begin + size; i++) {
			data.put(floor(mine.get(i), row, allImages));
		}
		return Reply.ok(data);
	}

	private static Reply praise(Req req, boolean add) throws Exception {
		String uid = req.uid();
		if (uid == null) {
			return Reply.fail(-1, "请先登录");
		}
		String topicId = req.param("topic_id");
		if (store().find("topics", "id", topicId) == null) {
			return Reply.fail(12, "该贴已被删除");
		}
		boolean praised = praisers(topicId).contains(uid);
		if (add && !praised) {
			store().table("praises").put(new JSONObject().put("topic_id", topicId).put("uid", uid));
		} else if (!add && praised) {
			JSONArray praises = store().table("praises");
			for (int i = praises.length() - 1; i >= 0; i--) {
				JSONObject row = praises.optJSONObject(i);
				if (row != null && row.optString("topic_id").equals(topicId)
						&& row.optString("uid").equals(uid)) {
					praises.remove(i);
				}
			}
		}
		return Reply.ok(new JSONObject().put("praise_times",
				String.valueOf(praisers(topicId).size())));
	}

	/** The users who praised a topic, as user cards, begin/size. */
	private static Reply praiseUsers(Req req) throws Exception {
		List<String> uids = praisers(req.param("topic_id"));
		int begin = Math.max(0, req.intParam("begin", 0));
		int size = req.intParam("size", 30);
		JSONArray data = new JSONArray();
		for (int i = begin; i < uids.size() && i < begin + size; i++) {
			JSONObject user = store().find("users", "uid", uids.get(i));
			if (user != null) {
				data.put(FollowRoutes.card(user, req.uid()));
			}
		}
		return Reply.ok(data);
	}

	/** A fresh upload token, and which of the keys given (comma separated) are already held. */
	private static Reply token(Req req) throws Exception {
		String uid = req.uid();
		if (uid == null) {
			return Reply.fail(-1, "请先登录");
		}
		String token = new BigInteger(128, RANDOM).toString(16);
		store().table("upload_tokens").put(new JSONObject().put("token", token).put("uid", uid));
		JSONObject result = new JSONObject();
		String keys = req.param("keys");
		if (keys != null) {
			for (String key : keys.split(",")) {
				if (!key.isEmpty() && store().find("uploads", "key", key) != null) {
					result.put(key, 1);
				}
			}
		}
		return Reply.ok(new JSONObject().put("token", token).put("result", result));
	}

	private static String md5(byte[] data) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}

	/** Stores an image sent with a valid token under its key, which must start with its MD5. */
	private static Reply put(Req req) throws Exception {
		if (req.param("token") == null
				|| store().find("upload_tokens", "token", req.param("token")) == null) {
			return Reply.fail(401, "bad token");
		}
		String key = req.param("key");
		byte[] data;
		try {
			data = Base64.getMimeDecoder().decode(req.param("file") == null ? "" : req.param("file"));
		} catch (IllegalArgumentException e) {
			return Reply.fail(400, "bad file");
		}
		if (key == null || data.length == 0 || !key.startsWith(md5(data))) {
			return Reply.fail(400, "key does not match the file");
		}
		if (store().find("uploads", "key", key) == null) {
			store().table("uploads").put(new JSONObject().put("key", key).put("size", data.length));
		}
		return Reply.ok(new JSONObject().put("key", key).put("hash", md5(data)));
	}

	/** Adds a topic (with its first floor) or, with article_id, a floor to that topic. */
	private static Reply addPost(String uid, String title, String groupId, String content,
			String topicId, JSONArray images) throws Exception {
		String floorId = store().nextId("floors", "id");
		JSONObject floor = new JSONObject().put("id", floorId).put("uid", uid)
				.put("des", content == null ? "" : content).put("publish_time", now())
				.put("images", images);
		if (topicId != null && !topicId.isEmpty()) {
			if (store().find("topics", "id", topicId) == null) {
				return Reply.fail(12, "该贴已被删除");
			}
			floor.put("topic_id", topicId).put("floor", String.valueOf(floors(topicId).size() + 1));
			store().table("floors").put(floor);
			return Reply.ok(new JSONObject().put("status", 1).put("article_id", floorId));
		}
		if (groupId == null || store().find("groups", "community_id", groupId) == null) {
			return Reply.fail(1, "亲，你还没选择圈子哦");
		}
		String id = store().nextId("topics", "id");
		store().table("topics").put(new JSONObject().put("id", id).put("title", title)
				.put("community_id", groupId).put("uid", uid).put("publish_time", now())
				.put("read_times", "0"));
		floor.put("topic_id", id).put("floor", "1");
		store().table("floors").put(floor);
		return Reply.ok(new JSONObject().put("status", 1).put("article_id", id));
	}

	/** A post or reply whose images were uploaded before (images: [{path, width, height}]). */
	private static Reply publish(Req req) throws Exception {
		String uid = req.uid();
		if (uid == null) {
			return Reply.fail(-1, "请先登录");
		}
		JSONArray images = new JSONArray(req.param("images") == null ? "[]" : req.param("images"));
		for (int i = 0; i < images.length(); i++) {
			if (store().find("uploads", "key", images.getJSONObject(i).optString("path")) == null) {
				return Reply.fail(2, "图片上传失败，请重试...");
			}
		}
		String content = req.param("content");
		if ((content == null || content.isEmpty()) && images.length() == 0) {
			return Reply.fail(1, "亲，要输入内容或选择图片哦");
		}
		return addPost(uid, req.param("title"), req.param("community_id"), content,
				req.param("article_id"), images);
	}

	/** A post of the older compose screen: its images come with it (file_0, file_1 ...). */
	private static Reply publishWithFiles(Req req) throws Exception {
		String uid = req.uid();
		if (uid == null) {
			return Reply.fail(-1, "请先登录");
		}
		JSONArray images = new JSONArray();
		for (int i = 0; req.param("file_" + i) != null; i++) {
			byte[] data = Base64.getMimeDecoder().decode(req.param("file_" + i));
			String name = req.param("file_name_" + i);
			String ext = name != null && name.contains(".") ? name.substring(name.lastIndexOf('.'))
					: ".jpg";
			String key = md5(data) + ext.toLowerCase();
			if (store().find("uploads", "key", key) == null) {
				store().table("uploads").put(new JSONObject().put("key", key).put("size", data.length));
			}
			images.put(new JSONObject().put("path", key).put("width", "0").put("height", "0"));
		}
		String content = req.param("content");
		if ((content == null || content.isEmpty()) && images.length() == 0) {
			return Reply.fail(1, "亲，要输入内容或选择图片哦");
		}
		String title = content == null ? "" : content.substring(0, Math.min(20, content.length()));
		return addPost(uid, title, req.param("community_id"), content, null, images);
	}
}
