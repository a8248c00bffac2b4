/*
 * Builds list rows for a user's activity feed, in which each item records a comment, a group post
 * or a collected article. getView inflates a row only when none is recycled, caches its views in a
 * holder stored as the row tag, and then always calls bindView. bindView reads op_type to decide
 * which views show and which bean supplies the preview. Per-bind click and long-press listeners
 * capture the current article and position; they call back into openArticle, or remove the item
 * from getItems after confirmation.
 */
package com.brabedex.personalcenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabedex.adapter.BaseListAdapter;
import com.brabedex.beans.BaseBean;
import com.brabedex.beans.CommentDataBean;
import com.brabedex.beans.GroupInfoBean;
import com.brabedex.beans.HomeTopBean;
import com.brabedex.beans.personalCenter.PersonalDynamicBean;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.ImageLoader;
import com.brabedex.view.custom.RoundImageView;
import com.brabedex.xingfan.lib.R;

public class PersonalDynamicAdapter extends BaseListAdapter {
	/**
	 * Author name and portrait are constant for the whole feed, so getView writes them only when a
	 * row is first inflated.
	 */
	String authorName;
	Bitmap portrait;
	/**
	 * Image URL that bindView loads into the avatar on every bind while it is non-null.
	 */
	String keyword;
	/**
	 * Used for resources, confirmation dialogs and opening articles.
	 */
	Activity activity;

	public PersonalDynamicAdapter(String uName, Bitmap uPort, Activity act) {
		authorName = uName;
		portrait = uPort;
		activity = act;
	}

	/**
	 * Any exception while binding, such as a failed cast, a non-numeric time or a null bean field,
	 * is caught and printed, and the row stays partly bound.
	 */
	private void bindView(View view, int position) {
		try {
			PersonalDynamicViewHolder viewHolder = (PersonalDynamicViewHolder) view
					.getTag();

			final PersonalDynamicBean bean = (PersonalDynamicBean) this
					.getItems().get(position);

			// when set, this image replaces the avatar
			if (keyword != null) {
				ImageLoader.load(viewHolder.avatar, getKeyword());
			}

			if (null != bean) {
				// A new listener is made on each bind so that a recycled row deletes the item it
				// now shows, not the one it first showed.
				view.setOnLongClickListener(new DynamicLongClickListener(this, position));
				// Types 1, 6 and 10 are handled. For any other type, no branch runs, msgBean stays
				// null and the content area is hidden below.
				final int type = CommonUtils.parseIntSafe(bean.getOp_type());
				final BaseBean target = bean.getTarget();
				final BaseBean content = bean.getContent();
				HomeTopBean msgBean = null;
				if (type == 1) {
					// For a comment (type 1), content holds the comment and target holds the
					// article that was commented on.
					final CommentDataBean commentData = (CommentDataBean) content;

					viewHolder.commentGroup.setVisibility(View.VISIBLE);
					viewHolder.commentText.setText(commentData
							.getComment_content());
					viewHolder.praiseText.setText(CommonUtils.parseIntSafe(commentData.getLike_times()) + " 赞");
					viewHolder.replyText.setText(CommonUtils.parseIntSafe(commentData.getReply_times()) + " 回复");

					viewHolder.actionText.setText("评论了一篇文章");
					viewHolder.refGroupText.setVisibility(View.GONE);

					// Times arrive as numeric text. A non-numeric value throws here, and the outer
					// catch skips the rest of the binding.
					long commentRawTime = Long.parseLong(commentData.getComment_time());
					viewHolder.timeText.setText(CommonUtils.formatTimeAgo(commentRawTime));
					viewHolder.contentComment.setVisibility(View.GONE);

					msgBean = (HomeTopBean) target;
				} else if (type == 6) {
					viewHolder.commentGroup.setVisibility(View.GONE);

					viewHolder.actionText.setText("发布到");
					viewHolder.refGroupText.setVisibility(View.VISIBLE);
					viewHolder.contentComment.setVisibility(View.VISIBLE);

					// For a post (type 6), the roles are swapped from type 1: target is the group
					// and content is the posted article.
					final GroupInfoBean group = (GroupInfoBean) target;
					final HomeTopBean article = (HomeTopBean) content;
					msgBean = article;

					if (group != null) {
						viewHolder.refGroupText.setTextColor(activity
								.getResources().getColor(
										R.color.home_index_color));
						viewHolder.refGroupText.setText(group.getName());
					}

					if (article != null) {
						long commentRawTime = Long.parseLong(article.getPublish_time());
						viewHolder.timeText.setText(CommonUtils.formatTimeAgo(commentRawTime));
						// The comment count comes from the article's action message, not from the
						// feed item.
						viewHolder.contentComment.setText(article.getActionMsg().getComment_times() + " 评论");
					}

				} else if (type == 10) {
					viewHolder.commentGroup.setVisibility(View.GONE);

					viewHolder.actionText.setText("收藏了一篇文章");
					viewHolder.refGroupText.setVisibility(View.GONE);
					// A collected article has no time of its own, so the text is cleared to drop
					// any time left by a recycled row.
					viewHolder.timeText.setText("");
					viewHolder.contentComment.setVisibility(View.GONE);

					final HomeTopBean article = (HomeTopBean) target;
					msgBean = article;
				}

				// msgBean is whichever article the branch above picked, and it drives the shared
				// preview area.
				if (msgBean != null) {
					viewHolder.contentGroup.setVisibility(View.VISIBLE);
					viewHolder.contentText.setVisibility(View.VISIBLE);

					viewHolder.contentGroup.setOnClickListener(new DynamicArticleClickListener(this, msgBean));
					// Content is preferred and the title is the fallback. For example, empty
					// content with the title "Hello" shows "Hello", and when both are null or
					// empty the text is hidden.
					if (msgBean.getContent() != null && !msgBean.getContent().equals("")) {
						viewHolder.contentText.setText(msgBean.getContent());
					} else if (msgBean.getTitle() != null && !msgBean.getTitle().equals("")) {
						viewHolder.contentText.setText(msgBean.getTitle());
					} else {
						viewHolder.contentText.setVisibility(View.GONE);
					}

					if (msgBean.getImages() != null) {
						viewHolder.contentImage.setVisibility(View.VISIBLE);
						// The placeholder is set before loading, so a recycled row does not keep
						// showing its previous image while the first image's URL is loaded.
						viewHolder.contentImage.setImageResource(R.drawable.bg_home_object_default);
						ImageLoader.load(viewHolder.contentImage, msgBean.getImages()[0].getImgUrl());
					} else {
						viewHolder.contentImage.setVisibility(View.GONE);
					}
				} else {
					viewHolder.contentGroup.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Called by DynamicArticleClickListener when a preview is tapped.
	 */
	void openArticle(HomeTopBean article) {
		CommonUtils.openHomeTopBean(activity, article);
	}

	/**
	 * Takes effect only when rows are next bound through getView.
	 */
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getKeyword() {
		return keyword;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PersonalDynamicViewHolder viewHolder;

		if (null == convertView) {
			convertView = this.getInflater().inflate(R.layout.personal_center_adapter_dynamic, null);
			convertView.setClickable(true);

			viewHolder = new PersonalDynamicViewHolder(this);
			viewHolder.avatar = (RoundImageView) convertView
					.findViewById(R.id.personal_center_dynamic_user_portrait);
			viewHolder.authorName = (TextView) convertView
					.findViewById(R.id.personal_center_adapter_news_author);
			viewHolder.actionText = (TextView) convertView
					.findViewById(R.id.personal_center_adapter_news_action);
			viewHolder.refGroupText = (TextView) convertView
					.findViewById(R.id.personal_center_adapter_news_ref_group);
			viewHolder.timeText = (TextView) convertView
					.findViewById(R.id.personal_center_adapter_news_time);

			viewHolder.commentGroup = convertView
					.findViewById(R.id.personal_center_dynamic_comment_group);
			viewHolder.commentText = (TextView) convertView
					.findViewById(R.id.personal_center_dynamic_comment_text);
			viewHolder.praiseText = (TextView) convertView
					.findViewById(R.id.personal_center_dynamic_comment_praise);
			viewHolder.replyText = (TextView) convertView
					.findViewById(R.id.personal_center_dynamic_comment_reply);
			viewHolder.contentGroup = convertView
					.findViewById(R.id.personal_center_dynamic_content_group);
			viewHolder.contentText = (TextView) convertView
					.findViewById(R.id.personal_center_dynamic_content_text);
			viewHolder.contentComment = (TextView) convertView
					.findViewById(R.id.personal_center_dynamic_content_comment);
			viewHolder.contentImage = (ImageView) convertView
					.findViewById(R.id.personal_center_dynamic_content_imgge);

			viewHolder.authorName.setText(authorName);
			viewHolder.avatar.setImageBitmap(portrait);
			convertView.setTag(viewHolder);
		}
		bindView(convertView, position);
		return convertView;
	}
}
