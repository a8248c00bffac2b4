/*
 * Drives a collapsing profile header from the list's scroll position. While the header row is
 * partly visible, the top views are moved and the name size and signature and center alphas are
 * scaled from centerView's Y. Fixed collapsed or expanded values are set once the header is gone
 * or the list is at the top. Scroll-state changes start the next page when the footer shows.
 */
package com.brabedex.xingfan.lib.activity.personalCenter;

import android.view.View;
import android.widget.AbsListView;

class PersonalDynamicScrollListener implements AbsListView.OnScrollListener {
    final PersonalDynamicActivity activity;
    
    PersonalDynamicScrollListener(PersonalDynamicActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {        
        // Measured lazily, because heights are 0 before layout; if topView still measures 0, this
        // repeats on the next call.
        if (activity.headerCollapseY == 0) {
            activity.headerCollapseY = activity.topView.getHeight();
            activity.scrollOffset = activity.centerView.getHeight();
            activity.nameOffsetY = (int) activity.namesView.getY();
        }
        
        // Header item partly visible: move and fade the header views with the scroll
        if (firstVisibleItem == 1)
        {
             if(activity.centerView.getY() <= activity.headerCollapseY)
             {
                 // Puts centerView at its expanded Y shifted by headerLayout's Y. For example,
                 // with headerCollapseY 300 and headerLayout at -120, centerView lands at 180 with
                 // alpha 0.6.
                 activity.centerView.setY(activity.headerCollapseY+activity.headerLayout.getY());
                 
                 // At Y 0 the ratio is not positive, so the alpha is left as it was.
                 if((activity.centerView.getY()/activity.headerCollapseY)>0)
                 {
                     activity.centerView.setAlpha(activity.centerView.getY()/activity.headerCollapseY);    
                 }
             }
            if ((activity.centerView.getY() <= activity.headerCollapseY - activity.scrollOffset)
                    && (activity.centerView.getY() >= activity.scrollOffset - activity.headerCollapseY)) {
                activity.topView.setY(activity.headerLayout.getY() + activity.scrollOffset);
                activity.topBgImage.setY(activity.headerLayout.getY() + activity.scrollOffset);
                
                if ((activity.centerView.getY() > (activity.headerCollapseY - (activity.scrollOffset * 2)))
                        && (activity.centerView.getY() < (activity.headerCollapseY - activity.scrollOffset))) {
                    
                    // In the band from headerCollapseY-2*scrollOffset to
                    // headerCollapseY-scrollOffset, a fraction f is the distance above the band's
                    // bottom divided by scrollOffset. f sets the signature alpha and a name size
                    // of 17+(int)(3f). With 300 and 100, Y 150 gives f 0.5, so alpha is 0.5 and
                    // the size is 18.
                    activity.signatureText.setAlpha((activity.centerView.getY() - (activity.headerCollapseY - (activity.scrollOffset * 2)))
                            / activity.scrollOffset);
                    
                    int baseSize = 17;
                    float floatTextSize = ((activity.centerView.getY() - (activity.headerCollapseY - (activity.scrollOffset * 2)))
                            / activity.scrollOffset) * 3;
                    
                    baseSize += (int) floatTextSize;
                    activity.nameText.setTextSize(baseSize);
                }
                
                // The namesView Y set here is replaced further down whenever centerView's Y is not
                // negative, because that later step runs after this one.
                if (activity.centerView.getY() < (activity.headerCollapseY - (activity.scrollOffset * 2))) {
                    activity.signatureText.setAlpha(0f);
                    activity.namesView.setY(activity.nameOffsetY + activity.nameMoveDistance);
                    activity.nameText.setTextSize(17);
                }
                
                if (activity.centerView.getY() > (activity.headerCollapseY - activity.scrollOffset)) {
                    activity.namesView.setY(activity.nameOffsetY);
                    activity.topView.setY( 0);
                    activity.topBgImage.setY(0);
                    activity.nameText.setTextSize(20);
                }
            }
            
            // Keeps centerView from sitting below its expanded position.
            if (activity.centerView.getY() > activity.headerCollapseY) {
                activity.centerView.setY( activity.headerCollapseY);
            }
            
            if (activity.centerView.getY() < (activity.headerCollapseY - (activity.scrollOffset * 2))) {
                if (activity.centerView.getY() >= 0) {
                    // Slides namesView linearly as centerView rises from the band's bottom to 0.
                    // With the band bottom at 100, Y 50 moves it half of nameMoveDistance and Y 0
                    // moves it the whole distance.
                    float p = ((activity.headerCollapseY - (activity.scrollOffset * 2)) - activity.centerView
                            .getY()) / (activity.headerCollapseY - (activity.scrollOffset * 2)) * activity.nameMoveDistance;
                    int intY = (int) p;
                    activity.namesView.setY(intY + activity.nameOffsetY);
                }
            }
            
            // Shifting the top views up by headerCollapseY-scrollOffset leaves only topView's
            // bottom scrollOffset pixels in place.
            if (activity.centerView.getY() <= 0) {
                activity.centerView.setY(0);
                activity.topView.setY((activity.scrollOffset - activity.headerCollapseY));
                activity.topBgImage.setY(activity.scrollOffset - activity.headerCollapseY);
            }
        }
        
        // Header scrolled out: fully collapsed state
        if (firstVisibleItem > 1)
        {
            // Uses the positions the partial path reaches at centerView Y 0, and forces both
            // alphas to 0 and the name size to 17.
            activity.namesView.setY(activity.nameOffsetY + activity.nameMoveDistance);
            activity.topView.setY( (activity.scrollOffset - activity.headerCollapseY));
            activity.topBgImage.setY(activity.scrollOffset - activity.headerCollapseY);
            activity.centerView.setY( 0);
            activity.signatureText.setAlpha(0f);
            activity.nameText.setTextSize(17);
            activity.centerView.setAlpha(0f);
        }
        
        // At the top: fully expanded state
        if (firstVisibleItem == 0) {
            activity.namesView.setY(activity.nameOffsetY);
            activity.topView.setY(0);
            activity.topBgImage.setY(0);
            activity.centerView.setY(activity.headerCollapseY);
            activity.signatureText.setAlpha(1f);
            activity.nameText.setTextSize(20);
            activity.centerView.setAlpha(1f);
        }
    }
    
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // This runs on every scroll-state change, idle included, but only while the list reports
        // more to load.
        if (activity.dynamicList.hasMore()) {
            boolean isFooter;
            try {
                isFooter = view.getPositionForView(activity.dynamicList
                        .getFootProgress()) == view.getLastVisiblePosition();
            } catch (Exception e) {
                // Any exception while locating the footer is treated as the footer not being
                // reached.
                isFooter = false;
            }
            // The isLoading check keeps further state changes during a load from starting a second
            // one.
            if (isFooter
                    && activity.dynamicList.isLoading() == false) {
                // Footer reached: show it and load the next page
                activity.dynamicList.getFootView()
                        .setVisibility(View.VISIBLE);
                activity.dynamicList.startLoadMore();
            }
        }
    }
}
