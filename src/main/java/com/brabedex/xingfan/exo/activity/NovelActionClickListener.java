/*
 * Handles taps on the novel reader's more-menu rows. It first closes the popup if it is showing.
 * Then, by view id, it toggles the favorite through FollowService or opens login when signed out,
 * shows a fixed report toast, or reloads the current section through getSection.
 */
package com.brabedex.xingfan.exo.activity;

import com.brabedex.xingfan.exo.R;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.brabedex.services.account.AccountManager;
import com.brabedex.services.user.FollowService;
import com.brabedex.util.AppConfig;
import com.brabedex.util.ToastHelper;

class NovelActionClickListener implements View.OnClickListener {
    final NovelSectionDetailsActivity activity;

    NovelActionClickListener(final NovelSectionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The popup is closed before any action so it does not stay over the toast or the reloaded
        // section.
        if (activity.morePopup != null && activity.morePopup.isShowing())
            activity.morePopup.dismiss();
        if (v.getId() == R.id.top_menu_favorite) {
            if (AccountManager.getInstance().isLoggedIn()) {
                if (activity.favorited) {
                    FollowService.getInstance().removeFavorite("" + activity.novelId, activity, 5);
                } else {
                    FollowService.getInstance().addFavorite(activity.novelId, activity, 5);
                }
                // The novel info is set to the opposite of the flag read before the request, so
                // the local model shows the new state at once; this listener does not change
                // activity.favorited itself.
                if (activity.novelInfo != null)
                    activity.novelInfo.setHas_fav(!activity.favorited);

                Toast toast;
                // The toast follows the pre-tap flag: true means a removal was sent and the cancel
                // text shows, while false shows the collect-success text.
                if (activity.favorited)
                    toast = ToastHelper.makeToast(activity,
                            "取消收藏");
                else
                    toast = ToastHelper.makeToast(
                            activity, AppConfig.collectSuccess);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                AccountManager.getInstance()
                        .openLogin();
            }
        } else if (v.getId() == R.id.top_menu_report) {
            Toast toast = ToastHelper.makeToast(
                    activity, "举报成功，我们会尽快处理");
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

        } else if (v.getId() == R.id.top_menu_refresh) {
            activity.getSection(activity.sectionIndex);
        }
    }
}
