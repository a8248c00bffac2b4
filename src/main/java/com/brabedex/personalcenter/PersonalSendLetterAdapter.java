/*
 * Builds list rows of user cards (avatar, nickname, signature) that open a chat with the user when
 * tapped. getView inflates a row and a RankViewHolder only when no row is recycled and stores the
 * holder as the row tag. bindView then fills the holder from the PersonalCardInfo at the position
 * and attaches a SendLetterClickListener that captures that card. Binding errors are caught and
 * printed, leaving the row partly filled.
 */
package com.brabedex.personalcenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabedex.adapter.BaseListAdapter;
import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.util.ImageLoader;
import com.brabedex.view.custom.RoundImageView;
import com.brabedex.xingfan.lib.R;

public class PersonalSendLetterAdapter extends BaseListAdapter {

	private void bindView(View view, int position) {
		try {
			PersonalCardInfo bean = (PersonalCardInfo) this.getItem(position);
			if (null != bean) {
				RankViewHolder holder = (RankViewHolder) view.getTag();

				// The default portrait is set before loading so that a recycled row does not keep
				// the previous user's avatar.
				holder.avatar.setImageResource(R.drawable.default_user_portrait);
				ImageLoader.load(holder.avatar, bean.getUser_head_img());

				holder.nameView.setText(bean.getNickname());
				holder.labelView.setText(bean.getUser_signature());

				// The listener captures the bean bound now, so a recycled row opens a chat with
				// the user it currently shows.
				holder.itemView.setOnClickListener(new SendLetterClickListener(this, bean));

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RankViewHolder viewHolder;

		if (null == convertView) {
			convertView = this.getInflater().inflate(R.layout.personal_center_adapter_send_letter, null);

			viewHolder = new RankViewHolder(this);
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.personal_center_send_letter_name);
			viewHolder.labelView = (TextView) convertView
					.findViewById(R.id.personal_center_send_letter_label);
			viewHolder.avatar = (RoundImageView) convertView
					.findViewById(R.id.personal_center_send_letter_icon);
			viewHolder.itemView = convertView
					.findViewById(R.id.personal_center_send_letter_add_view);
			viewHolder.icon = (ImageView) convertView
					.findViewById(R.id.personal_center_send_letter_add_btn);
			viewHolder.countView = (TextView) convertView
					.findViewById(R.id.personal_center_send_letter_add_text);
			convertView.setTag(viewHolder);
		}
		bindView(convertView, position);
		return convertView;
	}

}
