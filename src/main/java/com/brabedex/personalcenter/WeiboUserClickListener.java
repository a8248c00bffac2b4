/*
 * Flips one Weibo user's selection when the row is tapped. It swaps the check image on the
 * captured holder and stores the new state on the bean, which bindView reads when the row is drawn
 * again.
 */
package com.brabedex.personalcenter;

import android.view.View;

import com.brabedex.beans.personalCenter.WeiboUserBean;
import com.brabedex.xingfan.lib.R;

class WeiboUserClickListener implements View.OnClickListener {

	final WeiboUserAdapter adapter;
	final WeiboUserBean user;
	final WeiboUserHolder holder;

	WeiboUserClickListener(WeiboUserAdapter adapter,
			WeiboUserBean user, WeiboUserHolder holder) {
		
		this.adapter = adapter;
		this.user = user;
		this.holder = holder;
	}

	@Override
	public void onClick(View arg0) {

		if (user.isSelected()) {
			holder.checkBox.setImageResource(R.drawable.check_dis_selected);
			user.setSelected(false);

		} else {
			holder.checkBox.setImageResource(R.drawable.check_selected);
			user.setSelected(true);
		}
	}

}
