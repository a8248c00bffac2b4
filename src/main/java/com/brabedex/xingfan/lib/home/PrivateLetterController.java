/*
 * Owns the letters page's list. The constructor finds the views, attaches an empty adapter and
 * then requests the letters with itself as listener, and onResponse fills the adapter from the
 * answer. A static field points at the newest controller so the chat screen can reach it.
 */
package com.brabedex.xingfan.lib.home;

import android.app.Activity;
import android.view.View;

import com.brabedex.adapter2.PrivateLetterAdapter;
import com.brabedex.beans.LetterBean;
import com.brabedex.callback.ResponseListener;
import com.brabedex.services.user.FollowService;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.view.custom.PrivateLetterListView;
import com.brabedex.xingfan.lib.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The letters tab of PrivateAndNotificActivity: the conversations, newest first, loaded once. A
 * tapped row opens the chat; when the chat closes it hands its last message back through
 * instance.updateLastMessage.
 */
public class PrivateLetterController implements ResponseListener {
	/** The controller of the letters tab last built. */
	public static PrivateLetterController instance;

	private Activity activity;
	private View page;
	private PrivateLetterListView listView;
	private View emptyView;
	PrivateLetterAdapter adapter;

	public PrivateLetterController(Activity activity, View page) {
		this.activity = activity;
		this.page = page;
		// Each construction overwrites instance, so updateLastMessage always goes to the most
		// recently built tab.
		instance = this;
		// The views and adapter exist before the request goes out, so onResponse always finds
		// them.
		initViews();
		FollowService.getInstance().loadLetters(activity, "", this);
	}

	private void initViews() {
		listView = (PrivateLetterListView) page.findViewById(R.id.private_letter_list);
		emptyView = page.findViewById(R.id.view_page_private_not_content);
		// One load fills the list: no paging, no pull to refresh.
		listView.setLoadMoreEnable(false);
		listView.setPullRefreshEnable(false);
		adapter = new PrivateLetterAdapter(activity);
		listView.setAdapter(adapter);
	}

	/** Shows content as the last message of the conversation that was opened. */
	public void updateLastMessage(String content) {
		adapter.updateContent(content);
	}

	@Override
	public void onResponse(int requestCode, HttpResponse2 response) {
		try {
			if (response.getStatus() == 0) {
				// A status of 0 means data is an object whose "list" array is parsed into
				// LetterBean items. A wrong shape throws, and the exception is only printed.
				JSONObject data = (JSONObject) response.getData();
				JSONArray array = data.getJSONArray("list");
				List items = FollowService.getInstance().parseList(array, LetterBean.class);
				adapter.setItems(items);
			} else {
				ToastUtil.showToast(activity, CommonUtils.getErrorMessage(response));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This sits outside the try, so it runs after a success, an error status or an exception
		// alike. An empty or failed load therefore shows the empty view.
		emptyView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
	}
}
