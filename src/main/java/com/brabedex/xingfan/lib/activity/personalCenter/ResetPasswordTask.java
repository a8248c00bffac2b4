/*
 * Sends the password-reset request for activity.pendingAccount off the main thread and reports the
 * outcome on it. status starts at -515, meaning no result, and stays there when fetchJson returns
 * null. Otherwise it takes the JSON status, and the user_msg text goes into activity.account.
 * doInBackground posts message 0 to activity.handler before a one-second pause, and onPostExecute
 * then chooses the outcome from status.
 */
package com.brabedex.xingfan.lib.activity.personalCenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.brabedex.util.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ResetPasswordTask extends
        AsyncTask<Void, Void, String> {

    final PersonalFindPwdActivity activity;

    int status;

    ResetPasswordTask(PersonalFindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        // -515 is this task's own no-result marker, matched in onPostExecute.
        status = -515;
    }

    @Override
    protected String doInBackground(Void... params) {
        // Cleared first, so a failed parse never shows a message left from an earlier request.
        activity.account = "";
        JSONObject resultJson = HttpUtils
                .fetchJson("http://api.app.example/index.php/member/reset_passwords"
                        + "?account=" + Uri.encode(activity.pendingAccount));

        if (null == resultJson) {
            status = -515;
        } else {
            try {
                status = resultJson.getInt("status");
                activity.account = resultJson.getString("user_msg");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The message goes out before the pause, so onPostExecute runs at least one second after
        // it.
        activity.handler.sendEmptyMessage(0);
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        // Status 0 returns RESULT_OK with the status extra and closes the screen. -2 shows
        // user-not-found, and -515 shows a generic failure. Any other value shows the server's
        // user_msg held in activity.account.
        switch (status) {
            case 0:
                /** 重置密码成功 */
                Intent intent = new Intent();
                intent.putExtra("status", status);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;

            case -2:
                /** 用户不存在 **/
                activity.showMessage("用户不存在");
                break;
            case -515:
                /** 请求无结果 **/
                activity.showMessage("找回密码失败");
                break;
            default:
                activity.showMessage(activity.account);
        }
    }

}
