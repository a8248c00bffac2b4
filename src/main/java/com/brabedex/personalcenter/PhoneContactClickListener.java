/*
 * Toggles one phone contact's selection when its row is tapped. It updates the check image through
 * the captured holder and sets the flag on the bean directly, without asking the adapter to
 * rebind; bindView reads that flag later.
 */
package com.brabedex.personalcenter;

import android.view.View;

import com.brabedex.beans.personalCenter.PhoneContactBean;
import com.brabedex.xingfan.lib.R;

class PhoneContactClickListener implements View.OnClickListener {

	final PhoneContactAdapter adapter;
	final PhoneContactBean contact;
	final PhoneContactHolder holder;

	PhoneContactClickListener(PhoneContactAdapter adapter,
			PhoneContactBean contact, PhoneContactHolder holder) {
		
		this.adapter = adapter;
		this.contact = contact;
		this.holder = holder;
	}

	@Override
	public void onClick(View arg0) {

		if (contact.isSelected()) {
			holder.checkBox.setImageResource(R.drawable.check_dis_selected);
			contact.setSelected(false);

		} else {
			holder.checkBox.setImageResource(R.drawable.check_selected);
			contact.setSelected(true);
		}
	}

}
