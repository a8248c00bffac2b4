/*
 * Callback passed to QQLoginManager.shareToQq by ShareDialog.shareToQqFriends. Its a(d) overload
 * logs the error's a and b fields joined by ":::::", and the other two overloads do nothing.
 */
package com.brabedex.view.custom;

import com.brabedex.util.LogUtil;
import com.tencent.tauth.b;
import com.tencent.tauth.d;

class QqShareListener implements b {
    final ShareDialog shareDialog;

    QqShareListener(ShareDialog shareDialog) {
        this.shareDialog = shareDialog;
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
