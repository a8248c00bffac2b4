/*
 * Full-screen popup for inviting people to a group through phone contacts, Weibo, QQ, QQ zone,
 * WeChat friends or WeChat moments. The contact-based choices dismiss the popup and open a
 * contacts screen with the group id and name. The share choices go through invite, which records
 * the share type and requests an invitation code. onResponse then has sendMessage build and send
 * the message from the stored code, page URL and share type. The popup appears as soon as it is
 * constructed.
 */
package com.brabedex.view.personalCenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.brabedex.callback.ResponseListener;
import com.brabedex.services.user.FollowService;
import com.brabedex.services.account.QQLoginManager;
import com.brabedex.util.AppConfig;
import com.brabedex.util.BitmapUtil;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.LogUtil;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.view.custom.SharePopupWindow;
import com.brabedex.xingfan.lib.BaseActivity;
import com.brabedex.xingfan.lib.R;
import com.brabedex.xingfan.lib.WeMediaApplication;
import com.brabedex.xingfan.lib.wxapi.BitmapUtils;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 发送邀请popwindow
 */
public class InvitePopupWindow extends PopupWindow implements ResponseListener {

    private BaseActivity activity;
    int groupId = -1; //圈子的id
    String groupName;
    String invitationCode;
    /**
     * Set by invite and read once the code arrives: 1 is QQ zone, 2 a QQ friend, 3 a WeChat friend
     * and 4 WeChat moments.
     */
    int shareType;
    /**
     * Page link from the server response, if it sent one; sendMessage adds the media tag to it.
     * The QQ zone and WeChat shares fall back to AppConfig.shareUrlQq while it is null.
     */
    String invitePageUrl = null;

    public InvitePopupWindow(BaseActivity activity, int groupId, String groupName) {
        super(activity);
        this.activity = activity;
        this.groupId = groupId;
        this.groupName = groupName;
        showInvitePopup(activity);
    }

    private void showInvitePopup(Activity context) {
        View parent = context.getLayoutInflater().inflate(R.layout.personal_center_activity_invite, null);
        setFocusable(true); // 这个很重要
        // Focus on both the window and the content view lets the key listener on the content view
        // receive key events.
        parent.setFocusable(true);
        parent.setFocusableInTouchMode(true);

        parent.setOnKeyListener(new InviteKeyListener(this));

        setContentView(parent);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // A non-null background drawable is what makes outside touches and the back key reach a
        // PopupWindow on older platform versions.
        this.setBackgroundDrawable(new ColorDrawable());
        this.setAnimationStyle(R.style.Animation_Bottom_Top);
        this.setOutsideTouchable(true);
        // The click listeners are attached after showing, which works because they go on the same
        // inflated view.
        this.showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        parent.findViewById(R.id.invite_phone).setOnClickListener(new PhoneInviteClickListener(this));//手机联系人
        parent.findViewById(R.id.invite_qq_zone).setOnClickListener(new QqZoneInviteClickListener(this));//qq空间
        parent.findViewById(R.id.invite_qq).setOnClickListener(new QqInviteClickListener(this));//qq好友
        // Only the Weibo listener also receives the activity, which it passes on when starting
        // authorization.
        parent.findViewById(R.id.invite_weibo).setOnClickListener(new WeiboInviteClickListener(this, context));//微博好友
        parent.findViewById(R.id.invite_weixin).setOnClickListener(new WeixinInviteClickListener(this));//微信好友
        parent.findViewById(R.id.invite_weixin_friends).setOnClickListener(new WeixinCircleInviteClickListener(this));//微信朋友圈
        parent.findViewById(R.id.invite_cancel_btn).setOnClickListener(new InviteCancelClickListener(this));
    }

    /**
     * Closes the popup before the request; sharing happens only once onResponse receives a
     * code, so a failed request shares nothing.
     */
    private void invite(int shareType) {
        dismiss();
        this.shareType = shareType;
        //请求邀请码，结果在onRequestResult中处理
        FollowService.getInstance().requestInvitationCode(groupId, this, activity);
    }

    private void sendMessage(int shareType) {
        // The tag defaults to wb, is qq for types 1 and 2, and wx for types 3 and 4; a WeChat
        // moments share, for example, passes wx to appendTrackingParam.
        String mediaTag = "wb";
        switch (shareType) {
            case 1:
            case 2:
                mediaTag = "qq";
                break;
            case 3:
            case 4:
                mediaTag = "wx";
                break;
        }
        // The stored URL is replaced by the tagged one before any branch reads it.
        invitePageUrl = SharePopupWindow.appendTrackingParam(invitePageUrl, mediaTag);
        if (shareType == 1) {
            Bundle params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("title", "好友邀请");
            /*增加分享的摘要内容*/
            params.putString("summary", "登陆后填写邀请码【" + invitationCode + "】" );
            params.putString("share_qq_ext_str", "登陆后填写邀请码【" + invitationCode + "】");
            // Falls back to AppConfig.shareUrlQq when the response carried no page URL.
            params.putString("targetUrl", invitePageUrl != null ? invitePageUrl : AppConfig.shareUrlQq);
            params.putString("imageUrl", AppConfig.shareLogoUrlAlias);
            params.putString("appName", "好友邀请");
            QQLoginManager.getInstance().shareToQzone(activity, params, new QqInviteZoneListener(this));
            LogUtil.logInfo("invitePage============" + invitePageUrl);
        } else if (shareType == 3) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = invitePageUrl != null ? invitePageUrl : AppConfig.shareUrlQq;
            WXMediaMessage msg = new WXMediaMessage();
            msg.title = "好友邀请";
            msg.mediaObject = webpage;
            // Both WeChat branches pass 3 here, so friends and moments get the same description.
            msg.description = FollowService.getInstance().buildShareDescription(invitationCode, groupName, 3);
            Bitmap thumb = BitmapUtil.decodeResource(WeMediaApplication.instance.getResources(), R.drawable.new_icon);
            // When the icon can't be decoded, the message goes without a thumbnail; otherwise the
            // icon is scaled to 100x100 and compressed to PNG.
            if(thumb != null) {
                Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 100, 100, true);
                msg.thumbData = BitmapUtils.compressToPng(thumbBmp, true);
            }

            com.tencent.mm.sdk.openapi.j req = new com.tencent.mm.sdk.openapi.j();
            req.c = 0;
            req.a = String.valueOf(System.currentTimeMillis());
            req.b = msg;

            // A WeChat API object is created and registered with AppConfig.wxAppId on every send.
            com.tencent.mm.sdk.openapi.IWXAPI api = com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(activity, AppConfig.wxAppId, true);
            api.registerApp(AppConfig.wxAppId);
            api.sendReq(req);
        } else if (shareType == 2) {
            Bundle params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("title", "好友邀请");
            /*增加分享的摘要内容*/
            params.putString("summary", "登陆后填写邀请码【" + invitationCode + "】" );
            // Unlike the QQ zone branch, this one always uses AppConfig.shareUrlQq, sends the
            // image as a one-element list, and sets no share_qq_ext_str or appName.
            params.putString("targetUrl", AppConfig.shareUrlQq);
            ArrayList<String> imageUrls = new ArrayList<String>();
            imageUrls.add(AppConfig.shareLogoUrlAlias);
            params.putStringArrayList("imageUrl", imageUrls);
            QQLoginManager.getInstance().shareToQq(activity, params, new QqInviteImageListener(this));
        } else if (shareType == 4) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = invitePageUrl != null ? invitePageUrl : AppConfig.shareUrlQq;
            WXMediaMessage msg = new WXMediaMessage();
            msg.title = "好友邀请";
            msg.mediaObject = webpage;
            msg.description = FollowService.getInstance().buildShareDescription(invitationCode, groupName, 3);
            Bitmap thumb = BitmapUtil.decodeResource(WeMediaApplication.instance.getResources(), R.drawable.new_icon);
            if(thumb != null) {
                Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 100, 100, true);
                msg.thumbData = BitmapUtils.compressToPng(thumbBmp, true);
            }

            com.tencent.mm.sdk.openapi.j req = new com.tencent.mm.sdk.openapi.j();
            // This branch is the same as the type 3 branch except for the value 1 set on req.c.
            req.c = 1;
            req.a = String.valueOf(System.currentTimeMillis());
            req.b = msg;
            com.tencent.mm.sdk.openapi.IWXAPI api = com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(activity, AppConfig.wxAppId, true);
            api.registerApp(AppConfig.wxAppId);
            api.sendReq(req);
        }
    }

    @Override
    public void onResponse(int tag, HttpResponse2 response) {
        switch (tag) {
            case 1106: //邀请接口
                try {
                    // Any other status shows the error message from CommonUtils as a toast and
                    // shares nothing.
                    if(response.getStatus() == 0){  //邀请成功
                        JSONObject obj = (JSONObject)response.getData();
                        // A missing invitation_code makes getString throw; the exception is caught
                        // below and only printed, so nothing is shared.
                        invitationCode = obj.getString("invitation_code");
                        // The page key uses a hyphen, unlike the code key; when it is absent, the
                        // earlier page URL, or null, is kept.
                        if (obj.has("invitation-page")) {
                            invitePageUrl = obj.getString("invitation-page");
                        }
                        sendMessage(shareType);
                    } else {
                        ToastUtil.showToast(activity, CommonUtils.getErrorMessage(response));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /*手机联系人*/
    public void openPhoneContacts(View view){
        // Closes the popup, then opens the phone contacts screen by class name; if that class is
        // missing, only a stack trace is printed.
        dismiss();
        try {
            Intent itnent_topic = new Intent(activity, Class.forName(AppConfig.personalCenterActivity + "PersonalInvitePhoneContactActivity"));
            itnent_topic.putExtra("group_id", groupId);
            itnent_topic.putExtra("group_name", groupName);
            activity.startActivity(itnent_topic);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

    }



    /*qq空间*/
    public void shareToQqZone(View view){
       // Like the other share entry points, this only records a share type and requests a code;
       // the share itself waits for onResponse.
       invite(1);
    }

    /*微博好友*/
    public void openWeiboContacts(View view){
        // Works like openPhoneContacts but opens the Weibo contacts screen.
        // WeiboInviteClickListener calls it only when a stored token passes its check.
        dismiss();
        try {
            Intent itnent_topic = new Intent(activity, Class.forName(AppConfig.personalCenterActivity + "PersonalInviteWeiboContactActivity"));
            itnent_topic.putExtra("group_id", groupId);
            itnent_topic.putExtra("group_name", groupName);
            activity.startActivity(itnent_topic);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

    }

    /*朋友圈*/
    public void shareToWeixinCircle(View view){
        invite(4);
    }

    /*qq好友*/
    public void shareToQq(View view) {
        invite(2);
    }

    /*微信好友*/
    public void shareToWeixin(View view) {
        invite(3);
    }
}
