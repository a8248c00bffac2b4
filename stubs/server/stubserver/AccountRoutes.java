// The replacement server: accounts, sign-in and the session (module "member").
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

final class AccountRoutes {
	static final String MEMBER = "/index.php/member/";
	/** Fields of a user row that never leave the server. */
	private static final String PASSWORD = "password";
	/** What the app sees instead of a password that exists (it only asks whether there is one). */
	private static final String PASSWORD_MASK = "******";
	/** Fields of a user row that only the user sees. */
	private static final String[] PRIVATE = { "email", "mobile" };
	private static final SecureRandom RANDOM = new SecureRandom();

	private AccountRoutes() {
	}

	static void register() {
		ReplacementServer.route(MEMBER + "user_login", AccountRoutes::login);
		ReplacementServer.route(MEMBER + "logout", AccountRoutes::logout);
		ReplacementServer.route(MEMBER + "send_verify_code", AccountRoutes::sendVerifyCode);
		ReplacementServer.route(MEMBER + "phone_register2_1", AccountRoutes::registerPhone);
		ReplacementServer.route(MEMBER + "phone_password", AccountRoutes::phonePassword);
		ReplacementServer.route(MEMBER + "email_register", AccountRoutes::registerEmail);
		ReplacementServer.route(MEMBER + "modify_email", AccountRoutes::modifyEmail);
		ReplacementServer.route(MEMBER + "modify_phone", AccountRoutes::modifyPhone);
		ReplacementServer.route(MEMBER + "reset_passwords", AccountRoutes::resetPassword);
		ReplacementServer.route(MEMBER + "modify_info", AccountRoutes::modifyInfo);
		ReplacementServer.route(MEMBER + "upload_avatar", AccountRoutes::uploadAvatar);
		ReplacementServer.route(MEMBER + "alter_message", AccountRoutes::uploadAvatar);
		ReplacementServer.route(MEMBER + "unbind", AccountRoutes::unbind);
		ReplacementServer.route(MEMBER + "social_bind_register", AccountRoutes::socialBindRegister);
		ReplacementServer.route(MEMBER + "user_info", AccountRoutes::userInfo);
		ReplacementServer.route(MEMBER + "account_list", AccountRoutes::accountList);
	}

	/** The user as the app sees it: every field but the password, which only shows as present. */
	static JSONObject account(JSONObject user) throws Exception {
		JSONObject copy = new JSONObject(user.toString());
		copy.remove(PASSWORD);
		if (!user.optString(PASSWORD).isEmpty()) {
			copy.put(PASSWORD, PASSWORD_MASK);
		}
		return copy;
	}

	/** The user as others see it: no password, e-mail or phone. */
	static JSONObject profile(JSONObject user) throws Exception {
		JSONObject copy = new JSONObject(user.toString());
		copy.remove(PASSWORD);
		for (String field : PRIVATE) {
			copy.remove(field);
		}
		return copy;
	}

	static JSONObject user(Req req) {
		return ReplacementServer.store.find("users", "uid", req.uid());
	}

	/** Opens a session for the user: the reply sets its cookie and names the uid in meta.login. */
	static Reply signIn(JSONObject user, Object data) throws Exception {
		String uid = user.getString("uid");
		Reply reply = Reply.ok(data, new JSONObject().put("login", new JSONObject().put("uid", uid)));
		reply.sessionCookie = ReplacementServer.store.openSession(uid);
		return reply;
	}

	private static Reply notSignedIn() {
		return Reply.fail(-1, "请先登录");
	}

	/**
	 * Whether the password given is the user's. The app sends the typed text, except the password
	 * screen, which sends a digest of it (old and new): either form of either side matches.
	 */
	private static boolean passwordMatches(JSONObject user, String given) throws Exception {
		String stored = user.optString(PASSWORD);
		if (stored.isEmpty() || given == null || given.isEmpty()) {
			return false;
		}
		return stored.equals(given) || stored.equalsIgnoreCase(md5(given))
				|| md5(stored).equalsIgnoreCase(given);
	}

	private static String md5(String text) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
		return String.format("%032x", new BigInteger(1, digest));
	}

	/** Another user than this one holding the value in the field, or null. */
	private static JSONObject other(String field, String value, JSONObject self) {
		JSONObject holder = ReplacementServer.store.find("users", field, value);
		return holder == self ? null : holder;
	}

	private static Reply login(Req req) throws Exception {
		String account = req.param("account");
		Store store = ReplacementServer.store;
		JSONObject user = store.find("users", "email", account);
		if (user == null) {
			user = store.find("users", "mobile", account);
		}
		if (user == null || account.isEmpty()) {
			return Reply.fail(2, "帐号不存在");
		}
		if (!passwordMatches(user, req.param(PASSWORD))) {
			return Reply.fail(1, "密码错误");
		}
		return signIn(user, new JSONArray().put(account(user)));
	}

	private static Reply logout(Req req) {
		if (req.session != null) {
			ReplacementServer.store.sessions.remove(req.session);
		}
		return Reply.ok("");
	}

	// ---- codes and messages: the "outbox" table holds what was texted or mailed

	private static void send(String to, String text, String code) throws Exception {
		JSONObject message = new JSONObject().put("to", to).put("text", text)
				.put("time", String.valueOf(System.currentTimeMillis() / 1000));
		if (code != null) {
			message.put("code", code).put("used", "0");
		}
		// Nothing is texted or mailed here, unlike the app's own server, which delivers the
		// message. This row and the printed line are the only copies, and useCode reads codes back
		// from the row.
		ReplacementServer.store.table("outbox").put(message);
		// the gateway's log: where a person running the app reads the text
		System.out.println("replacement server: message to " + to + ": " + text);
	}

	private static Reply sendVerifyCode(Req req) throws Exception {
		String mobile = req.param("mobile");
		if (mobile == null || !mobile.matches("1\\d{10}")) {
			return Reply.fail(-3, "手机号码格式不正确");
		}
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		send(mobile, "您的验证码是" + code, code);
		return Reply.ok("");
	}

	/** Uses up the last unused code sent to the phone, when it is the one given. */
	private static boolean useCode(String mobile, String code) throws Exception {
		JSONArray outbox = ReplacementServer.store.table("outbox");
		for (int i = outbox.length() - 1; i >= 0; i--) {
			JSONObject message = outbox.optJSONObject(i);
			if (message != null && message.has("code") && message.optString("to").equals(mobile)
					&& "0".equals(message.optString("used"))) {
				if (!message.optString("code").equals(code)) {
					return false;
				}
				message.put("used", "1");
				return true;
			}
		}
		return false;
	}

	private static JSONObject newUser(String nickname) throws Exception {
		Store store = ReplacementServer.store;
		JSONObject user = new JSONObject().put("uid", store.nextId("users", "uid"))
				.put("nickname", nickname).put("email", "").put("mobile", "")
				.put("user_head_img", "http://img.example/avatar/default.png")
				.put("user_signature", "").put("activity_num", "0").put("collect_times", "0")
				.put("attentions_counts", "0").put("fans_counts", "0");
		store.table("users").put(user);
		return user;
	}

	/**
	 * A bind names the user's own password (checked), or a new one for a user who has none. Null
	 * when it will do, else the failure.
	 */
	private static Reply checkBindPassword(Req req, JSONObject user) throws Exception {
		String password = req.param(PASSWORD);
		if (!user.optString(PASSWORD).isEmpty()) {
			return passwordMatches(user, password) ? null : Reply.fail(1, "密码错误");
		}
		if (password == null || password.isEmpty()) {
			return Reply.fail(1, "密码不能为空");
		}
		return null;
	}

	/** After a bind: a user who had no password takes the one given. */
	private static void keepBindPassword(Req req, JSONObject user) throws Exception {
		if (user.optString(PASSWORD).isEmpty()) {
			user.put(PASSWORD, req.param(PASSWORD));
		}
	}

	/** Registers a phone (and signs in), or, with a session, binds the phone to its user. */
	private static Reply registerPhone(Req req) throws Exception {
		String mobile = req.param("mobile");
		JSONObject self = user(req);
		if (mobile == null || !mobile.matches("1\\d{10}")) {
			return Reply.fail(-3, "手机号码格式不正确");
		}
		if (other("mobile", mobile, self) != null) {
			return Reply.fail(-2, "该手机号已经注册");
		}
		Reply failure = self == null ? null : checkBindPassword(req, self);
		if (failure != null) {
			return failure;
		}
		if (!useCode(mobile, req.param("code"))) {
			return Reply.fail(-4, "验证码错误");
		}
		if (self != null) {
			keepBindPassword(req, self);
			self.put("mobile", mobile);
			return Reply.ok(account(self));
		}
		String password = req.param(PASSWORD);
		if (password == null || password.isEmpty()) {
			return Reply.fail(1, "密码不能为空");
		}
		JSONObject user = newUser("饭友" + mobile.substring(mobile.length() - 4));
		user.put("mobile", mobile).put(PASSWORD, password);
		return signIn(user, account(user));
	}

	/** Sets the password of the phone's account, proven by the code texted to the phone. */
	private static Reply phonePassword(Req req) throws Exception {
		String mobile = req.param("mobile");
		JSONObject user = ReplacementServer.store.find("users", "mobile", mobile);
		if (user == null) {
			return Reply.fail(-2, "用户不存在");
		}
		if (!useCode(mobile, req.param("code"))) {
			return Reply.fail(-4, "验证码错误");
		}
		String password = req.param(PASSWORD);
		if (password == null || password.isEmpty()) {
			return Reply.fail(1, "密码不能为空");
		}
		user.put(PASSWORD, password);
		return Reply.ok(account(user));
	}

	/** Registers an e-mail (and signs in), or, with a session, binds the e-mail to its user. */
	private static Reply registerEmail(Req req) throws Exception {
		String email = req.param("email");
		JSONObject self = user(req);
		if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
			return Reply.fail(-3, "邮箱格式不正确");
		}
		if (other("email", email, self) != null) {
			return Reply.fail(-2, "该邮箱已经注册");
		}
		if (self != null) {
			Reply failure = checkBindPassword(req, self);
			if (failure != null) {
				return failure;
			}
			keepBindPassword(req, self);
			self.put("email", email);
			return Reply.ok(account(self));
		}
		String password = req.param(PASSWORD);
		if (password == null || password.isEmpty()) {
			return Reply.fail(1, "密码不能为空");
		}
		JSONObject user = newUser(email.substring(0, email.indexOf('@')));
		user.put("email", email).put(PASSWORD, password);
		return signIn(user, account(user));
	}

	private static Reply modifyEmail(Req req) throws Exception {
		JSONObject self = user(req);
		if (self == null) {
			return notSignedIn();
		}
		String email = req.param("email");
		if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
			return Reply.fail(-3, "邮箱格式不正确");
		}
		if (!passwordMatches(self, req.param(PASSWORD))) {
			return Reply.fail(1, "密码错误");
		}
		if (other("email", email, self) != null) {
			return Reply.fail(-2, "该邮箱已经注册");
		}
		self.put("email", email);
		return Reply.ok(account(self));
	}

	private static Reply modifyPhone(Req req) throws Exception {
		JSONObject self = user(req);
		if (self == null) {
			return notSignedIn();
		}
		String mobile = req.param("mobile");
		if (mobile == null || !mobile.matches("1\\d{10}")) {
			return Reply.fail(-3, "手机号码格式不正确");
		}
		if (!passwordMatches(self, req.param(PASSWORD))) {
			return Reply.fail(1, "密码错误");
		}
		if (other("mobile", mobile, self) != null) {
			return Reply.fail(-2, "该手机号已经注册");
		}
		if (!useCode(mobile, req.param("code"))) {
			return Reply.fail(-4, "验证码错误");
		}
		self.put("mobile", mobile);
		return Reply.ok(account(self));
	}

	/** A new password for the account of this phone or e-mail, texted (or mailed) to it. */
	private static Reply resetPassword(Req req) throws Exception {
		String account = req.param("account");
		Store store = ReplacementServer.store;
		JSONObject user = store.find("users", "mobile", account);
		if (user == null) {
			user = store.find("users", "email", account);
		}
		if (user == null || account == null || account.isEmpty()) {
			return Reply.fail(-2, "用户不存在");
		}
		String password = String.format("%06d", RANDOM.nextInt(1000000));
		user.put(PASSWORD, password);
		String to = user.optString("mobile").isEmpty() ? user.optString("email") : user.optString("mobile");
		send(to, "您的新密码是" + password, null);
		return Reply.ok("");
	}

	/** Changes the nickname, the signature (param "signature") or the password of the user. */
	private static Reply modifyInfo(Req req) throws Exception {
		JSONObject self = user(req);
		if (self == null) {
			return notSignedIn();
		}
		String nickname = req.param("nickname");
		String signature = req.param("signature");
		String newPassword = req.param("new_password");
		if (nickname != null) {
			if (nickname.trim().isEmpty()) {
				return Reply.fail(1, "昵称不能为空");
			}
			self.put("nickname", nickname);
		}
		if (signature != null) {
			self.put("user_signature", signature);
		}
		if (newPassword != null) {
			if (!passwordMatches(self, req.param("old_password"))) {
				return Reply.fail(1, "原密码错误");
			}
			if (newPassword.isEmpty()) {
				return Reply.fail(1, "密码不能为空");
			}
			self.put(PASSWORD, newPassword);
		}
		JSONObject data = account(self);
		if (newPassword != null) {
			data.put("new_password", newPassword);
		}
		return Reply.ok(data);
	}

	/**
	 * Takes a base64 image as the user's avatar (upload_avatar, and alter_message after a crop):
	 * the user gets a new user_head_img.
	 */
	private static Reply uploadAvatar(Req req) throws Exception {
		JSONObject self = user(req);
		if (self == null) {
			return notSignedIn();
		}
		byte[] image;
		try {
			image = Base64.getMimeDecoder().decode(req.param("avatar") == null ? "" : req.param("avatar"));
		} catch (IllegalArgumentException e) {
			image = new byte[0];
		}
		if (image.length == 0) {
			return Reply.fail(1, "头像上传失败");
		}
		JSONArray avatars = ReplacementServer.store.table("avatars");
		String uid = self.getString("uid");
		String url = "http://img.example/avatar/" + uid + "_" + (avatars.length() + 1) + ".png";
		// Only the image's size is kept, not its bytes, unlike the app's own server, which stores
		// the picture behind the address it returns.
		avatars.put(new JSONObject().put("uid", uid).put("url", url)
				.put("size", String.valueOf(image.length)));
		self.put("user_head_img", url);
		return Reply.ok(new JSONObject().put("user_head_img", url));
	}

	/**
	 * Unbinds the user's phone (0), Weibo (1), QQ (2) or e-mail (3); Weibo and QQ bindings are
	 * rows of "social_binds" {uid, social_type, ...}.
	 */
	private static Reply unbind(Req req) throws Exception {
		JSONObject self = user(req);
		if (self == null) {
			return notSignedIn();
		}
		int type = req.intParam("social_type", -1);
		String uid = self.getString("uid");
		if (type == 0) {
			self.put("mobile", "");
		} else if (type == 3) {
			self.put("email", "");
		} else if (type == 1 || type == 2) {
			JSONArray binds = ReplacementServer.store.table("social_binds");
			for (int i = binds.length() - 1; i >= 0; i--) {
				JSONObject bind = binds.optJSONObject(i);
				if (bind != null && uid.equals(bind.optString("uid"))
						&& String.valueOf(type).equals(bind.optString("social_type"))) {
					binds.remove(i);
				}
			}
		} else {
			return Reply.fail(1, "未知的帐号类型");
		}
		return Reply.ok(new JSONObject().put("social_type", type));
	}

	/**
	 * A Weibo (1) or QQ (2) account, named by its social_uid or openid and the token its SDK gave:
	 * with a uid (and its session) it is bound to that user; without, its user signs in, a new
	 * user being registered for an account seen for the first time (register_status "1"). The
	 * social profile cannot be fetched here: the account's name is made from its id.
	 */
	private static Reply socialBindRegister(Req req) throws Exception {
		String type = String.valueOf(req.intParam("social_type", -1));
		String socialId = req.param(type.equals("1") ? "social_uid" : "openid");
		if (!type.equals("1") && !type.equals("2")) {
			return Reply.fail(1, "未知的帐号类型");
		}
		if (socialId == null || socialId.isEmpty() || req.param("access_token") == null
				|| req.param("access_token").isEmpty()) {
			return Reply.fail(1, "授权失败");
		}
		Store store = ReplacementServer.store;
		JSONObject bind = null;
		JSONArray binds = store.table("social_binds");
		for (int i = 0; i < binds.length(); i++) {
			JSONObject row = binds.optJSONObject(i);
			if (row != null && type.equals(row.optString("social_type"))
					&& socialId.equals(row.optString("social_id"))) {
				bind = row;
			}
		}
		String name = (type.equals("1") ? "微博用户" : "QQ用户")
				+ socialId.substring(Math.max(0, socialId.length() - 4));
		if (req.param("uid") != null) {
			JSONObject self = user(req);
			if (self == null || !self.getString("uid").equals(req.param("uid"))) {
				return notSignedIn();
			}
			if (bind != null && !bind.optString("uid").equals(self.getString("uid"))) {
				return Reply.fail(-2, "该帐号已绑定其他用户");
			}
			if (bind == null) {
				binds.put(new JSONObject().put("uid", self.getString("uid")).put("social_type", type)
						.put("social_id", socialId).put("nickname", name));
			}
			return Reply.ok(new JSONObject().put("uid", self.getString("uid")).put("nickname", name)
					.put("social_type", type));
		}
		JSONObject user = bind == null ? null : store.find("users", "uid", bind.optString("uid"));
		String registered = "0";
		if (user == null) {
			user = newUser(name);
			binds.put(new JSONObject().put("uid", user.getString("uid")).put("social_type", type)
					.put("social_id", socialId).put("nickname", name));
			registered = "1";
		}
		return signIn(user, account(user).put("register_status", registered));
	}

	/** One user, in an array: all of it for the user's own session, the profile for others. */
	private static Reply userInfo(Req req) throws Exception {
		JSONObject user = ReplacementServer.store.find("users", "uid", req.param("uid"));
		if (user == null) {
			return Reply.fail(2, "用户不存在");
		}
		return Reply.ok(new JSONArray().put(user.getString("uid").equals(req.uid()) ? account(user) : profile(user)));
	}

	/** The known users among the uids given (comma separated), in that order. */
	private static Reply accountList(Req req) throws Exception {
		JSONArray list = new JSONArray();
		String uids = req.param("uids");
		for (String uid : uids == null ? new String[0] : uids.split(",")) {
			JSONObject user = ReplacementServer.store.find("users", "uid", uid.trim());
			if (user != null) {
				list.put(user.getString("uid").equals(req.uid()) ? account(user) : profile(user));
			}
		}
		return Reply.ok(list);
	}
}
