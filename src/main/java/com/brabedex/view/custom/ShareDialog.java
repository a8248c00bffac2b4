/*
 * Full-screen popup that shows a grid of share targets and turns the current ShareBeansInfo into a
 * request for the chosen channel: a WeChat message, a QQ bundle, an SMS or email intent, or an
 * in-app weibo activity. The constructor inflates dialog_share_layout, registers the WeChat API
 * and wires three listeners: ShareDialogTouchListener, ShareDialogCancelListener and
 * ShareItemClickListener, which dismisses the popup and then calls one share method. setShareInfo
 * must run before any share method, because each one reads shareInfo.getFlag() first. Flag 22
 * builds app-promotion text from AppConfig, and flag 19 reuses the title, text and URL held in
 * shareInfo. Several methods write their results back into that shared object.
 */
package com.brabedex.view.custom;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.brabedex.adapter2.ShareGridAdapter;
import com.brabedex.beans.ShareBeansInfo;
import com.brabedex.callback.ResponseListener;
import com.brabedex.services.account.QQLoginManager;
import com.brabedex.util.AppConfig;
import com.brabedex.util.BitmapUtil;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.xingfan.lib.R;
import com.brabedex.xingfan.lib.wxapi.BitmapUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.openapi.j;

import java.util.ArrayList;

public class ShareDialog extends PopupWindow implements ResponseListener {

    /**
     * Hosts the popup. It is used for resources, for the WeChat API and to start every share
     * intent.
     */
    private Activity activity;
    /**
     * Created and registered under AppConfig.wxAppId in initWxApi, and used by both Weixin share
     * methods.
     */
    private IWXAPI wxApi;
    /**
     * Package-private so ShareDialogTouchListener can find dialog_share_rootLayout and read its
     * top edge.
     */
    View contentView;
    private GridView gridView;
    private Button cancelButton;
    /**
     * Set through setShareInfo. Several share methods overwrite its URL, text and description, and
     * those changes remain for later calls on the same object.
     */
    private ShareBeansInfo shareInfo;

    private String appName = AppConfig.appName;

    private String emailSubject = AppConfig.articleYjTitle;

    /**
     * Promotion line without a link. It serves as the description for WeChat and QQ shares when
     * the flag is 22.
     */
    private String shareDescription = "下载" + appName + "，" + AppConfig.togetherSupportTip;
    /**
     * Promotion line that contains AppConfig.appDown in full-width parentheses. The SMS, email and
     * both weibo methods swap that substring for their own URL: with appDown "A" and shareUrlDx
     * "B", shareBySms turns "…（A）…" into "…（B）…". String.replace swaps every occurrence, so the
     * text changes wherever appDown also appears.
     */
    private String shareContent="下载" + appName + "（" + AppConfig.appDown + "），" + AppConfig.togetherSupportTip;


    public ShareDialog(Activity activityContext) {
        super(activityContext);
        // activity must be assigned before initWxApi, which passes it to WXAPIFactory.createWXAPI.
        activity = activityContext;
        initWxApi();
        // Inflated with a null parent because the popup itself becomes the container through
        // setContentView.
        LayoutInflater inflater = (LayoutInflater) activityContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.dialog_share_layout, null);
        gridView=(GridView)contentView.findViewById(R.id.dialog_share_layout_gv);
        cancelButton = (Button)contentView.findViewById(R.id.dialog_share_cancel);
        gridView.setAdapter(new ShareGridAdapter(activityContext));
        setContentView(contentView);
        // Width and height fill the window, so the translucent background covers the screen and
        // taps above the sheet reach the touch listener.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        // ARGB black with alpha 0xb0 out of 0xff, which dims whatever lies behind the sheet.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        contentView.setOnTouchListener(new ShareDialogTouchListener(this));
        cancelButton.setOnClickListener(new ShareDialogCancelListener(this));
        gridView.setOnItemClickListener(new ShareItemClickListener(this));
    }

    private void initWxApi() {
        wxApi= WXAPIFactory.createWXAPI(activity, AppConfig.wxAppId, true);
        // Registers the same app id that createWXAPI received.
        wxApi.registerApp(AppConfig.wxAppId);
    }

    @Override
    public void onResponse(int result, HttpResponse2 responseString) {

    }

    /**
     * Must be called before a grid item is clicked. Every share method dereferences shareInfo
     * right away, so a null value throws there.
     */
    public void setShareInfo(ShareBeansInfo shareInfo) {
        this.shareInfo = shareInfo;
    }


    final void shareToWeixinSession() {

        Bitmap bitmap = null;
        // Flag 22 rewrites shareInfo to share the app website: the URL comes from
        // about_us_office_website_content, the title is appName and the description is
        // shareDescription. Flag 19 copies the share title into the text. Any other flag leaves
        // shareInfo unchanged.
        switch (shareInfo.getFlag()) {

            case 22:

                if (bitmap == null) {
                    Resources res = activity.getResources();
                    bitmap = BitmapUtil.decodeBitmap(res, R.drawable.new_icon);
                }
                shareInfo.setShareUrl(activity.getResources()
                        .getString(R.string.about_us_office_website_content));
                shareInfo.setShartText(appName);

                shareInfo.setDescription(shareDescription);
                break;
            case 19:
                shareInfo.setShartText(shareInfo.getShareTitle());
                break;
            default:
                break;
        }

        // The message is a webpage share: the link is taken from shareUrl, the title from the text
        // field and the description from shareInfo.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareInfo.getShareUrl();
        WXMediaMessage msg = new WXMediaMessage();
        msg.title = shareInfo.getShartText();

        msg.mediaObject = webpage;
        msg.description = shareInfo.getDescription();

         // The thumbnail is decoded from new_icon here for every flag, so it replaces the bitmap
         // from the flag-22 branch.
         bitmap = BitmapUtil.decodeBitmap(activity.getResources(), R.drawable.new_icon);

        if (bitmap != null) {
            // Scaled to 100 by 100 before PNG compression. If decoding returns null, no thumbnail
            // is attached.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
            msg.thumbData = BitmapUtils.compressToPng(thumbBmp, true);
        }

        WXTextObject textObj = new WXTextObject();
        textObj.text = shareInfo.getShartText();
        // Request fields: a gets the current time in milliseconds as a string, b gets the message
        // and c gets 0. shareToWeixinTimeline builds its request the same way but sets c to 1.
        j req = new j();
        req.c = 0;
        req.a = String.valueOf(System.currentTimeMillis());
        req.b = msg;
        wxApi.sendReq(req);
    }



    final void shareToWeixinTimeline() {

        // Below the threshold the method only shows a toast: shareInfo stays unchanged and no
        // request is sent.
        int wxSdkVersion = wxApi.getWXAppSupportAPI();
        //判断微信版本，支持API朋友圈API
        if (wxSdkVersion < 553779201) {
            Toast.makeText(activity, R.string.info_share_pengyouquan_version_too_low,
                    Toast.LENGTH_LONG).show();
        } else {
            Bitmap bitmap = null;
            switch (shareInfo.getFlag()) {

                // Same flag handling as shareToWeixinSession. Flag 22 points shareInfo at the
                // website with appName and shareDescription, and flag 19 copies the title into the
                // text.
                case 22:
                    Resources res = activity.getResources();
                    bitmap = BitmapUtil.decodeBitmap(res, R.drawable.new_icon);
                    shareInfo.setShareUrl(activity.getResources()
                            .getString(R.string.about_us_office_website_content));
                    shareInfo.setDescription(shareDescription);
                    shareInfo.setShartText(appName);
                    break;
                case 19:
                    shareInfo.setShartText(shareInfo.getShareTitle());
                    break;
                default:
                    break;
            }

            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareInfo.getShareUrl();
            WXMediaMessage msg = new WXMediaMessage();
            msg.title = shareInfo.getShartText();

            msg.mediaObject = webpage;
            msg.description = shareInfo.getDescription();

            bitmap = BitmapUtil.decodeBitmap(activity.getResources(), R.drawable.new_icon);

            if (bitmap != null) {
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
                msg.thumbData = BitmapUtils.compressToPng(thumbBmp, true);
            }

            j req = new j();
            // Set to 1 here, against 0 in shareToWeixinSession; the rest of the request is built
            // the same way.
            req.c = 1;
            req.a = String.valueOf(System.currentTimeMillis());
            req.b = msg;
            wxApi.sendReq(req);
        }
    }

    final void shareToTencentWeibo() {
        String text = "";
        // For flag 22 the text uses shareUrlTxwb in place of appDown. Flag 19 appends shareUrl
        // straight after the text with no separator, so text "t" and URL "u" give "tu". Any other
        // flag leaves the text empty.
        switch (shareInfo.getFlag()) {
            case 22:
                text = shareContent.replace(AppConfig.appDown, AppConfig.shareUrlTxwb);
                break;
            case 19:
                text = shareInfo.getShartText() + shareInfo.shareUrl;
                break;
            default:
                break;
        }
        // Stored back into shareInfo, which the started activity receives whole as the shareInfo
        // extra together with the flag. A repeated flag-19 call therefore appends the URL a second
        // time.
        shareInfo.setShartText(text);
        try {
            // The activity class is resolved by name from the AppConfig.mainActivity prefix. If
            // that class does not exist, only a stack trace is printed and nothing opens.
            Intent intent = new Intent(activity, Class.forName(AppConfig.mainActivity + "TecentWeiBoActivity"));
            intent.putExtra("flag", shareInfo.getFlag());
            intent.putExtra("shareInfo", shareInfo);
            activity.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    final void shareBySms() {
        String text = "";
        switch (shareInfo.getFlag()) {
            case 22:
                text = shareContent.replace(AppConfig.appDown, AppConfig.shareUrlDx);
                break;
            case 19:
                text = shareInfo.getShartText() + shareInfo.shareUrl;
                break;
            default:
                break;
        }
        // An smsto: URI with no number opens a messaging app with an empty recipient, and the text
        // is prefilled through sms_body.
        Uri smsToUri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        // 这里有下载链接之类的文字
        intent.putExtra("sms_body", text);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    final void shareByEmail() {

        String emailText = "";
        String subject = "";
        // Flag 22 uses emailSubject and the promotion text with shareUrlYj. Flag 19 ends with
        // shareInfo's title as the subject and its text plus URL as the body. Any other flag sends
        // an empty subject and body.
        switch (shareInfo.getFlag()) {
            case 22:
                subject = emailSubject;
                emailText = shareContent.replace(AppConfig.appDown, AppConfig.shareUrlYj);
                break;
            case 19:
                subject= SharePopupWindow.shareTitle;
                subject= shareInfo.getShareTitle();
                emailText = shareInfo.getShartText() + shareInfo.shareUrl;
                break;
            default:
                break;
        }

        try {
            // ACTION_SENDTO with a bare mailto: URI offers only mail apps. If none is installed,
            // the user sees the info_email_start_failed toast instead.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, emailText);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, activity.getString(R.string.info_email_start_failed),
                    Toast.LENGTH_LONG).show();
        }
    }

    public void shareToSinaWeibo() {
        String shareText = "";
        // Case 19 has no break and runs into default, which only breaks. Any code added under
        // default would therefore also run for flag 19.
        switch (shareInfo.getFlag()) {
            case 22:
                shareText = shareContent.replace(AppConfig.appDown, AppConfig.shareUrlWb);
                break;
            case 19:
                shareText = shareInfo.getShartText() + shareInfo.shareUrl;
            default:
                break;
        }
        // Written back as in shareToTencentWeibo, so the started activity gets the text inside the
        // shareInfo extra. For any flag other than 22 or 19, the text becomes empty.
        shareInfo.setShartText(shareText);
        try {
            Intent intent = new Intent(activity, Class.forName(AppConfig.mainActivity + "SinaWeiboActivity"));
            intent.putExtra("flag", shareInfo.getFlag());
            intent.putExtra("shareInfo", shareInfo);
            activity.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    final void shareToQqFriends() {
        Bundle params = new Bundle();

        String shareTitle = null;
        // This local variable shadows the shareContent field within the method.
        String shareContent = null;
        String shareTargetUrl = null;

        // Flag 22 shares the app through AppConfig.shareUrlQq. Flag 19 shares shareInfo's URL,
        // with text plus URL as the summary. Any other flag leaves title, summary and target URL
        // null.
        switch (shareInfo.getFlag()) {
            case 22:

                shareTitle = appName;
                shareContent = shareDescription;
                shareTargetUrl = AppConfig.shareUrlQq;

                break;
            case 19:
                // A null share title falls back to the static SharePopupWindow.shareTitle.
                if (shareInfo.getShareTitle() == null) {
                    shareTitle = SharePopupWindow.shareTitle;
                } else {
                    shareTitle = shareInfo.getShareTitle();
                }

                shareContent = shareInfo.getShartText() + shareInfo.shareUrl;
                shareContent = shareInfo.getShartText() + shareInfo.shareUrl;
                shareTargetUrl = shareInfo.shareUrl;
                break;
            default:
                break;
        }
        params.putInt("req_type", 0);
        params.putString("title",  shareTitle);
        params.putString("summary", shareContent);
        params.putString("targetUrl", shareTargetUrl);
        // Here the logo URL goes in as a one-element list, whereas shareToQzone passes it as a
        // plain string under the same key.
        ArrayList<String> imageUrls = new ArrayList<String>();
        imageUrls.add(AppConfig.shareLogoUrl);
        params.putStringArrayList("imageUrl", imageUrls);
        // The outcome of the share is reported to QqShareListener.
        QQLoginManager.getInstance().shareToQq(activity, params, new QqShareListener(this));
    }

    final void shareToQzone() {
        final Bundle params = new Bundle();

        String shareTitle = null;
        String shareContent = null;
        String shareTargetUrl = null;
        String shareExtraStr = null;

        switch (shareInfo.getFlag()) {
            case 22:

                shareTitle = appName;
                shareContent = shareDescription;
                // For flag 22 the extra string is shareDescription followed directly by
                // shareUrlQq, with no separator.
                shareExtraStr = shareDescription;
                shareExtraStr = shareExtraStr + AppConfig.shareUrlQq;
                shareTargetUrl = AppConfig.shareUrlQq;
                break;
            case 19:
                if (shareInfo.getShareTitle() == null) {
                    shareTitle = SharePopupWindow.shareTitle;
                } else {
                    shareTitle = shareInfo.getShareTitle();
                }
                shareContent = shareInfo.getShartText() + shareInfo.shareUrl;
                shareExtraStr = shareInfo.getShartText() + shareInfo.shareUrl;

                shareTargetUrl = shareInfo.shareUrl;
                break;
            default:
                break;
        }
        // Besides req_type 1, this bundle adds share_qq_ext_str, appName and a single-string
        // imageUrl, none of which the QQ friends bundle carries.
        params.putInt("req_type", 1);
        params.putString("title",  shareTitle);
        params.putString("summary", shareContent);
        params.putString("share_qq_ext_str", shareExtraStr);
        params.putString("targetUrl", shareTargetUrl);
        params.putString("imageUrl", AppConfig.shareLogoUrl);
        params.putString("appName", appName);
        QQLoginManager.getInstance().shareToQzone(activity, params, new QzoneShareListener(this));
    }


}
