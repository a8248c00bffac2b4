/*
 * Builds list rows for the personal notification list. getView inflates a row and its holder only
 * once; after that, bindView resets the optional views to hidden and shows them again according to
 * op_type. Types 1, 13 and 15 show comment or reply text, types 6 and 1 show an article preview,
 * and type 23 replaces the header with a points notice. Per-bind listeners pass the notification
 * to NotifyClickListener and the position to NotifyLongClickListener.
 */
package com.brabedex.personalcenter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brabedex.adapter.BaseListAdapter;
import com.brabedex.beans.HomeTopBean;
import com.brabedex.beans.UserBean;
import com.brabedex.beans.personalCenter.PersonalNotifyBean;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.ImageLoader;
import com.brabedex.util.StringCheckUtil;
import com.brabedex.view.custom.NetworkImageView;
import com.brabedex.view.custom.RoundImageView;
import com.brabedex.xingfan.lib.R;

public class PersonalNotifyAdapter extends BaseListAdapter {
	Activity activity;

	public PersonalNotifyAdapter(Activity act) {
		this.activity = act;
	}

	/**
	 * Maps op_type to the action phrase after the sender's name. Types 13 and 15 share a phrase,
	 * and any other type, such as 6 or 23, gets an empty string.
	 */
	private String getActionText(int op_type) {
		String actionText = "";
		switch (op_type) {
		case 1:
			actionText = "评论了我的文章";
			break;
		case 13:
		case 15:
			actionText = "回复了我";
			break;
		case 17:
			actionText = "发布的";
			break;
		}
		return actionText;
	}

	private void bindView(View view, int position) {
		try {
			NotifyViewHolder holder = (NotifyViewHolder) view.getTag();

			// The listener is rebuilt on each bind so that a recycled row deletes the item at its
			// current position.
			view.setOnLongClickListener(new NotifyLongClickListener(this, position));

			// Every optional view is hidden first, because a recycled row may still show views
			// from the notification it displayed before.
			holder.commentText.setVisibility(View.GONE);
			holder.contentText.setVisibility(View.GONE);
			holder.contentImage.setVisibility(View.GONE);
			holder.contentGroup.setVisibility(View.GONE);

			PersonalNotifyBean notify = (PersonalNotifyBean) this.getItem(position);
			UserBean fromUser = notify.getFrom_user();
			final int type = CommonUtils.parseIntSafe(notify.getOp_type());

			// Without from_user, this bind does not write the name, action, time or avatar.
			if (null != fromUser) {
				holder.authorName.setText(fromUser.getName());
				final String actionText = getActionText(type);
				holder.actionText.setText(actionText);
				// A non-numeric add_time throws here, and the outer catch skips the rest of the
				// binding, including the click listener.
				long commentRawTime = Long.parseLong(notify.getAdd_time());
				holder.timeText.setText(CommonUtils.formatTimeAgo(commentRawTime));

				// The default portrait is set before loading so that a recycled row drops the
				// previous sender's avatar.
				holder.avatar.setImageResource(R.drawable.default_user_portrait);
				ImageLoader.load(holder.avatar, fromUser.getIcon());
			}

			if (type == 1
					|| type == 13
					|| type == 15) {
				holder.commentText.setVisibility(View.VISIBLE);

				// A comment on my article (type 1) shows the comment text, while both reply types
				// (13 and 15) show the reply's content.
				if (type == 1) {
					holder.commentText.setText(notify.getComment().getComment_content());
				} else if (type == 13) {
					holder.commentText.setText(notify.getReply().getContent());
				} else if (type == 15) {
					holder.commentText.setText(notify.getReply().getContent());
				}
			}
			if (type == 6
					|| type == 1) {
				HomeTopBean bean = notify.getArticle();
				if (null != bean) {
					holder.contentGroup.setVisibility(View.VISIBLE);

					// Content is preferred and the title is the fallback. When both are empty, the
					// group is visible but the text stays hidden.
					if (!StringCheckUtil.isEmpty(bean.getContent())) {
						holder.contentText.setVisibility(View.VISIBLE);
						holder.contentText.setText(bean.getContent());
					} else if (!StringCheckUtil.isEmpty(bean.getTitle())) {
						holder.contentText.setVisibility(View.VISIBLE);
						holder.contentText.setText(bean.getTitle());
					}

					// Only the first image is shown, and only when the array is non-empty.
					if (null != bean.getImages() && bean.getImages().length > 0) {
						holder.contentImage.setVisibility(View.VISIBLE);
						holder.contentImage.setImageResource(R.drawable.bg_home_photo_default);
						// A failure while setting the URL leaves the placeholder and does not
						// abort the rest of the binding.
						try {
							holder.contentImage.setURL(bean.getImages()[0].getImgUrl());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			} else if (type == 13) {
				if (!StringCheckUtil.isEmpty(notify.getComment().getComment_content())) {
					holder.contentGroup.setVisibility(View.VISIBLE);
					holder.contentText.setVisibility(View.VISIBLE);
					holder.contentText.setText(notify.getComment().getComment_content());
				}
			} else if (type == 15) {
				if (!StringCheckUtil.isEmpty(notify.getTo_reply().getContent())) {
					holder.contentGroup.setVisibility(View.VISIBLE);
					holder.contentText.setVisibility(View.VISIBLE);
					holder.contentText.setText(notify.getTo_reply().getContent());
				}
			}

			// points notification
			if (type == 23) {
				// This runs after the header was written, so for type 23 the points icon and title
				// replace the sender's avatar and name.
				holder.avatar.setImageResource(R.drawable.point_flag);
				holder.authorName.setText("积分获得");
				holder.commentText.setVisibility(View.VISIBLE);
				holder.commentText.setText(notify.getContent());
			}

			// The listener is attached for every type. NotifyClickListener itself decides between
			// opening an article, opening the comment screen, or doing nothing.
			holder.contentGroup.setOnClickListener(new NotifyClickListener(this, notify));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NotifyViewHolder viewHolder;

		if (null == convertView) {
			convertView = this.getInflater().inflate(R.layout.personal_center_adapter_notify, null);
			convertView.setClickable(true);

			viewHolder = new NotifyViewHolder(this);
			viewHolder.avatar = (RoundImageView) convertView
					.findViewById(R.id.personal_center_notify_user_portrait);
			viewHolder.authorName = (TextView) convertView
					.findViewById(R.id.personal_center_adapter_news_author);
			viewHolder.actionText = (TextView) convertView
					.findViewById(R.id.personal_center_adapter_news_action);
			viewHolder.timeText = (TextView) convertView
					.findViewById(R.id.personal_center_adapter_news_time);
			viewHolder.commentText = (TextView) convertView
					.findViewById(R.id.personal_center_notify_comment_text);
			viewHolder.contentGroup = convertView
					.findViewById(R.id.personal_center_notify_content_group);
			viewHolder.contentText = (TextView) convertView
					.findViewById(R.id.personal_center_notify_content_text);
			viewHolder.contentImage = (NetworkImageView) convertView
					.findViewById(R.id.personal_center_notify_content_imgge);
			viewHolder.contentImage.setFullScreen(false);

			convertView.setTag(viewHolder);
		}
		bindView(convertView, position);
		return convertView;
	}

}
