/*
 * Item-click handler for SharePopupWindow's grid. It dismisses the popup, runs the share method
 * for positions 0–7 and records a channel code, then reports the share. The code starts at 100 and
 * becomes 101–108 by channel rather than by position: position 3 gives 105 and position 5 gives
 * 104. An unmatched position shares nothing and reports 100. With share flag 1 the post is also
 * forwarded through ShareService. With flag 9 and photo flag 31, a wallpaper share goes to StarApi
 * and the stat becomes 31. Every click ends with reportShareStat.
 */
package com.brabedex.view.custom;

import android.view.View;
import android.widget.AdapterView;

import com.brabedex.services.ShareService;
import com.brabedex.services.square.StarApi;

class ShareFlagItemClickListener implements AdapterView.OnItemClickListener {
    final SharePopupWindow shareFlagDialog;

    ShareFlagItemClickListener(SharePopupWindow shareFlagDialog) {
        this.shareFlagDialog = shareFlagDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        int flag = 100;
        shareFlagDialog.dismiss();
        switch (position) {
            case 0:
                shareFlagDialog.shareToSinaWeibo();
                flag = 101;
                break;
            case 1:
                shareFlagDialog.shareToWeChat();
                flag = 102;
                break;
            case 2:
                shareFlagDialog.shareToWeChatMoments();
                flag = 103;
                break;
            case 3:
                shareFlagDialog.shareBySms();
                flag = 105;
                break;
            case 4:
                shareFlagDialog.shareByEmail();
                flag = 106;
                break;
            case 5:
                shareFlagDialog.shareToTencentWeibo();
                flag = 104;
                break;
            case 6:
                shareFlagDialog.shareToQzone();
                flag = 107;
                break;
            case 7:
                shareFlagDialog.shareToQq();
                flag = 108;
                break;
            default:
                break;
        }

        // Starts as the share flag and is reported as the stat type; only the wallpaper case
        // replaces it.
        int qingfanArtStat = shareFlagDialog.shareInfo.getFlag();

        if (shareFlagDialog.shareInfo.getFlag() == 1) {
            ShareService.getInstance().forwardPost(shareFlagDialog, shareFlagDialog.shareInfo, flag);
        } else if (shareFlagDialog.shareInfo.getFlag() == 9) {
            if (shareFlagDialog.shareInfo.getPhotoFlag() == 31) {
                StarApi.getInstance().shareWallpaper(shareFlagDialog, shareFlagDialog.shareInfo.getId());
                qingfanArtStat=31;
            }
        }
        ShareService.getInstance().reportShareStat(shareFlagDialog, shareFlagDialog.shareInfo.getId(), qingfanArtStat, flag);
    }
}
