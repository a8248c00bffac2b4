/*
 * Wraps the server's follow, favourite, notice, letter, points and invite actions. Reads go
 * through get as GETs whose query is built here; writes go through post as form pairs; each
 * carries a type number for the listener. It also holds state shared by screens behind
 * synchronized methods: the follow and fans lists, two change flags and the unread counters. The
 * counters are loaded lazily from the "unread" preferences and written back on each change. The
 * service is its own listener in loadCounters, so a 1117 answer updates and saves the counters.
 */
package com.brabedex.services.user;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.beans.personalCenter.UnreadInfo;
import com.brabedex.callback.ResponseListener;
import com.brabedex.services.account.AccountManager;
import com.brabedex.util.AppConfig;
import com.brabedex.util.AppContextHolder;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.http.HttpClient2;
import com.brabedex.util.http.HttpRequest;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.xingfan.lib.WeMediaApplication;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * The logged-in user's follows and fans, favourites, notices, dynamics, private letters, points
 * and invitation codes, on the server (modules follow, favorite, notice, letter, points, invite).
 * Keeps the follow and fans lists the screens share and the unread counters.
 */
public class FollowService implements ResponseListener {
	private static final String API_URL = "http://api.weapp.example/index.php/";
	private static final String PREFS = "unread";
	private static FollowService instance;

	/** The logged-in user's fans count, as the fans list's meta gives it. */
	public int fansCount;
	/**
	 * Holds PersonalCardInfo cards, as removeFollowing's cast requires. setAttentions replaces the
	 * whole list, and getAttentions returns this same list object, not a copy.
	 */
	private List follows = new LinkedList();
	/**
	 * Like follows, replaced whole by setFans and returned as is by getFans.
	 */
	private List fans = new LinkedList();
	/** The follow list changed since the personal centre last showed it. */
	private boolean changed;
	/** The follow list changed since the follow list screen last showed it. */
	private boolean followsChanged;
	/**
	 * Null until getCounters first reads the preferences; clearUserInfo sets it back to null.
	 */
	private UnreadInfo counters;

	public static synchronized FollowService getInstance() {
		if (instance == null) {
			instance = new FollowService();
		}
		return instance;
	}

	/**
	 * The application context is used, so the preferences do not depend on any activity being
	 * alive.
	 */
	private static Context context() {
		return AppContextHolder.application != null ? AppContextHolder.application
				: WeMediaApplication.instance;
	}

	/**
	 * requestData travels with the request. loadDynamic passes the tab number in it; every other
	 * call passes null.
	 */
	private void get(int type, String url, ResponseListener listener, Object requestData) {
		HttpRequest request = new HttpRequest();
		request.setType(type);
		request.setUrl(url);
		request.setRequestData(requestData);
		request.setListener(listener);
		HttpClient2.execute(request);
	}

	private void post(int type, String action, List<NameValuePair> params, ResponseListener listener) {
		HttpRequest request = new HttpRequest();
		request.setType(type);
		request.setUrl(API_URL + action);
		request.setParams(params);
		request.setListener(listener);
		HttpClient2.executePost(request);
	}

	/**
	 * Reads names and values in pairs and sends a null value as "". A trailing name without a
	 * value is dropped: params("a", "1", "b") gives only a=1.
	 */
	private static List<NameValuePair> params(String... namesAndValues) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
			params.add(new BasicNameValuePair(namesAndValues[i],
					namesAndValues[i + 1] == null ? "" : namesAndValues[i + 1]));
		}
		return params;
	}

	/**
	 * A null value becomes "" before percent-encoding, so the query then carries an empty
	 * parameter, as in "uid=".
	 */
	private static String encode(String value) {
		return Uri.encode(value == null ? "" : value);
	}

	// ---------- favourites ----------

	/** Adds the object (1 article, 5 novel ...) to the user's favourites (1107). */
	public void addFavorite(String id, ResponseListener listener, int objectType) {
		// objectType is sent as its decimal string, for example 5 as "5".
		post(1107, "favorite/add", params("id", id, "object_type", "" + objectType), listener);
	}

	public void addFavorite(int id, ResponseListener listener, int objectType) {
		addFavorite("" + id, listener, objectType);
	}

	/** Removes the object from the user's favourites (1108). */
	public void removeFavorite(String id, ResponseListener listener, int objectType) {
		post(1108, "favorite/remove", params("id", id, "object_type", "" + objectType), listener);
	}

	public void cancelFavorite(String id, ResponseListener listener, int objectType) {
		removeFavorite(id, listener, objectType);
	}

	// ---------- follow ----------

	/** Follows the user (1102). */
	public void addAttention(String uid, ResponseListener listener, Activity activity) {
		post(1102, "follow/add", params("uid", uid), listener);
	}

	/** Stops following the user (1110). */
	public void cancelAttention(String uid, ResponseListener listener, Activity activity) {
		post(1110, "follow/cancel", params("uid", uid), listener);
	}

	public void unfollow(String uid, ResponseListener listener, Activity activity) {
		cancelAttention(uid, listener, activity);
	}

	/** Puts a user just followed at the head of the follow list. */
	public synchronized void addFollowing(PersonalCardInfo card) {
		// Removing first keeps uids unique: following someone already listed moves their card to
		// the head instead of adding a second one.
		removeFollowing(card.getUid());
		follows.add(0, card);
		setFollowChanged(true);
	}

	/** Takes a user just unfollowed out of the follow list. */
	public synchronized void removeFollowing(String uid) {
		// Removing through the iterator allows deleting while looping. Every card with the uid
		// goes; a null uid removes none, but the list is still flagged as changed.
		for (Iterator it = follows.iterator(); it.hasNext();) {
			PersonalCardInfo card = (PersonalCardInfo) it.next();
			if (uid != null && uid.equals(card.getUid())) {
				it.remove();
			}
		}
		setFollowChanged(true);
	}

	public void removeFollowedUser(String uid) {
		removeFollowing(uid);
	}

	/**
	 * Sets both flags at once, so the personal centre and the follow list screen each see the
	 * change until they clear their own flag.
	 */
	public synchronized void setFollowChanged(boolean changed) {
		this.changed = changed;
		this.followsChanged = changed;
	}

	/** Whether the personal centre's counts are out of date. */
	public synchronized boolean hasChanged() {
		return changed;
	}

	public synchronized void setChanged(boolean changed) {
		this.changed = changed;
	}

	/** Whether the follow list screen must show the list again. */
	public synchronized boolean isChanged() {
		return followsChanged;
	}

	/** The follow list screen closes: it has shown every change. */
	public synchronized void reset() {
		followsChanged = false;
	}

	// ---------- lists ----------

	/** The logged-in user's fans from the cursor last (-1 from the start) (1104). */
	public void loadFans(int last, ResponseListener listener) {
		// The logged-in user's list is asked for with an empty uid.
		loadUserFans("", last, listener);
	}

	/** Another user's fans (1104). */
	public void loadUserFans(String uid, int last, ResponseListener listener) {
		get(1104, API_URL + "follow/fans?uid=" + encode(uid) + "&last=" + last, listener, null);
	}

	/** The users the logged-in user follows (1103). */
	public void loadAttentions(int last, ResponseListener listener, boolean refresh) {
		// Sent with an empty uid.
		loadUserFollows("", last, listener);
	}

	public void loadMyFollows(int last, ResponseListener listener, boolean refresh) {
		loadAttentions(last, listener, refresh);
	}

	public void loadFollowList(int last, ResponseListener listener, boolean refresh) {
		loadAttentions(last, listener, refresh);
	}

	/** The users another user follows (1103). */
	public void loadUserFollows(String uid, int last, ResponseListener listener) {
		get(1103, API_URL + "follow/following?uid=" + encode(uid) + "&last=" + last, listener, null);
	}

	public synchronized List getAttentions() {
		return follows;
	}

	/**
	 * Keeps the caller's list object itself, so later edits by either side are shared.
	 */
	public synchronized void setAttentions(List follows) {
		this.follows = follows;
	}

	public List getFollowList() {
		return getAttentions();
	}

	public void cacheFollows(List follows) {
		setAttentions(follows);
	}

	public List getCachedFollows() {
		return getAttentions();
	}

	public synchronized List getFans() {
		return fans;
	}

	public synchronized void setFans(List fans) {
		this.fans = fans;
		// fansCount is the size of the list given; caching 20 fans sets it to 20.
		fansCount = fans.size();
	}

	public void cacheFans(LinkedList fans) {
		setFans(fans);
	}

	// ---------- counters ----------

	/** The unread letters and notices (1117): data {letter, notify}. */
	public void loadUnreadCount(ResponseListener listener) {
		get(1117, API_URL + "notice/unread", listener, null);
	}

	/** Refreshes the unread counters kept here. */
	public void loadCounters() {
		loadUnreadCount(this);
	}

	@Override
	public void onResponse(int type, HttpResponse2 response) {
		// Only a 1117 answer with code 0 and a JSON object updates the counters. Any other answer
		// leaves them and the saved values unchanged.
		if (type == 1117 && response.getCode() == 0 && response.getData() instanceof JSONObject) {
			getCounters().setJson((JSONObject) response.getData());
			saveUserInfo();
		}
	}

	/** The unread counters, as last loaded or saved. */
	public synchronized UnreadInfo getCounters() {
		// On the first call, or the first after clearUserInfo, the counters are read from the
		// preferences. "0" is used for a key never saved.
		if (counters == null) {
			counters = new UnreadInfo();
			SharedPreferences prefs = context().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
			counters.setLetter(prefs.getString("letter", "0"));
			counters.setNotify(prefs.getString("notify", "0"));
		}
		return counters;
	}

	public UnreadInfo getUnreadInfo() {
		return getCounters();
	}

	public UnreadInfo getNotifyInfo() {
		return getCounters();
	}

	public UnreadInfo getUserInfo() {
		return getCounters();
	}

	/** The unread letters left, as the letter list reports them. */
	public void setUnreadCount(int count) {
		// Stored as a string, for example 3 as "3", and written to the preferences straight away.
		getCounters().setLetter("" + count);
		saveUserInfo();
	}

	/** Keeps the unread counters for the next start. */
	public synchronized void saveUserInfo() {
		// commit writes to storage synchronously before returning. The nested getCounters call
		// takes the same lock again, which Java allows.
		UnreadInfo counters = getCounters();
		context().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
				.putString("letter", counters.getLetter()).putString("notify", counters.getNotify())
				.commit();
	}

	public void updateNotifyInfo() {
		saveUserInfo();
	}

	/**
	 * A message was pushed: the kept counters are dropped and read again from what was saved; the
	 * screen that hears the message adds it (a reload here would race with that count).
	 */
	public synchronized void clearUserInfo() {
		// The next getCounters reloads the last saved values, so any change made without
		// saveUserInfo is lost.
		counters = null;
	}

	// ---------- notices and dynamics ----------

	/**
	 * The notices from the cursor last (0 the newest): dir -1 a page older than last, answered as
	 * 1113 (appended); dir 0 the newest page, answered as 1114 (replaces the list).
	 */
	public void loadNotifications(int last, int dir, ResponseListener listener) {
		get(dir == 0 ? 1114 : 1113, API_URL + "notice/list?last=" + last + "&dir=" + dir, listener,
				null);
	}

	public void getNotifyList(int last, int dir, ResponseListener listener) {
		loadNotifications(last, dir, listener);
	}

	/** The logged-in user's dynamics of one tab (0 posts, 1 comments, 2 favourites) (1105). */
	public void loadDynamic(int last, int tab, ResponseListener listener) {
		get(1105, API_URL + "follow/dynamic?last=" + last + "&tab=" + tab, listener,
				Integer.valueOf(tab));
	}

	/** Another user's dynamics, with the user's card and the follow state (1109). */
	public void getOtherDynamicList(String uid, int last, ResponseListener listener) {
		get(1109, API_URL + "follow/user_dynamic?uid=" + encode(uid) + "&last=" + last, listener,
				null);
	}

	/** The user's points, by source (1118). */
	public void loadPoints(ResponseListener listener) {
		get(1118, API_URL + "points/summary", listener, null);
	}

	// ---------- letters ----------

	/** The conversations, newest first (1116). */
	public void loadLetters(Activity activity, String last, ResponseListener listener) {
		get(1116, API_URL + "letter/conversations?last=" + encode(last), listener, null);
	}

	/**
	 * The letters of the conversation with the friend newer than the token update ("" all), which
	 * the server then counts as read (1111).
	 */
	public void fetchLetters(ResponseListener listener, String friendUid, String update) {
		get(1111, API_URL + "letter/list?friend_uid=" + encode(friendUid) + "&update="
				+ encode(update), listener, null);
	}

	public void requestLetters(ResponseListener listener, String friendUid, String update) {
		fetchLetters(listener, friendUid, update);
	}

	/** Sends a letter; the answer holds the letters newer than update, this one too (1112). */
	public void sendLetter(ResponseListener listener, String friendUid, String content, String update) {
		// A null content or update is sent as an empty value, by params.
		post(1112, "letter/send", params("friend_uid", friendUid, "content", content, "update", update),
				listener);
	}

	/** Deletes the conversation with the friend up to the token update (1115). */
	public void deleteLetters(ResponseListener listener, String friendUid, String update) {
		post(1115, "letter/delete", params("friend_uid", friendUid, "update", update), listener);
	}

	/** Marks a letter that arrived by push as read (1120). */
	public void markLetterRead(String friendUid, String letterId) {
		// No listener is given, so the answer is not handled anywhere.
		post(1120, "letter/read", params("friend_uid", friendUid, "id", letterId), null);
	}

	public List parseBeans(JSONArray array, Class cls) {
		// Turns each element of the array into an instance of cls through
		// CommonUtils.jsonArrayToBeans.
		return CommonUtils.jsonArrayToBeans(cls, array);
	}

	public List parseList(JSONArray array, Class cls) {
		return parseBeans(array, cls);
	}

	// ---------- invitations ----------

	/** A new invitation code of the user, for the group (-1 or 0: none) (1106). */
	public void requestInvitationCode(int groupId, ResponseListener listener, Activity activity) {
		// The group id is sent as its decimal string, for example -1 as "-1".
		post(1106, "invite/code", params("group_id", "" + groupId), listener);
	}

	/** Redeems someone's invitation code (1119). */
	public void validateInviteCode(String code, ResponseListener listener) {
		// A null code is sent as ""; others are trimmed, so " AB12 " is sent as "AB12".
		post(1119, "invite/validate", params("code", code == null ? "" : code.trim()), listener);
	}

	/** The invitation text of a share (kind 3 WeChat/QQ). */
	public String buildShareDescription(String code, String groupName, int kind) {
		StringBuilder text = new StringBuilder();
		// The group name is included only when it is non-empty; otherwise the text names just the
		// app.
		if (groupName != null && groupName.length() > 0) {
			text.append("快来").append(AppConfig.appName).append("的「").append(groupName)
					.append("」和我一起追星，");
		} else {
			text.append("快来").append(AppConfig.appName).append("和我一起追星，");
		}
		// Both forms end with the code in brackets, right after the invitation phrase.
		return text.append("登陆后填写邀请码【").append(code).append("】").toString();
	}

	/**
	 * The invitation message with a download link: kind 5 a Weibo message (urlOrGroup is the
	 * invitation page, if any), kind 6 an SMS (urlOrGroup is the group's name).
	 */
	public String buildInviteMessage(String code, String urlOrGroup, int kind) {
		// Kind 5 never names a group, because null is passed. It appends a space and urlOrGroup
		// when that is non-empty, otherwise AppConfig.shareUrlWb.
		if (kind == 5) {
			return buildShareDescription(code, null, kind) + " "
					+ (urlOrGroup != null && urlOrGroup.length() > 0 ? urlOrGroup : AppConfig.shareUrlWb);
		}
		// For every other kind, urlOrGroup is the group name and the link is AppConfig.shareUrlDx.
		// Kind 6 with group "" gives the text without a group, a space, then shareUrlDx.
		return buildShareDescription(code, urlOrGroup, kind) + " " + AppConfig.shareUrlDx;
	}
}
