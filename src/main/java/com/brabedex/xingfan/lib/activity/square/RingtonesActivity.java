/*
 * Two-tab ringtone screen built on a pager holding the "my" page at index 0 and the "new" page at
 * index 1. Tab clicks set the pager's current item, and page changes go to a
 * RingtonesPageListener. selectTab animates the indicator, builds the page controller for that tab
 * on first use and swaps the tab colors. onDestroy releases the controllers.
 */
package com.brabedex.xingfan.lib.activity.square;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabedex.xingfan.lib.BaseActivity;
import com.brabedex.adapter2.BannerPagerAdapter;
import com.brabedex.util.LogUtil;
import com.brabedex.util.ScreenUtil;
import com.brabedex.view.slidingtabbar.TTHomeViewPager;
import com.brabedex.view.square.MyRingViewPage;
import com.brabedex.view.square.NewRingPage;
import com.brabedex.xingfan.lib.R;

import java.util.ArrayList;

public class RingtonesActivity extends BaseActivity implements
        View.OnClickListener {
    private TextView myTab;
    private TextView newTab;
    
    private View myPage;
    private View newPage;

    private View scrollImage;// 滚动图片
    private TTHomeViewPager viewPager;
    /**
     * Computed when the activity object is created, from ScreenUtil.screenWidth at that moment.
     * Each tab takes half, e.g. 1080 gives 540.
     */
    private int tabWidth = ScreenUtil.screenWidth/2;
    private MyRingViewPage myPageView;
    private NewRingPage newPageView;
    private RelativeLayout topViewPager;
    private LinearLayout bottomViewPager;

    

    /**
     * Must run after setContentView, and before initPagers, which uses these views.
     */
    private void initViews() {
        myTab = (TextView) findViewById(R.id.ringtones_my);
        newTab = (TextView) findViewById(R.id.ringtones_new);
        scrollImage = findViewById(R.id.ringtones_scroll_img);
        viewPager = (TTHomeViewPager) findViewById(R.id.ringtones_viewpager);
        topViewPager = (RelativeLayout) findViewById(R.id.ringtone_top_viewpager);
        bottomViewPager = (LinearLayout) findViewById(R.id.ringtone_bottom_viewpager); 
        
    }

    private void initPagers() {
        newTab.setOnClickListener(this);
        myTab.setOnClickListener(this);
        viewPager.setOnPageChangeListener(new RingtonesPageListener(this));
        
        LayoutInflater mLi = LayoutInflater.from(this);
        // Only the views are inflated here; their controllers are created lazily in selectTab.
        myPage = mLi.inflate(R.layout.ringtones_viewpage_my, null);
        newPage = mLi.inflate(R.layout.ringtones_viewpage_new, null);
        
       
        
        
        // viewpage
        ArrayList<View> viewPager = new ArrayList<View>();
        viewPager.add(myPage);
        viewPager.add(newPage);
       
        
        
        // The local list shadows the field, so this.viewPager is needed for the pager itself.
        BannerPagerAdapter pagerAdaper = new BannerPagerAdapter(viewPager);
        this.viewPager.setAdapter(pagerAdaper);
        // viewPager here is the local list, so the argument is 2, its size.
        this.viewPager.setCurrentItem(viewPager.size());
    }

    /**
     * currentIndex is the tab the indicator is at, and lastIndex the one it came from.
     */
    private int currentIndex = 0;
    private int lastIndex = 0;

    private void moveIndicator(int index) {
        Animation animation = null;

        lastIndex = currentIndex;
        currentIndex = index;
        // Indexed by tab: tab 0 starts at x 0 and tab 1 at tabWidth.
        int[] position = { 0, tabWidth };

        LogUtil.logInfo(lastIndex + "===index===" + index);
        // Example with tabWidth 540: going from 0 to 1 animates x from 10 to 535, and going from 1
        // to 0 animates from 535 to 15.
        if (index > lastIndex) {
            animation = new TranslateAnimation(position[lastIndex] + 10,
                    position[index] - 5, 0, 0);

        } else if (index < lastIndex) {
            animation = new TranslateAnimation(position[lastIndex] - 5,
                    position[index]+15, 0, 0);

        } else if (index == lastIndex) {
            // Returning here is needed, since animation is still null when the tab has not
            // changed.
            return;
        }
        // The next animation uses absolute start values from the position array, not the spot
        // where the view was left.
        animation.setFillAfter(true);// true:图片停在动画结束位置
        animation.setDuration(250);
        scrollImage.startAnimation(animation);
    }

    /**
     * tabIndex must be 0 or 1, the only indices the position array in moveIndicator has.
     */
    @SuppressLint("ResourceAsColor")
    public void selectTab(int tabIndex) {
        moveIndicator(tabIndex);
        switch (tabIndex) {

        case 0:
            // 我的铃声
            if (myPageView == null) {
                // Created only the first time this tab is selected, so the controller exists only
                // after that.
                myPageView = new MyRingViewPage(myPage, this);
            }
            
            myTab.setTextColor(getResources().getColor(R.color.home_index_press_text_color));
            newTab.setTextColor(getResources().getColor(R.color.home_index_text_color));
            break;
        case 1:
            // 最新铃声
            if (newPageView == null) {
                newPageView = new NewRingPage(newPage, this);
            }
            myTab.setTextColor(getResources().getColor(R.color.home_index_text_color));
            newTab.setTextColor(getResources().getColor(R.color.home_index_press_text_color));
            break;

        }
    }

    public void back(View view) {
        finish();
    }
    


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringtones);
        initViews();
        initPagers();

    }

    

    @Override
    public void onClick(View v) {
        // A click from any other view falls back to tab 0.
        int temp = 0;
        if (v.getId() == R.id.ringtones_my) {
            temp = 0;
        } else if (v.getId() == R.id.ringtones_new) {
            temp = 1;
        }
        viewPager.setCurrentItem(temp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.newPageView.unregister();
        // myPageView is still null if tab 0 was never selected, hence the check.
        if (this.myPageView != null) {
            this.myPageView.release();
        }
    }


   

}
