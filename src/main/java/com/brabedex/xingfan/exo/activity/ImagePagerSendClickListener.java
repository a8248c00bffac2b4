/*
 * Sends the typed comment for ImagePagerActivity's article. Empty text shows a no-content toast
 * and stops. Otherwise the soft keyboard is toggled away, CommentService publishes the text with
 * the activity as both context and listener, and the box is cleared.
 */
package com.brabedex.xingfan.exo.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brabedex.services.CommentService;
import com.brabedex.util.ToastHelper;
import com.brabedex.xingfan.exo.R;

//发送评论内容的按钮接口
class ImagePagerSendClickListener implements View.OnClickListener{

	@Override
	public void onClick(View v) {
		String text = activity.commentEditText.getText().toString();
		if(text == null || "".equals(text)){
			ToastHelper.makeToast(activity, activity.getResources().getString(R.string.jmxt_toast_text_no_content)).show();
			return ;
		}
		
		//隐藏软键盘
		((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		
		CommentService.getInstance().publishComment(activity.articleId, text,activity,activity);
		// The box is cleared right after the request starts, before any reply arrives.
		activity.commentEditText.setText("");
	}
	final ImagePagerActivity activity;

	ImagePagerSendClickListener(ImagePagerActivity activity){
		this.activity=activity;
	}
}
