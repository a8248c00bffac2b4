/*
 * Same callback shape as SharePlatformListener, except that a(d) prints the error's a and b
 * fields, joined by ":::::", to System.out instead of LogUtil. The other overloads are empty.
 */
package com.brabedex.view.custom;

import com.tencent.tauth.b;
import com.tencent.tauth.d;

class SharePrintListener implements b {
    final SharePopupWindow shareFlagDialog;

    SharePrintListener(SharePopupWindow shareFlagDialog) {
        this.shareFlagDialog = shareFlagDialog;
    }

    @Override
    public void a() {

    }

    @Override
    public void a(d uiError) {
        System.out.println(uiError.a + ":::::" + uiError.b);
    }

    @Override
    public void a(Object response) {
    }
}
