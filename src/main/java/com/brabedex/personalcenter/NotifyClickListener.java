/*
 * Tap handler for a notification's content area. When the notification carries an article, that
 * article opens. Otherwise, when it carries a comment, the comment screen opens for the commented
 * article. When it carries neither, nothing happens.
 */
package com.brabedex.personalcenter;

import android.content.Intent;
import android.view.View;

import com.brabedex.beans.personalCenter.PersonalNotifyBean;
import com.brabedex.util.CommonUtils;
import com.brabedex.xingfan.lib.activity.CommonCommentActivity;

class NotifyClickListener implements View.OnClickListener {
	
	final PersonalNotifyAdapter adapter;
	final PersonalNotifyBean notify;
	
	NotifyClickListener(PersonalNotifyAdapter adapter, PersonalNotifyBean notify) {
		this.adapter = adapter;
		this.notify = notify;
	}

	@Override
	public void onClick(View v) {
		if (notify.getArticle() != null) {
			CommonUtils.openHomeTopBean(this.adapter.activity, notify.getArticle());
		} else if (notify.getComment() != null) {
			Intent intent = new Intent(this.adapter.activity, CommonCommentActivity.class);
			// The article id is stored as text, so it is converted with parseIntSafe before being
			// passed as the "article_id" extra.
			intent.putExtra("article_id", CommonUtils.parseIntSafe(notify.getComment().getArticle_id()));
			this.adapter.activity.startActivity(intent);
		}
	}

}
