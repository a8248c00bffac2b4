/*
 * Hosts a two-page ViewPager under two tab labels, with a sliding indicator bar below them. Page 0
 * is run by HomeGroupController and page 1 by a GroupCirclePanel. A tab tap only sets the pager's
 * current item. GroupMainPageChangeListener then calls switchTab, which animates the indicator,
 * recolours the labels, and refreshes or rebuilds the page's content. rootView is cached, so a
 * later onCreateView reuses the views. When it does, it places the indicator under the current tab
 * by margin and sets needsReposition so the next animation starts from a zero margin.
 */
package com.brabedex.xingfan.lib.activity;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabedex.adapter2.BannerPagerAdapter;
import com.brabedex.services.account.AccountManager;
import com.brabedex.util.LogUtil;
import com.brabedex.util.ScreenUtil;
import com.brabedex.view.slidingtabbar.TTHomeViewPager;
import com.brabedex.xingfan.lib.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class GroupMainFragment extends Fragment implements View.OnClickListener {
	private View rootView;
	private TextView tabOne, tabTwo;

	private TTHomeViewPager viewPager;
	private View pageOne, pageMyCircle;
	private HomeGroupController homeController;
	private GroupCirclePanel circlePanel;
	/**
	 * Filled by initOffsets with four indicator offsets. For a 1080 px screen, lineWidth is 540
	 * and the values are -540, 0, 540 and 1080.
	 */
	private List offsets;

	private void initOffsets() {
		offsets = new ArrayList();
		for (int i = 0; i <= 3; i++) {
			offsets.add(i == 0 ? -lineWidth : lineWidth * (i - 1));
		}
	}

	/**
	 * index selects from a two-entry positions array, so only 0 and 1 are valid. The animation
	 * runs from the previous tab's x offset to the new one, for example 0 to 540 when moving to
	 * tab 1. Selecting the current tab again returns before any animation.
	 */
	private void moveIndicator(int index) {
		Animation animation = null;
		lastIndex = currentIndex;
		currentIndex = index;
		int[] positions = new int[] { 0, lineWidth };
		LogUtil.logInfo(lastIndex + "===index===" + index);

		if (index > lastIndex) {
			animation = new TranslateAnimation(positions[lastIndex],
					positions[index], 0, 0);
		} else if (index < lastIndex) {
			animation = new TranslateAnimation(positions[lastIndex],
					positions[index], 0, 0);
		} else if (index == lastIndex) {
			return;
		}
		// A TranslateAnimation moves the view relative to its layout position. The left margin set
		// in onCreateView is therefore cleared first; otherwise the margin and the translation
		// would add up.
		if (needsReposition) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					lineWidth, ScreenUtil.dpToPx(3.0F));
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			params.setMargins(0, 0, 0, 0);
			indicator.setLayoutParams(params);
			needsReposition = false;
		}
		// Fill-after keeps the bar at the end position once the 250 ms animation ends.
		animation.setFillAfter(true);
		animation.setDuration(250);
		indicator.startAnimation(animation);
	}

	/**
	 * Set when a cached rootView is reused and the indicator has been placed by margin;
	 * moveIndicator clears it after resetting the layout.
	 */
	private boolean needsReposition;

	/**
	 * Tab 0 refreshes the home groups. Tab 1 builds a new GroupCirclePanel over pageMyCircle on
	 * every selection, replacing circlePanel.
	 */
	@SuppressLint("ResourceAsColor")
	public void switchTab(int i) {
		moveIndicator(i);
		LogUtil.logInfo("poistion * lineWidth===" + i * lineWidth);
		switch (i) {
		case 0:
			tabOne.setTextColor(getResources().getColor(R.color.home_index_press_text_color));
			tabTwo.setTextColor(getResources().getColor(R.color.home_index_text_color));
			if (homeController != null) {
				homeController.refreshGroups();
			}
			break;
		case 1:
			circlePanel=new GroupCirclePanel(getActivity(), pageMyCircle,
					viewPager);
			tabOne.setTextColor(getResources().getColor(R.color.home_index_text_color));
			tabTwo.setTextColor(getResources().getColor(R.color.home_index_press_text_color));
			break;
		default:
			break;
		}
	}

	/**
	 * An id that matches neither tab falls back to index 0. The tab switch itself happens through
	 * the page-change listener.
	 */
	@Override
	public void onClick(View v) {
		int index = 0;
		if (v.getId() == R.id.activity_mian_circle_btn_one) {
			index = 0;
		} else if (v.getId() == R.id.activity_mian_circle_btn_two) {
			index = 1;
		}
		viewPager.setCurrentItem(index);
	}

	/**
	 * Each of the two tabs takes half the screen width. The value is computed when the fragment is
	 * constructed, from ScreenUtil.screenWidth at that time.
	 */
	private int lineWidth = ScreenUtil.screenWidth / 2;
	private View indicator;
	private int lastIndex = 0;
	private int currentIndex = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Views are inflated only once per fragment instance. A later call returns the same
		// rootView and only repositions the indicator.
		if (rootView == null) {
			rootView = inflater.inflate(
					R.layout.group_activity_framgent_main, null);
			tabOne = (TextView) rootView
					.findViewById(R.id.activity_mian_circle_btn_one);
			tabTwo = (TextView) rootView
					.findViewById(R.id.activity_mian_circle_btn_two);
			tabOne.setOnClickListener(this);
			tabTwo.setOnClickListener(this);
			indicator = rootView.findViewById(R.id.activity_main_group_indicate);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					lineWidth, ScreenUtil.dpToPx(3.0F));
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			indicator.setLayoutParams(params);

			viewPager = (TTHomeViewPager) rootView
					.findViewById(R.id.activity_main_home_viewpager);
			viewPager.setOnPageChangeListener(new GroupMainPageChangeListener(this));

			LayoutInflater inflate = LayoutInflater.from(getActivity());
			pageOne = inflate.inflate(R.layout.group_main_viewpage_one, null);
			pageMyCircle = inflate.inflate(R.layout.group_main_viewpage_mycircle,
					null);
			List<View> viewContainter = new ArrayList<View>();
			viewContainter.add(pageOne);
			viewContainter.add(pageMyCircle);
			BannerPagerAdapter adapter = new BannerPagerAdapter(viewContainter);
			viewPager.setAdapter(adapter);

			homeController = new HomeGroupController(getActivity(), pageOne,
					viewPager);
			initOffsets();
		} else {
			LogUtil.logInfo("groupMainFragment====="
					+ lineWidth * viewPager.getCurrentItem());
			// Places the bar under the current page by left margin. For example, page 1 on a 1080
			// px screen gets a 540 px margin.
			if (viewPager != null) {
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						lineWidth, ScreenUtil.dpToPx(3.0F));
				params.setMargins(lineWidth * viewPager.getCurrentItem(), 0, 0, 0);
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				indicator.setLayoutParams(params);
				LogUtil.logInfo("indicate====" + indicator.getLeft());
				needsReposition = true;
			}
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The circle panel is refreshed only while page 1 is showing. The home groups are
		// refreshed every time.
		if (circlePanel != null) {
			if (viewPager != null && viewPager.getCurrentItem() == 1) {
				circlePanel.refresh();
			}
		}
		if (homeController != null) {
			homeController.refreshGroups();
		}
		// A full reload also needs a logged-in user and the needsReload flag set on
		// HomeGroupController's static adapter.
		if(homeController!=null&&HomeGroupController.adapter!=null){
			if(AccountManager.getInstance().isLogin()&&HomeGroupController.adapter.needsReload ){
					homeController.reloadGroups();
			}
		}
	}

}
