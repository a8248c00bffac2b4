/*
 * Binds a list of PersonalCardInfo items into rank rows that show avatar, nickname, signature,
 * flower count and a 1-based rank. getView inflates a row only when no recycled view is given and
 * caches its views in a RankItemHolder tag. bindView then fills that holder from the item at the
 * position and attaches a FlowerRankClickListener that opens the user's page.
 */
package com.brabedex.personalcenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brabedex.adapter.BaseListAdapter;
import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.view.custom.RoundImageView;
import com.brabedex.xingfan.lib.BaseActivity;
import com.brabedex.xingfan.lib.R;

public class FlowerRankAdapter extends BaseListAdapter {

    private BaseActivity activity;

    public FlowerRankAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    private int mode = -1;

    /**
     * Any exception while binding, such as a null field or an item of the wrong type, is printed
     * and leaves the row partly bound.
     */
    private void bindView(View itemView, final int position) {
        try {
            final PersonalCardInfo card = (PersonalCardInfo) getItem(position);
            if (card != null) {
                RankItemHolder holder = (RankItemHolder) itemView.getTag();

                // The default portrait is set first; otherwise a recycled row would keep the
                // previous user's avatar when this user has no usable image.
                holder.avatar.setImageResource(R.drawable.default_user_portrait);
                itemView.setOnClickListener(new FlowerRankClickListener(
                        this, card, itemView));

                //显示头像
                if (card.getUser_head_img() != null
                        && !card.getUser_head_img().equals("")
                        && !card.getUser_head_img().equals("null")
                        && !card.getUser_head_img().equals("http://img.diaobao.in/")) {
                    // Reached only for a usable image address; null, an empty string, the text
                    // "null" and one fixed URL all keep the default portrait.
                    com.brabedex.util.ImageLoader.loadImage(holder.avatar,
                            card.getUser_head_img());
                }

                holder.nameView.setText(card.getNickname());

                holder.labelView.setText(card.getUser_signature());
                holder.countView.setText(card.getFlower_number());
                // Rank is the list position plus one, so position 0 shows "1" and position 9 shows
                // "10".
                int rank_position = position + 1;
                holder.rankView.setText(""+rank_position);



            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = getInflater().inflate(
                    R.layout.item_flower_all_rank,
                    null);
            // The holder is built only on inflation; a recycled view brings its own holder through
            // the tag.
            RankItemHolder holder = new RankItemHolder(
                    this);

            holder.nameView = (TextView) view
                    .findViewById(R.id.user_name);

            holder.labelView = (TextView) view
                    .findViewById(R.id.user_label);

            holder.avatar = (RoundImageView) view
                    .findViewById(R.id.user_header_icon);
            holder.countView = (TextView)view.findViewById(R.id.flower_count_tv);
            holder.rankView =(TextView)view.findViewById(R.id.rank_tv);

            view.setTag(holder);
        }
        bindView(view, position);

        return view;
    }

}
