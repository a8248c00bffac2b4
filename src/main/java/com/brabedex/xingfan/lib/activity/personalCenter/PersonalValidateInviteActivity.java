/*
 * Sends the code typed into one field to FollowService.validateInviteCode when submit is tapped.
 * Empty input is refused with a toast before any request is made. The reply comes back to
 * onResponse, which shows a fixed success toast on status 0 and the server's message otherwise.
 */
package com.brabedex.xingfan.lib.activity.personalCenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brabedex.callback.ResponseListener;
import com.brabedex.services.user.FollowService;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.xingfan.lib.BaseLibActivity;
import com.brabedex.xingfan.lib.R;

public class PersonalValidateInviteActivity extends BaseLibActivity implements ResponseListener 
{
    private EditText inviteCodeInput;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_center_activity_validate_inivite_code);
        initViews();
    }
    
    private void initViews() 
    {
        inviteCodeInput = (EditText)findViewById(R.id.personal_center_activity_invite_code);
    }
    
    @Override
    public void onResponse(int requestCode, HttpResponse2 response) 
    {
        try
        {
            if (response.getStatus() == 0) 
            {
                ToastUtil.showToast(this, "兑换星能量成功");
            } else
            {
                // The server's message is shown as it came.
                ToastUtil.showToast(this, response.getMessage());
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    public void back(View padding)
    {
        this.onBackPressed();
    }
    
    /**
     * TextUtils.isEmpty rejects only null or zero-length text, so a code made of spaces is still
     * sent.
     */
    public void submit(View padding) 
    {
        if (TextUtils.isEmpty(inviteCodeInput.getText()))
            ToastUtil.showToast(this, "验证码不能为空");
        else
            FollowService.getInstance().validateInviteCode(inviteCodeInput.getText().toString(), this);
    }
}
