/*
 * Binds LetterBean conversations into list rows showing friend name, last message, unread badge,
 * time and avatar. Each bound row gets a LetterClickListener. On click, that listener stores the
 * row view in itemView and its position in selectedIndex2 before opening the chat. updateContent
 * then uses those two fields to write new text into that same bean and row, so it only reaches a
 * row after a click.
 */
package com.brabedex.adapter2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brabedex.adapter.BaseListAdapter;
import com.brabedex.beans.LetterBean;
import com.brabedex.util.DateUtil;
import com.brabedex.util.ImageLoader;
import com.brabedex.util.LogUtil;
import com.brabedex.view.custom.RoundImageView;
import com.brabedex.xingfan.lib.R;

public class PrivateLetterAdapter extends BaseListAdapter {

    private Activity activity;

    public View itemView;
    public int selectedIndex2;

    public void updateContent(String content) {
        // The bean is updated before the view. With no prior click, selectedIndex2 is 0, so bean 0
        // changes before the null itemView throws; any exception is caught and printed.
        try {
            ((LetterBean) getItems().get(selectedIndex2)).setContent(content);
            ((LetterBean) getItems().get(selectedIndex2)).setUnread_num("0");
            TextView tv_content = (TextView) itemView.findViewById(R.id.tv_private_letter_content);
            TextView tv_number = (TextView) itemView.findViewById(R.id.tv_private_letter_number);
            // Setting unread to "0" and hiding the badge matches how getView renders a zero count.
            tv_number.setVisibility(View.GONE);
            tv_content.setText(content);
            tv_number.setText("");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public PrivateLetterAdapter(Activity activity) {
        super();
        this.activity = activity;
    }

    public int lastPosition = 0;

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        LetterViewHolder holder = null;
        if (convertView == null) {
            holder = new LetterViewHolder();
            convertView = getInflater().inflate(R.layout.private_letter_item, null);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_private_letter_content);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_private_letter_time);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_private_letter_title);
            holder.numberView = (TextView) convertView.findViewById(R.id.tv_private_letter_number);
            holder.avatarView = (RoundImageView) convertView.findViewById(R.id.iv_private_letter_avatar);
            convertView.setTag(holder);
        } else {
            holder = (LetterViewHolder) convertView.getTag();
        }
        LetterBean bean = (LetterBean) getItems().get(position);
        int defaultIconId = R.drawable.default_user_portrait;
        // The avatar is reset to the default portrait first, so a recycled row does not keep the
        // previous friend's avatar when no icon URL is loaded.
        holder.avatarView.setImageResource(defaultIconId);
        holder.titleView.setText(bean.getFriend().getName());
        holder.contentView.setText(bean.getContent());
        // Only the exact string "0" hides the badge; any other value, including null, shows it
        // with that text.
        if ("0".equals(bean.getUnread_num())) {
            holder.numberView.setVisibility(View.GONE);
        } else {
            holder.numberView.setVisibility(View.VISIBLE);
            holder.numberView.setText(bean.getUnread_num());
        }
        holder.timeView.setText(DateUtil.formatDate(bean.getAdd_time()));

        String iconUrl = bean.getFriend().getIcon();

        // Null, empty, the literal "null" and one fixed base-address string are skipped, leaving
        // the default portrait.
        if (iconUrl != null && !"".equals(iconUrl) && !"null".equals(iconUrl) && !"http://img.example/".equals(iconUrl)) {
            LogUtil.logInfo("" + position + ":::::::" + holder.avatarView + ":::::::" + iconUrl);
            ImageLoader.display(holder.avatarView, iconUrl);
        }
        // A fresh listener per bind captures the current position, so recycled views report the
        // row they now show.
        convertView.setOnClickListener(new LetterClickListener(this, position));
        return convertView;
    }

}
