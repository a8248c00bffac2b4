/*
 * Two-tab screen for private letters and notifications. A view pager holds the two inflated pages,
 * two text buttons act as tabs, and a half-width indicator bar slides under the active tab. The
 * letter controller is created straight away for page one, while the notification presenter is
 * created the first time tab 1 is selected. selectTab moves the indicator and swaps the button
 * colors. The pager listener and the tab click listener are both built with this activity.
 */
package com.brabedex.xingfan.lib.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.brabedex.adapter2.BannerPagerAdapter;
import com.brabedex.util.LogUtil;
import com.brabedex.util.ScreenUtil;
import com.brabedex.view.slidingtabbar.TTHomeViewPager;
import com.brabedex.xingfan.lib.ActionBarActivity;
import com.brabedex.xingfan.lib.R;
import com.brabedex.xingfan.lib.activity.personalCenter.PersonalSendLetterActivity;
import com.brabedex.xingfan.lib.home.PersonalNotifyPresenter;
import com.brabedex.xingfan.lib.home.PrivateLetterController;

import java.util.ArrayList;
import java.util.List;

/**
 * 私信和通知
 * 
 */
public class PrivateAndNotificActivity extends ActionBarActivity {

	private View privatePage;
	PrivateLetterController letterController;
	TTHomeViewPager viewPager;
	private TextView btnOne;
	private TextView btnTwo;
	private View indicator;
	int tabIndex = 0;
	/**
	 * Computed when the instance is created, so ScreenUtil.screenWidth must already be set; with a
	 * width of 1080 the bar is 540 px wide.
	 */
	private int indicatorWidth = ScreenUtil.screenWidth/2;
	/**
	 * The previous and current tab indexes; moveIndicator animates from the first to the second.
	 */
	private int lastIndex = 0, currentIndex = 0;
	private PersonalNotifyPresenter notificController;
	private View notificPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_private_and_notific);
		initViews();
	}

	private void initViews() {
		viewPager = (TTHomeViewPager) findViewById(R.id.activity_private_and_notific_viewpager);
		viewPager.setOnPageChangeListener(new PrivateAndNotificPageChangeListener(this));

		LayoutInflater inflater = LayoutInflater.from(this);
		privatePage = inflater.inflate(R.layout.view_page_private, null);
		notificPage = inflater.inflate(R.layout.view_page_notific, null);

		
		List<View> listViews = new ArrayList<View>();
		listViews.add(privatePage);
		listViews.add(notificPage);
		BannerPagerAdapter pageAdapter = new BannerPagerAdapter(listViews);
		viewPager.setAdapter(pageAdapter);

		btnOne = (TextView) findViewById(R.id.activity_private_and_notific_btn_one);
		btnTwo = (TextView) findViewById(R.id.activity_private_and_notific_btn_two);
		btnOne.setOnClickListener(tabClickListener);
		btnTwo.setOnClickListener(tabClickListener);

		indicator = findViewById(R.id.activity_private_and_notific_indicate);
		// The bar is 3 dp tall and sits at the bottom of its parent.
		LayoutParams params = new LayoutParams(indicatorWidth, ScreenUtil.dpToPx(3.0F));
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		indicator.setLayoutParams(params);

		letterController = new PrivateLetterController(this,privatePage);

	}

	/**
	 * Selecting the tab that is already current returns before any animation. Indexes outside 0 to
	 * 2 fall outside XPOSITION and throw.
	 */
	private void moveIndicator(int index) {
		Animation animation = null;
		lastIndex = currentIndex;
		currentIndex = index;
		// The x offset for each index is a multiple of the bar width; with 540 px, moving from 0
		// to 1 translates the bar from 0 to 540.
		final int[] XPOSITION = {0, indicatorWidth, indicatorWidth * 2};
		LogUtil.logInfo(lastIndex + "===index===" + index);
		if (index > lastIndex) {
			animation = new TranslateAnimation(XPOSITION[lastIndex], XPOSITION[index], 0, 0);
		} else if (index < lastIndex) {
			animation = new TranslateAnimation(XPOSITION[lastIndex], XPOSITION[index], 0, 0);
		} else if (index == lastIndex) return;
		animation.setFillAfter(true);// True:图片停在动画结束位置
		animation.setDuration(250);
		indicator.startAnimation(animation);
	}

	// 处理tab
	@SuppressLint("ResourceAsColor")
	public void selectTab(int index) {
		moveIndicator(index);
		switch (index) {
		case 0:
			btnOne.setTextColor(getResources().getColor(R.color.home_index_press_text_color));
			btnTwo.setTextColor(getResources().getColor(R.color.home_index_text_color));
			break;
		case 1:
			// The notification presenter is created only once, on the first switch to tab 1.
			if (notificController == null) {
				notificController = new PersonalNotifyPresenter(this,notificPage);
			} 
			btnOne.setTextColor(getResources().getColor(R.color.home_index_text_color));
			btnTwo.setTextColor(getResources().getColor(R.color.home_index_press_text_color));
			break;
		}
	}
	
	/**
	 * This field initializer runs before onCreate, so the listener already exists when initViews
	 * attaches it to both buttons.
	 */
	private View.OnClickListener tabClickListener = new PrivateAndNotificTabClickListener(this);
	
	public void backOnclick(View view){
		finish();
	}
	
	public void sendMessageOnclick(View view){
		Intent intent = new Intent(this,PersonalSendLetterActivity.class);
		startActivity(intent);
	}
	

}
