/*
 * Shows a forum topic and its replies in a load-more list, paged twenty replies at a time, with
 * praise, reply, share, jump-to-page, sort order and owner-only views. Every request goes through
 * PraiseService with this activity as ResponseListener, and onResponse dispatches on request id:
 * 3004 builds or extends the list from a topic page, 3005 appends replies and republishes the
 * topic, 3006 fills the list from a bare reply array and enters the owner-only state, 3007
 * prepends an earlier page, 3008 checks the praiser list. The paging fields currentPage, nextPage,
 * loadPageIndex, totalPages and topicIds and the flags isJumping, isReversed and sortMode are set
 * by the request methods and read by the callback, so each request method prepares them before the
 * response arrives. The number of list header views, 2 or 3, tells whether the extra headerView is
 * attached.
 */
package com.brabedex.xingfan.exo.activity.ugc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.image.effect.blur.util.BlurUtil;
import com.brabedex.adapter.ugc.UGCContentAdapter;
import com.brabedex.beans.GroupInfoBean;
import com.brabedex.beans.HomeTopBean;
import com.brabedex.beans.ShareBeansInfo;
import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.callback.ResponseListener;
import com.brabedex.data.event.EventBus;
import com.brabedex.services.PraiseService;
import com.brabedex.services.account.AccountManager;
import com.brabedex.util.AppConfig;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.ImageLoader;
import com.brabedex.util.LogUtil;
import com.brabedex.util.ScreenUtil;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.view.custom.PullToRefreshListView;
import com.brabedex.view.custom.SharePopupWindow;
import com.brabedex.view.custom.WaitingDialog;
import com.brabedex.view.ugc.CommentDialog;
import com.brabedex.view.ugc.CommentDialogListener;
import com.brabedex.xingfan.exo.R;
import com.brabedex.xingfan.exo.activity.GroupSingleActivity;
import com.brabedex.xingfan.lib.ActionBarActivity;
import com.brabedex.xingfan.lib.activity.ugc.NewUGCMainActivity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 论坛主题页 Activity
 */
@SuppressLint("NewApi")
public class UGCTopicActivity extends ActionBarActivity implements ResponseListener, CommentDialogListener {
    // 加载 dialog
    WaitingDialog loadingDialog;
    // 评论 Dialog
    CommentDialog commentDialog;
    // 输入法
    InputMethodManager inputMethodManager;
    // 加载更多的 View
    View bottomView;
    // ListView 头部区域的图片
    ImageView topicImage;
    // 论坛标题区域，包括文字
    View titleView;
    // 阴影部分
    View shadowView;
    // 论坛的 ID
    String topicId;
    // 表示 listView 头部偏移量，用以模拟滚动的时候图片变大变小
    int headerRestY;
    // 表示 listView 滚动偏移量，用以模拟滚动的时候图片变大变小
    int listRestY;
    // 表示 listView 底部加载更多的偏移量，用以模拟滚动的时候图片变大变小
    int footerRestY;
    // 跳转页面后列表定位的偏移量
    private int headerOffset;
    // 动画对像
    Animation zoomInAnim;
    // 动画对像
    Animation zoomOutAnim;
    // 弹出窗口各项的点击监听
    private View.OnClickListener clickListener = new TopicClickListener(this);
    int currentPage;// 当前页 编号
    int totalPages;// 总页数
    int nextPage;// 向后翻页
    int loadPageIndex;// 用于翻页加载
    JSONArray topicIds;// 存放论坛回复的 jsonArray
    GroupInfoBean community;//社区

    /**
     * URL of the topic's first image, set once in bindTopicInfo and used as the share image in
     * topShare.
     */
    String shareImageUrl;

    // 有下拉刷新、上拉加载功能的 ListView
    PullToRefreshListView listView;
    // 论坛内容对应的 adapter
    UGCContentAdapter adapter;
    // 头部 View，主要包括图片、标题内容
    private View headerView;
    // 论坛标题区域
    private RelativeLayout topBar;
    // 标题
    private TextView titleText;
    // 主题名称
    private TextView topicTitleText;
    // 阅读量
    private TextView readCountText;
    // 点赞数
    TextView praiseCountText;
    // 评论数
    private TextView replyCountText;
    // 是否已点赞
    ImageView praiseIcon;
    // 弹出窗体
    PopupWindow morePopupWindow;
    /**
     * Popup row views kept as fields so the responses and showMorePopupWindow can update the sort
     * and favourite display.
     */
    private ImageView sortIcon;
    private ImageView orderIcon;
    private TextView orderText;
    private TextView favText;
    private ImageView favIcon;
    private View favDivider;

    boolean isReversed;// 是否处于只看楼主状态
    boolean isAscOrder;// 是否为正序查看，用于控制点击回复的时候的行为
    boolean needHeader;// 判断是否需要再加入头部的 view

    List replyList = new LinkedList();// 存放回复的集合
    HomeTopBean topic = null;// 文章的对像
    boolean hasFav = false;// 是否收藏
    private boolean isJumping;// 加载上一页或下一页的时候，控制 ListView 的行为
    int sortMode = 1;// 排序方式，1 表示倒序，2 表示正序
    private int lastSortMode = 1;// 上次用户选择的值
    /**
     * Filled in praise_topic from the topic's praiser array; otherPraisers holds every praiser
     * except the signed-in user.
     */
    private PersonalCardInfo[] praisers;
    private ArrayList otherPraisers = null;
    /**
     * Decoded first topic image; once non-null, bindTopicInfo does not fetch or blur the image
     * again.
     */
    private Bitmap shareBitmap;
    /**
     * 45dp converted to pixels once, when the class is initialised.
     */
    static int iconSize = ScreenUtil.dpToPx(45);

    /**
     * Http 请求结果回调，处理各种返回的数据
     */
    @Override
    public void onResponse(int reqId, HttpResponse2 response) {
        // Each case catches its own exceptions and only prints them, so a malformed payload leaves
        // fields and views in whatever state the case had reached.
        switch (reqId) {
            case 3004:
                try {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    // The page index comes from the response, so the paging state below reflects
                    // the page actually returned.
                    currentPage = response.getPageIndex();
                    if (response.getCode() == 0) {
                        JSONObject obj = (JSONObject) response.getData();
                        if (obj.has("ids")) {
                            topicIds = obj.getJSONArray("ids");
                            if (topicIds.length() > 0) {
                                int count = topicIds.length();
                                // totalPages is the ceiling of ids / 20: 41 ids give 2 + 1 = 3
                                // pages, 40 ids give exactly 2.
                                if (count % 20 != 0) {
                                    totalPages = count / 20 + 1;
                                } else {
                                    totalPages = count / 20;
                                }
                                // One id is not counted as a reply: 5 ids show 4, while a single
                                // id shows the reply label instead of 0.
                                if (count == 1) {
                                    replyCountText.setText("回复");
                                } else {
                                    replyCountText.setText("" + (topicIds.length() - 1));
                                }
                            }
                        }
                        // A null main array leaves topic, adapter and list untouched; only ids,
                        // images and the sort display are updated.
                        if (!obj.isNull("main")) {
                            JSONArray commentJson = obj.getJSONArray("main");
                            topic = new HomeTopBean();
                            // A fresh topic bean replaces the previous one on each page, so its
                            // praise and favourite flags follow the latest response.
                            topic.setJson(obj.getJSONObject("topic"));
							// The community and adapter are built only on the first page that
							// carries main; without a community object an empty GroupInfoBean is
							// used. The adapter is posted on the EventBus and reused by every
							// later response.
							if (community == null) {
								community = new GroupInfoBean();
								if (obj.has("community"))
									community.setJson(obj.getJSONObject("community"));
								adapter = new UGCContentAdapter(this, community);
								EventBus.getInstance().post(adapter);
								listView.setAdapter(adapter);
							}
                            topic.setCommunity(community);
                            adapter.setUserId(topic.getUser().getUserId());
                            // A first page that is not a jump clears the list only when the sort
                            // mode changed since the previous response or the owner-only view is
                            // being left; otherwise the new items are appended to what is there.
                            if (currentPage == 0 && !isJumping) {
                                if (sortMode != lastSortMode || isReversed) {
                                    needHeader = false;
                                    adapter.clearItems();
                                    listView.setFull(false);
                                    listView.setAdapter(adapter);
                                }
                            } else {
                                // A jump clears the list and re-sets the adapter; for any page but
                                // the first, headerView is attached when only the two base headers
                                // exist, and the list is marked full once currentPage equals
                                // totalPages.
                                if (isJumping) {
                                    // 如果不是第一页，那么需要在列表头部加上 View
                                    needHeader = true;
                                    if (currentPage == 0) {
                                        needHeader = false;
                                    }
                                    adapter.clearItems();
                                    listView.setAdapter(adapter);
                                    // 向 listView 里添加 View
                                    if (currentPage != 0 && listView.getHeaderViewsCount() == 2) {
                                        listView.addHeaderView(headerView);
                                    }
                                    if (currentPage == totalPages) {
                                        listView.setFull(true);
                                    } else {
                                        listView.setFull(false);
                                    }
                                }
                            }
                            // Page 0 sits directly under the topic header, so the extra third
                            // header is removed.
                            if (currentPage == 0) {
                                // 如果是第一页，那么 listView 的标题不用显示了
                                if (listView.getHeaderViewsCount() == 3) {
                                    listView.removeHeaderView(headerView);
                                }
                            }
                            // Runs after topic is replaced so the header texts and praise icon use
                            // this response.
                            bindTopicInfo();
                            // A full page of 20 means more may follow: currentPage advances and
                            // nextPage equals it. A short page marks the list full and nextPage
                            // points one past. Page 0 with 20 items leaves currentPage 1 and
                            // nextPage 1; page 2 with 7 items leaves currentPage 2 and nextPage 3.
                            if (commentJson.length() == 20) {
                                currentPage++;
                                nextPage = currentPage;
                            } else {
                                listView.setFull(true);
                                nextPage = currentPage + 1;
                            }
                            adapter.appendItems(CommonUtils.jsonArrayToBeans(HomeTopBean.class, commentJson));
                        }
                        if (obj.has("images")) {
                            // 图片
                            JSONArray arr = obj.getJSONArray("images");
                            // Each image name is prefixed with a fixed host to form a full URL, in
                            // array order, and the list replaces the adapter's image data.
                            ArrayList dataList = new ArrayList();
                            for (int i = 0; i < arr.length(); i++) {
                                String url = arr.getString(i);
                                dataList.add("http://images.example/" + url);
                            }
                            adapter.setDataList(dataList);
                        }
                        listView.onLoadMoreFinished();
                        // The popup's order row mirrors sortMode, 1 descending and 2 ascending;
                        // isAscOrder set here is what reply_topic and topOwner check before
                        // forcing descending order.
                        if (sortMode == 1) {
                            isAscOrder = false;
                            orderIcon.setImageResource(R.drawable.sort_reverse_selected);
                            orderText.setText("倒序查看");
                        } else if (sortMode == 2) {
                            isAscOrder = true;
                            orderIcon.setImageResource(R.drawable.sort_asc_selected);
                            orderText.setText("正序查看");
                        }
                        // A successful topic load always leaves the owner-only state and restores
                        // the normal sort icon.
                        if (isReversed) {
                            isReversed = false;
                            sortIcon.setImageResource(R.drawable.icon_sort_btn_onclick);
                        }
                        // isJumping is cleared only on code 0, so after a failed or deleted
                        // response the next successful page is still handled as a jump.
                        isJumping = false;
                    } else if (response.getCode() == 12) {
                        ToastUtil.showToast(UGCTopicActivity.this, "该贴已被删除");
                    } else {
                        ToastUtil.showToast(UGCTopicActivity.this, AppConfig.loadingFail);
                    }
                    // Recorded on every outcome, so the next page-0 comparison is against the mode
                    // just requested.
                    lastSortMode = sortMode;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3005:
                try {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    if (response.getCode() == 0) {
                        JSONObject obj = (JSONObject) response.getData();
                        if (obj.has("ids")) {
                            topicIds = obj.getJSONArray("ids");
                            // The reply count label changes only when ids hold more than one
                            // entry.
                            if (topicIds.length() > 1) {
                                replyCountText.setText("" + (topicIds.length() - 1));
                            }
                        }
                        JSONArray commentJson = obj.getJSONArray("main");
                        // The existing topic bean is updated in place with the new topic JSON and
                        // an article count of ids - 1, then posted on the EventBus; the replies
                        // are appended to the current list without touching paging fields.
                        topic.setJson(obj.getJSONObject("topic"));
                        topic.setArticle_num("" + (topicIds.length() - 1));
                        EventBus.getInstance().post(topic);
						adapter.appendItems(CommonUtils.jsonArrayToBeans(HomeTopBean.class, commentJson));
                        AppConfig.ringPath = null;
                    } else {
                        ToastUtil.showToast(UGCTopicActivity.this, AppConfig.loadingFail);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3006:
                try {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    currentPage = response.getPageIndex();
                    if (response.getCode() == 0) {
                        // This response replaces the view, so the jump header is dropped first.
                        if (listView.getHeaderViewsCount() == 3) {
                            listView.removeHeaderView(headerView);
                        }
                        JSONArray commentJson = (JSONArray) response.getData();
                        int length = commentJson.length();
                        // totalPages uses the same ceiling as 3004, but over the returned reply
                        // array rather than an id list: 25 replies give 2 pages.
                        if (length % 20 != 0) {
                            totalPages = length / 20 + 1;
                        } else {
                            totalPages = length / 20;
                        }
                        // Page 0 starts from an empty, not-full list; later pages append.
                        if (currentPage == 0) {
                            adapter.clearItems();
							listView.setFull(false);
							listView.setAdapter(adapter);
                        }
                        if (commentJson.length() == 20) {
                            currentPage++;
                            nextPage = currentPage;
                        } else {
                            listView.setFull(true);
                            nextPage = currentPage + 1;
                        }
                        adapter.appendItems(CommonUtils.jsonArrayToBeans(HomeTopBean.class, commentJson));
						listView.onLoadMoreFinished();
                        // The footer is hidden after loading, and the owner-only flag and icon are
                        // set so the next topOwner call reloads the full topic.
                        listView.getFootView().setVisibility(View.GONE);
                        if (!isReversed) {
                            isReversed = true;
                            sortIcon.setImageResource(R.drawable.icon_sort_btn_reverse);
                        }
                    } else {
                        ToastUtil.showToast(UGCTopicActivity.this, AppConfig.loadingFail);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3007:
                try {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    // loadPageIndex counts down as earlier pages are prepended; nextPage takes the
                    // index of the page just loaded before the decrement.
                    loadPageIndex = response.getPageIndex();
                    if (response.getCode() == 0) {
                        JSONObject obj = (JSONObject) response.getData();
                        if (!obj.isNull("main")) {
                            JSONArray commentJson = obj.getJSONArray("main");
                            nextPage = loadPageIndex;
                            loadPageIndex--;
                            // Reaching index 0 means the top of the topic is reached, so
                            // headerView is removed and nextPage becomes 1.
                            if (loadPageIndex == 0) {
                                nextPage = loadPageIndex + 1;
                                listView.removeHeaderView(headerView);
                            }
                            // The count before prepending keeps the reader at the same reply:
                            // prepending 20 items to 40 selects position 60 - 40 + 1 = 21.
                            int oldCount = adapter.getCount();
                            adapter.addItemsFirst(CommonUtils.jsonArrayToBeans(HomeTopBean.class, commentJson));
                            if (listView.getHeaderViewsCount() == 3) {
                                // The offset depends on which headers remain: a fixed negative
                                // value with the extra header, or image height minus half the top
                                // bar height minus a fixed amount with only the base two; any
                                // other header count keeps the previous headerOffset.
                                headerOffset = 0 - ScreenUtil.pxToDp(50 + 18);
                            } else if (listView.getHeaderViewsCount() == 2) {
                                headerOffset = topicImage.getHeight() - topBar.getHeight() / 2 - ScreenUtil.pxToDp(50 + 35);
                            }
                            listView.setSelectionFromTop(adapter.getCount() - oldCount + 1, headerOffset);
                        }
                    } else {
                        ToastUtil.showToast(UGCTopicActivity.this, AppConfig.loadingFail);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3008:
                try {
                    if (response.getCode() == 0) {
                        // Scans the praiser list for the signed-in user's id, case-insensitively;
                        // a match only turns the praise icon on and never turns it off.
                        List list = CommonUtils.jsonArrayToBeans(PersonalCardInfo.class, (JSONArray) response.getData());
                        boolean hasPraise = false;
						for (int i = 0, len = list.size(); i < len; i++) {
							if (((PersonalCardInfo) list.get(i)).getUid().equalsIgnoreCase(AccountManager.getInstance().getUserId())) {
                                hasPraise = true;
                                break;
                            }
                        }
                        if (hasPraise == true) {
                            praiseIcon.setImageResource(R.drawable.icon_praise_onclick);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 返回
     *
     * @param view 当前视图
     */
    public void back(View view) {
        onBackPressed();
    }

    /**
     * 主题区域里，点击跳转到小组的讨论区
     *
     * @param view 当前视图
     */
    public void jumpToGroup(View view) {
        // The group comes from the topic bean, so the tap does nothing until a topic page has
        // loaded.
        if (topic == null) {
            return;
        }
        Intent intent = new Intent(this, GroupSingleActivity.class);
        intent.putExtra("group", topic.getCommunity());
        startActivity(intent);
    }

    /**
     * 界面跳转到 NewUGCMainActivity 后，返回到自己的论坛的话贴页，重新进一遍网络
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The check is on the result code, not the request code, so any started activity that
        // returns 666 triggers this reload.
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 666 reloads page 0 in descending order into an emptied list, as a jump does,
        // dropping the current page and sort choice.
        if (resultCode == 666) {
            showLoadingDialog();
            currentPage = 0;
            sortMode = 1;
            isJumping = true;
            PraiseService.getInstance().loadTopic(topicId, null, sortMode, currentPage, this);
        }
    }

    /**
     * 创建视图
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fixParam must run before initControl: it finds listView and the header views and reads
        // topicId, which initListView and the first request need.
        setContentView(R.layout.ugc_main_content_item);
        fixParam();
        initControl();

        try {
            // On a fresh instance the adapter is null, so the loading dialog shows and page 0 is
            // requested with no anchor id and the default descending sort.
            if (this.adapter == null || adapter.getCount() == 0) {
                loadingDialog.show();
                PraiseService.getInstance().loadTopic(topicId, null, sortMode, 0, this);
            }
            // The next-page request anchors on the last id in topicIds and runs only when both the
            // id list and the adapter exist.
            if (topicIds != null) {
                if (this.adapter != null) {
                    String lastId = topicIds.getString(topicIds.length() - 1);
                    PraiseService.getInstance().loadNextPage(topicId, lastId, this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the list, header image, title bar, shadow, reply bar and counter views from the
     * content layout, then resolves topicId; it must follow setContentView.
     */
    protected void fixParam() {
        listView = (PullToRefreshListView) findViewById(R.id.my_pull_refresh_list);
        topicImage = (ImageView) findViewById(R.id.ugc_topic_image);
        titleView = findViewById(R.id.topic_title_bar);
        shadowView = findViewById(R.id.ugc_image_shadow);
        bottomView = findViewById(R.id.ll_reply);
        titleText = (TextView) findViewById(R.id.offline_article_item_text);
        readCountText = (TextView) findViewById(R.id.offline_article_item_read);
        topicTitleText = (TextView) findViewById(R.id.offline_article_item_title);
        praiseCountText = (TextView) findViewById(R.id.offline_article_item_praise);
        praiseIcon = (ImageView) findViewById(R.id.offline_article_item_praise_pic);
        replyCountText = (TextView) findViewById(R.id.offline_article_item_comment);
        topBar = (RelativeLayout) findViewById(R.id.topic_navi_layout);
        handleExtras();
    }

    private void initControl() {
        initAnims();
        loadingDialog = new WaitingDialog(this, R.style.dialog,
                "");
        loadingDialog.setCanceledOnTouchOutside(false);
        sortIcon = (ImageView) findViewById(R.id.topic_curr_review_select);
        sortIcon.setVisibility(View.VISIBLE);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // 评论 Dialog 设定
        commentDialog = new CommentDialog(this, R.style.loading_dialog);
        commentDialog.setListener(this);
        // The page-jump dialog is pinned to the top centre of the window, 60dp down.
        Window dialogWindow = commentDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.y = ScreenUtil.dpToPx(60);
        dialogWindow.setAttributes(lp);
        // Inflated without a parent; it is attached to the list only while a page other than the
        // first is shown.
        headerView = getLayoutInflater().inflate(
                R.layout.ugc_topic_content_header, null);
        initListView();
        initPopupWindow();
    }

    @SuppressWarnings("deprecation")
    private void handleExtras() {
        // The Intent's topic_id wins; an empty or missing extra falls back to article_id from
        // preferences, and topicId stays null when neither exists.
        topicId = getIntent().getStringExtra("topic_id");
        if (TextUtils.isEmpty(topicId)) {
            topicId = preferences.getString("article_id", null);
        }
    }

    /**
     * zoomIn scales from 1x to 2x about the view's centre over 300 ms and keeps its end state,
     * with a ZoomAnimationListener bound to this activity; zoomOut reverses it and has no
     * listener.
     */
    private void initAnims() {
        zoomInAnim = new ScaleAnimation(1f, 2f, 1f, 2f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        zoomInAnim.setDuration(300);
        zoomInAnim.setFillAfter(true);
        zoomInAnim.setAnimationListener(new ZoomAnimationListener(this));
        zoomOutAnim = new ScaleAnimation(2f, 1f, 2f, 1f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        zoomOutAnim.setDuration(300);
        zoomOutAnim.setFillAfter(true);
    }

    /**
     * Every visible row shares the one clickListener. The favourite and owner-only rows and two
     * dividers are hidden, while favIcon, favText, orderIcon and orderText are still kept as
     * fields for later updates.
     */
    private void initPopupWindow() {
        View popupView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.ugc_topic_main_pop, null);
        LinearLayout shareLayout = (LinearLayout) popupView.findViewById(R.id.ugc_topic_mainLayout_pop);// 分享
        shareLayout.setOnClickListener(this.clickListener);
        this.favIcon = (ImageView) popupView.findViewById(R.id.ugc_topic_mainLayout_pop_fav_icon);
        this.favText = (TextView) popupView.findViewById(R.id.ugc_topic_mainLayout_pop_fav_text);
        LinearLayout favLayout = (LinearLayout) popupView.findViewById(R.id.ugc_topic_mainLayout_pop_fav);// 收藏
        favLayout.setOnClickListener(this.clickListener);
        favLayout.setVisibility(View.GONE);
        // 收藏文章暂时不用
        LinearLayout topOwnLayout = (LinearLayout) popupView.findViewById(R.id.ugc_topic_mainLayout_pop_owner);// 只看楼主
        topOwnLayout.setVisibility(View.GONE);
        this.favDivider = popupView.findViewById(R.id.ugc_topic_mainLayout_pop_divider_line2);
        this.favDivider.setVisibility(View.GONE);
        View ownDivider = popupView.findViewById(R.id.ugc_topic_mainLayout_pop_divider_line1);
        ownDivider.setVisibility(View.GONE);

        LinearLayout userProfileLayout = (LinearLayout) popupView.findViewById(R.id.ugc_topic_mainLayout_pop_layout_user);
        userProfileLayout.setOnClickListener(this.clickListener);
        userProfileLayout.setVisibility(View.VISIBLE);
        View divider = popupView.findViewById(R.id.ugc_topic_mainLayout_pop_divider_line);
        divider.setVisibility(View.VISIBLE);

        LinearLayout actionLayout = (LinearLayout) popupView.findViewById(2131166065);
        actionLayout.setOnClickListener(this.clickListener);
        actionLayout.setVisibility(View.VISIBLE);
        View actionDivider = popupView.findViewById(2131166066);
        actionDivider.setVisibility(View.VISIBLE);

        LinearLayout orderLayout = (LinearLayout) popupView.findViewById(R.id.ugc_topic_mainLayout_pop_order);// 顺序查看
        orderLayout.setOnClickListener(this.clickListener);
        orderLayout.setVisibility(View.VISIBLE);
        this.orderIcon = (ImageView) popupView.findViewById(R.id.ugc_topic_mainLayout_pop_order_icon);
        this.orderText = (TextView) popupView.findViewById(R.id.ugc_topic_mainLayout_pop_order_text);

        morePopupWindow = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        morePopupWindow.setAnimationStyle(R.style.AnimationPreview);
        // A background drawable is set so touches outside can dismiss the window on older platform
        // versions.
        morePopupWindow.setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * A new dialog is created only when none is showing, so repeated calls while one is up do
     * nothing.
     */
    final void showLoadingDialog() {
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new WaitingDialog(this, R.style.dialog,
                    "");
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
        }
    }

    /**
     * 隐藏评论版，并切换输入法，清空输入内容
     */
    private void hideCommentDialog() {
        if (commentDialog != null && commentDialog.isShowing()) {
            commentDialog.dismiss();
        }
        // The keyboard toggle and text reset run even when the dialog was not showing.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        commentDialog.getInputView().setText("");
    }

    @Override
    protected void onResume() {
        // Each resume by a signed-in user requests a page-0 refresh with this activity as
        // listener; signed-out users trigger no request.
        if (AccountManager.getInstance().isLogin()) {
            PraiseService.getInstance().refreshTopic(topicId, 0, this);
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        // The topic id is written under topic_id with a synchronous commit before the activity
        // stops.
        preferences.edit().putString("topic_id", this.topicId).commit();
        super.onStop();
    }

    private void initListView() {
        LinearLayout spaceHeader = listView.getSpaceHeader();
        // Only load-more is enabled and pull-to-refresh is off; the scroll listener gets the
        // list's space header for the image resize effect.
        listView.setLoadmoreable(true);
        listView.setRefreshable(false);
        listView.setOnScrollListener(new TopicScrollListener(
                this, spaceHeader));
    }

    /**
     * Fills the header from the topic bean on each 3004 page. The share image is fetched once,
     * from the first image at 200x200, and its blurred copy at radius 50 becomes the header image;
     * a failed load leaves shareBitmap null, so the next page tries again.
     */
    private void bindTopicInfo() {
        titleText.setText(topic.getComuBrief().getTitle());
        if (shareBitmap != null || topic.getImages().length <= 0) {

        } else {
            shareImageUrl = topic.getImages()[0].getImgUrl();
            LogUtil.logInfo("shareImageUrl===========" + shareImageUrl);
            shareBitmap = ImageLoader.loadBitmap(shareImageUrl, 200, 200);
            if (shareBitmap != null) {
                Bitmap blurBitmap = BlurUtil.blur(shareBitmap, 50, false);
                topicImage.setImageBitmap(blurBitmap);
            }
        }
        topicTitleText.setText(topic.getTitle());
        readCountText.setText(topic.getRead_times());
        // A praise count of exactly the string 0 shows the praise label instead; the icon is only
        // ever set to praised here.
        if (topic.getPraise_times().equalsIgnoreCase("0")) {
            praiseCountText.setText("赞");
        } else {
            praiseCountText.setText(topic.getPraise_times());
        }
        if (topic.getHas_praise()) {
            praiseIcon.setImageResource(R.drawable.icon_praise_onclick);
        }
    }

    /**
     * CommentDialog 监听器
     */
    @Override
    public void onPagerClick(View v) {
        // Handles the page-jump dialog: cancel hides it, ok reads a 1-based page number and
        // requests that page.
        if (v.getId() == R.id.comment_tv_cancel) {
            hideCommentDialog();
        } else if (v.getId() == R.id.comment_tv_ok) {
            String pageText = commentDialog.getInputText();
            if (pageText.equals("")) {
                ToastUtil.showToast(UGCTopicActivity.this, "该页不存在，请重新输入");
            } else {
                // In the owner-only view the entered number is not used; the owner's replies are
                // requested again at currentPage.
                if (isReversed) {
                    PraiseService.getInstance().loadUserTopics(topic.getUser().getUserId(), this.topicId, currentPage, this);
                } else {
                    // Integer.valueOf throws NumberFormatException for non-numeric text, and this
                    // call sits outside the try below.
                    int page = Integer.valueOf(pageText).intValue();
                    // Valid pages run from 1 to totalPages: with 3 pages, 0 and 4 are refused with
                    // a toast.
                    if (page > totalPages || page == 0) {
                        ToastUtil.showToast(UGCTopicActivity.this, "该页不存在，请重新输入");
                    } else {
                        hideCommentDialog();
                        isJumping = true;
                        if (isJumping) {
                            try {
                                showLoadingDialog();
                                String lastId = null;
                                if (page == 1) {
                                    lastId = null;
                                } else {
                                    // Page N anchors on the id that ends the previous page: for
                                    // page 3 the index is (3 - 1) * 20 - 1 = 39, the 40th id; page
                                    // 1 has no anchor. currentPage and loadPageIndex become N - 1,
                                    // the 0-based index that the responses and pageLoadMore use.
                                    lastId = topicIds.getString((page - 1) * 20 - 1);
                                }
                                currentPage = page - 1;
                                loadPageIndex = currentPage;
                                PraiseService.getInstance().loadTopic(this.topicId, lastId, sortMode, currentPage, this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 回复贴子，设置默认值
     */
    public void reply_topic(View v) {
        // Signed-out users are sent to login and nothing else happens.
        if (!AccountManager.getInstance().isLogin()) {
            AccountManager.getInstance().login();
        } else {
            if (isAscOrder) {
                // 回复后恢复为倒序
                isAscOrder = false;
                sortMode = 1;
                orderIcon.setImageResource(R.drawable.sort_reverse_selected);
                orderText.setText("倒序查看");
            }
            if (topic != null) {
                // The reply screen gets the topic id, an is_reply flag and a group bean built from
                // the topic's community brief, and is started for result with code 666.
                Intent intent = new Intent(UGCTopicActivity.this, NewUGCMainActivity.class);
                intent.putExtra("article_id", topicId);
                GroupInfoBean commuBrief = new GroupInfoBean();
                commuBrief.setCommunity_id(topic.getComuBrief().getCommId());
                commuBrief.setName(topic.getComuBrief().getTitle());
                intent.putExtra("group", commuBrief);
                intent.putExtra("is_reply", true);
                startActivityForResult(intent, 666);
            } else {
                ToastUtil.showToast(this, AppConfig.loadingFail);
            }
        }
    }

    /**
     * 动态效果，当论坛是收缩状态的时候，点击进行复位
     */
    public void rest(View view) {
        // Acts only when the title bar is at y 0; it scrolls the list to the top and puts the
        // footer, shadow, image and title back at their rest offsets, with the title fully opaque.
        if (titleView.getY() == 0) {
            listView.smoothScrollToPosition(0);
            bottomView.setY(footerRestY);
            shadowView.setY(0f);
            topicImage.setY(0f);
            titleView.setY(headerRestY);
            titleView.setAlpha(1);
        }
    }

    /**
     * 点赞
     */
    public void praise_topic(View view) {
        if (!AccountManager.getInstance().isLogin()) {
            AccountManager.getInstance().login();
        } else {
            if (topic != null) {
                showLoadingDialog();
                // otherPraisers collects every praiser whose id differs from the signed-in user's,
                // case-insensitively, before the request is sent.
                praisers = topic.getPraisers();
                otherPraisers = new ArrayList();

                for (int i = 0; i < praisers.length; i++) {
                    if (praisers[i].getUid().equalsIgnoreCase(AccountManager.getInstance().getUserId())) {

                    } else {
                        otherPraisers.add(praisers[i]);
                    }
                }
                // The topic's own has_praise flag picks the request: cancel when already praised,
                // praise otherwise, each with a callback bound to this activity.
                if (topic.getHas_praise() == true) {
                    PraiseService.getInstance().cancelPraise(topic
                            .getId(), new UnpraiseCallback(this));
                } else {
                    PraiseService.getInstance().praise(topic.getId(),
                            new PraiseCallback(this));
                }
            } else {
                ToastUtil.showToast(this, AppConfig.loadingFail);
            }
        }
    }

    /**
     * 显示更多操作的弹出窗口
     */
    public void showMorePopupWindow(View view) {
        try {
            if (morePopupWindow != null) {
                // hasFav is refreshed from the topic once one has loaded; before that the previous
                // value is shown.
                if (this.topic != null) {
                    this.hasFav = this.topic.getHas_fav();
                }
                if (this.hasFav) {
                    this.favIcon.setImageResource(R.drawable.icon_title_cancel_fav);
                    this.favText.setText("已收藏");
                } else {
                    this.favIcon.setImageResource(R.drawable.icon_title_fav);
                    this.favText.setText("收藏");
                }
                // The popup is anchored to the decor view's top-right corner, 4dp in and 60dp
                // down; focusable and outside-touchable are set after showing and take effect
                // through update().
                morePopupWindow.showAtLocation(getWindow().getDecorView(),
                        Gravity.RIGHT | Gravity.TOP, ScreenUtil.dpToPx(4), ScreenUtil.dpToPx(60));
                morePopupWindow.setFocusable(true);
                morePopupWindow.setOutsideTouchable(true);
                morePopupWindow.update();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 主题区域的分享按钮点击事件
     *
     * @param view 当前 View
     */
    public void topShare(View view) {
        if (topic != null) {
            SharePopupWindow window = new SharePopupWindow(
                    this);
            // The image URL is passed only when the topic has images; shareImageUrl comes from
            // bindTopicInfo, and the share type value 15 goes with every share from this screen.
            String topicImage = null;
			if (topic.getImages().length > 0) {
				topicImage = shareImageUrl;
			}
            ShareBeansInfo info = new ShareBeansInfo(topic.getId(), topic.getTitle(),
                    topicImage, topic.getShareUrl(), 15);
            info.setShareTitle(topic.getTitle());
            info.setShartText(topic.getDes());
            info.setShareData(topic);
            window.setShareInfo(info);
            window.showAsDropDown(view, 0, 0);
        }
    }

    /**
     * 在只看楼主与查看全部之间切换
     */
    public void topOwner(View v) {
        // currentPage is reset to 0 before either request. Leaving the owner-only view reloads the
        // full topic in the current sort mode; entering it first forces descending order and then
        // needs a loaded topic for the author's id.
        showLoadingDialog();
        currentPage = 0;
        if (isReversed) {
            PraiseService.getInstance().loadTopic(topicId, null, sortMode, currentPage, this);
        } else {
            if (isAscOrder) {
                isAscOrder = false;
                sortMode = 1;
                orderIcon.setImageResource(R.drawable.sort_reverse_selected);
                orderText.setText("倒序查看");
            }
            if (topic != null) {
                PraiseService.getInstance().loadUserTopics(topic.getUser().getUserId(),
                        this.topicId, currentPage, this);
            } else {
                ToastUtil.showToast(this, AppConfig.loadingFail);
            }
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * 加载下一页
     *
     * @param v
     */
    public void pageLoadMore(View v) {
        // Needs topicIds from a topic response; before that the call returns without showing the
        // dialog.
        if (topicIds == null) {
            return;
        }
        showLoadingDialog();

        try {
            String lastId;
            if (topicIds.length() > 0) {
                // The anchor index depends on whether ids - 1 is a multiple of 20: with
                // loadPageIndex 1, 41 ids give index 20 and 45 ids give index 21. An empty id list
                // sends an empty anchor.
                if ((topicIds.length() - 1) % 20 == 0) {
                    lastId = topicIds.getString(loadPageIndex * 20);
                } else {
                    lastId = topicIds.getString(loadPageIndex * 20 + 1);
                }
            } else {
                lastId = "";
            }
            // An index past the end of topicIds throws JSONException, which is printed, and no
            // request is sent.
            PraiseService.getInstance().loadMore(this.topicId, lastId, sortMode, loadPageIndex, this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
