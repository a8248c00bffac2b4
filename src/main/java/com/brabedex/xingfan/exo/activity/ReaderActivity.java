/*
 * Shows one article with its comments. onCreate wires the views, starts ArticleLoadTask and asks
 * CommentService for comment page 0, and the waiting dialog stays up until onPageFinished. Later
 * comment pages come back through onResponse, which appends them and moves pageIndex on only after
 * a full page. The replying flag steers sending: showComment clears it for a new comment,
 * startReply sets it together with the target comment, addressee and reply id, and sendComment
 * picks replyComment or publishComment from it. onCommentPosted then empties the input and works
 * the count out from the article's comment_times plus commentsPosted.
 */
package com.brabedex.xingfan.exo.activity;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brabedex.adapter.CommentAdapter;
import com.brabedex.adapter.FlowerRankAdapter;
import com.brabedex.beans.ArticleItem;
import com.brabedex.beans.CommentDataBean;
import com.brabedex.beans.SharePrefer;
import com.brabedex.beans.UserBean;
import com.brabedex.callback.CommentReplyListener;
import com.brabedex.callback.ResponseListener;
import com.brabedex.callback.WebPageCallBack;
import com.brabedex.services.CommentService;
import com.brabedex.services.account.AccountManager;
import com.brabedex.util.AppConfig;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.view.custom.ReaderCommentView;
import com.brabedex.view.custom.ResizeLayout;
import com.brabedex.view.custom.TTWebView;
import com.brabedex.view.custom.WaitingDialog;
import com.brabedex.view.square.DiaoBao_ProgressBar;
import com.brabedex.xingfan.exo.R;
import com.brabedex.xingfan.lib.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The article reader, opened with the String extra "article_id" (and "paper_url" from an article
 * link): the article page built from the asset template, its flowers and their presenters, its
 * comments with replies, and the more and settings popups.
 */
public class ReaderActivity extends BaseActivity implements ResponseListener, CommentReplyListener,
		WebPageCallBack {
	// the article
	List<ArticleItem> articles;
	String articleUrl;
	int channelId;
	/**
	 * Parsed from the "article_id" extra and then used as the id for the settings popup, ringIndex
	 * and every comment request.
	 */
	int articleId;
	/** The next page of comments to load; page 0 comes with the screen. */
	int pageIndex;
	String title;
	String authorName;
	Context context;
	SharePrefer sharePrefs = new SharePrefer();
	List<ArticleItem> shareRefs = new ArrayList<ArticleItem>();
	TTWebView webView;
	WaitingDialog loader;
	View loadingView;
	ImageView loadingIcon;
	View placeholderView;
	View topBar;
	View bottomBar;
	ReaderSettingsPopup settingsPopup;

	// comments
	TextView commentCountView;
	ReaderCommentView commentView;
	ListView commentsListView;
	/** The "more comments" footer, hidden once a page comes back short. */
	View commentsEmptyView;
	CommentAdapter commentAdapter;
	Handler commentsHandler;
	/**
	 * Added to the article's comment_times in onCommentPosted, so comments sent here show in the
	 * count without reloading the article.
	 */
	int commentsPosted;
	View commentInput;
	EditText commentEdit;
	/** The comment a reply goes under, with its addressee and reply id. */
	CommentDataBean comment;
	UserBean replyUser;
	String replyId;
	/**
	 * Set only by startReply and cleared by showComment; sendComment reads it to choose between a
	 * reply and a new comment.
	 */
	boolean replying;

	// flowers
	Handler flowerHandler;
	boolean flowerEnabled = true;
	boolean flowerAnimating;
	View flowerButton;
	AnimationDrawable flowerAnimation;
	/**
	 * Eight flying flower icons, each paired by index with the TextView at the same index in
	 * flowerAdds; onCreate fills both arrays.
	 */
	View[] flowerIcons = new View[8];
	TextView[] flowerAdds = new TextView[8];
	int flowerIndex;
	int flowerCount;
	int pendingFlowers;
	TextView flowerCountView;
	TextView flowerHint;
	/**
	 * Cancelled in onDestroy only when it was set.
	 */
	Timer flowerTimer;
	DiaoBao_ProgressBar animator;
	FlowerRankAdapter presenterAdapter;
	TextView presenterCountView;
	AbsListView presentersView;
	View presentersEmptyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reader);
		context = this;
		articleId = CommonUtils.parseIntSafe(getIntent().getStringExtra("article_id"));
		// the page's pictures open in the pager as this article's (TTWebView$JavascriptInterface)
		AppConfig.ringIndex = articleId;
		// Null when the intent carries no "paper_url" extra, and passed to the web view as it is.
		articleUrl = getIntent().getStringExtra("paper_url");

		topBar = findViewById(R.id.rl_reader_toolbar_top);
		bottomBar = findViewById(R.id.rl_reader_toolbar_bottom);
		((ResizeLayout) findViewById(R.id.rl_activity_reader))
				.setOnRelativeLayoutResizeListener(new ReaderVisibilityListener(this));
		webView = (TTWebView) findViewById(R.id.webview);
		webView.init(this, this, articleUrl);
		loadingView = findViewById(R.id.loading);
		loadingIcon = (ImageView) findViewById(R.id.iv_popup_loading_rotate);
		loadingIcon.startAnimation(loadingAnimation);
		placeholderView = findViewById(R.id.tv_popup_loading_info);

		flowerButton = findViewById(R.id.article_flower);
		flowerButton.setOnClickListener(new FlowerClickListener(this));
		animator = (DiaoBao_ProgressBar) findViewById(R.id.flower_progress);
		flowerCountView = (TextView) findViewById(R.id.flower_count);
		flowerHint = (TextView) findViewById(R.id.hint);
		FrameLayout flyingFlowers = (FrameLayout) findViewById(R.id.flower_framelayout);
		// Each icon is added to the frame before its text, and both start GONE so nothing shows
		// until a flower is sent.
		for (int i = 0; i < flowerIcons.length; i++) {
			ImageView icon = new ImageView(this);
			icon.setImageResource(R.drawable.flower_1);
			icon.setVisibility(View.GONE);
			flyingFlowers.addView(icon);
			flowerIcons[i] = icon;
			flowerAdds[i] = new TextView(this);
			flowerAdds[i].setVisibility(View.GONE);
			flyingFlowers.addView(flowerAdds[i]);
		}
		flowerHandler = new FlowerMessageHandler(this);
		presentersView = (AbsListView) findViewById(R.id.flower_presenters);
		presenterCountView = (TextView) findViewById(R.id.flower_sum);
		presentersEmptyView = findViewById(R.id.no_flower);
		findViewById(R.id.flower_rank_rl).setOnClickListener(new FlowerRankClickListener(this));

		commentCountView = (TextView) findViewById(R.id.comment_count);
		commentCountView.setOnClickListener(new CommentClickListener(this));
		commentView = (ReaderCommentView) findViewById(R.id.top_comment_ll);
		commentView.setOnLoadListener(new ReaderLoadListener(this));
		commentsListView = (ListView) findViewById(R.id.comment_list);
		commentsEmptyView = findViewById(R.id.new_comment_ll);
		commentAdapter = new CommentAdapter(this);
		commentsListView.setAdapter(commentAdapter);
		commentsHandler = new ReaderMessageHandler(this);
		commentInput = findViewById(R.id.comment_publish);
		commentEdit = (EditText) findViewById(R.id.input_dialog_text);

		// Built before any load starts, because parseArticles later hands the article list to this
		// popup.
		settingsPopup = new ReaderSettingsPopup(this, webView, (LinearLayout) topBar, settingsPrefs);
		settingsPopup.setArticleId(articleId);
		settingsPopup.loadSettings();
		settingsPopup.createSettingsPopup();
		settingsPopup.createMorePopup();

		// The dialog shows before the article task starts and is only hidden in onPageFinished,
		// then dismissed in onDestroy.
		loader = new WaitingDialog(this, R.style.WaitingDialog, null);
		loader.show();
		new ArticleLoadTask(this).execute(new Void[0]);
		// Page 0 comes back through its own callback and not through onResponse; pageIndex is set
		// to 1 afterwards so the first load-more asks for page 1.
		CommentService.getInstance().loadChapterComments(articleId, 0, new CommentsLoadCallback(this));
		pageIndex = 1;
	}

	/** The article answer: data.detail is the article. */
	void parseArticles(JSONObject json) {
		// The answer must carry data.detail, wrapped into a one-item list that both this activity
		// and the settings popup hold.
		ArticleItem article = new ArticleItem();
		article.setJson(json.optJSONObject("data").optJSONObject("detail"));
		List<ArticleItem> list = new ArrayList<ArticleItem>();
		list.add(article);
		articles = list;
		settingsPopup.setArticles(list);
	}

	/** The page is shown: the loader goes and the flowers and comments come in. */
	@Override
	public void onPageFinished() {
		// hide keeps the dialog for onDestroy to dismiss.
		loader.hide();
		new PresentersLoadCallback(this).onLoaded();
	}

	/** The "更多" button: favourite, recommend, font and brightness. */
	public void showMore(View view) {
		settingsPopup.showMorePopupWindow(view);
	}

	/** Opens the comment input for a new comment. */
	public void showComment(View view) {
		// Clearing the flag here makes the next send a new comment, even after an earlier
		// startReply.
		replying = false;
		commentEdit.setHint(AppConfig.commentHint);
		commentInput.setVisibility(View.VISIBLE);
		commentEdit.requestFocus();
	}

	@Override
	public void startReply(CommentDataBean comment, UserBean toUser, String replyId) {
		this.comment = comment;
		this.replyUser = toUser;
		this.replyId = replyId;
		replying = true;
		commentEdit.setHint("回复" + toUser.getName());
		commentInput.setVisibility(View.VISIBLE);
		commentEdit.requestFocus();
	}

	/** The send button: a new comment, or the reply started from a comment row; empty sends nothing. */
	public void sendComment(View view) {
		// A logged-out user gets the toast, and the input is not read at all.
		if (!AccountManager.getInstance().isLoggedIn()) {
			ToastUtil.showToast(this, getResources().getString(R.string.name_login_tips));
			return;
		}
		String text = commentEdit.getText().toString();
		// Only an exactly empty text is stopped; a text of spaces is still sent.
		if (text.equals("")) {
			return;
		}
		if (replying) {
			// The reply takes the article id carried by the comment, not the articleId field.
			CommentService.getInstance().replyComment(comment.getArticle_id(), comment.getComment_id(),
					replyUser.getUserId(), replyId, text, this, new ReplySubmitCallback(this));
		} else {
			// The id goes as a string: "" + 42 gives "42".
			CommentService.getInstance().publishComment("" + articleId, text, this,
					new CommentSubmitCallback(this));
		}
	}

	/** A comment or reply went through: the input closes and the count takes the new comments. */
	void onCommentPosted() {
		commentEdit.setText("");
		commentInput.setVisibility(View.GONE);
		// articles stays null until parseArticles has run; until then the count label is left as
		// it was.
		if (articles != null) {
			// For example, comment_times "12" with commentsPosted 2 shows "评论 14".
			commentCountView.setText("评论 " + (CommonUtils.parseIntSafe(articles.get(0).getActionMsg()
					.getComment_times()) + commentsPosted));
		}
	}

	/** The later pages of comments (ReaderLoadListener); the favourite and recommend answers. */
	@Override
	public void onResponse(int type, HttpResponse2 response) {
		// Only answers of type 1301 with status 0 are taken, so every other answer falls through
		// untouched.
		if (type == 1301 && response.getStatus() == 0) {
			List page = CommonUtils.jsonArrayToBeans(CommentDataBean.class, (JSONArray) response.getData());
			commentAdapter.appendItems(page);
			commentView.refresh();
			// A short page hides the footer and leaves pageIndex where it is; a full page moves it
			// on, say from 1 to 2.
			if (page.size() < CommentService.PAGE_SIZE) {
				commentsEmptyView.setVisibility(View.GONE);
			} else {
				pageIndex++;
			}
		}
	}

	/** The font and brightness chosen in the settings popup are kept for the next article. */
	@Override
	protected void onPause() {
		super.onPause();
		// Saved on every pause, so the choice is kept even if the activity is later destroyed
		// without warning.
		settingsPopup.saveSettings();
	}

	@Override
	protected void onDestroy() {
		// The dialog is dismissed before super.onDestroy so its window does not outlive the
		// activity, and the timer is stopped so no tick runs after the screen is gone.
		loader.dismiss();
		if (flowerTimer != null) {
			flowerTimer.cancel();
		}
		super.onDestroy();
	}
}
