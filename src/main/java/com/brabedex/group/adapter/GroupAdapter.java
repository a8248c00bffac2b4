/*
 * List adapter for group cards: getView inflates views and caches them in a ViewHolder, and
 * bindView fills each card. bindView also attaches one click listener that opens the group and
 * another that joins or leaves it. Membership is the bean's status string, with "1" meaning
 * member; the join and exit callbacks change beans in place, and updateStatus and refresh let
 * other screens push status changes in. Items are cast to GroupInfoBean throughout, so the list
 * must hold only those.
 */
package com.brabedex.group.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabedex.adapter.BaseListAdapter;
import com.brabedex.beans.GroupInfoBean;
import com.brabedex.services.GroupService;
import com.brabedex.util.ImageLoader;
import com.brabedex.view.custom.RoundImageView;
import com.brabedex.xingfan.lib.R;

public class GroupAdapter extends BaseListAdapter {

    /**
     * Set to true by refresh; nothing in this class sets it back to false.
     */
    public boolean needsReload = false;
    /**
     * The listeners and result callbacks use this as the context for their toasts and dialogs.
     */
    Activity activity;

    public GroupAdapter(Activity activity) {
        this.activity = activity;
    }

    private View headerView2;// 星团页面固定头部view

    /**
     * New listeners are made on every bind, so a recycled view never keeps the previous row's
     * position or bean.
     */
    private void bindView(View view, final int position) {
        ViewHolder holder = (ViewHolder) view.getTag();

        final Context context = view.getContext();
        view.setOnClickListener(new GroupOpenListener(this, context, position));

        final GroupInfoBean bean = (GroupInfoBean) getItems().get(position);
        holder.name.setText(bean.getName());
        holder.about.setText(bean.getIntroduce());

        ImageLoader.displayImage(holder.icon, bean.getIcon_url());

        holder.member.setText("成员" + bean.getMember_counts() + "人");

        // Any status other than "1", null included, shows the join button.
        if ("1".equals(bean.getStatus())) {// 是成员
            holder.joinBtn.setImageResource(R.drawable.exit_btn);
        } else {
            holder.joinBtn.setImageResource(R.drawable.join_btn);
        }

        holder.joinLayout.setOnClickListener(new JoinExitListener(this, bean, holder));
    }

    /**
     * Copies the status of the item with the matching community id onto this adapter's own item,
     * which may be a different object, then clears the selected group in GroupService and redraws.
     * Only the first match is changed, and with no items nothing happens, not even a redraw.
     */
    public void updateStatus(GroupInfoBean bean) {
        if (getItems() != null) {
            for (Object item : getItems()) {
                GroupInfoBean b = (GroupInfoBean) item;
                if (b.getCommunity_id().equals(bean.getCommunity_id())) {
                    b.setStatus(bean.getStatus());
                    GroupService.getInstance().setSelectedGroup(null);
                    break;
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * After a logout: marks every item as not a member ("0") and forgets the user's own groups, so
     * the next user's are asked for. needsReload is set even when there are no items.
     */
    public void refresh() {
        GroupService.getInstance().clearGroups();
        if (getItems() != null) {
            for (int i = 0; i < getItems().size(); i++) {
                ((GroupInfoBean) getItems().get(i)).setStatus("0");
            }
            notifyDataSetChanged();
        }
        needsReload = true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (position == 0 && headerView2 != null) {
        }

        // Only a fresh view is inflated and given a holder; a recycled one already carries its
        // holder as its tag, which bindView reads.
        if (convertView == null) {
            ViewHolder holder = new ViewHolder();
            convertView = getInflater().inflate(R.layout.group_adapter_group_card,
                    null);

            holder.icon = (RoundImageView) convertView
                    .findViewById(R.id.group_adapter_group_icon);
            holder.name = (TextView) convertView
                    .findViewById(R.id.group_adapter_group_name);
            holder.member = (TextView) convertView
                    .findViewById(R.id.group_adapter_group_member);
            holder.about = (TextView) convertView
                    .findViewById(R.id.group_adapter_group_about);
            holder.joinLayout = (LinearLayout) convertView
                    .findViewById(R.id.group_adapter_group_join_layout);

            holder.joinBtn = (ImageView) convertView
                    .findViewById(R.id.group_adapter_group_join_btn);

            convertView.setTag(holder);
        }

        bindView(convertView, position);

        return convertView;
    }
}
