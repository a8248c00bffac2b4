/*
 * Callback object of type b tied to a SharePopupWindow. Its a(d) overload logs the error's a and b
 * fields through LogUtil.logInfo, separated by ":::::", and the no-argument and Object overloads
 * are empty.
 */
package com.brabedex.view.custom;

import com.brabedex.util.LogUtil;
import com.tencent.tauth.b;
import com.tencent.tauth.d;

class SharePlatformListener implements b {
    final SharePopupWindow shareFlagDialog;

    SharePlatformListener(SharePopupWindow shareFlagDialog) {
        this.shareFlagDialog = shareFlagDialog;
    }

    @Override
    public void a() {

    }

    @Override
    public void a(d uiError) {
        LogUtil.logInfo(uiError.a + ":::::" + uiError.b);
    }

    @Override
    public void a(Object response) {

    }
}
