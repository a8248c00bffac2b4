/*
 * Keeps one in-memory copy of the signed-in user, the other accounts used on the device and the
 * Weibo and QQ accounts bound to the signed-in user, mirrored in preferences. Nearly every public
 * method first calls load(), which reads the preferences when an application context first exists
 * and again whenever that context object changes. Until then it reports failure, and writes are
 * skipped. Every change goes back through save(), which rewrites the whole list. Login goes
 * through setCurrentAccount, which also fills the per-user cache file and a second preferences
 * file read elsewhere. logout() clears local state at once but drops HttpUtils' cookies only when
 * the server answers.
 */
package com.brabedex.services.account;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.brabedex.beans.personalCenter.PersonalBaseAccount;
import com.brabedex.callback.ResponseListener;
import com.brabedex.feed.AccountHolder;
import com.brabedex.util.AppConfig;
import com.brabedex.util.AppContextHolder;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.FileUtil;
import com.brabedex.util.HttpUtils;
import com.brabedex.util.StoragePaths;
import com.brabedex.util.http.HttpClient2;
import com.brabedex.util.http.HttpRequest;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.xingfan.lib.WeMediaApplication;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The signed-in account of this app, the accounts used on this device and the accounts bound to
 * the signed-in one. The list and which account is logged in are kept in the "accounts"
 * preferences. Created before AppContextHolder.application is set, so it reads them on first use.
 */
public class AccountManager {
	private static final String MEMBER_URL = "http://api.weapp.example/index.php/member/";
	private static final String PREFS = "accounts";
	private static final String KEY_LIST = "list";
	private static final String KEY_CURRENT = "current";
	private static final String KEY_LOGIN_TYPE = "login_type";
	private static final String KEY_PUSH = "push";
	/**
	 * Prefix of a per-user key: social_ plus the uid holds that user's bindings as an object keyed
	 * by type number, such as {"1": {...}, "2": {...}}.
	 */
	private static final String KEY_SOCIAL = "social_";
	/** Stored instead of a password: only whether the account has one is read back. */
	private static final String PASSWORD_MASK = "******";
	/** Bound account types, as the bind screen numbers them. */
	private static final int TYPE_PHONE = 0;
	private static final int TYPE_WEIBO = 1;
	private static final int TYPE_QQ = 2;
	private static final int TYPE_EMAIL = 3;

	/** Per-user cache file: this prefix plus the uid (GroupService keeps the user's groups in it). */
	public static String cachePrefix = StoragePaths.dataDir + "/account_";

	private static AccountManager instance;
	/**
	 * One listener shared by both requests addListener sends; each call replaces it.
	 */
	private ResponseListener responseListener;
	/** The context the state below was read from; another one (a new Application) reads again. */
	private Context loadedFrom;
	/**
	 * Order is kept through save and load, because both go through a JSONArray.
	 */
	private final List<PersonalBaseAccount> accounts = new ArrayList<PersonalBaseAccount>();
	/**
	 * null when nobody is logged in. isLoggedIn() tests exactly this after load().
	 */
	private PersonalBaseAccount currentAccount;
	/**
	 * Keyed by TYPE_WEIBO or TYPE_QQ, and always for the current account: it is emptied on logout
	 * and reloaded when a different user logs in.
	 */
	private final Map<Integer, PersonalBaseAccount> socialAccounts = new HashMap<Integer, PersonalBaseAccount>();
	/**
	 * -1 until a type is set, and again after logout.
	 */
	private int loginType = -1;
	private boolean pushEnabled = true;
	/**
	 * Held only in memory; save() never writes it.
	 */
	private Bitmap avatar;
	/**
	 * Held only in memory, so it starts false in each process.
	 */
	private boolean profileChanged;
	private boolean loginChanged;
	/** The uid whose cookies HttpUtils still holds while its logout goes to the server. */
	private String loggingOutUid;

	/**
	 * Lazy and synchronized on the class. The preferences are not touched here, because load()
	 * does that on first use.
	 */
	public static synchronized AccountManager getInstance() {
		if (instance == null) {
			instance = new AccountManager();
		}
		return instance;
	}

	public void setResponseListener(ResponseListener listener) {
		this.responseListener = listener;
	}

	/**
	 * The listener becomes the one that gets the refreshed account list (1003) and the signed-in
	 * user's profile (1101), both asked for here when someone is logged in.
	 */
	public void addListener(ResponseListener listener) {
		setResponseListener(listener);
		// When nobody is logged in, the listener is still stored but no request is sent.
		if (!isLoggedIn()) {
			return;
		}
		// The uids are joined under the lock so the list cannot change mid-loop. Accounts 12 and
		// 40 give "12,40", which Uri.encode sends as 12%2C40.
		StringBuilder uids = new StringBuilder();
		synchronized (this) {
			for (PersonalBaseAccount account : accounts) {
				if (uids.length() > 0) {
					uids.append(',');
				}
				uids.append(account.getUid());
			}
		}
		HttpRequest list = new HttpRequest();
		list.setType(1003);
		list.setUrl(MEMBER_URL + "account_list?uids=" + Uri.encode(uids.toString()));
		list.setListener(responseListener);
		HttpClient2.execute(list);

		HttpRequest info = new HttpRequest();
		info.setType(1101);
		info.setUrl(MEMBER_URL + "user_info?uid=" + Uri.encode(getUid()));
		info.setListener(responseListener);
		HttpClient2.execute(info);
	}

	/**
	 * Prefers AppContextHolder.application and falls back to WeMediaApplication.instance. If both
	 * are null, nothing can be read or written yet.
	 */
	private static Context context() {
		if (AppContextHolder.application != null) {
			return AppContextHolder.application;
		}
		return WeMediaApplication.instance;
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/** Reads the stored state once the application exists; false while it does not. */
	private synchronized boolean load() {
		Context context = context();
		if (context == null) {
			return false;
		}
		// Compared by identity. The same context means memory is current. A new one discards
		// everything held, including the avatar, and reads again.
		if (context == loadedFrom) {
			return true;
		}
		loadedFrom = context;
		accounts.clear();
		currentAccount = null;
		socialAccounts.clear();
		avatar = null;
		SharedPreferences prefs = prefs(context);
		loginType = prefs.getInt(KEY_LOGIN_TYPE, -1);
		pushEnabled = prefs.getBoolean(KEY_PUSH, true);
		String current = prefs.getString(KEY_CURRENT, "");
		try {
			// An absent list reads as empty. If one entry fails to parse, the entries before it
			// stay and the rest are missing from memory, so the next save() writes back only
			// those.
			JSONArray list = new JSONArray(prefs.getString(KEY_LIST, "[]"));
			for (int i = 0; i < list.length(); i++) {
				PersonalBaseAccount account = new PersonalBaseAccount();
				account.setJson(list.getJSONObject(i));
				accounts.add(account);
				// currentAccount becomes the list's own entry, so field changes made through it
				// reach the list that save() writes.
				if (current.equals(account.getUid())) {
					currentAccount = account;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Must follow the loop, because the social key depends on the current uid.
		loadSocialAccounts(prefs);
		return true;
	}

	private void loadSocialAccounts(SharedPreferences prefs) {
		socialAccounts.clear();
		if (currentAccount == null) {
			return;
		}
		try {
			JSONObject social = new JSONObject(prefs.getString(KEY_SOCIAL + currentAccount.getUid(), "{}"));
			// Keys are type numbers as text, so "2" becomes TYPE_QQ.
			for (Iterator<String> it = social.keys(); it.hasNext();) {
				String type = it.next();
				PersonalBaseAccount account = new PersonalBaseAccount();
				account.setJson(social.getJSONObject(type));
				socialAccounts.put(Integer.valueOf(type), account);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** Writes the account list, the logged-in uid, the login type and the bound social accounts. */
	public synchronized void save() {
		// load() makes sure loadedFrom is set. On first use it also pulls in the stored state, so
		// this write cannot replace it with an empty list.
		if (!load()) {
			return;
		}
		try {
			JSONArray list = new JSONArray();
			for (PersonalBaseAccount account : accounts) {
				JSONObject json = toJson(account);
				// Overwrites the real password that toJson has just written.
				if (account.getPassword() != null) {
					json.put("password", PASSWORD_MASK);
				}
				list.put(json);
			}
			SharedPreferences.Editor editor = prefs(loadedFrom).edit()
					.putString(KEY_LIST, list.toString())
					.putString(KEY_CURRENT, currentAccount == null ? "" : currentAccount.getUid())
					.putInt(KEY_LOGIN_TYPE, loginType)
					.putBoolean(KEY_PUSH, pushEnabled);
			// Bindings are written only under a logged-in uid. After logout the old user's entry
			// is left in the preferences, so logging that uid in again restores its bindings
			// through loadSocialAccounts.
			if (currentAccount != null) {
				JSONObject social = new JSONObject();
				for (Map.Entry<Integer, PersonalBaseAccount> entry : socialAccounts.entrySet()) {
					social.put(String.valueOf(entry.getKey()), toJson(entry.getValue()));
				}
				editor.putString(KEY_SOCIAL + currentAccount.getUid(), social.toString());
			}
			// commit() writes synchronously while the lock is held, so a read after save() sees
			// the new values.
			editor.commit();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void saveAccounts() {
		save();
	}

	/** Replaces the stored accounts by the server's fresh copies; the logged-in one stays so. */
	public synchronized void saveAccounts(JSONArray array) {
		if (!load()) {
			return;
		}
		// Kept before the list is cleared, so that it can be matched by uid against the fresh
		// data.
		PersonalBaseAccount current = currentAccount;
		accounts.clear();
		for (int i = 0; i < array.length(); i++) {
			JSONObject json = array.optJSONObject(i);
			// Entries that are not JSON objects are skipped.
			if (json == null) {
				continue;
			}
			PersonalBaseAccount account = new PersonalBaseAccount();
			account.setJson(json);
			accounts.add(account);
			if (current != null && current.getUid() != null && current.getUid().equals(account.getUid())) {
				currentAccount = account;
			}
		}
		// If the server's list lacks the logged-in uid, the old object is appended. With server
		// uids [12, 40] and user 7 logged in, the list becomes [12, 40, 7].
		if (currentAccount != null && indexOf(currentAccount.getUid()) < 0) {
			accounts.add(currentAccount);
		}
		save();
	}

	/**
	 * Writes only these eleven fields. Anything else an account holds is neither saved nor carried
	 * through setUserField.
	 */
	private static JSONObject toJson(PersonalBaseAccount account) {
		JSONObject json = new JSONObject();
		try {
			json.put("uid", account.getUid());
			json.put("nickname", account.getNickname());
			json.put("user_head_img", account.getUser_head_img());
			json.put("user_signature", account.getUser_signature());
			json.put("email", account.getEmail());
			json.put("mobile", account.getMobile());
			json.put("password", account.getPassword());
			json.put("activity_num", account.getActivity_num());
			json.put("collect_times", account.getCollect_times());
			json.put("attentions_counts", account.getAttentions_counts());
			json.put("fans_counts", account.getFans_counts());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Linear search by uid; a null uid never matches and gives -1.
	 */
	private int indexOf(String uid) {
		for (int i = 0; i < accounts.size(); i++) {
			if (uid != null && uid.equals(accounts.get(i).getUid())) {
				return i;
			}
		}
		return -1;
	}

	/** Keeps the user's cache file (cachePrefix + uid) with the account in it. */
	private void writeUserCache(PersonalBaseAccount account) {
		File file = new File(cachePrefix + account.getUid());
		// The file is read first so that keys other than "account", such as the user's groups,
		// survive. A null read starts a fresh object.
		JSONObject cache = FileUtil.readJsonFile(file);
		if (cache == null) {
			cache = new JSONObject();
		}
		try {
			cache.put("account", toJson(account));
			FileUtil.writeStringToFile(cache.toString(), file);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// ---- login state

	public synchronized boolean isLoggedIn() {
		// Every guard below goes through here, so before an application exists, everybody appears
		// logged out.
		return load() && currentAccount != null;
	}

	public boolean isLogin() {
		return isLoggedIn();
	}

	/** The logged-in uid, "" when nobody is logged in. */
	public synchronized String getUserId() {
		if (!isLoggedIn() || currentAccount.getUid() == null) {
			return "";
		}
		return currentAccount.getUid();
	}

	public String getUid() {
		return getUserId();
	}

	/** The uid under which HttpUtils keeps the session's cookies. */
	public synchronized String getCookieKey() {
		// Set from logout() until the server answers, so requests in that window still use the old
		// session's cookies. A new login clears it.
		if (loggingOutUid != null) {
			return loggingOutUid;
		}
		return getUserId();
	}

	/** The bound phone number, or null. */
	public synchronized String getPhone() {
		PersonalBaseAccount phone = getPhoneAccount();
		return phone == null ? null : phone.getMobile();
	}

	public synchronized int getLoginType() {
		// The result of load() is ignored: with no context yet this returns the in-memory value,
		// -1 at first.
		load();
		return loginType;
	}

	public synchronized void setLoginType(int loginType) {
		// Without a context the new value stays in memory only, because save() returns early.
		load();
		this.loginType = loginType;
		save();
	}

	public synchronized void setLoggedIn(boolean loggedIn) {
		if (!loggedIn) {
			// true logs the current account in again through setAccountLogin. If nobody is logged
			// in, nothing happens.
			logout();
		} else if (isLoggedIn()) {
			setAccountLogin(currentAccount.getUid(), true);
		}
	}

	public void setLoggedOut(boolean loggedOut) {
		setLoggedIn(!loggedOut);
	}

	public synchronized boolean isPushEnabled() {
		load();
		return pushEnabled;
	}

	public synchronized void setPushEnabled(boolean pushEnabled) {
		load();
		this.pushEnabled = pushEnabled;
		save();
	}

	// ---- the current account

	/** The logged-in account, null when nobody is logged in. */
	public synchronized PersonalBaseAccount getCurrentAccount() {
		return isLoggedIn() ? currentAccount : null;
	}

	public PersonalBaseAccount getUserInfo() {
		return getCurrentAccount();
	}

	public PersonalBaseAccount getUser() {
		return getCurrentAccount();
	}

	public PersonalBaseAccount getCurrentUser() {
		return getCurrentAccount();
	}

	public PersonalBaseAccount getAccount() {
		return getCurrentAccount();
	}

	/** The account logs in: it becomes the current one and replaces its older copy in the list. */
	public synchronized void setCurrentAccount(PersonalBaseAccount account) {
		// A null account is treated as a logout.
		if (account == null) {
			logout();
			return;
		}
		if (!load()) {
			return;
		}
		// Computed before currentAccount changes. When the same uid logs in again, its avatar and
		// bindings are kept.
		boolean sameUser = currentAccount != null && currentAccount.getUid() != null
				&& currentAccount.getUid().equals(account.getUid());
		currentAccount = account;
		// Cleared so that the answer to a pending logout no longer matches, which leaves this
		// session's cookies in place.
		loggingOutUid = null;
		// Replacing by uid keeps the user's position in the list; a new uid is appended at the
		// end.
		int index = indexOf(account.getUid());
		if (index >= 0) {
			accounts.set(index, account);
		} else {
			accounts.add(account);
		}
		if (!sameUser) {
			avatar = null;
			// Loads the new user's bindings from the preferences, or leaves the map empty.
			loadSocialAccounts(prefs(loadedFrom));
		}
		// save() runs first, so the list and the logged-in uid are stored before the cache file
		// and the settings mirror are filled.
		save();
		writeUserCache(account);
		storeLoginState(account);
	}

	/**
	 * The logged-in user (null: nobody) in "settings_account", which MainTabActivity reads back at
	 * the next start, and in AccountHolder, which the feedback and the Weibo share read.
	 */
	private void storeLoginState(PersonalBaseAccount account) {
		// Relies on loadedFrom, which every caller has set through a successful load().
		SharedPreferences.Editor editor = loadedFrom
				.getSharedPreferences("settings_account", Context.MODE_PRIVATE).edit();
		if (account == null) {
			// Removes the keys rather than blanking them.
			editor.remove("verified").remove("uid").remove("avatar").remove("nickname");
			AccountHolder.setAccount(null);
		} else {
			int uid = CommonUtils.parseIntSafe(account.getUid());
			editor.putBoolean("verified", true).putInt("uid", uid)
					.putString("avatar", account.getUser_head_img()).putString("nickname", account.getNickname());
			// AccountHolder gets the same four values in memory, so its readers do not need to
			// reread the preferences.
			AccountHolder.setVerified(true);
			AccountHolder.setAccountId(uid);
			AccountHolder.setAvatar(account.getUser_head_img());
			AccountHolder.setNickname(account.getNickname());
		}
		editor.commit();
	}

	/** Sets one field of the current account, as its JSON key names it. */
	public synchronized void setUserField(String key, String value) {
		if (!isLoggedIn()) {
			return;
		}
		// The account changes only through setJson here. setUserField("mobile", "") hands it the
		// ten other fields as toJson wrote them, with mobile empty.
		JSONObject json = toJson(currentAccount);
		try {
			json.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		// Changes the account object in place. The user cache file and settings_account are not
		// updated here.
		currentAccount.setJson(json);
		save();
	}

	// ---- the accounts used on this device

	public synchronized void addAccount(PersonalBaseAccount account) {
		// Does not change who is logged in; an existing uid is replaced in place.
		if (!load() || account == null) {
			return;
		}
		int index = indexOf(account.getUid());
		if (index >= 0) {
			accounts.set(index, account);
		} else {
			accounts.add(account);
		}
		save();
	}

	public synchronized boolean hasAccount(String uid) {
		return load() && indexOf(uid) >= 0;
	}

	/** Logs the stored account with this uid in, or out. */
	public synchronized void setAccountLogin(String uid, boolean login) {
		if (!load()) {
			return;
		}
		int index = indexOf(uid);
		// Logging in an unknown uid does nothing, and so does logging out a uid that is not the
		// current one.
		if (login && index >= 0) {
			setCurrentAccount(accounts.get(index));
		} else if (!login && currentAccount != null && uid != null && uid.equals(currentAccount.getUid())) {
			logout();
		}
	}

	public void setAccountActive(String uid, boolean active) {
		setAccountLogin(uid, active);
	}

	/**
	 * Ends the session: the server forgets it, then HttpUtils drops its cookies; the account stays
	 * in the list, logged out.
	 */
	public void logout() {
		final String uid;
		// State is cleared under the lock, but the request is handed to HttpClient2 outside it.
		synchronized (this) {
			if (!isLoggedIn()) {
				return;
			}
			uid = currentAccount.getUid();
			// Kept so that getCookieKey still names this session until the server answers.
			loggingOutUid = uid;
			currentAccount = null;
			socialAccounts.clear();
			avatar = null;
			loginType = -1;
			save();
			storeLoginState(null);
		}
		HttpRequest request = new HttpRequest();
		request.setType(1001);
		request.setUrl(MEMBER_URL + "logout");
		request.setListener(new ResponseListener() {
			@Override
			public void onResponse(int type, HttpResponse2 response) {
				synchronized (AccountManager.this) {
					// a login since this logout keeps the session it made
					if (uid.equals(loggingOutUid)) {
						// Clears the cookies once, since loggingOutUid is then reset to null.
						HttpUtils.clearCookies();
						loggingOutUid = null;
					}
				}
			}
		});
		HttpClient2.execute(request);
	}

	public void clearAccount() {
		logout();
	}

	// ---- accounts bound to the current one: phone (0), Weibo (1), QQ (2), e-mail (3)

	/** Stores a bound phone ({mobile, uid}, type 0) or e-mail ({email, uid}, type 3). */
	public synchronized void saveBindInfo(JSONObject info, int type) {
		// Ignored unless someone is logged in and info's uid is theirs. Types other than 0 and 3
		// are ignored here.
		if (!isLoggedIn() || !info.optString("uid").equals(currentAccount.getUid())) {
			return;
		}
		if (type == TYPE_PHONE) {
			setUserField("mobile", info.optString("mobile"));
		} else if (type == TYPE_EMAIL) {
			setUserField("email", info.optString("email"));
		}
	}

	/** Stores the Weibo (1) or QQ (2) account the server answered a social login or bind with. */
	public synchronized void saveSocialInfo(JSONObject info, int type) {
		// When nobody is logged in, the account is built and then discarded by setSocialAccount.
		PersonalBaseAccount account = new PersonalBaseAccount();
		account.setJson(info);
		setSocialAccount(type, account);
	}

	private synchronized void setSocialAccount(int type, PersonalBaseAccount account) {
		if (!isLoggedIn()) {
			return;
		}
		// A null account unbinds that type.
		if (account == null) {
			socialAccounts.remove(type);
		} else {
			socialAccounts.put(type, account);
		}
		save();
	}

	/** The current account when a phone is bound to it, else null. */
	public synchronized PersonalBaseAccount getPhoneAccount() {
		PersonalBaseAccount account = getCurrentAccount();
		// Returns the current account itself, not a separate bound account. An empty mobile counts
		// as unbound.
		return account == null || TextUtils.isEmpty(account.getMobile()) ? null : account;
	}

	/** The current account when an e-mail is bound to it, else null. */
	public synchronized PersonalBaseAccount getEmailAccount() {
		PersonalBaseAccount account = getCurrentAccount();
		return account == null || TextUtils.isEmpty(account.getEmail()) ? null : account;
	}

	public synchronized PersonalBaseAccount getWeiboAccount() {
		return isLoggedIn() ? socialAccounts.get(TYPE_WEIBO) : null;
	}

	public synchronized PersonalBaseAccount getQQAccount() {
		return isLoggedIn() ? socialAccounts.get(TYPE_QQ) : null;
	}

	public void setPhoneAccount(PersonalBaseAccount account) {
		// A null account clears the mobile, which getPhoneAccount then reports as no phone.
		setUserField("mobile", account == null ? "" : account.getMobile());
	}

	public void setEmailAccount(PersonalBaseAccount account) {
		setUserField("email", account == null ? "" : account.getEmail());
	}

	public void setWeiboAccount(PersonalBaseAccount account) {
		setSocialAccount(TYPE_WEIBO, account);
	}

	public void setQQAccount(PersonalBaseAccount account) {
		setSocialAccount(TYPE_QQ, account);
	}

	/** Asks the server to unbind the account of this type; the answer (1005) names the type. */
	public void unbindAccount(int accountType, ResponseListener listener) {
		// Only sends the request; local bindings stay as they are here. The uid is "" when nobody
		// is logged in.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("social_type", String.valueOf(accountType)));
		params.add(new BasicNameValuePair("uid", getUid()));
		HttpRequest request = new HttpRequest();
		request.setType(1005);
		request.setUrl(MEMBER_URL + "unbind");
		request.setParams(params);
		request.setListener(listener);
		HttpClient2.executePost(request);
	}

	// ---- change flags

	/** The current account's profile changed: the screens showing it refresh on resume. */
	public synchronized void setProfileChanged(boolean changed) {
		// Only true triggers a save, and profileChanged itself is not among the fields save()
		// writes.
		profileChanged = changed;
		if (changed) {
			save();
		}
	}

	public synchronized boolean isProfileChanged() {
		return profileChanged;
	}

	public void setUserChanged(boolean changed) {
		setProfileChanged(changed);
	}

	public void setAccountUpdate(boolean changed) {
		setProfileChanged(changed);
	}

	public boolean hasAccountUpdate() {
		return isProfileChanged();
	}

	/** Another account logged in, or the account logged out. */
	public synchronized void setLoginChanged(boolean changed) {
		loginChanged = changed;
	}

	public void setAccountChanged(boolean changed) {
		setLoginChanged(changed);
	}

	public void setNeedRefresh(boolean refresh) {
		setLoginChanged(refresh);
	}

	// ---- the current account's avatar, once loaded

	public synchronized Bitmap getAvatar() {
		// null after a reload, after logout and after a different user logs in.
		return avatar;
	}

	public Bitmap getAvatarBitmap() {
		return getAvatar();
	}

	public synchronized void setAvatar(Bitmap bitmap) {
		avatar = bitmap;
	}

	public void setAvatarBitmap(Bitmap bitmap) {
		setAvatar(bitmap);
	}

	// ---- server actions on the current account

	/** Changes the nickname, the signature or the password, as the parameters say. */
	public void modifyUserInfo(ResponseListener listener, List<? extends NameValuePair> params) {
		// Only sends the request; nothing local changes until a caller stores the answer.
		HttpRequest request = new HttpRequest();
		request.setType(1102);
		request.setUrl(MEMBER_URL + "modify_info");
		request.setParams(params);
		request.setListener(listener);
		HttpClient2.executePost(request);
	}

	/** Uploads the avatar (base64 PNG); the answer holds the new user_head_img. */
	public void uploadAvatar(ResponseListener listener, List<? extends NameValuePair> params) {
		HttpRequest request = new HttpRequest();
		request.setType(1004);
		request.setUrl(MEMBER_URL + "upload_avatar");
		request.setParams(params);
		request.setListener(listener);
		HttpClient2.executePost(request);
	}

	// ---- the login screen, for what needs a logged-in user

	public void showLogin() {
		Context context = context();
		Intent intent = new Intent();
		// The activity is named by the configured package prefix plus a fixed class name.
		intent.setClassName(context, AppConfig.personalCenterActivity + "PersonalCenterLoginActivity");
		intent.putExtra("is_poup", true);
		// NEW_TASK is needed because the context is the Application, not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public void toLogin() {
		showLogin();
	}

	public void login() {
		showLogin();
	}

	public void requestLogin() {
		showLogin();
	}

	public void startLogin() {
		showLogin();
	}

	public void promptLogin() {
		showLogin();
	}

	public void openLogin() {
		showLogin();
	}
}
