/*
 * The home screen fragment, with five tab labels above a swipeable pager, keeps the labels, a
 * sliding indicator bar and the pager pages in step. A tap on a label goes through
 * TabClickListener, which sets the pager's item. The pager's page-change callback in
 * HomePageChangeListener then calls selectTab, which recolours the labels, slides the indicator
 * and builds that page's presenter on its first visit. Page 0's InformationTab is built at once.
 * The root view is inflated once and reused whenever the fragment's view is recreated.
 */
package com.brabedex.xingfan.lib.home;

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
import com.brabedex.util.LogUtil;
import com.brabedex.util.ScreenUtil;
import com.brabedex.view.slidingtabbar.TTHomeViewPager;
import com.brabedex.xingfan.lib.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class HomeFragment extends Fragment{
	
	View rootView;
	TTHomeViewPager viewPager;
	private View indicatorView;
	private List tabPositions;
	View informationView;
	NovelTab novelTabOld;
	HomeOnePresenter novelTab;
	WaterfallPresenter photoTab;
	HomeVideoPresenter videoTab;
	int selectedIndex = 0;
	InformationTab informationTab;
	View commentView;
	View photoView;
	View videoView;
	View novelView;
	/**
	 * Width of one tab slot and of the indicator: one fifth of the screen width, read once at
	 * construction. For example, a width of 1080 px gives 216.
	 */
	private int lineWidth = ScreenUtil.screenWidth / 5;
	private int previousIndex = 0;
	private int currentIndex = 0;
	/**
	 * The label order matches the pager page order, index 0 to 4.
	 */
	private TextView[] tabViews = new TextView[5];
	/**
	 * Set when a reused view places the indicator with a left margin. The next animation clears
	 * that margin first, because its translate offsets are measured from the left edge.
	 */
	private boolean pendingLayout = false;
	private View.OnClickListener tabClickListener = new TabClickListener(this);
	int pagerHeight = ScreenUtil.dpToPx(240.0F);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflation happens only on the first call. Later calls return the same view tree, so the
		// presenters and any loaded data survive when the view is recreated.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.activity_main_home, null);
			tabViews[0] = (TextView) rootView.findViewById(R.id.activity_mian_home_btn_one);
			tabViews[1] = (TextView) rootView.findViewById(R.id.activity_mian_home_btn_two);
			tabViews[2] = (TextView) rootView.findViewById(R.id.activity_mian_home_btn_three);
			tabViews[3] = (TextView) rootView.findViewById(R.id.activity_mian_home_btn_four);
			tabViews[4] = (TextView) rootView.findViewById(R.id.activity_mian_home_btn_frive);

			tabViews[0].setOnClickListener(tabClickListener);
			tabViews[1].setOnClickListener(tabClickListener);
			tabViews[2].setOnClickListener(tabClickListener);
			tabViews[3].setOnClickListener(tabClickListener);
			tabViews[4].setOnClickListener(tabClickListener);

			indicatorView = rootView.findViewById(R.id.activity_main_home_indicate);
			// The indicator is one slot wide and 3 dp high, pinned to the bottom of its parent.
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					lineWidth, ScreenUtil.dpToPx(3.0F));
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			indicatorView.setLayoutParams(layoutParams);

			viewPager = (TTHomeViewPager) rootView.findViewById(R.id.activity_main_home_viewpager);
			viewPager.setOnPageChangeListener(new HomePageChangeListener(this));
			LayoutInflater from_ally = LayoutInflater.from(getActivity());
			informationView = from_ally.inflate(R.layout.home_layout_information, null);
			commentView = from_ally.inflate(R.layout.home_layout_comment, null);
			photoView = from_ally.inflate(R.layout.home_layout_photo, null);
			videoView = from_ally.inflate(R.layout.home_layout_video, null);
			novelView = from_ally.inflate(R.layout.home_layout_novel, null);
			// This order sets the pager indices: 0 information, 1 comment, 2 photo, 3 video, 4
			// novel. The switch in selectTab depends on it.
			List<View> listview = new ArrayList<View>();
			listview.add(informationView);
			listview.add(commentView);
			listview.add(photoView);
			listview.add(videoView);
			listview.add(novelView);
			BannerPagerAdapter myPagerAdapter = new BannerPagerAdapter(listview);
			viewPager.setAdapter(myPagerAdapter);
			initPositions();
			// Only page 0's presenter is built eagerly; the others wait for selectTab.
			informationTab = new InformationTab(getActivity(), informationView,viewPager);
		} else if (viewPager != null) {
			// view reused: place the indicator under the current page without animation
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					lineWidth, ScreenUtil.dpToPx(3.0F));
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			// The left margin puts the bar under the current page. For example, item 2 with a
			// lineWidth of 216 gives 432 px.
			layoutParams.setMargins(
					lineWidth * viewPager.getCurrentItem(), 0, 0, 0);
			indicatorView.setLayoutParams(layoutParams);
			pendingLayout = true;
		}

		return rootView;
	}
	
	/**
	 * Fills tabPositions with seven x offsets: -lineWidth for i = 0, then lineWidth * (i - 1).
	 * With 216 that gives -216, 0, 216, … up to 1080. It also sets the indicator's minimum width
	 * to one slot.
	 */
	private void initPositions() {
		tabPositions = new ArrayList();
		for (int i = 0; i <= 6; i++) {
			int pos = 0;
			if (i == 0) {
				pos = 0 - lineWidth;
			} else {
				pos = lineWidth * (i - 1);
			}
			tabPositions.add(pos);
		}
		indicatorView.setMinimumWidth(lineWidth);
	}
	
	@SuppressLint("ResourceAsColor")
	final void selectTab(int index) {
		selectedIndex = index;
		animateIndicator(index);
		LogUtil.logInfo("poistion * lineWidth===" + lineWidth * index);
		switch (index) {
		case 1:
			if (novelTab == null) {
				novelTab = new HomeOnePresenter(getActivity(), commentView,viewPager);
			}
			break;
		case 2:
			if (photoTab == null) {
				photoTab = new WaterfallPresenter(getActivity(), photoView,viewPager);
			}
			break;
		case 3:
			if (videoTab == null) {
				videoTab = new HomeVideoPresenter(getActivity(), videoView,viewPager);
			}
			break;
		case 4:
			if (novelTabOld == null) {
				novelTabOld = new NovelTab(getActivity(), novelView,viewPager);
			}
			break;
		default:
			break;
		}
		for (int i = 0; i < tabViews.length; i++) {
			if (i == index) {
				tabViews[i].setTextColor(getResources().getColor(R.color.home_index_press_text_color));
			} else {
				tabViews[i].setTextColor(getResources()
						.getColor(R.color.home_index_text_color));
			}

		}
	}

	/**
	 * previousIndex takes the old currentIndex before it is overwritten, so the slide starts from
	 * the last selected slot. positions[k] is k * lineWidth, so going from 1 to 3 with 216 slides
	 * from 216 to 648 px. The same index returns without animating. The index must be 0 to 4, or
	 * the array lookup throws.
	 */
	private void animateIndicator(int index) {
		Animation translateAnimation = null;
		previousIndex = currentIndex;
		currentIndex = index;
		int positions[] = { 0, lineWidth, lineWidth * 2, lineWidth * 3,
				lineWidth * 4 };
		LogUtil.logInfo(previousIndex+  "===index===" + index);
		if (index > previousIndex) {
			translateAnimation = new TranslateAnimation(positions[previousIndex],
					positions[index], 0, 0);
		} else if (index < previousIndex) {
			translateAnimation = new TranslateAnimation(positions[previousIndex],
					positions[index], 0, 0);
		} else if (index == previousIndex) {
			return;
		}

		// After a reuse, the bar was laid out with a margin. Resetting the margin to 0 here keeps
		// the animation's offsets, which are measured from the left edge, correct.
		if (pendingLayout) {
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					lineWidth, ScreenUtil.dpToPx(3.0F));
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			layoutParams.setMargins(0, 0, 0, 0);
			indicatorView.setLayoutParams(layoutParams);
			pendingLayout = false;
		}

		// fillAfter keeps the bar drawn at the end slot after the 250 ms slide, while its layout
		// position stays at the left edge.
		translateAnimation.setFillAfter(true);
		translateAnimation.setDuration(250);
		indicatorView.startAnimation(translateAnimation);
		return;
	}
	
	/**
	 * Forwards only to the page-1 presenter, and only while that page is the selected one.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if(selectedIndex == 1 && novelTab != null){
			novelTab.onResume();
		}
	}
}
