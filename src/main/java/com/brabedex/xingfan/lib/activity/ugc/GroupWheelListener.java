/*
 * Restyles the group wheel when an item is selected. The chosen row is widened, given red text and
 * a selected background, and up to two rows on each side get transparent backgrounds, grey text
 * and smaller sizes. The bean at the selected adapter position is then stored as the activity's
 * pending group.
 */
package com.brabedex.xingfan.lib.activity.ugc;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.brabedex.beans.GroupInfoBean;
import com.brabedex.util.CommonUtils;
import com.brabedex.view.wheelview.OnWheelItemSelectedListener;
import com.brabedex.view.wheelview.WheelLayout;
import com.brabedex.xingfan.lib.R;

class GroupWheelListener implements OnWheelItemSelectedListener {
	final NewUGCMainActivity activity;

	GroupWheelListener(NewUGCMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollingFinished(WheelLayout wheel) {

	}

	@Override
	public void onItemSelected(WheelLayout wheel, View v, int position, long id) {
		// -1 is MATCH_PARENT, so the selected row fills the wheel's width.
		v.getLayoutParams().width = -1;
		((TextView) v.findViewById(R.id.home_popup_group_name)).setTextSize(activity.maxTitleLength);
		((TextView) v.findViewById(R.id.home_popup_group_name)).setTextColor(Color.parseColor("#ff0000"));
		v.setBackgroundResource(R.drawable.biankuang_group_selected);
		TextView textview1, textview2, textview3, textview4;

		// The row's tag, not position, gives its child index in the wheel. For example, a tag of 5
		// restyles children 3, 4, 6 and 7.
		int selected = CommonUtils.parseIntSafe(v.getTag().toString());
		// 设置item
		if (wheel.getChildAt(selected + 1) != null) {
			wheel.getChildAt(selected + 1).setBackgroundColor(Color.TRANSPARENT);
			textview1 = (TextView) wheel.getChildAt(selected + 1).findViewById(R.id.home_popup_group_name);
			textview1.setTextSize(activity.largeTextSize);
			textview1.setTextColor(Color.parseColor("#9e9e9e"));
		}
		if (wheel.getChildAt(selected + 2) != null) {
			wheel.getChildAt(selected + 2).setBackgroundColor(Color.TRANSPARENT);
			textview2 = (TextView) wheel.getChildAt(selected + 2).findViewById(R.id.home_popup_group_name);
			textview2.setTextSize(activity.smallTextSize);
			textview2.setTextColor(Color.parseColor("#9e9e9e"));
		}
		if (wheel.getChildAt(selected - 1) != null) {
			textview3 = (TextView) wheel.getChildAt(selected - 1).findViewById(R.id.home_popup_group_name);
			wheel.getChildAt(selected - 1).setBackgroundColor(Color.TRANSPARENT);
			textview3.setTextSize(activity.largeTextSize);
			textview3.setTextColor(Color.parseColor("#9e9e9e"));
		}
		if (wheel.getChildAt(selected - 2) != null) {
			textview4 = (TextView) wheel.getChildAt(selected - 2).findViewById(R.id.home_popup_group_name);
			wheel.getChildAt(selected - 2).setBackgroundColor(Color.TRANSPARENT);
			textview4.setTextSize(activity.smallTextSize);
			textview4.setTextColor(Color.parseColor("#9e9e9e"));
		}
		// The position, not the tag, indexes the adapter, so the stored group follows the
		// adapter's numbering.
		activity.pendingGroup = (GroupInfoBean) activity.groupAdapter.getItem(position);
	}
}
