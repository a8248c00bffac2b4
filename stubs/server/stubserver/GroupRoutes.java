// The replacement server: groups (星团) and their members, applications to found one, and the
// groups' post feeds (module "community").
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class GroupRoutes {
	private static final String GROUP = "/index.php/community/index/";
	private static final String CONTENT = "/index.php/community/content/";

	private GroupRoutes() {
	}

	static void register() {
		ReplacementServer.route(GROUP + "relate", GroupRoutes::related);
		ReplacementServer.route(GROUP + "all_info", GroupRoutes::allInfo);
		ReplacementServer.route(GROUP + "community_turns", GroupRoutes::turns);
		ReplacementServer.route(GROUP + "search", GroupRoutes::search);
		ReplacementServer.route(GROUP + "to_community", GroupRoutes::join);
		ReplacementServer.route(GROUP + "exit_community", GroupRoutes::exit);
		ReplacementServer.route(GROUP + "apply", GroupRoutes::apply);
		ReplacementServer.route(GROUP + "community_user_info", GroupRoutes::members);
		ReplacementServer.route(CONTENT + "index", req -> content(req, false));
		ReplacementServer.route(CONTENT + "top", req -> content(req, true));
	}

	private static Store store() {
		return ReplacementServer.store;
	}

	static List<JSONObject> rows(String table) {
		List<JSONObject> rows = new ArrayList<>();
		JSONArray array = store().table(table);
		for (int i = 0; i < array.length(); i++) {
			JSONObject row = array.optJSONObject(i);
			if (row != null) {
				rows.add(row);
			}
		}
		return rows;
	}

	static boolean isMember(String uid, String groupId) {
		for (JSONObject row : rows("group_members")) {
			if (row.optString("uid").equals(uid) && row.optString("community_id").equals(groupId)) {
				return true;
			}
		}
		return false;
	}

	/** The group as the app reads it (GroupInfoBean), status "1" when uid is a member. */
	static JSONObject group(JSONObject row, String uid) throws Exception {
		JSONObject group = new JSONObject(row.toString());
		int members = 0;
		for (JSONObject member : rows("group_members")) {
			if (member.optString("community_id").equals(row.optString("community_id"))) {
				members++;
			}
		}
		group.put("member_counts", String.valueOf(members));
		group.put("status", uid != null && isMember(uid, row.optString("community_id")) ? "1" : "0");
		JSONObject master = store().find("users", "uid", row.optString("master_uid"));
		if (master != null) {
			group.put("master_name", master.optString("nickname"));
			group.put("master_icon_url", master.optString("user_head_img"));
		}
		return group;
	}

	private static String viewer(Req req) {
		String uid = req.param("uid");
		return uid == null || uid.equals("0") ? req.uid() : uid;
	}

	private static List<JSONObject> ofType(Req req) {
		int type = req.intParam("community_type", -1);
		List<JSONObject> groups = new ArrayList<>();
		for (JSONObject row : rows("groups")) {
			if (type < 0 || row.optInt("community_type", -1) == type) {
				groups.add(row);
			}
		}
		return groups;
	}

	/** Page "begin" (the first is 1; 0 is the first too) of "size" groups */
	private static JSONArray page(List<JSONObject> groups, Req req, String uid) throws Exception {
		int size = req.intParam("size", 20);
		int begin = (Math.max(1, req.intParam("begin", 1)) - 1) * size;
		JSONArray data = new JSONArray();
		for (int i = begin; i < groups.size() && i < begin + size; i++) {
			data.put(group(groups.get(i), uid));
		}
		return data;
	}

	/** The groups uid (or the session's user) belongs to. */
	private static Reply related(Req req) throws Exception {
		String uid = viewer(req);
		JSONArray data = new JSONArray();
		for (JSONObject row : rows("groups")) {
			if (uid != null && isMember(uid, row.optString("community_id"))) {
				data.put(group(row, uid));
			}
		}
		return Reply.ok(data);
	}

	/** The groups of one category (all with community_type -1), a page of them. */
	private static Reply allInfo(Req req) throws Exception {
		return Reply.ok(page(ofType(req), req, viewer(req)));
	}

	/** The groups whose name holds the keyword */
	private static Reply search(Req req) throws Exception {
		String keyword = req.param("keyword");
		JSONArray data = new JSONArray();
		for (JSONObject row : rows("groups")) {
			if (keyword != null && !keyword.trim().isEmpty() && row.optString("name").contains(keyword.trim())) {
				data.put(group(row, viewer(req)));
			}
		}
		return Reply.ok(data);
	}

	/** The featured groups of a category: those with a banner. */
	private static Reply turns(Req req) throws Exception {
		String uid = viewer(req);
		JSONArray data = new JSONArray();
		for (JSONObject row : ofType(req)) {
			if (!row.optString("banner_img").isEmpty()) {
				data.put(group(row, uid));
			}
		}
		return Reply.ok(data);
	}

	private static Reply join(Req req) throws Exception {
		String uid = req.uid();
		if (uid == null) {
			return Reply.fail(-1, "请先登录");
		}
		String groupId = req.param("community_id");
		JSONObject row = store().find("groups", "community_id", groupId);
		if (row == null) {
			return Reply.fail(1, "星团不存在");
		}
		if (!isMember(uid, groupId)) {
			store().table("group_members").put(new JSONObject().put("community_id", groupId)
					.put("uid", uid));
		}
		return Reply.ok(group(row, uid));
	}

	private static Reply exit(Req req) throws Exception {
		String uid = req.uid();
		if (uid == null) {
			return Reply.fail(-1, "请先登录");
		}
		String groupId = req.param("community_id");
		JSONArray members = store().table("group_members");
		for (int i = members.length() - 1; i >= 0; i--) {
			JSONObject row = members.optJSONObject(i);
			if (row != null && row.optString("uid").equals(uid)
					&& row.optString("community_id").equals(groupId)) {
				members.remove(i);
			}
		}
		return Reply.ok("");
	}

	/** An application to found a group: name, desc, contact and category, kept for the staff. */
	private static Reply apply(Req req) throws Exception {
		String uid = req.uid();
		if (uid == null) {
			return Reply.fail(-1, "请先登录");
		}
		String name = req.param("name");
		String desc = req.param("desc");
		String contact = req.param("contact");
		if (name == null || name.trim().isEmpty() || desc == null || desc.trim().isEmpty()
				|| contact == null || contact.trim().isEmpty()) {
			return Reply.fail(1, "星团名、介绍和联系方式都要填写");
		}
		if (store().find("groups", "name", name.trim()) != null) {
			return Reply.fail(2, "这个星团名已经有了");
		}
		store().table("group_applies").put(new JSONObject().put("uid", uid).put("name", name.trim())
				.put("desc", desc).put("contact", contact)
				.put("community_type", String.valueOf(req.intParam("community_type", -1)))
				.put("add_time", String.valueOf(System.currentTimeMillis() / 1000)));
		return Reply.ok("");
	}

	/** A group's members as user cards, 30 a page. */
	private static Reply members(Req req) throws Exception {
		String groupId = req.param("community_id");
		String me = req.uid();
		List<JSONObject> users = new ArrayList<>();
		for (JSONObject row : rows("group_members")) {
			JSONObject user = row.optString("community_id").equals(groupId)
					? store().find("users", "uid", row.optString("uid")) : null;
			if (user != null) {
				users.add(user);
			}
		}
		int begin = Math.max(0, req.intParam("begin", 0));
		int size = req.intParam("size", 30);
		JSONArray data = new JSONArray();
		for (int i = begin; i < users.size() && i < begin + size; i++) {
			data.put(FollowRoutes.card(users.get(i), me));
		}
		return Reply.ok(data);
	}

	/**
	 * A group's posts, newest first, as feed items: after the post id "last", "size" of them; the
	 * top ones are those the seed pins ("top": "1").
	 */
	private static Reply content(Req req, boolean top) throws Exception {
		String groupId = req.param("id");
		List<JSONObject> topics = new ArrayList<>();
		for (JSONObject row : rows("topics")) {
			if (row.optString("community_id").equals(groupId)
					&& (!top || row.optString("top").equals("1"))) {
				topics.add(0, row);
			}
		}
		String last = req.param("last");
		int start = 0;
		if (!top && last != null && !last.isEmpty()) {
			for (int i = 0; i < topics.size(); i++) {
				if (topics.get(i).optString("id").equals(last)) {
					start = i + 1;
				}
			}
		}
		int size = req.intParam("size", 10);
		JSONArray data = new JSONArray();
		for (int i = start; i < topics.size() && i < start + size; i++) {
			data.put(UgcRoutes.topic(topics.get(i), req.uid()));
		}
		return Reply.ok(data);
	}
}
