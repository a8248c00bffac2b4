/*
 * Backs one tab of a video page in one of two modes: 0 shows a paged comment list for a video and
 * 1 shows the tab's description. loadComments records videoId and requests page 0, and
 * CommentLoadListener requests nextPage on each load-more. Every reply arrives in onResponse,
 * which appends the comments, then either advances nextPage or marks the list full, and ends the
 * load-more indicator. The pager, callback and callBack2 arguments are not kept.
 */
package com.brabedex.feed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brabedex.adapter.CommentAdapter;
import com.brabedex.beans.CommentDataBean;
import com.brabedex.callback.PageChangeListener;
import com.brabedex.callback.ResponseListener;
import com.brabedex.services.CommentService;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.view.custom.PullToRefreshListView;
import com.brabedex.view.slidingtabbar.TTHomeViewPager;
import com.brabedex.view.slidingtabbar.TabItemInfo;
import com.brabedex.view.slidingtabbar.TabPage;
import com.brabedex.xingfan.lib.BaseActivity;
import com.brabedex.xingfan.lib.R;

import java.util.List;

import org.json.JSONArray;

@SuppressLint("NewApi")
public class VideoObjectPage implements ResponseListener, TabPage {
	private final String TAG = "GetVideoObjectDataUtil";
	private TabItemInfo tabHost;
	/**
	 * Set by loadComments in mode 0 and read by CommentLoadListener; it stays 0 until then.
	 */
	int videoId;
	private int mode;
	BaseActivity session;
	private Context context;
	private View rootView;
	private CommentAdapter commentAdapter;
	/**
	 * Page that CommentLoadListener asks for next; only a reply with 30 or more comments moves it
	 * forward.
	 */
	int nextPage = 0;
	private PullToRefreshListView commentList;

	public VideoObjectPage(TTHomeViewPager pager, final TabItemInfo tabHost,
			final int mode, PageChangeListener callback,
			BaseActivity session, final ResponseListener callBack2) {
		this.tabHost = tabHost;
		this.mode = mode;
		this.session = session;
		switch (this.mode) {
		case 0:
			this.rootView = tabHost.getContentView();
			commentList = (PullToRefreshListView) this.rootView
					.findViewById(R.id.pager_videoview_comment_list);
			commentAdapter = new CommentAdapter(session);
			commentList.setAdapter(commentAdapter);
			commentList.setLoadmoreable(true);
			commentList
					.setOnLoadAndRefreshListener(new CommentLoadListener(this, this));
			break;
		case 1:
			TextView description = (TextView) tabHost.getContentView().findViewById(
					R.id.prager_videoview_tv_des);
			description.setText(tabHost.getDescription());
			break;
		}
	}

	public CommentAdapter getCommentAdapter() {
		return commentAdapter;
	}

	public void loadComments(int vid) {
		switch (mode) {
		case 0:
			videoId = vid;
			CommentService.getInstance().loadComments(vid, 0, this, session);
			break;
		}
	}

	@Override
	public void onResponse(int id, HttpResponse2 res) {
		// Any exception thrown while handling the reply is caught and ignored.
		try {
			final JSONArray data = (JSONArray) res.getData();
			switch (id) {
			case 1301:
				if (res.getStatus() == 0) {
					List<CommentDataBean> comments = CommonUtils
							.jsonArrayToBeans(CommentDataBean.class, data);
					// Rows are appended, so a repeated loadComments adds page 0 again after the
					// rows already shown.
					commentAdapter.appendItems(comments);
					tabHost.setLoaded(true);
					// fewer than a full page means there is nothing more to load
					if (data.length() < 30) {
						commentList.setFull(true);
					} else {
						// 30 comments in a reply for page 1 set nextPage to 2, while 12 comments
						// mark the list full and leave nextPage unchanged.
						nextPage = res.getPage() + 1;
					}
					commentList.onLoadMoreFinished();
				} else {
					ToastUtil.showToast(context,
							CommonUtils.getErrorMessage(res));
					// The indicator is finished on failure too, so a later load-more retries the
					// same nextPage.
					commentList.onLoadMoreFinished();
				}
				break;
			}
		} catch (Exception ex) {

		}
	}

	@Override
	public TabItemInfo getTabItem() {
		return tabHost;
	}

}
