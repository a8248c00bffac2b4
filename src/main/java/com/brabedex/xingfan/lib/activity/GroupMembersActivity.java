/*
 * Lists the members of one group, page by page, as personal cards. The group id comes from the
 * "group_id" extra or, if that is empty, from the value onStop saved in classPrefs. onCreate
 * requests the first page, and GroupMembersLoadMoreListener asks for later ones; onResponse
 * appends each answer, moves page on after a full page of 30 and marks the list full after a
 * shorter one.
 */
package com.brabedex.xingfan.lib.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brabedex.adapter.BaseListAdapter;
import com.brabedex.personalcenter.PersonalCardAdapter;
import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.callback.ResponseListener;
import com.brabedex.services.GroupService;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.view.custom.PullToRefreshListView;
import com.brabedex.xingfan.lib.ActionBarActivity;
import com.brabedex.xingfan.lib.R;

import org.json.JSONArray;

public class GroupMembersActivity extends ActionBarActivity implements
		ResponseListener {
	private BaseListAdapter memberAdapter;
	String groupId;
	int page;
	private PullToRefreshListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		groupId = getIntent().getStringExtra("group_id");
		if(TextUtils.isEmpty(groupId)){
			groupId = classPrefs.getString("group_id", null);
		}
		setContentView(R.layout.personal_center_activity_fans);
		// The first request goes out with page 0 before initViews, so its answer relies on
		// listView and memberAdapter already existing by the time onResponse runs.
		GroupService.getInstance().loadCommunityUsers(groupId, this, page);
		initViews();
	}

	private void initViews() {
		listView = (PullToRefreshListView) findViewById(R.id.personal_center_fans_list);
		((TextView)findViewById(R.id.member_type_name)).setText("星团成员");
		listView.setLoadmoreable(true);
		listView.setRefreshable(false);
		listView.setOnLoadAndRefreshListener(new GroupMembersLoadMoreListener(
				this));
		memberAdapter = new PersonalCardAdapter(this);
		listView.setAdapter(memberAdapter);
	}

	@SuppressWarnings({ "unchecked", "all" })
	@Override
	public void onResponse(int requestCode, HttpResponse2 response) {
		try {
			if (response.getStatus() == 0) {
				JSONArray array = (JSONArray) response.getData();
				// For example, 30 members move page on for the next load, while 17 mark the list
				// full; both cases end the loading footer.
				if (array.length() < 30) {
					listView.setFull(true);
				} else {
					page++;
				}
				listView.onLoadMoreFinished();
				memberAdapter.appendItems(CommonUtils.jsonArrayToBeans(PersonalCardInfo.class, array));
				memberAdapter.notifyDataSetChanged();
			} else {
				// Any error status puts the load-more footer into its failed state.
				listView.showLoadMoreFailed();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void back(View view) {
		onBackPressed();
	}
	
	@Override
	protected void onStop() {
		// Saved so that a recreated activity started without the extra can load the same group.
		classPrefs.edit().putString("group_id", groupId).commit();
		super.onStop();
	}
}
