/*
 * Shows one video in a WebView above a two-page tab pager, with a comment input bar, a more-menu
 * popup and a share popup. onCreate inflates the layout and calls initViews, which reads the video
 * id, description and HomeTopBean from the launching Intent; when no id was passed it falls back
 * to the id and description that onStop saved in classPrefs. initViews then loads the bean's
 * player URL and builds the pages, and initMorePopup creates the popup afterwards. startReply sets
 * the replying flag together with replyTarget, replyUser and replyParentId. publishComment and the
 * back key read that state. Report and favorite results arrive through onResponse and update the
 * bean's favorite flag, which the popup reads each time it opens.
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
import android.view.ViewGroup.LayoutParams;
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
import com.brabedex.feed.VideoObjectPage;
import com.brabedex.services.CommentService;
import com.brabedex.util.AppConfig;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.HttpUtils;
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

public class SingleVideoActivity extends ActionBarActivity implements ResponseListener, CommentReplyListener, OnPageSelectedListener {
  /**
   * Converted from 45dp once, when the class loads, and used as the downward offset of the share
   * popup.
   */
  private static int popupYOffset = ScreenUtil.dpToPx(45f);
  public String[] menuItems = {"举报", "收藏"};
  WebView webView;
  PopupWindow morePopup;
  ImageView favIcon;
  TextView favText;
  /**
   * Copied from videoBean each time the more popup is shown. onResponse updates the bean, not this
   * field.
   */
  boolean hasFav;
  CommentAdapter videoPageView;
  /**
   * Comment being replied to. startReply sets it together with replyUser and replyParentId, and
   * publishComment reads all three while replying is true.
   */
  CommentDataBean replyTarget;
  /**
   * Portrait player size: full width, with a height of 5/9 of the screen width. fullScreenonClick
   * reuses it when it returns to portrait.
   */
  RelativeLayout.LayoutParams playerLayoutParams;
  public PageChangeListener pageChangeListener;
  public RelativeLayout playerContainer;
  private String videoId;
  private ImageView fullScreenButton;
  private TTHomeViewPager viewPager;
  private TabPagerAdapter pagerAdapter;
  private List pages = new ArrayList();
  private RelativeLayout tabContainer;
  private PagerSlidingVideoBar tabBar;
  private String description = "";
  private int playerHeight = 0;
  /**
   * Starts empty, so the first selection of tab 1 for a bean with a non-empty id passes the check
   * in onPageSelected.
   */
  private String lastLoadedVideoId = "";
  private boolean refreshPending;
  HomeTopBean videoBean;
  /**
   * One listener shared by the favorites row and the report row of the more popup.
   */
  private View.OnClickListener moreClickListener = new MoreMenuClickListener2(this);
  EditText commentEditText;
  TextView commentCountView;
  boolean replying;
  private View replyCancelView;
  private View commentView;
  private View shareView;
  String replyParentId;
  private UserBean replyUser;

  private void initViews() {

    // The width is cached in a static on MainTabActivity. It is computed here only when still 0,
    // so the player height is never based on a zero width.
    if (MainTabActivity.screenWidth == 0) {
      MainTabActivity.screenWidth = ScreenUtil.getScreenWidth(this);
    }

    // Keeps a 9:5 player. For example, a screen 1080px wide gives 1080*5/9 = 600px. The fullscreen
    // button gets the same params, so it has the same size as the container.
    playerHeight = MainTabActivity.screenWidth * 5 / 9;
    playerLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, playerHeight);
    playerContainer = (RelativeLayout) findViewById(R.id.single_video_top);
    playerContainer.setLayoutParams(playerLayoutParams);
    fullScreenButton = (ImageView) findViewById(R.id.single_video_fullscreenButton);
    fullScreenButton.setLayoutParams(playerLayoutParams);

    viewPager = (TTHomeViewPager) findViewById(R.id.single_video_view_pager);

    tabContainer = (RelativeLayout) findViewById(R.id.single_video_tab_container);
    tabBar = (PagerSlidingVideoBar) tabContainer.findViewById(R.id.tabbar_senior);
    tabBar.setScreenWidth(true);
    tabBar.setOnPageSelectedListener(this);
    pageChangeListener = new VideoPageChangeListener(this);

    Intent intent = getIntent();
    videoId = intent.getStringExtra("videoId");
    description = intent.getStringExtra("des");
    videoBean = (HomeTopBean) intent.getSerializableExtra("data");
    // Intent values take priority. Without a videoId extra, both the id and the description come
    // from prefs, which replaces any description the Intent carried. videoBean has no such
    // fallback and can stay null, in which case nothing is loaded into the WebView.
    if (TextUtils.isEmpty(videoId)) {
      videoId = classPrefs.getString("videoId", null);
      description = classPrefs.getString("des", null);
    }

    // initTabs parses videoId with Integer.parseInt, which throws if neither the Intent nor prefs
    // supplied a numeric id.
    initWebView();
    initTabs();
  }

  @SuppressLint("SetJavaScriptEnabled")
  private void initWebView() {
    webView = (WebView) findViewById(R.id.video_webview);
    // JavaScript, automatic window opening and plugins are enabled for the HTML player page. Wide
    // viewport with overview mode fits the page to the view's width.
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    webView.getSettings().setPluginState(WebSettings.PluginState.ON);
    webView.getSettings().setLoadWithOverviewMode(true);
    webView.getSettings().setUseWideViewPort(true);
    webView.setWebChromeClient(new VideoChromeClient(this));
    if (videoBean != null) {
      String videoUrl = videoBean.getHtml_player();
      // Runs before loadUrl, so whatever it prepares for this URL is in place when the page
      // request starts.
      HttpUtils.syncCookiesToWebView(SingleVideoActivity.this, videoUrl);
      webView.loadUrl(videoUrl);
    }

  }

  private void loadTabContent(int index) {
    // Only page 0 fetches anything here. It passes the bean id, converted by
    // CommonUtils.parseIntSafe, to loadComments. A null bean or any other index only looks the
    // page up.
    VideoObjectPage page = (VideoObjectPage) pagerAdapter.getPage(index);
    if (index == 0 && videoBean != null) {
      page.loadComments(CommonUtils.parseIntSafe(videoBean.getId()));
    }
  }

  private void initTabs() {
    // The pages and the adapter must exist before loadTabContent(0) asks the adapter for page 0.
    initCommentPanel();
    loadTabContent(0);

  }

  private void initCommentPanel() {
    // Inflated without a parent. Its ResizeLayout reports size changes to KeyboardResizeListener,
    // and its input, count and action views are kept in fields for the reply and publish paths.
    RelativeLayout infoContainer = (RelativeLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tab_comment, null);
    ResizeLayout resize = (ResizeLayout) infoContainer.findViewById(R.id.pubcomment_layout);
    resize.setOnRelativeLayoutResizeListener(new KeyboardResizeListener(this));
    commentEditText = (EditText) infoContainer.findViewById(R.id.commentEditText);
    commentCountView = (TextView) infoContainer.findViewById(R.id.comment_count);
    replyCancelView = infoContainer.findViewById(R.id.reply_cancel_button);
    commentView = infoContainer.findViewById(R.id.video_comment_tab);
    shareView = infoContainer.findViewById(R.id.video_share_tab);
    replyCancelView.setOnClickListener(new ReplyCancelClickListener(this));
    commentView.setOnClickListener(new CommentClickListener2(this));
    shareView.setOnClickListener(new ShareClickListener(this));
    // Starts outside reply mode: the cancel view is hidden and the comment view is shown. The back
    // key restores this same state when it leaves a reply.
    replyCancelView.setVisibility(View.INVISIBLE);
    commentView.setVisibility(View.VISIBLE);

    RelativeLayout aboutContainer = (RelativeLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tab_about, null);

    // List order sets tab order: 0 is comments and 1 is about, which loadTabContent and
    // onPageSelected depend on. Only the about page's TabItemInfo carries the description; the
    // comments page gets an empty string.
    VideoObjectPage infoPage = new VideoObjectPage(viewPager,
                                                   new TabItemInfo(Integer.parseInt(videoId), getString(R.string.tab_comments),
                                                                   infoContainer, 0, true, false, ""), 0, null, this, this);
    videoPageView = infoPage.getCommentAdapter();

    pages.add(infoPage);
    pages.add(new VideoObjectPage(viewPager, new TabItemInfo(Integer.parseInt(videoId), getString(R.string.tab_about),
                                                             aboutContainer, 1, true, false, description), 1, null, this, this));
    pagerAdapter = new TabPagerAdapter(pages);
    viewPager.setAdapter(pagerAdapter);
    // Binds the tab bar only after the pager has its adapter.
    tabBar.setViewPager(viewPager, false);
  }

  private void initMorePopup() {
    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View moreView = inflater.inflate(R.layout.activity_main_more, null);
    ((LinearLayout) moreView.findViewById(R.id.favorites_layout)).setOnClickListener(moreClickListener);
    favIcon = (ImageView) moreView.findViewById(R.id.img_favorites);
    favText = (TextView) moreView.findViewById(R.id.tex_favorites_item);
    ((LinearLayout) moreView.findViewById(R.id.report_layout)).setOnClickListener(moreClickListener);
    ((LinearLayout) moreView.findViewById(R.id.change_outfont_layout)).setVisibility(View.GONE);
    moreView.findViewById(R.id.textview_line1_1).setVisibility(View.GONE);


    // Created once, in onCreate. The empty ColorDrawable background lets the outside-touch setting
    // in showMorePopupWindow dismiss the popup.
    morePopup = new PopupWindow(moreView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    morePopup.setAnimationStyle(R.style.AnimationFade);
    morePopup.setBackgroundDrawable(new ColorDrawable());

  }


  final void resetCommentInput() {
    // toggleSoftInput flips the keyboard's visibility rather than forcing it hidden. The hint and
    // the text are reset, but the replying flag is left as it is.
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    // 切换软键盘显示状态
    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    commentEditText.setHint(AppConfig.commentHint);
    commentEditText.setText("");

  }

  private void showMorePopupWindow(View parent) {
    try {
      if (morePopup != null) {
        // Reads the favorite state from the bean each time, so a change made by onResponse
        // (1107/1108) shows up the next time the popup opens. A null bean throws here and is
        // caught below; videoMore checks for null first.
        hasFav = videoBean.getHas_fav();
        if (hasFav) {
          favIcon.setImageResource(R.drawable.ic_favorite_vido);
          favText.setText("已收藏");
        } else {
          favIcon.setImageResource(R.drawable.ic_not_favorite_vido);
          favText.setText("收藏");
        }
        // Anchored to the window's decor view at the top-right corner, 4dp in from the right and
        // 60dp down.
        morePopup.showAtLocation(this.getWindow().getDecorView(), Gravity.TOP | Gravity.RIGHT, ScreenUtil.dpToPx(4), ScreenUtil.dpToPx(60));
        morePopup.setFocusable(true);
        morePopup.setOutsideTouchable(true);
        // Focus and outside touch are set after the popup is shown, so update() is needed to apply
        // them to the visible popup.
        morePopup.update();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  @Override
  public void onPageSelected(int position) {
    // Tab 1 is handled at most once per video id. Selecting it again for the same bean id does
    // nothing.
    if (position == 1 && (videoBean != null) && !lastLoadedVideoId.equals(videoBean.getId())) {
      lastLoadedVideoId = videoBean.getId();
      loadTabContent(position);
    }
  }

  @Override
  public void onResponse(int callback, HttpResponse2 response) {
    // A response code of 0 means success in every case. Any other code shows
    // CommonUtils.getErrorMessage and changes nothing. Callback codes not listed here are ignored.
    switch (callback) {
      // report
      case 2000:
        if (response.getCode() == 0) {
          ToastUtil.showToast(SingleVideoActivity.this, AppConfig.reportSuccess);
        } else {
          ToastUtil.showToast(SingleVideoActivity.this, CommonUtils.getErrorMessage(response));
        }
        break;
      // add to favorites
      case 1107:
        if (response.getCode() == 0) {
          ToastUtil.showToast(SingleVideoActivity.this, AppConfig.collectSuccess);
          // The more popup reads this flag the next time it opens and switches its icon and label
          // accordingly.
          videoBean.setHas_fav(true);
        } else {
          ToastUtil.showToast(SingleVideoActivity.this, CommonUtils.getErrorMessage(response));
        }

        break;
      // remove from favorites
      case 1108:
        if (response.getCode() == 0) {
          ToastUtil.showToast(SingleVideoActivity.this, " 取消收藏");
          videoBean.setHas_fav(false);
        } else {
          ToastUtil.showToast(SingleVideoActivity.this, CommonUtils.getErrorMessage(response));
        }

        break;
    }
  }


  @Override
  public void startReply(CommentDataBean comment, UserBean user, String parentId) {
    // Stores the reply context that publishComment uses. The input takes focus before the keyboard
    // is toggled. The hint changes to the replied user's name, and any text already typed is kept.
    replying = true;
    replyTarget = comment;
    replyUser = user;
    replyParentId = parentId;
    commentEditText.clearFocus();
    commentEditText.setFocusableInTouchMode(true);
    commentEditText.requestFocus();
    // 显示 软键盘
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    commentEditText.setHint("回复" + user.getName());
  }

  public void fullScreenonClick(View v) {
    ImageView image = (ImageView) v;
    // Branches on the current configuration. From landscape it requests portrait and restores the
    // shared 5/9 params; from portrait it requests landscape and makes the container and the
    // WebView fill their parent. Any other orientation does nothing. v must be an ImageView
    // because its icon is swapped.
    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      playerContainer.setLayoutParams(playerLayoutParams);
      webView.setLayoutParams(playerLayoutParams);
      webView.setFocusable(true);
      image.setImageResource(R.drawable.ic_video_enlarge);
    } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
      playerContainer.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
      webView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
      webView.setFocusable(true);
      image.setImageResource(R.drawable.ic_video_shrink);
    }
  }

  /**
   * Bound from the layout. It only finishes, without the MainTabActivity launch that the back key
   * performs.
   */
  public void mBack(View v) {
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.single_video);
    initViews();
    initMorePopup();
  }

  @Override
  public boolean onKeyDown(int keyCode, final android.view.KeyEvent event) {
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        // The first back press in reply mode leaves reply mode and consumes the key. replyTarget
        // is not cleared, but publishComment only reads it while replying is true.
        if (replying) {
          replying = false;
          commentEditText.setHint(AppConfig.commentHint);
          commentEditText.setText("");
          replyCancelView.setVisibility(View.INVISIBLE);
          commentView.setVisibility(View.VISIBLE);
          return true;
        }

        // Outside debug builds, back opens MainTabActivity and finishes this activity. The key
        // still falls through to super.onKeyDown.
        if (!AppConfig.isDebug) {
          Intent mainIntent = new Intent(this, MainTabActivity.class);
          startActivity(mainIntent);
          finish();
        }
        break;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onPause() {
    super.onPause();
    // The WebView pauses and resumes with the activity, so the page stops its extra processing
    // while the activity is in the background.
    webView.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    this.webView.onResume();

  }

  @Override
  protected void onStart() {
    super.onStart();
    // The static counter is added once and then reset to 0, so returning again does not add it
    // twice. The ints are summed before + "", so a shown 12 plus 3 gives "15", not "123".
    if (CommonCommentActivity.activeCount > 0) {
      int currentCount = CommonUtils.parseIntSafe(String.valueOf(commentCountView.getText()));
      commentCountView.setText(currentCount + CommonCommentActivity.activeCount + "");
      CommonCommentActivity.activeCount = 0;
    }
    if (refreshPending) {
      refreshPending = false;
    }
  }

  @Override
  protected void onStop() {
    // commit writes synchronously, so initViews can restore the id and description on a later
    // start that has no videoId extra.
    classPrefs.edit().putString("videoId", videoId).putString("des", description).commit();
    super.onStop();
  }

  public void publishComment(View v) {
    // Null or empty text sends nothing.
    if (commentEditText.getText() != null && !commentEditText.getText().toString().equals("")) {
      if (replying) {
        // Reply mode uses the target, user and parent id stored by startReply.
        CommentService.getInstance().replyComment(replyTarget.getArticle_id(), replyTarget.getComment_id(), replyUser.getUserId(), replyParentId,
                                  commentEditText.getText().toString(), this, new ReplyCallback(this));
      } else {

        // Only the new-comment path checks for a bean; the reply path uses the stored reply fields
        // instead.
        if (videoBean == null) {
          ToastUtil.showToast(this, "亲，你还没选择视频哦");
          return;
        } else {

          CommentService.getInstance().publishComment(videoBean.getId(), commentEditText.getText().toString(), this,
                                                              new CommentCallback(SingleVideoActivity.this));
        }
      }
    }
  }

  public void videoMore(View v) {

    // With no bean there is no favorite state to show, so the popup is not opened.
    if (videoBean != null) {
      this.showMorePopupWindow(v);

    }
  }

  public void videoShare(View v) {
    if (videoBean != null) {
      SharePopupWindow popupwindow = new SharePopupWindow(this);
      // Built from videoId (taken from the Intent or prefs), the bean's title, an empty string and
      // the constant 8, and then the whole bean is attached. The popup is placed at the top center
      // of v's window, popupYOffset pixels down.
      ShareBeansInfo shareInfo = new ShareBeansInfo(videoId, videoBean.getTitle(), "", 8);
      shareInfo.setShareData(videoBean);
      popupwindow.setShareInfo(shareInfo);
      popupwindow.showAtLocation(v, Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, popupYOffset);
    }
  }


}
