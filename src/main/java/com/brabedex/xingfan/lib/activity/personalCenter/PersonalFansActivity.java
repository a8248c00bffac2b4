/*
 * Lists a user's fans: the user named by the "userId" intent extra, or the signed-in user when
 * that extra is missing or empty. The list is fetched in one request on window focus while the
 * adapter is empty. onResponse fills the adapter and, for your own list, caches it and the fans
 * count in FollowService; it then shows the tip view when nothing is listed. While the screen is
 * open it is registered with the push receiver, whose notifications post a refresh on the UI
 * thread.
 */
package com.brabedex.xingfan.lib.activity.personalCenter;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabedex.adapter.BaseListAdapter;
import com.brabedex.personalcenter.PersonalCardAdapter;
import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.callback.ResponseListener;
import com.brabedex.listener.LetterListener;
import com.brabedex.services.user.FollowService;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.view.custom.PullToRefreshListView;
import com.brabedex.xingfan.lib.ActionBarActivity;
import com.brabedex.xingfan.lib.R;
import com.brabedex.xingfan.test.mipush.DiaobaoMipushMessageReceiver;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PersonalFansActivity extends ActionBarActivity implements
		ResponseListener, LetterListener {

	private PullToRefreshListView fansListView;
	private BaseListAdapter fansAdapter;

	private LinearLayout tipView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_center_activity_fans);
		// Read before initViews, which uses it to choose the title text.
		userId = getIntent().getStringExtra("userId");

		initViews();
		// Static hook on the push receiver; it stays set until finish clears it.
		DiaobaoMipushMessageReceiver.fansListener = this;
	}

	String userId;

	private void initViews() {
		tipView = (LinearLayout) findViewById(R.id.personal_center_fans_tip);
		fansListView = (PullToRefreshListView) findViewById(R.id.personal_center_fans_list);
		// Pull-to-refresh and load-more are off, since the whole list comes from one request.
		fansListView.setLoadmoreable(false);
		fansListView.setRefreshable(false);
		TextView txt = (TextView) this.findViewById(R.id.member_type_name);
		if (userId != null) {
			txt.setText("粉丝");
		}
		fansAdapter = new PersonalCardAdapter(this);
		((PersonalCardAdapter) fansAdapter).setMode(1);
		fansListView.setAdapter(fansAdapter);
	}

	@Override
	public void onResponse(int type, HttpResponse2 response) {
		try {
			if (response.getCode() == 0) {
				List<PersonalCardInfo> temp = (List<PersonalCardInfo>) CommonUtils
						.jsonArrayToBeans(PersonalCardInfo.class,
								(JSONArray) response.getData());
				// Replaces the items rather than appending, so each response shows the full list.
				fansAdapter.setItems((LinkedList<PersonalCardInfo>) temp);

				// Only your own list is cached and updates fansCount; another user's list leaves
				// both alone.
				if (userId == null || userId.equals("")
				) {
					FollowService.getInstance().cacheFans(
							(LinkedList<PersonalCardInfo>) temp);

					// fans_counts is read only when the extra is a JSONObject; otherwise the
					// stored count is kept.
					if (response.getExtra() != null
							&& response.getExtra() instanceof JSONObject) {
						FollowService.getInstance().fansCount = CommonUtils
								.getIntFromString("fans_counts",
										(JSONObject) response.getExtra());
					}
				}
			} else {
				ToastUtil.showToast(this,
						CommonUtils.getErrorMessage(response));
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Runs after errors and exceptions too, so an empty adapter always brings up the tip view.
		if (fansAdapter.getCount() == 0) {
			tipView.setVisibility(View.VISIBLE);
		} else {
			tipView.setVisibility(View.INVISIBLE);

		}
	}

	@Override
	public void onReceive(Object data) {
		// The calling thread is not known here, so the refresh is posted to the UI thread.
		runOnUiThread(new PersonalFansRefreshRunnable(this));
	}

	public void back(View view) {
		onBackPressed();
	}

	@Override
	public void finish() {
		// Cleared before finishing so the receiver stops calling this activity.
		DiaobaoMipushMessageReceiver.fansListener = null;
		super.finish();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// Focus returns repeatedly, and the empty check limits loading. An empty result,
			// though, means the request is sent again on each focus gain.
			if (fansAdapter.getCount() == 0) {

				if (userId != null && !userId.equals("")) {

					FollowService.getInstance().loadUserFans(userId, -1, this);

				} else {

					FollowService.getInstance().loadFans(-1, this);

				}
			}
		}

	}

}
