/*
 * Centered popup that shows a ready-made Weibo invite message built from the invitation code and
 * URL. The constructor stores both values and displays the window right away, so no other call is
 * needed.
 */
package com.brabedex.view.personalCenter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brabedex.services.user.FollowService;
import com.brabedex.util.ScreenUtil;
import com.brabedex.xingfan.lib.R;

/**
 * 微博邀请popwindow
 */
public class WeiboInvitePopupWindow extends PopupWindow {

    Activity activity;
    private String invitationCode;
    private String invitationUrl;

    public WeiboInvitePopupWindow(Activity activity, String invitationCode, String invitationUrl) {
        super(activity);
        this.activity = activity;
        this.invitationCode = invitationCode;
        this.invitationUrl = invitationUrl;
        showWeiboInvite(activity);
    }

    private void showWeiboInvite(Activity context) {
        // The width is 90% of the screen, truncated to an int, so a 1081-pixel screen gives 972.
        // The height is fixed at 340dp converted to pixels.
        this.setWidth((int) (ScreenUtil.getScreenWidth(context) * 0.9));
        this.setHeight(ScreenUtil.dpToPx(340.0F));

        this.setAnimationStyle(R.style.Animations_PopUpMenu_Center);

        View layout = context.getLayoutInflater().inflate(R.layout.personal_center_component_weibo_invite_window, null);

        TextView messageView = (TextView) layout.findViewById(R.id.weibo_message);
        // The message text is set before the layout becomes the content view, and the window is
        // shown last.
        messageView.setText(FollowService.getInstance().buildInviteMessage(invitationCode, invitationUrl, 5));
        this.setContentView(layout);
        this.showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

}
