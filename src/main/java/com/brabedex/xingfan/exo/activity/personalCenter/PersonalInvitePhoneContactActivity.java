/*
 * Lists the phone's contacts for selection and invites the selected ones to a group by SMS.
 * sendPhoneMessage checks that at least one contact is selected, then requests an invitation code
 * for the group_id extra. The reply (request 1106) stores the code and calls sendMessage.
 * sendMessage opens the SMS composer with the selected numbers and an invite text built from that
 * code and the group_name extra.
 */
package com.brabedex.xingfan.exo.activity.personalCenter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.brabedex.adapter.BaseListAdapter;
import com.brabedex.personalcenter.PhoneContactAdapter;
import com.brabedex.beans.personalCenter.PhoneContactBean;
import com.brabedex.callback.ResponseListener;
import com.brabedex.services.user.AccountService;
import com.brabedex.services.user.FollowService;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.xingfan.lib.BaseActivity;
import com.brabedex.xingfan.lib.R;

import java.util.List;

import org.json.JSONObject;

/**
 * 
 * @class PersonalInvitePhoneContactActivity 通讯录界面
 */
public class PersonalInvitePhoneContactActivity extends BaseActivity
        implements ResponseListener {

    private ListView contactList;
    private int groupId;
    String invitationCode;
    String groupName;
    private void initViews() {
        contactList = (ListView) findViewById(R.id.contact_list);

    }

    /**
     * 读取通讯录存入listview
     */
    private void loadContacts(int index, int size) {
        // Fills a new adapter with AccountService's contact list and attaches it to the list;
        // sendMessage and sendPhoneMessage later read the selection back by casting this adapter
        // to BaseListAdapter.
        PhoneContactAdapter contactAdapter = new PhoneContactAdapter();
        contactAdapter
                .setItems(AccountService.getInstance().getContacts());
        contactList.setAdapter(contactAdapter);
    }

    private void sendMessage() {
        // Each selected number gets a semicolon in front of it, so numbers 123 and 456 build
        // smsto:;123;456 as the recipient list.
        StringBuilder phoneNumbers = new StringBuilder();
        for (PhoneContactBean contact : (List<PhoneContactBean>) ((BaseListAdapter) contactList
                .getAdapter()).getItems()) {
            if (contact.isSelected()) {
                phoneNumbers.append(";" + contact.getPhoneNumber());
            }
        }
        Uri smsToUri = Uri.parse("smsto:" + phoneNumbers);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SENDTO);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("sms_body", FollowService.getInstance().buildInviteMessage(invitationCode, groupName, 6));
        intent.putExtra("cmp", "com.android.mms/.ui.ComposeMessageActivity");
        intent.setData(smsToUri);
        // If no app handles ACTION_SENDTO, the exception is printed and no message is shown to the
        // user.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(int requestCode, HttpResponse2 httpResponse) {
        switch (requestCode) {
            // 邀请码请求
            case 1106:
                try {
                    // Only a successful reply sends the SMS; a failure toasts the server error and
                    // leaves the selection in place.
                    if (httpResponse.getCode() == 0) {
                        JSONObject jObj = (JSONObject) httpResponse.getData();
                        invitationCode = jObj.getString("invitation_code");
                        sendMessage();
                    }else {
                        ToastUtil
                                .showToast(this, CommonUtils.getErrorMessage(httpResponse));
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 返回
     */
    public void back(View view) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_invite_contact_activity);
        initViews();
        // group_id defaults to -1 when the extra is missing and is passed unchanged to
        // requestInvitationCode.
        groupId = getIntent().getIntExtra("group_id", -1);
        groupName = getIntent().getStringExtra("group_name");
        loadContacts(0, 1);

    }

    /**
     * 发送短信
     */
    public void sendPhoneMessage(View view) {
        StringBuilder phoneNumbers = new StringBuilder();
        for (PhoneContactBean contact : (List<PhoneContactBean>) ((BaseListAdapter) contactList
                .getAdapter()).getItems()) {
            if (contact.isSelected()) {
                phoneNumbers.append(";" + contact.getPhoneNumber());
            }
        }
        // An empty builder means no contact is selected, so no code is requested.
        if (phoneNumbers.toString().equals(""))
            ToastUtil.showToast(this, "您还未选中好友");
        else {
        		FollowService.getInstance().requestInvitationCode(groupId, this, this);

        }
    }
}
