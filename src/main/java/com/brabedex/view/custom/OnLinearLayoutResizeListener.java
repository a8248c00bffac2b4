/*
 * Callback reporting the listened layout's height change, and whether it shrank.
 */
package com.brabedex.view.custom;

/**
 * 在软键盘的弹出和收回时，被监听的那个Layout的大小改变了，输出相应的信息
 * 包括是软键盘弹出（出现）还是软键盘关闭（消失）....以及其大小的变化
 * 
 */
public interface OnLinearLayoutResizeListener {
	
	public void onResize(boolean show, int h);
}
