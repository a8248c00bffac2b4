/*
 * Lists the comments of one article in a load-more list and lets a signed-in user post a comment
 * or reply. The article id comes from the intent or, if absent, from the value onStop saved in
 * classPrefs. Comments passed in as "data" are shown directly; otherwise the first window focus
 * calls loadComments, and CommentCallback asks for later pages, each answer appended in onResponse
 * with page counted in pages of 30. startReply turns on reply mode, and back first leaves that
 * mode; when comments were passed in, finish returns the adapter's items with result code 1.
 */
package com.brabedex.xingfan.lib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brabedex.adapter.CommentAdapter;
import com.brabedex.beans.CommentDataBean;
import com.brabedex.beans.UserBean;
import com.brabedex.callback.CommentReplyListener;
import com.brabedex.callback.ResponseListener;
import com.brabedex.services.CommentService;
import com.brabedex.services.account.AccountManager;
import com.brabedex.util.AppConfig;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.view.custom.OnLinearLayoutResizeListener;
import com.brabedex.view.custom.PullToRefreshListView;
import com.brabedex.view.custom.ResizeLinearLayout;
import com.brabedex.xingfan.lib.ActionBarActivity;
import com.brabedex.xingfan.lib.R;

import java.util.ArrayList;

import org.json.JSONArray;

public class CommonCommentActivity extends ActionBarActivity implements ResponseListener, CommentReplyListener {
	private ResizeLinearLayout rootLayout;
	private View flagGroup;
	PullToRefreshListView listView;
	private EditText commentEdit;
	private Button sendButton;
	CommentAdapter commentAdapter;
	/**
	 * True from startReply until back is pressed; while it is true, publishComment posts a reply
	 * to replyComment for replyUser instead of a new comment.
	 */
	boolean replying;
	String replyTo;
	CommentDataBean replyComment;

	private UserBean replyUser;
	int articleId;
	/**
	 * Page index sent with loadComments; it moves on only after a full page of 30.
	 */
	int page;
	TextView tipsView;
	private java.util.List initialComments;
	public static int activeCount;

	private void initViews() {
		flagGroup = findViewById(R.id.contents_acticity_flag_group);
		sendButton = (Button) findViewById(R.id.contents_acticity_send_btn);
		tipsView = (TextView) findViewById(R.id.comment_tips);

		rootLayout = (ResizeLinearLayout) findViewById(R.id.base_root);
		// The keyboard brings the send button back, also after a reply was given up with back.
		rootLayout.setOnLinearLayoutResizeListener(new OnLinearLayoutResizeListener() {
			@Override
			public void onResize(boolean show, int h) {
				if (show) {
					flagGroup.setVisibility(View.INVISIBLE);
					sendButton.setVisibility(View.VISIBLE);
				}
			}
		});
		// The screen starts with the send button showing and the flag group hidden.
		flagGroup.setVisibility(View.INVISIBLE);
		sendButton.setVisibility(View.VISIBLE);
		sendButton.setText("发送");
		commentEdit = (EditText) findViewById(R.id.contents_acticity_comment_text);
		commentAdapter = new CommentAdapter(this);
		listView.setAdapter(commentAdapter);
	}

	/**
	 * toggleSoftInput closes the keyboard when it is open and opens it when it is closed.
	 */
	final void resetCommentInput() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

		commentEdit.setHint(AppConfig.commentHint);
		commentEdit.setText("");
	}

	@Override
	public void onResponse(int requestCode, HttpResponse2 response) {
		try {
			if (response.getStatus() == 0) {
				switch (requestCode) {
				case 1301:
					if (response.getStatus() == 0) {
						JSONArray array = (JSONArray) response.getData();
						// The tips view replaces the list only when an answer is empty and nothing
						// is listed yet; an empty later page keeps the list.
						if (array.length() == 0 && commentAdapter.getCount() == 0) {
							tipsView.setVisibility(View.VISIBLE);
							listView.setVisibility(View.GONE);
						} else {
							tipsView.setVisibility(View.GONE);
							listView.setVisibility(View.VISIBLE);
							commentAdapter.appendItems(CommonUtils.jsonArrayToBeans(CommentDataBean.class, array));
							
							// For example, 30 rows move page on for the next load, while 12 rows
							// mark the list full.
							if (array.length() < 30) {
								// 数据不满一屏, 直接隐藏更多
								listView.setFull(true);
							} else {
								page++;
							}
						}
						// Runs for every successful 1301 answer, so the loading footer always
						// ends.
						listView.onLoadMoreFinished();
					}
					break;
				}
			} else {
				ToastUtil.showToast(CommonCommentActivity.this, CommonUtils.getErrorMessage(response));
				// An error status shows the server's message, and a load-more in progress switches
				// to its failed state.
				if (listView.isLoading()) {
					listView.showLoadMoreFailed();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void startReply(final CommentDataBean parent, UserBean replyUser, String replyTo) {
		// Stores the reply target for publishComment, then moves focus to the input and toggles
		// the keyboard; replyUser must not be null, since its name fills the hint.
		replying = true;
		replyComment = parent;
		this.replyUser = replyUser;
		this.replyTo = replyTo;

		commentEdit.clearFocus();
		commentEdit.setFocusableInTouchMode(true);
		commentEdit.requestFocus();

		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		commentEdit.setHint("回复" + replyUser.getName());
	}

	public void back(View view) {
		onBackPressed();
	}


	@Override
	public void finish() {
		// A result is set only when comments were passed in, so the opener gets the full list
		// including any loaded here; the adapter's list must be Serializable for the cast.
		if (initialComments != null && commentAdapter != null) {
			Intent intent = new Intent();
			intent.putExtra("data", (java.io.Serializable) commentAdapter.getItems());
			setResult(1, intent);
		}
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment_activity_common);
		listView = (PullToRefreshListView) findViewById(R.id.comment_list);
		listView.setLoadmoreable(true);
		listView.setOnLoadAndRefreshListener(new CommentCallback(this));
		// -1 means no id was passed, so the saved one is used; if it is still -1, initViews never
		// runs, commentAdapter stays null and onWindowFocusChanged loads nothing.
		articleId = getIntent().getIntExtra("article_id", -1);
		if (articleId == -1) {
			articleId = classPrefs.getInt("article_id", -1);
		}
		initialComments = (java.util.List) getIntent().getSerializableExtra("data");
		if (articleId != -1) {
			initViews();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In reply mode the first back press only ends the reply: it clears the input, shows the
		// flag group, hides send and consumes the key. The next back press leaves the screen as
		// usual.
		if (keyCode == KeyEvent.KEYCODE_BACK && replying) {
			replying = false;
			commentEdit.setHint(AppConfig.commentHint);
			commentEdit.setText("");
			flagGroup.setVisibility(View.VISIBLE);
			sendButton.setVisibility(View.INVISIBLE);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onStop() {
		// Saved so that a recreated activity started without the extra still finds its article.
		classPrefs.edit().putInt("article_id", articleId).commit();
		super.onStop();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Loads only while the adapter's items are null, so regaining focus after the first fill
		// does not load again.
		if (hasFocus && commentAdapter != null && commentAdapter.getItems() == null) {
			if (initialComments == null) {
				CommentService.getInstance().loadComments(articleId, page, this);
			} else {
				if (initialComments.size() == 0) {
					tipsView.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				} else {
					// The passed-in list counts as page 0, so the next load asks for page 1.
					page = 1;
				}
				commentAdapter.appendItems(initialComments);
				listView.onLoadMoreFinished();
			}
		}
	}

	/**
	 * Only a signed-in user can post, and empty input sends nothing; answers go to the reply or
	 * comment listener objects, not to onResponse.
	 */
	public void publishComment(View view) {
		if (!AccountManager.getInstance().isLoggedIn()) {
			ToastUtil.showToast(CommonCommentActivity.this, getResources().getString(R.string.name_login_tips));
		} else {
			if (commentEdit.getText() != null && !commentEdit.getText().toString().equals("")) {
				if (replying) {
					CommentService.getInstance().publishReply(
							replyComment.getArticle_id(),
							replyComment.getComment_id(), replyUser.getUserId(),
							replyTo, commentEdit.getText().toString(), this, new ReplyResponseListener(this));
				} else {
					CommentService.getInstance().publishComment("" + articleId,
							commentEdit.getText().toString(), this, new CommentResponseListener(this));
				}
			}
		}
	}
}
