/*
 * Shows one article with its community header and a paged comment list, and lets the user post
 * comments, reply to a comment, favourite, report or share. onCreate settles the article id, and
 * initViews builds the header and list. The first window-focus gain while the adapter has no items
 * sends the detail and comment requests, whose results come back through onResponse by request id.
 * The fields replyMode, replyComment, replyUser and replyUserId are shared state: startReply sets
 * them, publishComment reads them, and the back key clears the mode. onStop saves the id to
 * classPrefs so that a later launch without an id can reuse it.
 */
package com.brabedex.xingfan.exo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brabedex.adapter.CommentAdapter;
import com.brabedex.beans.CommentDataBean;
import com.brabedex.beans.GroupInfoBean;
import com.brabedex.beans.HomeTopBean;
import com.brabedex.beans.ShareBeansInfo;
import com.brabedex.beans.UserBean;
import com.brabedex.callback.CommentReplyListener;
import com.brabedex.callback.ResponseListener;
import com.brabedex.data.event.EventBus;
import com.brabedex.services.ArticleService2;
import com.brabedex.services.CommentService;
import com.brabedex.services.CircleStyle;
import com.brabedex.services.account.AccountManager;
import com.brabedex.util.AppConfig;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.ScreenUtil;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.view.custom.NetworkImageView;
import com.brabedex.view.custom.PullToRefreshListView;
import com.brabedex.view.custom.ResizeLinearLayout;
import com.brabedex.view.custom.SharePopupWindow;
import com.brabedex.xingfan.exo.R;
import com.brabedex.xingfan.lib.BaseActivity;
import com.brabedex.xingfan.lib.activity.CommonCommentActivity;
import com.brabedex.xingfan.lib.activity.personalCenter.PersonalDynamicActivity;
import com.brabedex.xingfan.lib.activity.personalCenter.PersonalOtherDynamicActivity;

import java.io.Serializable;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SegmentsActivity extends BaseActivity implements ResponseListener, CommentReplyListener {

    /**
     * Cached favourite flag, refreshed from the article each time the more-menu opens.
     */
    boolean hasFav = false;
    private ResizeLinearLayout resizeLayout;
    /**
     * Never null after onCreate: if the intent carries no bean, an empty HomeTopBean is created,
     * which the detail response fills later.
     */
    HomeTopBean article;
    CommentDataBean replyComment;
    String replyUserId;
    private UserBean replyUser;
    /**
     * True between startReply and either the back key or a publish; it makes publishComment send a
     * reply instead of a top-level comment.
     */
    boolean replyMode;
    PopupWindow morePopup;
    EditText commentInput;
    View commentBar;
    View bottomBar;
    TextView commentCountText;
    int articleId;
    /**
     * Zero-based page sent with loadComments; it only advances when a full page of 30 comes back.
     */
    int commentPage;
    /**
     * Set only by a successful detail response; topMore and topShare ignore taps until then, so
     * they never act on an empty article.
     */
    private boolean detailLoaded;
    CommentAdapter commentAdapter;
    PullToRefreshListView listView;
    View headerView;
    private TextView communityTypeText;
    private TextView userNameText;
    private TextView publishTimeText;
    private TextView contentText;
    private TextView communityNameText;
    private TextView communityTypeBadge;
    private TextView introText;
    private TextView communityLabel;
    private NetworkImageView communityIcon;
    private View communityView;

    @Override
    public void onResponse(int requestId, HttpResponse2 response) {
        // Both cases catch every exception, so a malformed payload or a failed bind is only
        // printed and leaves the screen as it was.
        switch (requestId) {
            case 1401: {
                try {
                    if (response.getCode() == 0) {
                        // Set before parsing, so a later exception in setJson or bindArticle still
                        // leaves the menus enabled.
                        detailLoaded = true;
                        JSONObject data = (JSONObject) response.getData();
                        article.setJson(data.getJSONObject("detail"));
                        // The community object is optional; without it bindArticle skips the whole
                        // community block.
                        if (!data.isNull("community")) {
                            GroupInfoBean group = new GroupInfoBean();
                            group.setJson(data.getJSONObject("community"));
                            article.setCommunity(group);
                        }
                        bindArticle();
                    } else {
                        ToastUtil.showToast(SegmentsActivity.this, CommonUtils.getErrorMessage(response));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 1301: {
                try {
                    if (response.getCode() == 0) {
                        // Load-more stays disabled from initViews until the first successful
                        // comment page arrives.
                        listView.setLoadmoreable(true);
                        JSONArray array = (JSONArray) response.getData();
                        commentAdapter
                                .appendItems(CommonUtils.jsonArrayToBeans(
                                        CommentDataBean.class, array));
                        // A short page means the list is exhausted: 12 items marks the list full
                        // and keeps commentPage, while 30 items bumps commentPage (0 to 1) for the
                        // next load.
                        if (array.length() < 30) {
                            listView.setFull(true);
                        } else {
                            commentPage++;
                        }
                        listView.onLoadMoreFinished();
                    } else {
                        ToastUtil.showToast(SegmentsActivity.this, CommonUtils.getErrorMessage(response));
                        // The failed-state footer is shown only when a load-more was actually in
                        // progress.
                        if (listView.isLoading()) {
                            listView.showLoadMoreFailed();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public void startReply(CommentDataBean comment, UserBean user, String floor) {
        // The floor argument is kept in replyUserId and later passed as the fourth argument of
        // replyComment.
        replyMode = true;
        replyComment = comment;
        replyUser = user;
        replyUserId = floor;
        // Clearing and then requesting focus forces the EditText to regain focus even if it
        // already had it.
        commentInput.clearFocus();
        commentInput.setFocusableInTouchMode(true);
        commentInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // toggleSoftInput flips the keyboard state rather than forcing it open, so this assumes
        // the keyboard is currently hidden.
        imm.toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
        commentInput.setHint("回复" + user.getName());
    }

    /**
     * Header views come from a separate inflated layout, so they are found on headerView, while
     * the comment bar and bottom bar belong to the activity layout. Must run after setContentView.
     */
    private void initViews() {
        headerView = getLayoutInflater()
                .inflate(R.layout.activity_circle_art_header, null);
        communityTypeText = (TextView) headerView.findViewById(R.id.community_type);
        communityTypeBadge = (TextView) headerView.findViewById(R.id.community_type_badge);
        communityLabel = (TextView) headerView.findViewById(R.id.community_label);
        userNameText = (TextView) headerView.findViewById(R.id.user_name);
        publishTimeText = (TextView) headerView.findViewById(R.id.publish_time);
        communityNameText = (TextView) headerView.findViewById(R.id.community_name);
        introText = (TextView) headerView.findViewById(R.id.art_intro);
        contentText = (TextView) headerView.findViewById(R.id.content);
        communityIcon = (NetworkImageView) headerView.findViewById(R.id.community_icon);
        communityIcon.setRound(true);
        communityView = headerView.findViewById(R.id.community_view);
        commentInput = (EditText) findViewById(R.id.comment_input);
        commentCountText = (TextView) findViewById(R.id.comment_count);
        commentBar = findViewById(R.id.comment_bar);
        bottomBar = findViewById(R.id.bottom_bar);

        commentBar.setOnClickListener(new SegmentsCommentClickListener(this));
        resizeLayout = (ResizeLinearLayout) findViewById(R.id.main);
        resizeLayout.setOnLinearLayoutResizeListener(new SegmentsSoftKeyboardListener(this));

        listView = (PullToRefreshListView) findViewById(R.id.art_list);
        // Pull-to-refresh is never enabled here; load-more is switched on by the first successful
        // comment response.
        listView.setRefreshable(false);
        listView.setLoadmoreable(false);
        listView.setOnLoadAndRefreshListener(new SegmentsShareListener(this));
        // The header is added before setAdapter.
        listView.addHeaderView(headerView);
        commentAdapter = new CommentAdapter(this);
        listView.setAdapter(commentAdapter);
        // Creates the popup and assigns favIcon and favText, which showMorePopupWindow relies on.
        initMorePopup();
    }

    /**
     * Called only from onResponse, so any exception here, such as a null user, is caught there and
     * leaves the rest of the header unbound.
     */
    private void bindArticle() {
        contentText.setText(Html.fromHtml(article.getContent()));
        GroupInfoBean community = article.getCommunity();
        if (community != null) {
            // parseIntSafe turns the community type string into the int that CircleStyle uses for
            // both the badge style and the label text.
            CircleStyle.applyFuSolidStyle(communityTypeBadge, CommonUtils.parseIntSafe(community.getCommunity_type()));
            communityTypeText.setText(CircleStyle.getCircleLabel(CommonUtils.parseIntSafe(community.getCommunity_type())));
            communityLabel.setText(community.getName() + " | ");
            communityNameText.setText(community.getName());
            // publish_time must be a numeric string; a parse failure is caught in onResponse and
            // stops the binding below.
            publishTimeText.setText(CommonUtils.formatDate(Long.parseLong(article.getPublish_time())));
            introText.setText(community.getIntroduce());
            communityIcon.setURL(community.getIcon_url());
            communityView.setOnClickListener(new GroupInfoClickListener(this, community));
        }
        // The comment count is bound whether or not a community exists; onStart later adds locally
        // posted comments on top of this text.
        commentCountText.setText(CommonUtils.normalizeInt(article.getActionMsg()
                .getComment_times()));
        UserBean user = article.getUser();
        userNameText.setText(user.getName());
    }

    /**
     * Click handler named in the layout; same effect as topBack.
     */
    public void back(View view) {
        onBackPressed();
    }

    /**
     * Any result carrying a LinkedList under "data" replaces the adapter's whole comment list,
     * whatever the request or result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            Serializable serializable = data.getSerializableExtra("data");
            if (serializable != null && serializable instanceof LinkedList) {
                commentAdapter.setItems((LinkedList) serializable);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_segments);
        // The id comes first from the passed bean, then from the "article_id" int extra, and
        // finally from classPrefs. With neither bean nor extra, -1 falls through to the value that
        // onStop saved last time.
        article = (HomeTopBean) getIntent().getSerializableExtra("data");
        if (article != null) {
            articleId = CommonUtils.parseIntSafe(article.getId());
        } else {
            article = new HomeTopBean();
            articleId = getIntent().getIntExtra("article_id", -1);
        }
        if (articleId <= 0) {
            articleId = classPrefs.getInt("article_id", -1);
        }

        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first leaves reply mode, restoring the default hint, clearing the text and showing
        // the comment bar again, and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 如果点击的是回退键
            if (replyMode) {
                replyMode = false;
                commentInput.setHint(AppConfig.commentHint);
                commentInput.setText("");
                commentBar.setVisibility(View.VISIBLE);
                bottomBar.setVisibility(View.INVISIBLE);
                return true;
            } else {
                // Outside debug builds, back outside reply mode opens MainTabActivity and finishes
                // this screen; the key is still passed to super afterward.
                if (AppConfig.isDebug == false) {
                    Intent i = new Intent(this, MainTabActivity.class);
                    startActivity(i);
                    finish();
                }
            }
        }
        return super.onKeyDown(keyCode, event); // 继续执行父类其他点击事件
    }

    @Override
    protected void onStart() {
        super.onStart();
        // activeCount is a static counter of comments posted elsewhere. If the text reads "5" and
        // two were posted, it becomes 7, the article's action data is updated and posted on the
        // EventBus, and the counter is reset so the increase is applied only once.
        if (CommonCommentActivity.activeCount > 0) {
            int comment_count = CommonUtils.parseIntSafe(String
                    .valueOf(commentCountText.getText())) + CommonCommentActivity.activeCount;
            commentCountText.setText(comment_count + "");
            article.getActionMsg().setComment_times(comment_count + "");
            EventBus.getInstance().post(article);
            CommonCommentActivity.activeCount = 0;
        }

    }

    @Override
    protected void onStop() {
        // commit() writes synchronously, so the id is stored before the activity stops.
        classPrefs.edit().putInt("article_id", articleId).commit();
        super.onStop();
    }

    /**
     * Package-level helper for the listener classes: it toggles the keyboard and restores the
     * default hint and empty text without leaving reply mode.
     */
    final void resetCommentInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
        commentInput.setHint(AppConfig.commentHint);
        commentInput.setText("");
    }

    /**
     * Logged-out users only get a toast; empty input is ignored with no feedback.
     */
    public void publishComment(View view) {
        if (!AccountManager.getInstance().isLoggedIn()) {
            ToastUtil.showToast(this, getResources().getString(R.string.login_before_post_comment));
        } else {
            if (commentInput.getText() != null
                    && !commentInput.getText().toString().equals("")) {
                // In reply mode the target article id comes from the replied comment itself, not
                // from articleId.
                if (replyMode) {
                    CommentService.getInstance().replyComment(replyComment.getArticle_id(),
                            replyComment.getComment_id(),
                            replyUser.getUserId(),
                            replyUserId,
                            commentInput.getText().toString(),
                            this,
                            new ReplySubmitCallback2(this));
                } else {
                    // A top-level comment sends articleId as a string; the callbacks handle the
                    // result.
                    CommentService.getInstance().publishComment(articleId + "",
                            commentInput.getText().toString(), this, new CommentSubmitCallback2(this));
                }
            }
        }
    }

    /**
     * Built once, with the favourite and report rows sharing moreMenuClickListener; the
     * story-repose row and its icon are hidden.
     */
    private void initMorePopup() {
        View popupView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.floatwindow_new, null);
        // 处理popWindow 显示内容
        LinearLayout highlightsLayout = (LinearLayout) popupView
                .findViewById(R.id.highlights_ll);
        highlightsLayout.setOnClickListener(moreMenuClickListener);
        favIcon = (ImageView) popupView.findViewById(R.id.highlights_icon);
        favText = (TextView) popupView.findViewById(R.id.highlights_text);
        LinearLayout reportLayout = (LinearLayout) popupView
                .findViewById(R.id.report_ll);
        reportLayout.setOnClickListener(moreMenuClickListener);
        LinearLayout storyReposeLayout = (LinearLayout) popupView
                .findViewById(R.id.story_repose_ll);
        storyReposeLayout.setVisibility(View.GONE);
        popupView.findViewById(R.id.story_repose_icon).setVisibility(View.GONE);
        // 创建一个PopuWidow对象
        morePopup = new PopupWindow(popupView,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        morePopup.setAnimationStyle(R.style.AnimationPreview);
        // A non-null background is set so outside touches can dismiss the popup.
        morePopup.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * 显示popWindow
     *
     * @param parent
     */
    private void showMorePopupWindow(View parent) {
        try {
            if (morePopup != null) {
                if (article != null) {
                    // The favourite flag is read again from the article each time, so the menu
                    // reflects any change made since the last opening.
                    hasFav = article.getHas_fav();
                }
                if (hasFav) {
                    favIcon.setImageResource(R.drawable.ico_shanggangzhong);
                    favText.setText("已收藏");
                } else {
                    favIcon.setImageResource(R.drawable.ico_shanggang);
                    favText.setText("收藏");
                }
                // Shown at the window's top-right corner, offset by 4dp and 60dp converted to
                // pixels.
                morePopup.showAtLocation(getWindow().getDecorView(), Gravity.TOP
                        | Gravity.RIGHT, ScreenUtil.dpToPx(4.0f),
                        ScreenUtil.dpToPx(60.0f));
                // Focus and outside-touch settings are changed after showing, so update() is
                // needed to apply them to the visible popup.
                morePopup.setFocusable(true);
                // 点击空白处时，隐藏掉pop窗口
                morePopup.setOutsideTouchable(true);
                morePopup.update();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 更多菜单中各项的点击监听
    private View.OnClickListener moreMenuClickListener = new SegmentsFavoriteClickListener(this);
    private ImageView favIcon;
    private TextView favText;

    public void showOtherDynamic(View view) {
        Intent intent = null;
        // The author's id is compared with the logged-in user's: other authors open their dynamic
        // page by uid, while the user's own posts open the personal page with the author's icon.
        if(!article.getUser().getUserId().equals(AccountManager.getInstance().getUserId())){
            intent = new Intent(this, PersonalOtherDynamicActivity.class);
            intent.putExtra("uid", article.getUser().getUserId());
        }else{
            intent = new Intent(this, PersonalDynamicActivity.class);
            intent.putExtra("icon", article.getUser().getIcon());
        }
        // The flag starts the target in a new task rather than on this activity's stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void topBack(View view) {
        onBackPressed();
    }

    public void topMore(View view) {
        if (detailLoaded) {
            showMorePopupWindow(view);
        }
    }

    /**
     * The share payload is built from the loaded article, which is why it waits for detailLoaded.
     */
    public void topShare(View view) {
        if (detailLoaded) {
            SharePopupWindow sb = new SharePopupWindow(this);
            ShareBeansInfo info = new ShareBeansInfo(article.getId(), article.getTitle(), article.getDes(),
                    article.getShareUrl(), 10);
            sb.setShareInfo(info);
            sb.showAsDropDown(view, 0, 0);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (commentAdapter != null) {
                // Both requests are sent on every focus gain while the adapter's items are still
                // null and the id is positive, so an id of -1 never triggers a load.
                if (articleId > 0 && commentAdapter.getItems() == null) {
                    ArticleService2.getInstance().loadArticle(articleId, SegmentsActivity.this);
                    CommentService.getInstance().loadComments(articleId, commentPage, SegmentsActivity.this);
                }
            }
        }
    }
}
