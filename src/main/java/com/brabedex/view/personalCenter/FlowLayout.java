/*
 * View group that flows its children left to right into rows and wraps when a row is full.
 * onMeasure measures each visible child at its natural size and adds up the rows to get the
 * layout's height. onLayout then places the children with the same spacing and stores the bottom
 * of the last row in contentHeight.
 */
package com.brabedex.view.personalCenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brabedex.util.LogUtil;
import com.brabedex.util.ScreenUtil;

/**
 * 流式布局view
 */
public class FlowLayout extends ViewGroup {

    // 竖向间距
    private static final int verticalSpacing = ScreenUtil.dpToPx(15.0F);
    // 横向间距
    private static final int horizontalSpacing = ScreenUtil.dpToPx(15.0F);
    // 上下内边距
    private static final int verticalPadding = ScreenUtil.dpToPx(10.0F);

    /**
     * Bottom edge of the last placed child, written at the end of each onLayout pass; it stays 0
     * when there are no children.
     */
    private int contentHeight = 0;

    public FlowLayout(Context context) {
        super(context);
    }

    /**
     * Places children left to right from 0, wrapping when the right edge would pass the layout's
     * own width (r - l). Row y assumes
     * every child has the current child's height; e.g. height 40 and spacing 15 puts row 1's
     * bottom at 1*55+40+15 = 110.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();

        int x = 0;
        int y = 0;
        int row = 0;
        for (int i = 0; i < count; i++) {
            View child = this.getChildAt(i);
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            LogUtil.logInfo(height + ">>>>>>>>>>>>>>>>>>");
            x += width + horizontalSpacing;
            y = row * (height + verticalSpacing) + height + verticalSpacing;
            if (x > r - l) {
                x = width + horizontalSpacing;
                row++;
                y = row * (height + verticalSpacing) + height + verticalSpacing;
            }
            child.layout(x - width, y - height, x, y);
        }

        contentHeight = y;
        measure(MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.EXACTLY), contentHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec); // 获取宽度
        int count = getChildCount();
        int row = 0;
        int lineX = 0;
        int totalHeight = 0;
        for (int i = 0; i < count; i++) {
            View child = this.getChildAt(i);
            if (child.getVisibility() != GONE) {
                // Children are measured with no constraint, so each takes its preferred size
                // whatever the layout's width.
                child.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                int width = child.getMeasuredWidth() + horizontalSpacing;
                int height = child.getMeasuredHeight();
                lineX += width;
                // 如果当前的长度累加高于设置的长度就换行
                if (lineX + horizontalSpacing > sizeWidth) {
                    lineX = width;
                    row++;
                }
                // Every row's height is taken from the latest visible child, so two rows ending
                // with a 40-pixel child give 80. Padding and one spacing per row are added
                // afterward.
                totalHeight = row * height + height;
            }
        }
        setMeasuredDimension(sizeWidth, totalHeight + 2*verticalPadding + (row + 1) * verticalSpacing);
    }
}
