/*
 * Item-click handler for ShareDialog's grid. It dismisses the popup first, then maps positions 0–7
 * in order to shareToSinaWeibo, shareToWeixinSession, shareToWeixinTimeline, shareBySms,
 * shareByEmail, shareToTencentWeibo, shareToQzone and shareToQqFriends. A position outside that
 * range shares nothing, yet ShareService.shareApp is still called with the dialog on every click.
 */
package com.brabedex.view.custom;

import android.view.View;
import android.widget.AdapterView;

import com.brabedex.services.ShareService;

class ShareItemClickListener implements AdapterView.OnItemClickListener {
    final ShareDialog shareDialog;

    ShareItemClickListener(ShareDialog shareDialog) {
        this.shareDialog = shareDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int postion, long arg3) {
        shareDialog.dismiss();
        switch (postion) {
            case 0:
                shareDialog.shareToSinaWeibo();
                break;
            case 1:
                shareDialog.shareToWeixinSession();
                break;
            case 2:
                shareDialog.shareToWeixinTimeline();
                break;
            case 3:
                shareDialog.shareBySms();
                break;
            case 4:
                shareDialog.shareByEmail();
                break;
            case 5:
                shareDialog.shareToTencentWeibo();
                break;
            case 6:
                shareDialog.shareToQzone();
                break;
            case 7:
                shareDialog.shareToQqFriends();
                break;
            default:
                break;
        }
        ShareService.getInstance().shareApp(shareDialog);
    }
}
