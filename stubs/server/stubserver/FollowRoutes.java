// The replacement server: follows and fans, favourites, notices, dynamics, private letters, points
// and invitation codes (modules follow, favorite, notice, letter, points, invite).
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FollowRoutes {
	private static final String API = "/index.php/";
	/** Rows of a page when the request names no size. */
	private static final int PAGE = 10;
	/** Points for each side of a redeemed invitation code (score_type 7). */
	private static final int INVITE_POINTS = 10;
	private static final SecureRandom RANDOM = new SecureRandom();

	private FollowRoutes() {
	}

	static void register() {
		ReplacementServer.route(API + "follow/add", FollowRoutes::follow);
		ReplacementServer.route(API + "follow/cancel", FollowRoutes::unfollow);
		ReplacementServer.route(API + "follow/following", req -> people(req, true));
		ReplacementServer.route(API + "follow/fans", req -> people(req, false));
		ReplacementServer.route(API + "follow/dynamic", FollowRoutes::dynamic);
		ReplacementServer.route(API + "follow/user_dynamic", FollowRoutes::userDynamic);
		ReplacementServer.route(API + "favorite/add", FollowRoutes::addFavorite);
		ReplacementServer.route(API + "favorite/remove", FollowRoutes::removeFavorite);
		ReplacementServer.route(API + "notice/list", FollowRoutes::notices);
		ReplacementServer.route(API + "notice/unread", FollowRoutes::unread);
		ReplacementServer.route(API + "letter/conversations", FollowRoutes::conversations);
		ReplacementServer.route(API + "letter/list", FollowRoutes::letters);
		ReplacementServer.route(API + "letter/send", FollowRoutes::sendLetter);
		ReplacementServer.route(API + "letter/delete", FollowRoutes::deleteLetters);
		ReplacementServer.route(API + "letter/read", FollowRoutes::readLetter);
		ReplacementServer.route(API + "points/summary", FollowRoutes::points);
		ReplacementServer.route(API + "invite/code", FollowRoutes::inviteCode);
		ReplacementServer.route(API + "invite/validate", FollowRoutes::validateInvite);
		ReplacementServer.route(API + "invite/page", FollowRoutes::invitePage);
	}

	private static Store store() {
		return ReplacementServer.store;
	}

	private static Reply notSignedIn() {
		return Reply.fail(-1, "请先登录");
	}

	private static List<JSONObject> rows(String table) {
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

	private static void removeRows(String table, java.util.function.Predicate<JSONObject> which) {
		JSONArray array = store().table(table);
		for (int i = array.length() - 1; i >= 0; i--) {
			JSONObject row = array.optJSONObject(i);
			if (row != null && which.test(row)) {
				array.remove(i);
			}
		}
	}

	private static String now() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	private static long number(String text) {
		try {
			return Long.parseLong(text.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	/** One page of the rows (newest first): last = rows already sent (the cursor), size = rows. */
	private static List<JSONObject> page(List<JSONObject> rows, Req req, int defaultSize) {
		int begin = Math.max(0, req.intParam("last", req.intParam("begin", 0)));
		int size = req.intParam("size", defaultSize);
		int end = size <= 0 ? rows.size() : Math.min(rows.size(), begin + size);
		return begin >= rows.size() ? new ArrayList<>() : rows.subList(begin, end);
	}

	private static boolean follows(String uid, String target) {
		for (JSONObject row : rows("follows")) {
			if (row.optString("uid").equals(uid) && row.optString("target").equals(target)) {
				return true;
			}
		}
		return false;
	}

	/** The user nested in letters and notices, under the keys UserBean reads. */
	private static JSONObject userBean(String uid) throws Exception {
		JSONObject user = store().find("users", "uid", uid);
		JSONObject bean = new JSONObject().put("uid", uid);
		if (user != null) {
			bean.put("name", user.optString("nickname")).put("icon", user.optString("user_head_img"));
		}
		return bean;
	}

	/** A user card as seen by the session's user: following = I follow them, followed = they me. */
	static JSONObject card(JSONObject user, String me) throws Exception {
		String uid = user.getString("uid");
		return new JSONObject().put("uid", uid).put("nickname", user.optString("nickname"))
				.put("user_signature", user.optString("user_signature"))
				.put("user_head_img", user.optString("user_head_img"))
				.put("flower_number", user.optString("flower_number", "0"))
				.put("following", me != null && follows(me, uid) ? "1" : "0")
				.put("followed", me != null && follows(uid, me) ? "1" : "0");
	}

	/** Brings the user's attentions_counts, fans_counts and collect_times in line with the tables. */
	private static void recount(String uid) throws Exception {
		JSONObject user = store().find("users", "uid", uid);
		if (user == null) {
			return;
		}
		int attentions = 0;
		int fans = 0;
		for (JSONObject row : rows("follows")) {
			if (row.optString("uid").equals(uid)) {
				attentions++;
			}
			if (row.optString("target").equals(uid)) {
				fans++;
			}
		}
		int favorites = 0;
		for (JSONObject row : rows("favorites")) {
			if (row.optString("uid").equals(uid)) {
				favorites++;
			}
		}
		user.put("attentions_counts", "" + attentions).put("fans_counts", "" + fans)
				.put("collect_times", "" + favorites);
	}

	// ---------- follow ----------

	private static Reply follow(Req req) throws Exception {
		String me = req.uid();
		String target = req.param("uid");
		if (me == null) {
			return notSignedIn();
		}
		if (target == null || store().find("users", "uid", target) == null) {
			return Reply.fail(2, "用户不存在");
		}
		if (target.equals(me)) {
			return Reply.fail(3, "不能关注自己");
		}
		if (!follows(me, target)) {
			store().table("follows").put(new JSONObject().put("id", store().nextId("follows", "id"))
					.put("uid", me).put("target", target).put("add_time", now()));
			recount(me);
			recount(target);
		}
		return Reply.ok(new JSONObject().put("following", "1"));
	}

	private static Reply unfollow(Req req) throws Exception {
		String me = req.uid();
		String target = req.param("uid");
		if (me == null) {
			return notSignedIn();
		}
		removeRows("follows", row -> row.optString("uid").equals(me)
				&& row.optString("target").equals(target));
		recount(me);
		if (target != null) {
			recount(target);
		}
		return Reply.ok(new JSONObject().put("following", "0"));
	}

	/** The users someone follows (following) or who follow someone (fans); no uid: the session's. */
	private static Reply people(Req req, boolean following) throws Exception {
		String me = req.uid();
		String uid = req.param("uid");
		if (uid == null || uid.isEmpty()) {
			if (me == null) {
				return notSignedIn();
			}
			uid = me;
		}
		List<JSONObject> matched = new ArrayList<>();
		for (JSONObject row : rows("follows")) {
			if (row.optString(following ? "uid" : "target").equals(uid)) {
				matched.add(0, row);
			}
		}
		JSONArray cards = new JSONArray();
		for (JSONObject row : page(matched, req, 0)) {
			JSONObject user = store().find("users", "uid", row.optString(following ? "target" : "uid"));
			if (user != null) {
				cards.put(card(user, me));
			}
		}
		JSONObject meta = new JSONObject().put(following ? "attentions_counts" : "fans_counts",
				"" + matched.size());
		return Reply.ok(cards, meta);
	}

	// ---------- dynamics ----------

	/**
	 * The article a favourite names as a list shows it (its title, not its HTML body), from the
	 * articles or else the home feed's items when they hold it.
	 */
	private static JSONObject article(String id, String objectType) throws Exception {
		JSONObject article = store().find("articles", "id", id);
		if (article == null) {
			article = store().find("home_items", "id", id);
		}
		if (article != null) {
			article = new JSONObject(article.toString());
			article.remove("content");
			return article;
		}
		return new JSONObject().put("id", id).put("object_type", objectType).put("title", "")
				.put("content", "");
	}

	/** The user's dynamics of one tab, newest first: 0 posts, 1 comments, 2 favourites. */
	private static List<JSONObject> dynamics(String uid, int tab) throws Exception {
		List<JSONObject> list = new ArrayList<>();
		if (tab == 2 || tab < 0) {
			for (JSONObject row : rows("favorites")) {
				if (row.optString("uid").equals(uid)) {
					list.add(new JSONObject().put("id", "f" + row.optString("id")).put("op_type", "10")
							.put("add_time", row.optString("add_time"))
							.put("target", article(row.optString("object_id"), row.optString("object_type"))));
				}
			}
		}
		for (JSONObject row : rows("dynamics")) {
			if (row.optString("uid").equals(uid) && (tab < 0 || row.optString("tab").equals("" + tab))) {
				list.add(row);
			}
		}
		list.sort((a, b) -> Long.compare(number(b.optString("add_time")), number(a.optString("add_time"))));
		return list;
	}

	private static JSONObject dynamicPage(List<JSONObject> all, Req req) throws Exception {
		List<JSONObject> page = page(all, req, PAGE);
		JSONArray list = new JSONArray();
		for (JSONObject row : page) {
			list.put(row);
		}
		return new JSONObject().put("list", list)
				.put("last", Math.max(0, req.intParam("last", 0)) + page.size());
	}

	private static Reply dynamic(Req req) throws Exception {
		String me = req.uid();
		if (me == null) {
			return notSignedIn();
		}
		return Reply.ok(dynamicPage(dynamics(me, req.intParam("tab", 0)), req));
	}

	private static Reply userDynamic(Req req) throws Exception {
		String me = req.uid();
		JSONObject user = store().find("users", "uid", req.param("uid"));
		if (user == null) {
			return Reply.fail(2, "用户不存在");
		}
		JSONObject data = dynamicPage(dynamics(user.getString("uid"), -1), req);
		JSONObject card = card(user, me);
		data.put("user", new JSONObject(card.toString())
				.put("attentions_counts", user.optString("attentions_counts", "0"))
				.put("fans_counts", user.optString("fans_counts", "0")));
		data.put("following", card.getString("following")).put("followed", card.getString("followed"));
		return Reply.ok(data);
	}

	// ---------- favourites ----------

	private static Reply addFavorite(Req req) throws Exception {
		String me = req.uid();
		String id = req.param("id");
		String type = req.param("object_type") == null ? "1" : req.param("object_type");
		if (me == null) {
			return notSignedIn();
		}
		if (id == null || id.isEmpty()) {
			return Reply.fail(2, "收藏的内容不存在");
		}
		for (JSONObject row : rows("favorites")) {
			if (row.optString("uid").equals(me) && row.optString("object_id").equals(id)
					&& row.optString("object_type").equals(type)) {
				return Reply.ok(new JSONObject().put("has_fav", "1"));
			}
		}
		store().table("favorites").put(new JSONObject().put("id", store().nextId("favorites", "id"))
				.put("uid", me).put("object_id", id).put("object_type", type).put("add_time", now()));
		recount(me);
		return Reply.ok(new JSONObject().put("has_fav", "1"));
	}

	private static Reply removeFavorite(Req req) throws Exception {
		String me = req.uid();
		String id = req.param("id");
		String type = req.param("object_type") == null ? "1" : req.param("object_type");
		if (me == null) {
			return notSignedIn();
		}
		removeRows("favorites", row -> row.optString("uid").equals(me)
				&& row.optString("object_id").equals(id) && row.optString("object_type").equals(type));
		recount(me);
		return Reply.ok(new JSONObject().put("has_fav", "0"));
	}

	// ---------- notices ----------

	/** The user's notices, newest first; dir 0 the newest page, else the page after last. Read now. */
	private static Reply notices(Req req) throws Exception {
		String me = req.uid();
		if (me == null) {
			return notSignedIn();
		}
		List<JSONObject> all = new ArrayList<>();
		for (JSONObject row : rows("notices")) {
			if (row.optString("uid").equals(me)) {
				all.add(row);
			}
		}
		all.sort((a, b) -> Long.compare(number(b.optString("id")), number(a.optString("id"))));
		int begin = req.intParam("dir", -1) == 0 ? 0 : Math.max(0, req.intParam("last", 0));
		int end = Math.min(all.size(), begin + PAGE);
		JSONArray main = new JSONArray();
		for (int i = begin; i < end; i++) {
			main.put(all.get(i));
		}
		for (JSONObject row : all) {
			row.put("read", "1");
		}
		return Reply.ok(new JSONObject().put("main", main).put("last", Math.max(begin, end)));
	}

	private static int unreadLetters(String me) {
		int count = 0;
		for (JSONObject row : rows("letters")) {
			if (row.optString("to").equals(me) && !"1".equals(row.optString("read"))
					&& !deletedFor(row, me)) {
				count++;
			}
		}
		return count;
	}

	private static Reply unread(Req req) throws Exception {
		String me = req.uid();
		if (me == null) {
			return notSignedIn();
		}
		int notify = 0;
		for (JSONObject row : rows("notices")) {
			if (row.optString("uid").equals(me) && !"1".equals(row.optString("read"))) {
				notify++;
			}
		}
		return Reply.ok(new JSONObject().put("letter", unreadLetters(me)).put("notify", notify));
	}

	// ---------- letters ----------

	private static boolean deletedFor(JSONObject letter, String uid) {
		JSONArray deleted = letter.optJSONArray("deleted");
		for (int i = 0; deleted != null && i < deleted.length(); i++) {
			if (uid.equals(deleted.optString(i))) {
				return true;
			}
		}
		return false;
	}

	private static String friendOf(JSONObject letter, String me) {
		return letter.optString("from").equals(me) ? letter.optString("to") : letter.optString("from");
	}

	/** The letters between me and the friend that I have not deleted, oldest first. */
	private static List<JSONObject> conversation(String me, String friend) {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject row : rows("letters")) {
			if ((row.optString("from").equals(me) && row.optString("to").equals(friend)
					|| row.optString("from").equals(friend) && row.optString("to").equals(me))
					&& !deletedFor(row, me)) {
				list.add(row);
			}
		}
		list.sort((a, b) -> Long.compare(number(a.optString("id")), number(b.optString("id"))));
		return list;
	}

	/** A letter as LetterBean reads it. */
	private static JSONObject letterBean(JSONObject row, String me) throws Exception {
		return new JSONObject().put("id", row.optString("id")).put("content", row.optString("content"))
				.put("add_time", row.optString("add_time"))
				.put("is_sent", row.optString("from").equals(me) ? "1" : "0")
				.put("friend", userBean(friendOf(row, me))).put("user", userBean(me));
	}

	/** One row per friend: the last letter, its time and the friend's unread letters; newest first. */
	private static Reply conversations(Req req) throws Exception {
		String me = req.uid();
		if (me == null) {
			return notSignedIn();
		}
		Map<String, JSONObject> lastByFriend = new LinkedHashMap<>();
		Map<String, Integer> unread = new LinkedHashMap<>();
		for (JSONObject row : rows("letters")) {
			if (!row.optString("from").equals(me) && !row.optString("to").equals(me) || deletedFor(row, me)) {
				continue;
			}
			String friend = friendOf(row, me);
			JSONObject last = lastByFriend.get(friend);
			if (last == null || number(row.optString("id")) > number(last.optString("id"))) {
				lastByFriend.put(friend, row);
			}
			if (row.optString("to").equals(me) && !"1".equals(row.optString("read"))) {
				unread.merge(friend, 1, Integer::sum);
			}
		}
		List<JSONObject> lasts = new ArrayList<>(lastByFriend.values());
		lasts.sort((a, b) -> Long.compare(number(b.optString("id")), number(a.optString("id"))));
		JSONArray list = new JSONArray();
		for (JSONObject row : page(lasts, req, 0)) {
			list.put(letterBean(row, me).put("unread_num", "" + unread.getOrDefault(friendOf(row, me), 0)));
		}
		return Reply.ok(new JSONObject().put("list", list));
	}

	/** The letters newer than the token update, and the new token (the last letter id). */
	private static JSONObject since(String me, String friend, String update) throws Exception {
		long token = number(update == null ? "" : update);
		long newest = token;
		JSONArray list = new JSONArray();
		for (JSONObject row : conversation(me, friend)) {
			long id = number(row.optString("id"));
			if (id > token) {
				list.put(letterBean(row, me));
				newest = Math.max(newest, id);
			}
		}
		return new JSONObject().put("list", list).put("update", newest > 0 ? "" + newest : "");
	}

	/** The conversation since the token; the friend's letters in it are read from now on. */
	private static Reply letters(Req req) throws Exception {
		String me = req.uid();
		String friend = req.param("friend_uid");
		if (me == null) {
			return notSignedIn();
		}
		JSONObject data = since(me, friend, req.param("update"));
		for (JSONObject row : conversation(me, friend)) {
			if (row.optString("to").equals(me)) {
				row.put("read", "1");
			}
		}
		return Reply.ok(data.put("unread_num", unreadLetters(me)));
	}

	private static Reply sendLetter(Req req) throws Exception {
		String me = req.uid();
		String friend = req.param("friend_uid");
		String content = req.param("content") == null ? "" : req.param("content").trim();
		if (me == null) {
			return notSignedIn();
		}
		if (friend == null || store().find("users", "uid", friend) == null) {
			return Reply.fail(2, "用户不存在");
		}
		if (content.isEmpty()) {
			return Reply.fail(4, "私信内容不能为空");
		}
		store().table("letters").put(new JSONObject().put("id", store().nextId("letters", "id"))
				.put("from", me).put("to", friend).put("content", content).put("add_time", now())
				.put("read", "0").put("deleted", new JSONArray()));
		return Reply.ok(since(me, friend, req.param("update")));
	}

	/** Deletes the conversation for me, up to the token (all of it without one). */
	private static Reply deleteLetters(Req req) throws Exception {
		String me = req.uid();
		String friend = req.param("friend_uid");
		if (me == null) {
			return notSignedIn();
		}
		String update = req.param("update");
		long token = update == null || update.trim().isEmpty() ? Long.MAX_VALUE : number(update);
		for (JSONObject row : conversation(me, friend)) {
			if (number(row.optString("id")) <= token) {
				JSONArray deleted = row.optJSONArray("deleted");
				if (deleted == null) {
					deleted = new JSONArray();
					row.put("deleted", deleted);
				}
				deleted.put(me);
				if (row.optString("to").equals(me)) {
					row.put("read", "1");
				}
			}
		}
		return Reply.ok(new JSONObject());
	}

	private static Reply readLetter(Req req) throws Exception {
		String me = req.uid();
		if (me == null) {
			return notSignedIn();
		}
		JSONObject letter = store().find("letters", "id", req.param("id"));
		if (letter != null && letter.optString("to").equals(me)) {
			letter.put("read", "1");
		}
		return Reply.ok(new JSONObject());
	}

	// ---------- points ----------

	/** The user's points by source (score_type 1..7 earned, 8 used) and what is left. */
	private static Reply points(Req req) throws Exception {
		String me = req.uid();
		if (me == null) {
			return notSignedIn();
		}
		long[] byType = new long[9];
		for (JSONObject row : rows("points")) {
			int type = (int) number(row.optString("score_type"));
			if (row.optString("uid").equals(me) && type >= 1 && type <= 8) {
				byType[type] += number(row.optString("score"));
			}
		}
		long total = -byType[8];
		JSONArray list = new JSONArray();
		for (int type = 1; type <= 8; type++) {
			if (type < 8) {
				total += byType[type];
			}
			list.put(new JSONObject().put("score_type", "" + type).put("score", "" + byType[type]));
		}
		return Reply.ok(new JSONObject().put("total", (int) total).put("list", list));
	}

	// ---------- invitations ----------

	private static Reply inviteCode(Req req) throws Exception {
		String me = req.uid();
		if (me == null) {
			return notSignedIn();
		}
		String code;
		do {
			code = String.format("%06d", RANDOM.nextInt(1000000));
		} while (store().find("invites", "code", code) != null);
		int groupId = req.intParam("group_id", -1);
		store().table("invites").put(new JSONObject().put("code", code).put("uid", me)
				.put("group_id", "" + groupId).put("used_by", "").put("add_time", now()));
		return Reply.ok(new JSONObject().put("invitation_code", code)
				.put("invitation-page", "http://api.fanhub.example" + API + "invite/page?code=" + code));
	}

	/** What an invitation page shows: who invites, to which group, with which code. */
	private static Reply invitePage(Req req) throws Exception {
		JSONObject invite = store().find("invites", "code", req.param("code"));
		if (invite == null) {
			return Reply.fail(2, "邀请码不存在");
		}
		return Reply.ok(new JSONObject().put("invitation_code", invite.getString("code"))
				.put("group_id", invite.optString("group_id")).put("user", userBean(invite.getString("uid"))));
	}

	/** Redeems a code once, not one's own, one code per user: both sides earn invite points. */
	private static Reply validateInvite(Req req) throws Exception {
		String me = req.uid();
		if (me == null) {
			return notSignedIn();
		}
		JSONObject invite = store().find("invites", "code", req.param("code"));
		if (invite == null) {
			return Reply.fail(2, "邀请码不存在");
		}
		if (invite.getString("uid").equals(me)) {
			return Reply.fail(3, "不能使用自己的邀请码");
		}
		if (!invite.optString("used_by").isEmpty()) {
			return Reply.fail(5, "邀请码已被使用");
		}
		if (store().find("invites", "used_by", me) != null) {
			return Reply.fail(6, "已经兑换过邀请码");
		}
		invite.put("used_by", me);
		for (String uid : new String[] { me, invite.getString("uid") }) {
			store().table("points").put(new JSONObject().put("uid", uid).put("score_type", "7")
					.put("score", "" + INVITE_POINTS).put("add_time", now()));
		}
		return Reply.ok(new JSONObject().put("score", "" + INVITE_POINTS));
	}
}
