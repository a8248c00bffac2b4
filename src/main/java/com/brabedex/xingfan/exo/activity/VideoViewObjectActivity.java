/*
 * Video detail screen: a web view plays the video in a box sized from the screen width, and a
 * three-page pager below it holds an introduction page, a comment page with its input bar, and a
 * description page. onCreate sets the layout, then initLayout resolves videoId from the intent or
 * from preferences saved in onStop, sets up the web view and tabs, and loads the first page;
 * setupMorePopup then builds the favorite and report menu. videoInfo is shared state: the more
 * menu, sharing, new comments and second-page loading all need it to be non-null. startReply
 * enters reply mode and the back key leaves it.
 */
package com.brabedex.xingfan.exo.activity;

import com.brabedex.xingfan.exo.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabedex.adapter.CommentAdapter;
import com.brabedex.beans.CommentDataBean;
import com.brabedex.beans.HomeTopBean;
import com.brabedex.beans.ShareBeansInfo;
import com.brabedex.beans.UserBean;
import com.brabedex.callback.CommentReplyListener;
import com.brabedex.callback.PageChangeListener;
import com.brabedex.callback.ResponseListener;
import com.brabedex.feed.VideoListPage;
import com.brabedex.services.CommentService;
import com.brabedex.util.AppConfig;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.ScreenUtil;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.view.custom.ResizeLayout;
import com.brabedex.view.custom.SharePopupWindow;
import com.brabedex.view.slidingtabbar.OnPageSelectedListener;
import com.brabedex.view.slidingtabbar.PagerSlidingVideoBar;
import com.brabedex.view.slidingtabbar.TTHomeViewPager;
import com.brabedex.view.slidingtabbar.TabItemInfo;
import com.brabedex.view.slidingtabbar.TabPagerAdapter;
import com.brabedex.xingfan.lib.ActionBarActivity;
import com.brabedex.xingfan.lib.activity.CommonCommentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Also receives HTTP results through onResponse, reply requests from comment rows through
 * startReply, and page changes from the tab bar through onPageSelected.
 */
public class VideoViewObjectActivity extends ActionBarActivity
        implements ResponseListener, CommentReplyListener, OnPageSelectedListener {
    /**
     * Vertical offset of the share popup from the top: 45 dp converted to pixels once, when the
     * class loads.
     */
    private static int popupOffsetY = ScreenUtil.dpToPx(45.0F);

    private TTHomeViewPager viewPager;
    private RelativeLayout listControlBar;
    private PagerSlidingVideoBar pagerBar;

    /**
     * Adapter of the comment page, taken from that page in setupTabs.
     */
    CommentAdapter commentTab;

    private String videoDes = "";
    private String videoId;

    /**
     * True between startReply and the back key; while it is set, publishComment sends a reply
     * using replyTargetComment, replyTargetUser and replyId instead of a new comment.
     */
    boolean isReplyMode;
    CommentDataBean replyTargetComment;
    private UserBean replyTargetUser;
    String replyId;
    private TabPagerAdapter pagerAdapter;
    /**
     * Pages in pager order: introduction, comments, description. The position in this list is the
     * page number that setTabData and onPageSelected use.
     */
    private List tabs = new ArrayList();
    private int videoHeight = 0;
    public RelativeLayout layoutVideo;

    TextView favTextView;
    ImageView favImage;
    PopupWindow morePopupWindow;
    private ImageView imgFullSccreen;
    View replyView;
    WebView webView;

    private boolean isHasLooadMoreHead;
    private View publishButton;
    EditText replyEditText;
    View listControlView;
    TextView replyCountView;
    boolean hasFavorite;
    private View.OnClickListener topMenuItemListener = new VideoActionClickListener(this);
    /**
     * Shared portrait size of the video area, full width by videoHeight; fullScreenonClick applies
     * it again when leaving landscape.
     */
    RelativeLayout.LayoutParams layoutVideoLayoutParams;
    public String[] list = {"举报", "收藏"};
    HomeTopBean videoInfo;

    private void initLayout() {
        // Screen width is a static on MainTabActivity and is measured here only if it is still 0,
        // which keeps a zero width out of the height formula.
        if (MainTabActivity.screenWidth == 0) {
            MainTabActivity.screenWidth = ScreenUtil.getScreenWidth(this);
        }
        // The height keeps a 9:5 width-to-height ratio using integer math: a 1080 px width gives
        // 1080 × 5 / 9 = 600 px, and 720 gives 400.
        videoHeight = MainTabActivity.screenWidth * 5 / 9;
        layoutVideoLayoutParams = new RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.FILL_PARENT, videoHeight);
        layoutVideo = (RelativeLayout) findViewById(R.id.layout_video);
        layoutVideo.setLayoutParams(layoutVideoLayoutParams);

        imgFullSccreen = (ImageView) findViewById(R.id.img_fullscrren);
        imgFullSccreen.setLayoutParams(layoutVideoLayoutParams);
        viewPager = (TTHomeViewPager) this.findViewById(R.id.view_pager);
        listControlBar = (RelativeLayout) findViewById(R.id.list_control_bar);
        pagerBar = (PagerSlidingVideoBar) listControlBar.findViewById(R.id.tabs);
        pagerBar.setScreenWidth(false);
        pagerBar.setOnPageSelectedListener(this);

        // This must exist before initTabs, because setupTabs hands it to the introduction page.
        tabDataCallback = new VideoTabDataCallback(this);
        Intent intent = this.getIntent();
        videoId = intent.getStringExtra("videoId");
        videoDes = intent.getStringExtra("des");
        // If the intent carries no id, the id and description saved in onStop are used instead, so
        // a restarted screen reopens the last video.
        if (TextUtils.isEmpty(videoId)) {
            videoId = classPrefs.getString("videoId", null);
            videoDes = classPrefs.getString("des", null);
        }
        initWebView();
        // Tabs are built only after the id is resolved, because each page parses videoId with
        // Integer.parseInt, which throws NumberFormatException for a null or non-numeric id.
        initTabs();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webView = (WebView) findViewById(R.id.webview);
        // JavaScript, automatically opened windows and plugins are enabled; overview mode with a
        // wide viewport loads the page zoomed out to the view's width.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebChromeClient(new VideoWebChromeClient(this));
    }

    public PageChangeListener tabDataCallback;

    private void setTabData(int pageIndex) {
        // Looks up the page by index in the adapter, so setupTabs must have run first. Page 0
        // loads with videoId, page 1 loads with videoInfo's id only once videoInfo exists, and any
        // other index loads nothing; parseIntSafe is used here rather than Integer.parseInt.
        VideoListPage headPage = (VideoListPage) pagerAdapter.getItem(pageIndex);
        if (pageIndex == 0) {
            headPage.loadComments(CommonUtils.parseIntSafe(videoId));
        } else if (pageIndex == 1 && videoInfo != null) {
            headPage.loadComments(CommonUtils.parseIntSafe(videoInfo.getId()));
        }
    }


    private void initTabs() {
        setupTabs();
        setTabData(0);
    }


    private void setupTabs() {
        // The introduction page uses the empty-list layout. The comment page gets the comment
        // layout with its input bar, whose views are kept in fields for startReply,
        // resetCommentInput and the back key.
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.listpage_nodata, null);
        RelativeLayout commentView = (RelativeLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.news_comment_layout, null);
        ResizeLayout relativeLayout = (ResizeLayout) commentView.findViewById(R.id.news_root_layout);
        relativeLayout.setOnRelativeLayoutResizeListener(new VideoResizeListener(this));
        replyEditText = (EditText) commentView.findViewById(R.id.news_comment_text);
        replyCountView = (TextView) commentView.findViewById(R.id.news_de_comment_num);
        listControlView = commentView.findViewById(R.id.layout_news_comment);
        replyView = commentView.findViewById(R.id.layout_reply_comment);
        publishButton = commentView.findViewById(R.id.reply_comment);
        listControlView.setOnClickListener(new VideoCommentEntryClickListener(this));
        replyView.setOnClickListener(new VideoPublishClickListener(this));
        publishButton.setOnClickListener(new VideoCommentClickListener(this));
        RelativeLayout desView = (RelativeLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.loading_layout_video, null);

        // Page 0 is the introduction and is the only page given tabDataCallback; the other two
        // pages pass null.
        this.tabs.add(
                new VideoListPage(viewPager,
                        new TabItemInfo(Integer.parseInt(videoId), getString(R.string.video_introduce), view,
                                0, true, true, ""), 0, tabDataCallback, this));

        VideoListPage commentPage = new VideoListPage(viewPager,
                new TabItemInfo(Integer.parseInt(videoId), getString(R.string.video_comment), commentView,
                        1, true, false, ""), 2, null, this);
        // The comment adapter is taken as soon as the page is built, so commentTab is ready when
        // setupTabs returns.
        commentTab = commentPage.getAdapter();
        this.tabs.add(commentPage);

        // The description page receives videoDes, which may be null if the preferences held no
        // description.
        this.tabs.add(new VideoListPage(viewPager,
                new TabItemInfo(Integer.parseInt(videoId),
                        getString(R.string.video_des), desView,
                        2, true, false, videoDes), 1, null, this));

        // The adapter is set on the pager before the tab bar is bound to it, so the bar sees all
        // three pages.
        pagerAdapter = new TabPagerAdapter(tabs);
        viewPager.setAdapter(this.pagerAdapter);
        this.pagerBar.setViewPager(this.viewPager, false);
    }

    private void setupMorePopup() {
        LayoutInflater inflater =
                (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupWindowView = inflater.inflate(R.layout.videoview_morepopup_layout, null);

        // The favorite and report rows share topMenuItemListener; the favorite row's icon and text
        // are kept so showMorePopupWindow can restyle them.
        LinearLayout layout = (LinearLayout) popupWindowView.findViewById(R.id.top_menu_favorite);
        layout.setOnClickListener(topMenuItemListener);
        favImage = (ImageView) popupWindowView.findViewById(R.id.video_favorite_img);
        favTextView = (TextView) popupWindowView.findViewById(R.id.video_favorite_txt);

        layout = (LinearLayout) popupWindowView.findViewById(R.id.top_menu_report);
        layout.setOnClickListener(topMenuItemListener);
        // The refresh and 3D rows of the shared menu layout are hidden on this screen.
        layout = (LinearLayout) popupWindowView.findViewById(R.id.top_menu_refresh);
        layout.setVisibility(android.view.View.GONE);

        popupWindowView.findViewById(R.id.top_menu_3d).setVisibility(android.view.View.GONE);

        this.morePopupWindow = new PopupWindow(popupWindowView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        this.morePopupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        this.morePopupWindow.setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * Id of the video whose comments page 1 last loaded; it starts empty, so the first selection
     * of page 1 with a videoInfo triggers a load.
     */
    private String lastClassListId = "";

    @Override
    public void onPageSelected(final int page) {
        // Only page 1 reloads, and only when the selected video has changed since its last load.
        // Example: selecting with ids 7 then 7 loads once, while 7 then 9 loads twice.
        if (page == 1 && videoInfo != null && !lastClassListId.equals(videoInfo.getId())) {
            lastClassListId = videoInfo.getId();
            setTabData(page);
        }
    }

    final void resetCommentInput() {
        // toggleSoftInput flips the keyboard's current state rather than forcing it shut; the
        // input then returns to the default hint with empty text. isReplyMode is not changed here.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        this.replyEditText.setHint(AppConfig.commentHint);
        this.replyEditText.setText("");
    }

    private void showMorePopupWindow(View parent) {
        try {
            if (this.morePopupWindow != null) {
                // The favorite state is read again from videoInfo each time the menu opens, so the
                // results of requests 1107 and 1108 appear the next time it is shown.
                this.hasFavorite = this.videoInfo.getHas_fav();

                if (this.hasFavorite) {
                    favImage.setImageResource(R.drawable.collect_active);
                    favTextView.setText("已收藏");
                } else {
                    favImage.setImageResource(R.drawable.collect_normal);
                    favTextView.setText("收藏");
                }

                // Anchored to the window's decor view at the top right, 4 dp from the right edge
                // and 60 dp down.
                this.morePopupWindow.showAtLocation(getWindow().getDecorView(),
                        Gravity.RIGHT | Gravity.TOP,
                        ScreenUtil.dpToPx(4.0F),
                        ScreenUtil.dpToPx(60.0F));
                // Focus and outside-touch handling are set after showing, and update applies them
                // to the window that is already open.
                this.morePopupWindow.setFocusable(true);
                this.morePopupWindow.setOutsideTouchable(true);
                this.morePopupWindow.update();
            }
        } catch (final Exception e) {
            // Any exception while preparing or showing the menu is printed and swallowed, and the
            // menu does not appear.
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(int requestId, HttpResponse2 response) {
        // Dispatches by request id, where code 0 means success and any other code shows the
        // server's error message. Request 1107 marks videoInfo as favorited, 1108 unmarks it, and
        // 2000 only shows a confirmation; other ids are ignored.
        switch (requestId) {
            case 1107:
                if (response.getCode() == 0) {
                    ToastUtil.showToast(this, AppConfig.collectSuccess);

                    // The local favorite flag changes only after the server confirms the request.
                    this.videoInfo.setHas_fav(true);
                } else {
                    ToastUtil.showToast(this, CommonUtils.getErrorMessage(response));
                }
                break;

            case 1108:
                if (response.getCode() == 0) {
                    ToastUtil.showToast(this, " 取消收藏");

                    this.videoInfo.setHas_fav(false);
                } else {
                    ToastUtil.showToast(this, CommonUtils.getErrorMessage(response));
                }
                break;

            case 2000:
                if (response.getCode() == 0) {
                    ToastUtil.showToast(this, AppConfig.reportSuccess);
                } else {
                    ToastUtil.showToast(this, CommonUtils.getErrorMessage(response));
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void startReply(CommentDataBean comment, UserBean user, String replyId) {
        // Stores the reply target so publishComment can address the reply; user must not be null,
        // because its name builds the hint.
        this.isReplyMode = true;
        this.replyTargetComment = comment;
        this.replyTargetUser = user;
        this.replyId = replyId;
        // Clearing focus, making the field focusable in touch mode and then requesting focus, in
        // that order, makes the focus request start from an unfocused field before the keyboard is
        // toggled.
        this.replyEditText.clearFocus();
        this.replyEditText.setFocusableInTouchMode(true);
        this.replyEditText.requestFocus();

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        this.replyEditText.setHint("回复" + user.getName());
    }

    public void fullScreenonClick(final View view) {
        final ImageView imageView = (ImageView) view;
        // Switches by the current orientation. In landscape it requests portrait and restores the
        // 9:5 box; in portrait it requests landscape and fills the screen. The web view fills its
        // parent either way, and the icon tracks the mode. Other orientation values change
        // nothing.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            layoutVideo.setLayoutParams(layoutVideoLayoutParams);
            webView.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            imageView.setImageResource(R.drawable.fullscreen);
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            layoutVideo.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            webView.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            imageView.setImageResource(R.drawable.exitfullscreen);
        }
    }

    public void mBack(final View view) {
        this.finish();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The content view must be set before initLayout, whose findViewById calls depend on it;
        // the popup is built last.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view_object);
        initLayout();
        setupMorePopup();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Back while replying only leaves reply mode: the input is reset, the comment bar is
        // shown, the reply area is hidden, and the event is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isReplyMode) {
                isReplyMode = false;
                this.replyEditText.setHint(AppConfig.commentHint);
                this.replyEditText.setText("");

                listControlView.setVisibility(View.VISIBLE);
                replyView.setVisibility(View.INVISIBLE);
                return true;
            }
            // When AppConfig.isDebug is false, the back key opens the main tab screen and finishes
            // this one; the event still reaches super.onKeyDown afterwards.
            if (!AppConfig.isDebug) {
                startActivity(new Intent(this, MainTabActivity.class));
                this.finish();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The web view is paused and resumed together with the activity, so its page processing
        // stops while the screen is in the background.
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Adds the comments counted by CommonCommentActivity to the shown count, then sets that
        // counter to zero so they are not added twice. Example: a shown count of 12 plus an
        // activeCount of 3 gives 15.
        if (CommonCommentActivity.activeCount > 0) {
            this.replyCountView.setText("" + (CommonUtils.parseIntSafe(
                    String.valueOf(this.replyCountView.getText())) + CommonCommentActivity.activeCount));
            CommonCommentActivity.activeCount = 0;
        }
        if (isHasLooadMoreHead) {
            isHasLooadMoreHead = false;
        }
    }

    @Override
    protected void onStop() {
        // Saving the id and description here lets initLayout restore them when the screen starts
        // without a videoId extra.
        classPrefs.edit().putString("videoId", videoId).putString("des", videoDes).commit();
        super.onStop();
    }

    /**
     * 发布消息
     */
    public void publishComment(final View view) {
        // Empty input sends nothing. In reply mode the text goes to the stored comment, user and
        // replyId. Otherwise a new comment needs videoInfo, and without it a toast asks the user
        // to pick a video.
        if (replyEditText.getText() != null && !replyEditText.getText().toString().equals("")) {
            if (isReplyMode) {
                CommentService.getInstance().replyComment(replyTargetComment.getArticle_id(),
                        replyTargetComment.getComment_id(),
                        replyTargetUser.getUserId(),
                        replyId,
                        replyEditText.getText().toString(),
                        this,
                        new VideoReplyCallback(this));
            } else {
                if (this.videoInfo == null) {
                    ToastUtil.showToast(this, "亲，你还没选择视频哦");
                } else {
                    CommentService.getInstance().publishComment(videoInfo.getId(),
                            replyEditText.getText().toString(), this, new VideoCommentCallback(this));
                }
            }
        }
    }

    /**
     * 更多点击事件
     */
    public void videoMore(View view) {
        // The menu opens only once videoInfo exists, since showMorePopupWindow reads its favorite
        // flag.
        if (this.videoInfo != null) {
            showMorePopupWindow(view);
        }
    }

    /**
     * 分享
     */
    public void videoShare(View view) {
        if (this.videoInfo != null) {
            SharePopupWindow shareWindow = new SharePopupWindow(this);
            // Sharing uses videoId with videoInfo's title and attaches the whole videoInfo; the
            // popup appears centered horizontally, popupOffsetY below the top.
            ShareBeansInfo shareBeansInfo = new ShareBeansInfo(videoId, videoInfo.getTitle(), "", 8);
            shareBeansInfo.setShareData(videoInfo);
            shareWindow.setShareInfo(shareBeansInfo);
            shareWindow.showAtLocation(view, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, popupOffsetY);
        }
    }
}
