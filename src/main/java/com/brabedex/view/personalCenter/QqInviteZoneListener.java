/*
 * QQ-zone share callback created by InvitePopupWindow. Of its three a methods, only the one taking
 * a d value does anything: it logs that value's a and b fields.
 */
package com.brabedex.view.personalCenter;

import com.brabedex.util.LogUtil;
import com.tencent.tauth.b;
import com.tencent.tauth.d;

class QqInviteZoneListener implements b {
    final InvitePopupWindow popup;

    QqInviteZoneListener(InvitePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void a() {

    }

    @Override
    public void a(Object result) {
    }

    @Override
    public void a(d uiError) {
        LogUtil.logInfo(uiError.a + ":::::" + uiError.b);
    }

}
