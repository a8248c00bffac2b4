/*
 * Bridges calls from the page in AnswerStarActivity's WebView into the app. Calls that touch views
 * become messages on the activity's handler, so AnswerStarHandler applies them on the main thread:
 * 1 changes the title, 2 carries a share request and 3 hides the share button. invite posts its
 * work to the UI thread directly, and login goes straight to the account manager.
 */
package com.brabedex.xingfan.exo.activity.square;

import android.content.Context;
import android.os.Message;
import android.webkit.JavascriptInterface;

import com.brabedex.services.account.AccountManager;
import com.brabedex.util.LogUtil;
import com.brabedex.view.personalCenter.InvitePopupWindow;

public class AnswerStarActivity$JavascriptInterface {
    final AnswerStarActivity activity;

    private Context context;

    public AnswerStarActivity$JavascriptInterface(AnswerStarActivity activity,Context context) {
        this.context = context;
        this.activity = activity;
    }

    @JavascriptInterface
    public void changeTitle(String title) {
        LogUtil.logInfo("xxxx========" + title);
        Message message = new Message();
        message.what = 1;
        message.obj = title;
        activity.handler.sendMessage(message);
    }

    @JavascriptInterface
    public void share(String image, String des, String url) {
        // Written before the message is sent, so the handler's "2" branch reads this call's
        // description and link rather than older ones.
        activity.shareDes = des;
        activity.shareUrl = url;
        Message m = new Message();
        m.what = 2;
        m.obj = image;
        activity.handler.sendMessage(m);

        LogUtil.logInfo("type==" + image);
        LogUtil.logInfo("des==" + des);
        LogUtil.logInfo("url==" + url);
    }
    @JavascriptInterface
    public void notShareView() {
        activity.handler.sendEmptyMessage(3);
    }
    @JavascriptInterface
    public void login(){
    		AccountManager.getInstance().login();
    }
    
    @JavascriptInterface
    public void invite(){
        // the page calls on the WebView's own thread; the popup is made on the main one
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new InvitePopupWindow(activity, 0, null);
            }
        });
    }
}
