/*
 * Builds a group page from the intent's group, or from a group taken from a post. It then sends
 * requests whose answers all arrive in onResponse and are told apart by type: a feed page, the
 * pinned posts, and the result of a join or an exit. Feed pages chain through lastItemId. When it
 * is null the page replaces the list; later pages are appended, and each non-empty page moves
 * lastItemId to its last post. Membership lives in group's status, where "1" means joined, and
 * showMembership redraws the member count and the join or exit button from it.
 */
package com.brabedex.xingfan.exo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabedex.beans.GroupInfoBean;
import com.brabedex.beans.HomeTopBean;
import com.brabedex.callback.ResponseListener;
import com.brabedex.group.adapter.GroupContentsAdapter;
import com.brabedex.services.CircleStyle;
import com.brabedex.services.GroupService;
import com.brabedex.services.account.AccountManager;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.DialogCallback;
import com.brabedex.util.ImageLoader;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.view.custom.NoScrollGridView;
import com.brabedex.view.custom.RoundImageView;
import com.brabedex.view.group.GroupContentsListView;
import com.brabedex.view.personalCenter.InvitePopupWindow;
import com.brabedex.xingfan.lib.ActionBarActivity;
import com.brabedex.xingfan.lib.R;
import com.brabedex.xingfan.lib.activity.GroupMembersActivity;
import com.brabedex.xingfan.lib.activity.GroupOneClassAllSubActivity;
import com.brabedex.xingfan.lib.activity.HomeGroupController;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * One group's page (extra "group", a GroupInfoBean, or else the group of the post in extra
 * "data"): its header over the blurred icon, join and leave, the members and the invitation; then
 * its pinned posts and its post feed, ten a page, pulled to refresh.
 */
public class GroupSingleActivity extends ActionBarActivity implements ResponseListener, DialogCallback {
	/**
	 * The group on display; its status and member count are edited in place after a join or an
	 * exit.
	 */
	GroupInfoBean group;
	/**
	 * Taken from group once in onCreate and used for every request afterwards.
	 */
	String groupId;
	/** Id of the last post shown: the next page starts after it (null: the first page) */
	String lastItemId;
	ImageView groupImage;
	private ImageView joinButton;
	private TextView memberText;
	private GroupContentsListView listView;
	private GroupContentsAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_activity_single_one);
		group = (GroupInfoBean) getIntent().getSerializableExtra("group");
		// Without a "group" extra, the "data" extra must hold a HomeTopBean; if it is null,
		// post.getCommunity throws.
		if (group == null) {
			// a post's row: its group, else a group of its community_id
			HomeTopBean post = (HomeTopBean) getIntent().getSerializableExtra("data");
			group = post.getCommunity();
			// A group made here has only its community id set, so the header texts below are read
			// from an otherwise empty bean.
			if (group == null) {
				group = new GroupInfoBean();
				group.setCommunity_id(post.getCommunity_id());
			}
		}
		groupId = group.getCommunity_id();

		listView = (GroupContentsListView) findViewById(R.id.group_single_article_list);
		// The header is taken out of its layout parent before it goes into the list, because a
		// view may have only one parent.
		View header = findViewById(R.id.group_single_activity_group_top);
		((ViewGroup) header.getParent()).removeView(header);
		listView.addHeaderView(header);
		adapter = new GroupContentsAdapter(this, new ArrayList());
		listView.setAdapter(adapter);
		listView.setRefreshable(true);
		listView.setLoadmoreable(true);
		listView.setOnLoadAndRefreshListener(new GroupSingleShareListener(this));

		groupImage = (ImageView) findViewById(R.id.group_single_top_bg);
		joinButton = (ImageView) findViewById(R.id.group_single_one_join);
		memberText = (TextView) findViewById(R.id.group_single_activity_group_member);
		((TextView) findViewById(R.id.group_single_activity_group_names)).setText(group.getName());
		((TextView) findViewById(R.id.group_single_activity_group_name)).setText(group.getName());
		((TextView) findViewById(R.id.group_single_activity_group_introduce)).setText(group.getIntroduce());
		((TextView) findViewById(R.id.group_single_activity_group_mastor)).setText("圈主:" + group.getMaster_name());
		CircleStyle.applyCircleStyle((TextView) findViewById(R.id.group_single_activity_group_cycle),
				CommonUtils.parseIntSafe(group.getCommunity_type()));
		ImageLoader.displayImage((RoundImageView) findViewById(R.id.group_single_activity_group_icon), group.getIcon_url());
		ImageLoader.displayImage(groupImage, group.getIcon_url(), new GroupBitmapCallback(this));
		// The local joined record overrides the bean: a group that GroupService reports as joined
		// shows as joined even if its status said otherwise.
		if (GroupService.getInstance().isJoined(groupId)) {
			group.setStatus("1");
		}
		showMembership();

		// Both requests go out together. lastItemId is still null, so the feed answer is a first
		// page, and the pinned posts may arrive before or after it.
		GroupService.getInstance().loadTopContent(groupId, this);
		GroupService.getInstance().loadContent(groupId, this, lastItemId);
	}

	private void showMembership() {
		memberText.setText("成员:" + group.getMember_counts());
		joinButton.setImageResource("1".equals(group.getStatus()) ? R.drawable.exit_btn : R.drawable.join_btn);
	}

	public void back(View view) {
		onBackPressed();
	}

	/** Invites friends to the group */
	public void invite(View view) {
		// The invite popup takes the group id as a number, parsed with parseIntSafe.
		new InvitePopupWindow(this, CommonUtils.parseIntSafe(groupId), group.getName());
	}

	/** The groups of this group's category */
	public void showCategory(View view) {
		Intent intent = new Intent(this, GroupOneClassAllSubActivity.class);
		// The category travels as an int parsed from community_type.
		intent.putExtra("type", CommonUtils.parseIntSafe(group.getCommunity_type()));
		startActivity(intent);
	}

	public void showMembers(View view) {
		Intent intent = new Intent(this, GroupMembersActivity.class);
		intent.putExtra("group_id", groupId);
		startActivity(intent);
	}

	/** Joins at once; leaving asks first. Logged out, the login comes first. */
	public void joinOrExit(View view) {
		// When logged out only the login starts, and the user must tap again afterwards to join or
		// leave.
		if (!AccountManager.getInstance().isLoggedIn()) {
			AccountManager.getInstance().startLogin();
		} else if ("1".equals(group.getStatus())) {
			// Leaving waits for sure() from the dialog, because this activity is its callback;
			// cancel does nothing.
			ToastUtil.showConfirmDialog(this, "确定退出星团?", this);
		} else {
			GroupService.getInstance().joinGroup(groupId, this);
		}
	}

	@Override
	public void sure() {
		GroupService.getInstance().exitGroup(groupId, this);
	}

	@Override
	public void cancel() {
	}

	@Override
	public void onResponse(int type, HttpResponse2 response) {
		switch (type) {
		// A feed page: the refresh indicator is closed first, whether the page arrived or failed.
		case 2010:
			listView.onRefreshComplete();
			// On failure lastItemId is kept, so the next load asks for the same page again.
			if (response.getCode() != 0) {
				listView.showLoadMoreFailed();
				return;
			}
			List posts = CommonUtils.jsonArrayToBeans(HomeTopBean.class, (JSONArray) response.getData());
			// Pages hold ten posts. Seven posts mark the list full, while exactly ten leave
			// loading more open.
			listView.setFull(posts.size() < 10);
			// A null lastItemId means the first page, which replaces the items instead of being
			// appended.
			if (lastItemId == null) {
				adapter.setItems(posts);
			} else {
				adapter.appendItems(posts);
			}
			// An empty page leaves lastItemId as it was, so a later load sends the same cursor
			// again.
			if (posts.size() > 0) {
				lastItemId = ((HomeTopBean) posts.get(posts.size() - 1)).getId();
			}
			listView.onLoadMoreFinished();
			break;
		case 2012:
			// hasExtraHeader keeps the pinned row from being added twice if this answer comes
			// again.
			if (response.getCode() == 0 && !adapter.hasExtraHeader()) {
				showPinnedPosts(CommonUtils.jsonArrayToBeans(HomeTopBean.class, (JSONArray) response.getData()));
			}
			break;
		case 2006:
			if (response.getCode() == 0) {
				ToastUtil.showToast(this, "加入星团成功");
				// The local group list is updated together with the bean, so isJoined agrees with
				// the new status.
				GroupService.getInstance().addGroup(group);
				group.setStatus("1");
				// The count is a string changed locally, not reloaded: "41" becomes "42".
				group.setMember_counts("" + (CommonUtils.parseIntSafe(group.getMember_counts()) + 1));
			} else {
				ToastUtil.showToast(this, "加入星团失败");
			}
			// Redrawn on failure too, which leaves the button and the count as they were.
			showMembership();
			break;
		case 2007:
			if (response.getCode() == 0) {
				ToastUtil.showToast(this, "退出星团成功");
				GroupService.getInstance().removeGroup(groupId);
				group.setStatus("0");
				// Leaving lowers the count the same way, so "42" becomes "41".
				group.setMember_counts("" + (CommonUtils.parseIntSafe(group.getMember_counts()) - 1));
				// Only an exit updates the home group list, and only if that static adapter
				// exists.
				if (HomeGroupController.adapter != null) {
					HomeGroupController.adapter.updateStatus(group);
				}
			} else {
				ToastUtil.showToast(this, "退出星团失败");
			}
			showMembership();
			break;
		}
	}

	/**
	 * The pinned posts' titles, one line each, between the group's header and the feed; a tap
	 * opens the topic.
	 */
	private void showPinnedPosts(List posts) {
		// When there are no pinned posts nothing is added and the extra-header flag stays false.
		if (posts.isEmpty()) {
			return;
		}
		List<String> titles = new ArrayList<String>();
		for (Object post : posts) {
			// The titles keep the server's order, each one with the pinned prefix in front.
			titles.add("[置顶] " + ((HomeTopBean) post).getTitle());
		}
		NoScrollGridView pinned = new NoScrollGridView(this);
		// One column makes each title a full-width line.
		pinned.setNumColumns(1);
		// the rows take the light theme's text colour: the screen's own theme is dark, its page white
		pinned.setAdapter(new ArrayAdapter<String>(new ContextThemeWrapper(this, android.R.style.Theme_Light),
				android.R.layout.simple_list_item_1, titles));
		// The listener receives the posts in the same order as the titles, so the positions line
		// up.
		pinned.setOnItemClickListener(new GroupTopicItemClickListener(this, posts));
		// Added after the group header, with no data and not selectable, so it sits between the
		// header and the feed.
		listView.addHeaderView(pinned, null, false);
		// Set after the view is added; onResponse checks this flag to avoid a second row.
		adapter.setExtraHeader(true);
	}
}
