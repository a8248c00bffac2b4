/*
 * Opens CommonCommentActivity for the current article, passing articleId parsed to an int as
 * article_id.
 */
package com.brabedex.xingfan.exo.activity;

import android.content.Intent;
import android.view.View;

import com.brabedex.util.CommonUtils;
import com.brabedex.xingfan.lib.activity.CommonCommentActivity;

// 评论按钮的点击事件
class ImagePagerCommentClickListener implements View.OnClickListener{

	@Override
	public void onClick(View v) 
	{
		// The intent is built anew on each click, so it carries whatever articleId the activity
		// holds at that moment.
		Intent intent = new Intent(activity, CommonCommentActivity.class);
		intent.putExtra("article_id", CommonUtils.parseIntSafe(activity.articleId));
		activity.startActivity(intent);
	}
	final ImagePagerActivity activity;

	ImagePagerCommentClickListener(ImagePagerActivity activity){
		this.activity=activity;
	}
}
