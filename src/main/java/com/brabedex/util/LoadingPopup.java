/*
 * Shows a centred, non-focusable loading popup with a spinning image while a ClearCacheTask clears
 * the caches, then reports the result in a message dialog. showLoading displays the popup, starts
 * the spinner and launches the task. The task posts codes 1 and 2 to the handler field, which
 * LoadingHandler serves, to stop the spinner and hide the popup, and then it calls showMessage.
 * The package-private dialog, popup, spinner and context fields are shared with those helpers and
 * with DismissClickListener.
 */
package com.brabedex.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brabedex.xingfan.lib.R;
import com.brabedex.xingfan.lib.activity.FeedBackIdeaActivity;

public class LoadingPopup{
	AlertDialog dialog;
	PopupWindow popup;
	ImageView spinner;
	Context context;
	private TextView infoText;
	public boolean busy = false;
	private Animation animation;
	private TextView messageText;
	private ImageView closeButton;
	/**
	 * When this is false, showMessage does nothing, so the clear finishes without a message
	 * dialog.
	 */
	public boolean enabled = true;
	private View loadingView;

	public LoadingPopup(Context context) {
		this.context = context;
		initViews();
	}

	private void initViews() {
		animation = AnimationUtils.loadAnimation(context,
				R.anim.progressbar_rotate_style);
		// A linear interpolator keeps the rotation at a constant speed instead of easing at each
		// loop.
		LinearInterpolator interpolator = new LinearInterpolator();
		animation.setInterpolator(interpolator);
		popup = new PopupWindow(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		loadingView = inflater.inflate(R.layout.popup_loading_panel, null);
		spinner = (ImageView) loadingView
				.findViewById(R.id.iv_popup_loading_rotate);
		infoText = (TextView) loadingView
				.findViewById(R.id.tv_popup_loading_info);
		popup.setContentView(loadingView);
		popup.setWidth(LayoutParams.WRAP_CONTENT);
		popup.setHeight(LayoutParams.WRAP_CONTENT);
		popup.setOutsideTouchable(false);
		popup.setFocusable(false);
	}

	protected void showMessage(String message) {
		if (enabled) {
			// The dialog is shown first and then its content is replaced with the custom layout,
			// so the close button and the text view are looked up in that layout.
			dialog = new AlertDialog.Builder(context).create();
			dialog.show();
			dialog.setContentView(R.layout.popup_message);
			closeButton = (ImageView) dialog
					.findViewById(R.id.iv_message_close);
			closeButton.setOnClickListener(new DismissClickListener(this));

			messageText = (TextView) dialog
					.findViewById(R.id.tv_message_info);
			messageText.setText(message);
		}
	}

	public void openFeedback() {
		Intent ideaIntent = new Intent(context, FeedBackIdeaActivity.class);
		context.startActivity(ideaIntent);
	}

	public void showLoading(View parent) {
		if (popup != null) {
			popup.showAtLocation(parent, Gravity.CENTER, 0, 0);
			if (animation != null) {
				spinner.startAnimation(animation);
			}
			infoText.setText(R.string.info_clearing);
		}
		// The task is launched even when popup is null; it reports back only through the handler
		// and showMessage.
		new ClearCacheTask(this).execute();
	}

	/**
	 * Created by a field initializer at construction, so it binds to the constructing thread's
	 * Looper; build LoadingPopup on the main thread so the view changes in LoadingHandler happen
	 * there.
	 */
	Handler handler = new LoadingHandler(this);
}
