/*
 * Binds PersonalCardInfo items into user-card rows with avatar, nickname and signature, plus a
 * follow button when a logged-in viewer sees another user. getView inflates and caches views in a
 * CardItemHolder tag, then bindView fills them and wires the listeners. setMode picks the follow
 * listener family: 0 uses AddFollowClickListener and CancelFollowClickListener, and any other
 * value uses the Alt ones. Their callbacks flip the card's following flag and call bindView on the
 * same row, which swaps the listener.
 */
package com.brabedex.personalcenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabedex.adapter.BaseListAdapter;
import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.services.user.AccountService;
import com.brabedex.view.custom.RoundImageView;
import com.brabedex.xingfan.lib.BaseActivity;
import com.brabedex.xingfan.lib.R;

public class PersonalCardAdapter extends BaseListAdapter {

    BaseActivity activity;

    public PersonalCardAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Starts at -1, which, like any value except 0, selects the Alt listeners.
     */
    private int mode = -1;

    /**
     * Follow callbacks call this to redraw one row. Any exception, such as a null flag, is printed
     * and skips the remaining steps, so a recycled row may keep the previous name and label.
     */
    void bindView(View itemView, final int position) {
        try {
            final PersonalCardInfo card = (PersonalCardInfo) getItem(position);
            if (card != null) {
                CardItemHolder holder = (CardItemHolder) itemView.getTag();

                // Resetting the avatar and the follow view first keeps recycled rows from showing
                // a leftover portrait or button.
                holder.avatar.setImageResource(R.drawable.default_user_portrait);
                holder.followView.setVisibility(View.GONE);
                itemView.setOnClickListener(new PersonalCardClickListener(
                        this, card, itemView));

                if (AccountService.getInstance().isLogin()) {

                    if (!AccountService.getInstance().getUid().equals(card.getUid())) {
                        holder.followView.setVisibility(View.VISIBLE);
                        bindFollowState(holder, card);

                        // A card whose following flag is "1" gets a cancel listener; any other
                        // value gets an add listener.
                        if (mode == 0) {
                            if (card.getFollowing().equals("1")) {
                                holder.followView
                                        .setOnClickListener(new CancelFollowClickListener(
                                                this, card, itemView, position));
                            } else {
                                holder.followView
                                        .setOnClickListener(new AddFollowClickListener(
                                                this, card, itemView, position));
                            }
                        } else {
                            if (card.getFollowing().equals("1")) {
                                holder.followView
                                        .setOnClickListener(new CancelFollowAltClickListener(
                                                this, card, itemView, position));
                            } else {
                                holder.followView
                                        .setOnClickListener(new AddFollowAltClickListener(
                                                this, card, itemView, position));
                            }
                        }
                    }
                }

                // Null, an empty string, the text "null" and one fixed URL keep the default
                // portrait.
                if (card.getUser_head_img() != null
                        && !card.getUser_head_img().equals("")
                        && !card.getUser_head_img().equals("null")
                        && !card.getUser_head_img().equals("http://img.diaobao.in/")) {
                    com.brabedex.util.ImageLoader.loadImage(holder.avatar,
                            card.getUser_head_img());
                }

                holder.nameView.setText(card.getNickname());

                holder.labelView.setText(card.getUser_signature());

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Maps the followed and following flags to a label and an icon. For example, followed "0" with
     * following "1" gives state 1, the text "我喜欢" and the attentioned icon, while followed "1"
     * with following "0" gives state 0, the same as neither flag set. Both flags are compared by
     * calling equals on them, so a null flag throws, and bindView catches it.
     */
    private void bindFollowState(CardItemHolder holder,
                                 PersonalCardInfo card) {
        // Each branch below assigns both values, since followState always ends up 0, 1 or 2.
        int id = 0;
        String text = "";
        final String cardUid = card.getUid();

        // followState 0:未关注 1:已关注 2:互相关注
        int followState = 0;

        if (card.getFollowed().equals("1")
                && card.getFollowing().equals("1")) {
            followState = 2;

        } else if (card.getFollowed().equals("1")) {
            followState = 0;

        } else if (card.getFollowing().equals("1")) {
            followState = 1;

        }

        if (followState == 0) {
            text = "喜欢";
            id = R.drawable.personal_attention_flag;
        }
        if (followState == 1) {
            text = "我喜欢";
            id = R.drawable.personal_attentioned_flag;
        }
        if (followState == 2) {
            text = "饭友";
            id = R.drawable.personal_attention_fans_flag;
        }

        holder.followIcon.setImageResource(id);
        holder.followText.setText(text);
    }

    /**
     * Call this before the list binds rows; rows already shown keep their listeners until they are
     * rebound.
     */
    public void setMode(int mode) {
        this.mode = mode;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = getInflater().inflate(
                    R.layout.personal_center_adapter_user_card, null);
            CardItemHolder holder = new CardItemHolder(
                    this);

            holder.nameView = (TextView) view
                    .findViewById(R.id.personal_center_user_card_name);

            holder.labelView = (TextView) view
                    .findViewById(R.id.personal_center_user_card_label);

            holder.avatar = (RoundImageView) view
                    .findViewById(R.id.personal_center_user_card_icon);

            holder.followView = view
                    .findViewById(R.id.personal_center_user_card_add_view);

            holder.followIcon = (ImageView) view
                    .findViewById(R.id.personal_center_user_card_add_btn);

            holder.followText = (TextView) view
                    .findViewById(R.id.personal_center_user_card_add_text);

            view.setTag(holder);
        }
        bindView(view, position);

        return view;
    }

}
