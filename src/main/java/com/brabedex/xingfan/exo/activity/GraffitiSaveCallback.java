/*
 * Handles the server reply to saving a graffiti label on a photo in HomePhotoActivity. The sending
 * dialog is closed first, whatever the outcome. On code 0 the label is built from the values
 * captured at construction and drawn on the page's ImageDetailFragment. It is then appended to
 * that image's graffiti list in the pager adapter, and the panels return to browsing mode with
 * labels shown. Any other code shows the server's error message as a toast.
 */
package com.brabedex.xingfan.exo.activity;

import android.util.Base64;
import android.view.View;

import com.brabedex.beans.GraffitisBean;
import com.brabedex.beans.UserBean;
import com.brabedex.beans.personalCenter.PersonalBaseAccount;
import com.brabedex.callback.ResponseListener;
import com.brabedex.services.account.AccountManager;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.LogUtil;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.view.custom.ImageDetailFragment;
import com.brabedex.xingfan.exo.R;

import java.util.ArrayList;
import java.util.List;

// 保存涂鸦的回调
class GraffitiSaveCallback implements ResponseListener {

	@Override
	public void onResponse(int action, HttpResponse2 httpResponse2) {
		// The dialog is dismissed before the result is checked, so it also closes on failure.
		if (activity.sendingDialog != null && activity.sendingDialog.isShowing()) {
			activity.sendingDialog.dismiss();
		}

		if (httpResponse2.getCode() == 0) {
			if (activity.labelContainer != null) {
				activity.labelContainer.removeAllViews();
			}
			// Once saved, the label being edited stops taking focus and no longer reacts to
			// touches.
			activity.labelView.setFocusable(false);
			activity.labelView.setOnTouchListener(null);

			LogUtil.logInfo("rate_x====" + rateX);
			LogUtil.logInfo("rate_y====" + rateY);
			GraffitisBean label = new GraffitisBean();
			// The graffiti text is Base64-encoded from its bytes in the platform default charset,
			// and Base64.DEFAULT inserts line breaks into long output.
			label.setGraffiti(Base64.encodeToString(graffiti.getBytes(), Base64.DEFAULT));
			label.setRate_x(rateX + "");
			label.setRate_y(rateY + "");
			// The response data, turned into a string, becomes the label id.
			label.setId(httpResponse2.getData().toString());
			LogUtil.logInfo(httpResponse2.getData().toString() + "===id===="
					+ label.getId());

			UserBean userBean = new UserBean();
			userBean.setUid(AccountManager.getInstance().getUid());
			PersonalBaseAccount baseAccount = AccountManager.getInstance()
					.getAccount();

			// Without a cached account, the label's user carries only a uid and no head image.
			if (baseAccount != null) {
				userBean.setUser_head_img(baseAccount.getUser_head_img());
			}

			label.setUser(userBean);
			graffitiView.showGraffiti(label);

			// The index check stops an out-of-range page index from throwing, and the first label
			// for an image creates its list.
			if (activity.photoAdapter != null
					&& activity.photoAdapter.images != null
					&& index < activity.photoAdapter.images.length) {
				if (activity.photoAdapter.images[index].getGraffitis() != null) {
					activity.photoAdapter.images[index].getGraffitis().add(label);

				} else {
					List<GraffitisBean> list = new ArrayList<GraffitisBean>();
					list.add(label);
					activity.photoAdapter.images[index].setGraffitis(list);
				}
			}

			activity.labelPanel.setVisibility(View.GONE);
			activity.toolPanel.setVisibility(View.VISIBLE);
			activity.emojiToggleButton.setVisibility(View.VISIBLE);
			activity.viewPager.setSlideFlag(true);
			// Scrawl mode is switched on if it was off so the new label is visible; when it is
			// already on, nothing here changes.
			if(!activity.scrawlEnabled)
			{
				activity.scrawlEnabled = ! activity.scrawlEnabled;
				graffitiView.setLabelsVisible(activity.scrawlEnabled);
				activity.scrawlSwitch.setImageResource(R.drawable.lasso_open);
			}

		} else {
			ToastUtil.showToast(activity, CommonUtils
					.getErrorMessage(httpResponse2));
		}
	}

	final HomePhotoActivity activity;
	final float rateX;
	final float rateY;
	final String graffiti;
	final ImageDetailFragment graffitiView;
	final int index;

	GraffitiSaveCallback(HomePhotoActivity activity, float rateX, float rateY, String graffiti, ImageDetailFragment graffitiView, int index){
		this.activity=activity;
		this.rateX=rateX;
		this.rateY=rateY;
		this.graffiti=graffiti;
		this.graffitiView=graffitiView;
		this.index=index;
	}
}
