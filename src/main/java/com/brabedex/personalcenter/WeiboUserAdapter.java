/*
 * Binds WeiboUserBean items into selectable rows with a network avatar, a screen name and a check
 * image. getView inflates a row and caches its views in a WeiboUserHolder tag only when no
 * recycled view is given. bindView sets the check image from the bean's selected flag, attaches a
 * WeiboUserClickListener that flips it, and points the avatar at the profile image URL.
 */
package com.brabedex.personalcenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabedex.adapter.BaseListAdapter;
import com.brabedex.beans.personalCenter.WeiboUserBean;
import com.brabedex.view.custom.NetworkImageView;
import com.brabedex.xingfan.lib.R;

public class WeiboUserAdapter extends BaseListAdapter {


    private void bindView(final View itemView, final int position) {
        final WeiboUserBean user = (WeiboUserBean) getItem(position);
        final WeiboUserHolder holder = (WeiboUserHolder) itemView
                .getTag();

        if (user.isSelected()) {
            holder.checkBox.setImageResource(R.drawable.check_selected);
        } else {
            holder.checkBox.setImageResource(R.drawable.check_dis_selected);
        }

        itemView.setOnClickListener(new WeiboUserClickListener(
                this, user, holder));

        // setURL runs on every bind so that a recycled row switches to this user's image.
        holder.avatar.setURL(user.getProfile_image_url());
        holder.nameView.setText(user.getScreen_name());

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = getInflater().inflate(
                    R.layout.personal_center_adapter_weibo_user,
                    null);
            WeiboUserHolder holder = new WeiboUserHolder(
                    this);

            holder.avatar = (NetworkImageView) view
                    .findViewById(R.id.personal_center_weibo_user_icon);
            // Round, non-fullscreen display is set once at inflation; recycled rows keep these
            // settings.
            holder.avatar.setRound(true);
            holder.avatar.setFullScreen(false);
            holder.nameView = (TextView) view
                    .findViewById(R.id.personal_center_weibo_user_name);

            holder.checkBox = (ImageView) view
                    .findViewById(R.id.personal_center_weibo_user_checkBox);

            view.setTag(holder);
        } else {
            WeiboUserHolder holder = (WeiboUserHolder) view.getTag();
        }
        bindView(view, position);

        return view;
    }

}
