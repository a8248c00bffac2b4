/*
 * Renders the group choices of a popup list as one text row per entry. getView inflates a row and
 * caches a ViewHolder once per row view, then bindView picks the label from the item: a null item
 * gives a join prompt when logged in or a tap-to-log-in row otherwise, an item without a community
 * id gives the no-group choice, and any other item shows its group name.
 */
package com.brabedex.adapter.ugc;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brabedex.adapter.BaseListAdapter;
import com.brabedex.beans.GroupInfoBean;
import com.brabedex.services.account.AccountManager;
import com.brabedex.xingfan.lib.R;

public class GroupPopupAdapter extends BaseListAdapter {

    private void bindView(View convertView, int position) {
    	ViewHolder holder = (ViewHolder) convertView.getTag();
		GroupInfoBean item = (GroupInfoBean) getItem(position);
		// Cleared before every rebind because row views are reused; otherwise a recycled row would
		// keep the login listener from an earlier null item.
		convertView.setOnClickListener(null);
		convertView.setClickable(false);
		if (item == null) {
			if (AccountManager.getInstance().isLogin()) {
				holder.nameText.setText("亲，先加入星团啊");
			} else {
				holder.nameText.setText("点击登录");
				convertView.setOnClickListener(new LoginClickListener(this));
			}

		} else if (item.getCommunity_id() == null) {
			holder.nameText.setText("不选择星团");
		} else {
			holder.nameText.setText(item.getName());
		}
		
	}

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
        	convertView = getInflater().inflate(R.layout.group_adapter_home_popup, null);
			ViewHolder holder = new ViewHolder(this);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.home_popup_group_name);
			holder.nameText.setTextColor(Color.parseColor("#9e9e9e"));
			convertView.setTag(holder);
        }
        bindView(convertView, position);
        return convertView;
    }
}
