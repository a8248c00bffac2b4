/*
 * List view that lets horizontal swipes pass through to its children and turns a finished
 * horizontal swipe into a tab change. onInterceptTouchEvent tracks the gesture from ACTION_DOWN
 * and reports each move's horizontal offset to the HorizontalMoveListener. On ACTION_UP it calls
 * previousTab or nextTab when the swipe was mostly horizontal and longer than 50 pixels.
 */
package com.brabedex.view.personalCenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.brabedex.view.custom.PullToRefreshListView;

/**
 * 动态列表view
 */
public class DynamicListView extends PullToRefreshListView {

    private float downX;
    private float downY;
    private float horizontalDistance; //水平总移动距离
    private float verticalDistance; //竖直总移动距离
    /**
     * Optional; when it is null, swipes are still measured and intercepted, but no one is
     * notified.
     */
    private HorizontalMoveListener horizontalMoveListener;

    public HorizontalMoveListener getHorizontalMoveListener() {
        return horizontalMoveListener;
    }

    public void setHorizontalMoveListener(HorizontalMoveListener horizontalMoveListener) {
        this.horizontalMoveListener = horizontalMoveListener;
    }

    public DynamicListView(Context context) {
        super(context);
    }

    public DynamicListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Both totals reset at the start of each gesture, so earlier swipes don't sway the
                // horizontal-versus-vertical test.
                verticalDistance = 0.0f;
                horizontalDistance = 0.0f;
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX(), moveY = event.getY();
                float offsetX = moveX - downX;
                // Each event adds its whole offset from the down point, not the step since the
                // previous event. With a down at (100,100), a move to (130,105) adds 30 and 5, so
                // the gesture counts as horizontal and is not intercepted.
                horizontalDistance += Math.abs(offsetX);
                verticalDistance += Math.abs(moveY - downY);
                if (horizontalMoveListener != null) horizontalMoveListener.onHorizontalMove((int)offsetX);
                // 水平滑动时不拦截
                if (horizontalDistance > verticalDistance) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                float upX = event.getX(), upY = event.getY();
                float offsetX2 = upX - downX;
                horizontalDistance += Math.abs(offsetX2);
                verticalDistance += Math.abs(upY - downY);
                // Continuing that example, a release at (170,110) adds 70 and 10, giving totals of
                // 100 and 15. offsetX2 is 70, which is over 50, so previousTab runs and the event
                // is intercepted. A release within 50 pixels of the start is intercepted without a
                // tab change.
                if (horizontalDistance > verticalDistance) {
                    if (horizontalMoveListener != null) {
                        if (offsetX2 > 50.0f) {
                            horizontalMoveListener.previousTab();
                        } else if (offsetX2 < -50.0f) {
                            horizontalMoveListener.nextTab();
                        }
                    }
                    return true;
                }
                break;

        }
        return super.onInterceptTouchEvent(event);
    }
}
