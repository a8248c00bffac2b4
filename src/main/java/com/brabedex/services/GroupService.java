/*
 * Keeps the signed-in user's joined groups in an in-memory list, mirrored in the user's cache file
 * and in MY_GROUPS_PATH, and builds the community requests sent through HttpClient2. When
 * loadRelatedGroups is called without a listener, this service becomes the listener. Its
 * onResponse then replaces the list with beans parsed from the type-2001 response, marks each one
 * status "1", and writes the raw array to the cache. addGroup and removeGroup keep the list and
 * the cache in step, while isJoined answers only from the list. As in the other services,
 * getInstance refreshes the static currentUid that most URLs send.
 */
package com.brabedex.services;

import android.app.Activity;

import com.brabedex.beans.BaseService;
import com.brabedex.beans.GroupInfoBean;
import com.brabedex.callback.ResponseListener;
import com.brabedex.services.account.AccountManager;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.FileUtil;
import com.brabedex.util.StoragePaths;
import com.brabedex.util.http.HttpClient2;
import com.brabedex.util.http.HttpRequest;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.xingfan.lib.ActionBarActivity;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupService extends BaseService implements ResponseListener {
	/**
	 * onResponse replaces this reference, while setGroups and clearGroups change it in place, so a
	 * list obtained from getGroups before a 2001 response is not updated by that response.
	 */
	private List groups = new LinkedList();
	/**
	 * Every cache update writes the bare group array to MY_GROUPS_PATH as well.
	 */
	public static final String MY_GROUPS_PATH = StoragePaths.groupDataDir
			+ "myGroups";
	public static final String RECOMMEND_GROUPS_PATH = StoragePaths.groupDataDir
			+ "recmmonds";
	public static final String GROUPS_PATH = StoragePaths.groupDataDir
			+ "groups";
	private GroupInfoBean selectedGroup;
	public final String baseUrl = "http://api.fanhub.example/index.php/community/index/";

	private GroupService() {

	}

	/**
	 * Created eagerly; currentUid starts at "0" until getInstance finds a signed-in user.
	 */
	private static GroupService INSTANCE = new GroupService();
	private static String currentUid = "0";

	public static GroupService getInstance() {
		if (AccountManager.getInstance().getCurrentUser() != null) {
			GroupService.currentUid = AccountManager.getInstance().getUserId();
		} else {
			GroupService.currentUid = "0";
		}
		return INSTANCE;
	}

	/**
	 * Linear scan that returns the first bean whose community_id equals groupId, or null. A null
	 * list gives null, but a bean with a null community_id throws.
	 */
	public GroupInfoBean findGroupById(String groupId, List groups) {
		if (groups != null)
			for (GroupInfoBean bean : (List<GroupInfoBean>) groups) {
				if (bean.getCommunity_id().equals(groupId)) {
					return bean;
				}
			}
		return null;
	}

	/**
	 * This request, unlike the others here, also passes the Activity to HttpClient2.execute.
	 */
	public void loadAllInfo(int communityType, int begin,
			ResponseListener listener, Activity c) {
		HttpRequest request = new HttpRequest();
		request.setType(2004);
		request.setUrl(baseUrl + "all_info?" + "uid=" + currentUid
				+ "&community_type=" + communityType + "&begin=" + begin);
		request.setListener(listener);
		HttpClient2.execute(request, c);
	}

	/** The groups whose name holds the keyword (2003) */
	public void searchGroups(String keyword, ResponseListener listener) {
		HttpRequest request = new HttpRequest();
		request.setType(2003);
		// Only the keyword goes through encode; currentUid is appended as is.
		request.setUrl(baseUrl + "search?uid=" + currentUid + "&keyword=" + encode(keyword));
		request.setListener(listener);
		HttpClient2.execute(request);
	}

	public void loadCommunityTurns(int communityType, ResponseListener listener) {
		HttpRequest request = new HttpRequest();
		request.setType(2002);
		request.setUrl(baseUrl + "community_turns?" + "uid=" + currentUid
				+ "&community_type=" + communityType);
		request.setListener(listener);
		HttpClient2.execute(request);
	}

	/**
	 * The offset is from*10 with 10 per page, so from=2 asks for items 20 to 29; from is also
	 * stored as the request's page.
	 */
	public void loadTopicArticles(int communityId, ResponseListener listener,
			int from) {
		HttpRequest request = new HttpRequest();
		request.setType(2011);
		request.setPage(from);
		request.setUrl("http://api.fanhub.example/index.php/topic/articles?"
				+ "topic_id=" + communityId + "&" + "begin=" + from * 10 + "&"
				+ "size=10");
		request.setListener(listener);
		HttpClient2.execute(request);
	}

	/**
	 * Handles only code 0 and type 2001. A non-array data value makes the cast throw before groups
	 * is touched. If saving to the cache throws, for example when no user is signed in, groups has
	 * already been replaced but the statuses are not yet set.
	 */
	@Override
	public void onResponse(int type, final HttpResponse2 response) {
		try {
			if (response.getCode() == 0) {
				switch (type) {
				case 2001: {
					JSONArray jsonArray = (JSONArray) response.getData();
					groups = CommonUtils.jsonArrayToBeans(
							GroupInfoBean.class, jsonArray);
					this.saveGroupsToCache(jsonArray);
					for (GroupInfoBean GroupInfoBean : (List<GroupInfoBean>) groups) {
						GroupInfoBean.setStatus("1");
					}
					break;
				}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The bean is added to the list first, so it shows as joined even when writing to the cache
	 * fails or the cache file doesn't exist. The uid key is filled with the master uid.
	 */
	public void addGroup(GroupInfoBean bean) {
		groups.add(bean);
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("master_uid", bean.getMaster_uid());
			jsonObject.put("master_name", bean.getMaster_name());
			jsonObject.put("uid", bean.getMaster_uid());
			jsonObject.put("name", bean.getName());
			jsonObject.put("icon_url", bean.getIcon_url());
			jsonObject.put("introduce", bean.getIntroduce());
			jsonObject.put("community_type", bean.getCommunity_type());
			jsonObject.put("member_counts", bean.getMember_counts());
			jsonObject.put("master_icon_url", bean.getMaster_icon_url());
			jsonObject.put("community_id", bean.getCommunity_id());
			appendGroupToCache(jsonObject);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends nothing when nobody is signed in and no uid is given. A null uid falls back to
	 * currentUid. A null listener routes the response to this service's onResponse, which fills
	 * the group list.
	 */
	public void loadRelatedGroups(String uid, ResponseListener listener) {
		if (AccountManager.getInstance().isLoggedIn() || uid != null) {
			HttpRequest request = new HttpRequest();
			request.setType(2001);
			if (uid == null)
				uid = currentUid;
			request.setUrl(baseUrl + "relate?uid=" + uid);
			if (listener == null) {
				request.setListener(this);
			} else {
				request.setListener(listener);
			}
			HttpClient2.execute(request);
		}
	}

	/**
	 * The offset is from*30 with 30 per page. The uid is read fresh from AccountManager rather
	 * than from currentUid. The request shares type 2006 with joinGroup.
	 */
	public void loadCommunityUsers(String communityID,
			ResponseListener listener, int from) {
		HttpRequest request = new HttpRequest();
		request.setType(2006);
		request.setUrl(baseUrl
				+ "community_user_info?&begin="
				+ from
				* 30
				+ "&size=30&community_id="
				+ communityID
				+ "&uid="
				+ AccountManager.getInstance().getUserId());
		request.setListener(listener);
		HttpClient2.execute(request);
	}

	/**
	 * Without latest the URL becomes "index?&size=10&id=…"; with latest it becomes
	 * "index?last=…&size=10&id=…".
	 */
	public void loadContent(String communityId, ResponseListener listener,
			String latest) {
		HttpRequest request = new HttpRequest();
		request.setType(2010);
		String url = "";
		if (latest != null) {
			url = "http://api.fanhub.example/index.php/community/content/index?"
					+ "last=" + latest;
		} else {
			url = "http://api.fanhub.example/index.php/community/content/index?";
		}
		request.setUrl(url + "&size=10" + "&id=" + communityId);
		request.setListener(listener);
		HttpClient2.execute(request);
	}

	/**
	 * Marks the caller's beans as status "1" and copies them into the existing list, so references
	 * already handed out stay valid. Passing getGroups() itself leaves the list empty, because it
	 * is cleared before it is read.
	 */
	public void setGroups(List groups) {
		this.groups.clear();
		for (GroupInfoBean GroupInfoBean : (List<GroupInfoBean>) groups) {
			GroupInfoBean.setStatus("1");
		}
		this.groups.addAll(groups);
	}

	/**
	 * The listener must also be an ActionBarActivity, because the cast throws ClassCastException
	 * otherwise.
	 */
	public void applyToGroup(Map params,
			ResponseListener listener) {
		HttpRequest request = new HttpRequest();
		request.setType(2008);
		request.setUrl(baseUrl + "apply?");
		request.setParams(params);
		request.setListener(listener);
		HttpClient2.executePost(request, (ActionBarActivity) listener);
	}

	/**
	 * Needs a signed-in user, since getCurrentUser() is dereferenced. It updates only a cache file
	 * that already exists, replacing its "group" entry.
	 */
	public void saveGroupsToCache(JSONArray groups) {
		File groupFile = new File(AccountManager.cachePrefix
				+ AccountManager.getInstance().getCurrentUser().getUid());
		if (groupFile.exists()) {
			JSONObject cache = FileUtil.readJsonFile(groupFile);
			try {
				cache.put("group", groups);
				FileUtil.writeStringToFile(cache.toString(0), groupFile);
				FileUtil.writeStringToFile(groups.toString(0), new File(
						MY_GROUPS_PATH));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * A cache file without a "group" array throws JSONException, which is caught, and nothing is
	 * written.
	 */
	public void appendGroupToCache(JSONObject group) {
		File groupFile;
		try {
			groupFile = new File(AccountManager.cachePrefix
					+ AccountManager.getInstance().getCurrentUser().getUid());
			if (groupFile.exists()) {
				JSONObject cache = FileUtil.readJsonFile(groupFile);
				JSONArray groups = cache.getJSONArray("group");
				groups.put(group);
				cache.put("group", groups);
				FileUtil.writeStringToFile(cache.toString(0), groupFile);
				FileUtil.writeStringToFile(groups.toString(0), new File(
						MY_GROUPS_PATH));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Answers only from the in-memory list, so it gives false until the list has been filled.
	 */
	public boolean isJoined(String groupId) {
		if (findGroupById(groupId, groups) != null)
			return true;
		return false;
	}

	public void clearGroups() {
		groups.clear();
	}

	public void setSelectedGroup(GroupInfoBean g) {
		this.selectedGroup = g;
	}

	/**
	 * Only sends the request; the list and cache are left alone, and removeGroup updates them.
	 */
	public void exitGroup(String groupId, ResponseListener listener) {
		HttpRequest request = new HttpRequest();
		request.setType(2007);
		request.setUrl(baseUrl + "exit_community?" + "uid=" + currentUid
				+ "&community_id=" + groupId);
		request.setListener(listener);
		HttpClient2.execute(request);
	}

	/**
	 * The cache is updated before the list. When the id isn't in the list, findGroupById returns
	 * null and remove(null) returns false.
	 */
	public boolean removeGroup(String groupId) {
		this.removeFromCache(groupId);
		return groups.remove(findGroupById(groupId, groups));
	}

	/**
	 * The screens that show these groups ask for them themselves (loadRelatedGroups); a request of
	 * its own here would be the same URL at the same time, and the network layer refuses the
	 * second of two such requests, the screen's as often as not.
	 */
	public List getGroups() {
		return groups;
	}

	/**
	 * Removes only the first cache entry whose community_id matches, then rewrites both the user
	 * cache file and MY_GROUPS_PATH.
	 */
	public void removeFromCache(String groupId) {
		try {
			File groupFile = new File(AccountManager.cachePrefix
					+ AccountManager.getInstance().getCurrentUser().getUid());
			if (groupFile.exists()) {
				JSONObject cache = FileUtil.readJsonFile(groupFile);
				JSONArray groups = cache.getJSONArray("group");
				for (int i = 0; i < groups.length(); i++) {
					if (CommonUtils
							.getJsonString(groups.getJSONObject(i),
									"community_id").equals(groupId)) {
						groups.remove(i);
						break;
					}
				}
				cache.put("group", groups);
				FileUtil.writeStringToFile(cache.toString(0), groupFile);
				FileUtil.writeStringToFile(groups.toString(0), new File(
						MY_GROUPS_PATH));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Asks for at most three top items of the community.
	 */
	public void loadTopContent(String communityID, ResponseListener listener) {
		HttpRequest request = new HttpRequest();
		request.setType(2012);
		request.setUrl("http://api.fanhub.example/index.php/community/content/top?"
				+ "id=" + communityID + "&" + "size=3");
		request.setListener(listener);
		HttpClient2.execute(request);

	}

	public GroupInfoBean getSelectedGroup() {
		return selectedGroup;
	}

	/**
	 * Tagged 2006, like loadCommunityUsers, so a listener handling both can't tell them apart by
	 * type. It does not add the group to the list; addGroup does that.
	 */
	public void joinGroup(String community_id, ResponseListener listener) {
		HttpRequest request = new HttpRequest();
		request.setType(2006);
		request.setUrl(baseUrl + "to_community?" + "uid=" + currentUid
				+ "&community_id=" + community_id);
		request.setListener(listener);
		HttpClient2.execute(request);
	}
}
