/*
 * A LinearLayout that reports each height change to its listener. A shrink gives show = true, and
 * the amount is oldh - h, which is negative on growth. For example, going from 1100 to 1800 px
 * calls onResize(false, -700).
 */
package com.brabedex.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * <p>
 * 软键盘的弹出和回收时，抓取其过程的变化
 * 		使用OnLinearLayoutResizeListener监听变化的大小
 * 
 */
public class ResizeLinearLayout extends LinearLayout {
	
	private OnLinearLayoutResizeListener resizeListener;		// 监听回调

	public ResizeLinearLayout(Context context) {
		super(context);
	}
	
	public ResizeLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (this.resizeListener != null) {
			boolean isShow = h < oldh ? true : false;		// true表示布局缩小（弹出软键盘），false表示布局增大（隐藏软键盘）
			resizeListener.onResize(isShow, oldh - h);
		}
	}
	
	/**
	 * <p>
	 * 设置监听事件
	 * <p>
	 */
	public void setOnLinearLayoutResizeListener(OnLinearLayoutResizeListener resizeListener) {
		this.resizeListener = resizeListener;
	}

}
