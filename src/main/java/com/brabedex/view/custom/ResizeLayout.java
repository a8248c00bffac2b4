/*
 * A RelativeLayout that reports each height change to its listener and logs the new and old sizes.
 * A shrink is reported as show = true with a positive amount. For example, a height going from
 * 1800 to 1100 px gives onResize(true, 700), and growing back gives onResize(false, -700). Nothing
 * is reported while no listener is set.
 */
package com.brabedex.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.brabedex.util.LogUtil;

/**
 * <p>
 * 软键盘的弹出和回收时，抓取其过程的变化
 * 		使用OnRelativeLayoutResizeListener监听变化的大小
 * 
 */
public class ResizeLayout extends RelativeLayout {
	
	private OnRelativeLayoutResizeListener resizeListener;		// 监听回调

	public ResizeLayout(Context context) {
		super(context);
	}
	
	public ResizeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		LogUtil.logInfo("onSizeChanged() ----> w = " + w + " , h = " + h
				+ " , oldW = " + oldw + " , oldH = " + oldh);

		if (this.resizeListener != null) {
			LogUtil.logInfo("成功");
			boolean isShow = h < oldh ? true : false;		// true表示布局缩小（弹出软键盘），false表示布局增大（隐藏软键盘）
			// The second argument is oldh - h, so it is negative when the layout grows.
			resizeListener.onResize(isShow, oldh - h);
		}
	}
	
	/**
	 * <p>
	 * 设置监听事件
	 * <p>
	 */
	public void setOnRelativeLayoutResizeListener(OnRelativeLayoutResizeListener resizeListener) {
		this.resizeListener = resizeListener;
	}

}
