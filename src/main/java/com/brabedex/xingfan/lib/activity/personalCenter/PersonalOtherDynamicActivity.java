/*
 * Shows another user's profile header and their list of dynamics. The activity opens in one of two
 * ways. With a serialized PersonalCardInfo under "data", the header is built at once from it and
 * the static sharedPortrait. With only a "uid" extra, the uid saved to classPrefs in onStop is the
 * fallback. Pages come from FollowService.getOtherDynamicList using the lastId cursor, and flag
 * 1109 responses append items, fill the counts, create cardInfo if it is missing and load the
 * portrait when needed. back compares the follow state at open with the current one to set
 * FollowService's changed flag.
 */
package com.brabedex.xingfan.lib.activity.personalCenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.image.effect.blur.util.BlurUtil;
import com.brabedex.personalcenter.PersonalDynamicAdapter;
import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.beans.personalCenter.PersonalDynamicBean;
import com.brabedex.callback.ResponseListener;
import com.brabedex.services.account.AccountManager;
import com.brabedex.services.user.FollowService;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.util.ImageLoader;
import com.brabedex.util.ScreenUtil;
import com.brabedex.util.ToastUtil;
import com.brabedex.view.custom.OnLoadAndRefreshListener;
import com.brabedex.view.custom.PullToRefreshListView;
import com.brabedex.view.custom.RoundImageView;
import com.brabedex.view.custom.DrawableUtils;
import com.brabedex.xingfan.lib.ActionBarActivity;
import com.brabedex.xingfan.lib.R;
import com.brabedex.xingfan.lib.activity.ChatActivity;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class PersonalOtherDynamicActivity extends ActionBarActivity implements ResponseListener,OnLoadAndRefreshListener  {

	/**
	 * Static bitmap handed between screens. A caller may set it before opening this screen;
	 * otherwise onCreate fills in a default. It is passed to PersonalOtherInfoActivity and cleared
	 * in finish.
	 */
	public static Bitmap sharedPortrait;
	
	/**
	 * The following value as first known; back compares it with cardInfo to detect a change.
	 */
	String followState;
	
	PersonalDynamicAdapter adapter;
	PullToRefreshListView listView;
	private ImageView addAttentionImage;
	private TextView attentionsView;
	private TextView fansView;
	private TextView addAttentionText;
	private RoundImageView portraitView;
	TextView nameView;
	View topView;
	View centerView;
	View userNamesView;
	View socialGroupView;
	ImageView topBgView;
	
	LinearLayout headerView;
	
	int fortyFiveDp = ScreenUtil.dpToPx(45.0F);
	int thirtyDp = ScreenUtil.dpToPx(30.0F);
	
	int initialTop;
	int centerY;
	int nameViewY;
	
	PersonalCardInfo cardInfo;
	private String userId;
	/**
	 * True when no portrait was supplied or there was no card data. It makes the 1109 handler load
	 * the avatar from cardInfo's head image URL.
	 */
	boolean portraitNeedsLoad;
	int lastId;
	
	/**
	 * Refresh is switched off in onCreate, so only load more requests pages.
	 */
	@Override
	public void onRefresh() {
	}
	
	/**
	 * The fan count is parsed from the label after "粉丝" and adjusted by one. For example, "粉丝12"
	 * splits into "" and "12"; following shows "粉丝13", unfollowing "粉丝11". A label without "粉丝"
	 * throws; the exception is printed after the button text has already changed.
	 */
	void updateFollowState(boolean following){
		try{
			if(following){
				addAttentionText.setText("我喜欢");
				addAttentionImage.setImageResource(R.drawable.is_attentions);
				int count = CommonUtils.parseIntSafe(fansView.getText().toString().split("粉丝")[1]);
				fansView.setText("粉丝" + (count+1));
			}else{
				addAttentionText.setText("喜欢");
				addAttentionImage.setImageResource(R.drawable.add_attentions);
				int count = CommonUtils.parseIntSafe(fansView.getText().toString().split("粉丝")[1]);
				fansView.setText("粉丝" + (count-1));
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResponse(int flag, HttpResponse2 response) {
		switch (flag) {
		case 1109:
			try {
				if (response.getStatus() == 0) {
					LinkedList<PersonalDynamicBean> list;
					JSONObject object = (JSONObject) response.getData();
					JSONArray array = object.getJSONArray("list");
					// The cursor is updated before the adapter check, so it advances even when
					// there is no adapter yet.
					lastId = ((JSONObject) response.getData()).getInt("last");
					// The adapter exists only after setupHeader. When the activity was opened with
					// just a uid, it is null here; the array is also passed to AvatarCallback
					// below.
					if (adapter != null) {
						list = CommonUtils.jsonArrayToBeans(PersonalDynamicBean.class, array);
						adapter.appendItems(list);
					}
					if (array.length() == 0) {
						listView.setFull(true);
					}
					JSONObject otherUserObject = null;
					// The counts update only when "user" is present. The fans label has no space
					// after "粉丝", which the split in updateFollowState relies on.
					if(object.has("user")){
						otherUserObject = object.getJSONObject("user");
						attentionsView.setText("喜欢 " + CommonUtils.parseIntSafe(otherUserObject.getString("attentions_counts")));
						fansView.setText("粉丝" + CommonUtils.parseIntSafe(otherUserObject.getString("fans_counts")));
					}
					// cardInfo is built from the first response only when no card data came with
					// the intent. If "user" was absent, setJson receives null.
					if (cardInfo == null ){
						cardInfo = new PersonalCardInfo();
						cardInfo.setJson(otherUserObject);
						cardInfo.setFollowed(object.getString("followed"));
						cardInfo.setFollowing(object.getString("following"));
						followState = object.getString("following");
					}
					if (portraitNeedsLoad) {
						ImageLoader.loadImage(portraitView, cardInfo.getUser_head_img(),
								new AvatarCallback(this,array));
					}
					
				} else {
					ToastUtil.showToast(this, CommonUtils.getErrorMessage(response));
				}
				// Runs for both success and error statuses, but is skipped if parsing throws
				// first.
				listView.onLoadMoreFinished();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	public void addAttention(View view){
		if(AccountManager.getInstance().isLogin()){
			// Requires cardInfo. A value of "1" asks for confirmation through
			// FollowConfirmListener; any other value follows at once. A logged-out user is sent to
			// login instead.
			if(cardInfo.getFollowing().equals("1")){//已关注
				ToastUtil.showConfirmDialog(this, "确定不喜欢它？", new FollowConfirmListener(this));
			}else{
				FollowService.getInstance().addAttention(cardInfo.getUid(),new PersonalOtherDynamicFollowCallback(this), this);
			}
		}else{//未登录
			AccountManager.getInstance().toLogin();
		}
	}
	
	@Override
	public void onLoadMore() {
		loadData();
	}

	public void back(View view) {
		// followState is null only if neither the intent nor a response supplied it; then no
		// change is reported.
		if(followState!=null&&!followState.equals(cardInfo.getFollowing())){
			FollowService.getInstance().setFollowChanged(true);
		}
		onBackPressed();
	}

	final void setupHeader() {
		try {
			// Requires cardInfo and sharedPortrait to be set. Only the following state "1" changes
			// the button; otherwise the layout's default stays.
			if (cardInfo.getFollowing().equals("1")) {
				// 是否关注: the button shows it; the fans count already holds this user
				addAttentionText.setText("我喜欢");
				addAttentionImage.setImageResource(R.drawable.is_attentions);
			}
			String nickname = cardInfo.getNickname();
			nameView.setText(nickname);
			portraitView.setImageBitmap(sharedPortrait);
			
			// The background is the portrait blurred with radius 50.
			topBgView.setImageBitmap(BlurUtil.blur(sharedPortrait, 50, false));
			
			adapter = new PersonalDynamicAdapter(nickname, sharedPortrait,this);
			
			// The header is added before setAdapter, the order ListView requires on older Android
			// versions.
			listView.addHeaderView(headerView);
			listView.setOnLoadAndRefreshListener(this);
			listView.setAdapter(adapter);
			listView.setOnScrollListener(new DynamicScrollListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	public void loadData(){
		//request data
		FollowService.getInstance().getOtherDynamicList(userId,lastId, this);
	}
	
	@Override
	public void finish() {
		sharedPortrait = null;
		super.finish();
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_center_activity_other_dynamic);
		listView = (PullToRefreshListView) findViewById(R.id.personal_activity_other_dynamic_list);
		listView.setRefreshable(false);
		listView.setLoadmoreable(true);
		topBgView = (ImageView) findViewById(R.id.personal_activity_other_dynamic_top_bg);
		addAttentionImage = (ImageView) findViewById(R.id.personal_activity_other_dynamic_add_attention_image);
		portraitView = (RoundImageView) findViewById(R.id.personal_activity_other_dynamic_user_portrait);
		nameView = ((TextView) findViewById(R.id.personal_activity_other_dynamic_user_name));
		fansView = ((TextView) findViewById(R.id.personal_activity_other_dynamic_user_fans));
		addAttentionText = (TextView) findViewById(R.id.personal_activity_other_dynamic_add_attention);
		attentionsView = (TextView) findViewById(R.id.personal_activity_other_dynamic_user_attentions);
		userNamesView = findViewById(R.id.personal_activity_other_dynamic_user_names);
		socialGroupView = findViewById(R.id.other_activity_social_group);
		centerView = findViewById(R.id.personal_activity_other_dynamic_center);
		topView = findViewById(R.id.personal_activity_other_dynamic_top);
		headerView = new LinearLayout(this);
		// Spacer header: full width (-1 is MATCH_PARENT) and 221dp tall.
		headerView.setLayoutParams(new AbsListView.LayoutParams(-1, ScreenUtil.dpToPx(221.0F)));

		cardInfo = (PersonalCardInfo) getIntent().getSerializableExtra("data");
		if (cardInfo != null) {
			// A missing portrait is replaced by the default drawable and marked for loading from
			// the server.
			if (sharedPortrait == null) {
				sharedPortrait = DrawableUtils.drawableToBitmap(getResources().getDrawable(R.drawable.default_user_portrait));
				portraitNeedsLoad = true;
			}
			if(cardInfo!=null){
				userId = cardInfo.getUid();
				followState = cardInfo.getFollowing();
			}
			setupHeader();
		}else{//data 为空
			portraitNeedsLoad = true;
			userId = getIntent().getStringExtra("uid");
		}
		
		// If neither the intent data nor the "uid" extra gave an id, the uid saved in onStop is
		// used, for example when the screen is started again without extras.
		if (TextUtils.isEmpty(userId)) {
			portraitNeedsLoad = true;
			userId = classPrefs.getString("uid", null);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onStop() {
		// commit writes synchronously, so the uid is saved before the activity stops.
		classPrefs.edit().putString("uid", userId).commit();
		super.onStop();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Without card data, a load fires on every focus change, gained or lost. This stops once
		// the first 1109 response creates cardInfo.
		if (cardInfo == null) {
			loadData();
		}else{
			// With card data, a load happens only when focus is gained and the adapter has no
			// items yet.
			if(adapter!=null&&hasFocus&&adapter.getItems()==null){
				loadData();
			}
		}
	}
	
	// 头部收起时复原位置并滚回顶部
	public void rest(View view) {
		// Acts only when the center view sits at y 0. It restores the saved positions, the alpha
		// and the name's size of 20, then scrolls the list to the top.
		if (centerView.getY() == 0) {
			userNamesView.setY(nameViewY);
			topView.setY(0);
			topBgView.setY(0);
			centerView.setY(centerY);
			centerView.setAlpha(1);
			nameView.setTextSize(20);
			centerView.setAlpha(1);
			listView.smoothScrollToPosition(0);
		}
	}
	//发送消息
	public void sendMessage(View view) {
		if(AccountManager.getInstance().isLogin()){
			Intent intent = new Intent(this,ChatActivity.class);
			// FLAG_ACTIVITY_NEW_TASK is set on the chat intent before it is started.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			
			// The chat receives the viewed user's uid as fromId and their nickname as name.
			intent.putExtra("fromId", cardInfo.getUid());
			intent.putExtra("name", cardInfo.getNickname());
			startActivity(intent);
		}else{//未登录
			AccountManager.getInstance().toLogin();
		}
	}
	
	/* 显示他的关注 */
	public void showOtherAttentions(View view) {
		Intent intent = new Intent(PersonalOtherDynamicActivity.this, PersonalAttentionsActivity.class);
		intent.putExtra("userId", userId);
		startActivity(intent);
	}
	/* 显示他的粉丝 */
	public void showOtherFans(View view) {
		Intent intent = new Intent(PersonalOtherDynamicActivity.this, PersonalFansActivity.class);
		intent.putExtra("userId", userId);
		startActivity(intent);
	}
	/* 显示他的个人信息 */
	public void showOtherPersonInfo(View view) {
		Intent intent = new Intent(PersonalOtherDynamicActivity.this, PersonalOtherInfoActivity.class);
		// The portrait is handed over through a static field, not the intent, while the card data
		// goes in the "data" extra.
		PersonalOtherInfoActivity.portraitBitmap = sharedPortrait;
		intent.putExtra("data", cardInfo);
		startActivity(intent);
	}
}
