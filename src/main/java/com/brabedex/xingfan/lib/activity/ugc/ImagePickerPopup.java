/*
 * Builds a full-screen popup and shows it at the bottom of the given parent as soon as it is
 * constructed; callers only need new. It plays fade and slide-in animations and wires camera,
 * album and cancel buttons. Each button's listener acts through the activity and then dismisses
 * this popup.
 */
package com.brabedex.xingfan.lib.activity.ugc;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.brabedex.xingfan.lib.R;

public class ImagePickerPopup extends PopupWindow {
	final NewUGCMainActivity activity;

	public ImagePickerPopup(NewUGCMainActivity activity, Context context, View parent) {
		this.activity = activity;
		View view = View.inflate(context, R.layout.item_popupwindows, null);
		view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));
		LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
		ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2));

		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// PopupWindow needs a background drawable for outside touches and the back key to dismiss
		// it. Without one, setOutsideTouchable has no effect on many platform versions.
		setBackgroundDrawable(new ColorDrawable());
		setFocusable(true);
		setOutsideTouchable(true);
		setContentView(view);
		// The popup is shown before the buttons are wired; the listeners attach to the same
		// inflated view afterwards.
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		update();

		Button camera_btn = (Button) view.findViewById(R.id.item_popupwindows_camera);
		Button photo_btn = (Button) view.findViewById(R.id.item_popupwindows_Photo);
		Button cancel_btn = (Button) view.findViewById(R.id.item_popupwindows_cancel);

		camera_btn.setOnClickListener(new PopupCameraClickListener(this, activity));
		photo_btn.setOnClickListener(new PopupPhotoClickListener(this, activity));
		cancel_btn.setOnClickListener(new PopupCancelClickListener(this, activity));
	}
}
