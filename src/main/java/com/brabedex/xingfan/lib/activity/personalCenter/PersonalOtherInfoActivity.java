/*
 * Shows another user's profile from the PersonalCardInfo in the intent's "data" extra: name,
 * signature and a static cached portrait. Once the window gains focus, it asks GroupService for
 * that user's related groups. The reply comes back to onResponse, which draws one clickable tag
 * per group. The uid is saved to classPrefs on stop and read back in onCreate when the intent gave
 * none.
 */
package com.brabedex.xingfan.lib.activity.personalCenter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabedex.beans.GroupInfoBean;
import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.callback.ResponseListener;
import com.brabedex.services.CircleStyle;
import com.brabedex.services.GroupService;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.ScreenUtil;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.view.custom.RoundImageView;
import com.brabedex.view.personalCenter.FlowLayout;
import com.brabedex.xingfan.lib.BaseLibActivity;
import com.brabedex.xingfan.lib.R;

import java.util.List;

import org.json.JSONArray;

public class PersonalOtherInfoActivity extends BaseLibActivity implements ResponseListener {
    String uid;
    com.brabedex.beans.personalCenter.PersonalCardInfo cardInfo;
    /**
     * Static bitmap that this class only reads. When it is null, initViews leaves the portrait
     * view as it is.
     */
    public static Bitmap portraitBitmap;
    TextView nameView;
    RoundImageView portraitView;
    FlowLayout groupTagsView;
    LinearLayout groupsContainer;
    int portraitSize = ScreenUtil.dpToPx(33.0F);
    TextView signatureView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_center_activity_other_personal_info);
        this.cardInfo = (com.brabedex.beans.personalCenter.PersonalCardInfo) this.getIntent()
            .getSerializableExtra("data");
        
        // Views are looked up only when a card exists. Without one they stay null, and
        // onWindowFocusChanged's null check on groupTagsView keeps it from touching them.
        if (this.cardInfo != null) {
            this.uid = this.cardInfo.getUid();
            initViews();
        }
        
        // Restore the last shown uid when the intent carried none
        if (TextUtils.isEmpty(this.uid))
            this.uid = classPrefs.getString("uid", null);
    }
    
    private void initViews() {
        this.groupsContainer = (LinearLayout) findViewById(R.id.personal_center_activity_other_info_groups_contents);
        // The tag layout is built in code and is the only view this class adds to the container.
        groupTagsView = new FlowLayout(this);
        groupsContainer.addView(groupTagsView);
        portraitView = (RoundImageView) findViewById(R.id.personal_center_activity_other_info_portrait);
        if (portraitBitmap != null)
            portraitView.setImageBitmap(portraitBitmap);
        nameView = (TextView) findViewById(R.id.personal_center_activity_other_info_name);
        nameView.setText(cardInfo.getNickname());
        signatureView = (TextView) findViewById(R.id.personal_center_activity_other_info_signature);
        signatureView.setText(cardInfo.getUser_signature());
    }

    /**
     * Removes the old tags first, so a repeated reply replaces them rather than adding to them.
     * Every element must be a GroupInfoBean, or the cast throws and onResponse's catch stops the
     * drawing.
     */
    private void showGroups(List groups) {
        groupTagsView.removeAllViews();
        groupTagsView.setPadding(0, 0, 0, 0);
        for (int i = 0;i < groups.size();i++) {
            TextView tv = new TextView(this);
            tv.setClickable(true);
            tv.setTextSize(15);
            tv.setText(((GroupInfoBean)groups.get(i)).getName());
            GroupInfoBean item = (GroupInfoBean)groups.get(i);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.parseColor("#ffffff"));
            // The background resource depends on the group's community_type, passed through
            // CommonUtils.parseIntSafe.
            tv.setBackgroundResource(CircleStyle.getAttentionBackground(CommonUtils.parseIntSafe(item.getCommunity_type())));
            tv.setPadding(ScreenUtil.dpToPx(13.0F), ScreenUtil.dpToPx(6.0F), ScreenUtil.dpToPx(13.0F), ScreenUtil.dpToPx(6.0F));
            tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // Each tag gets its own listener that holds its group, so tapping it opens that group.
            tv.setOnClickListener(new PersonalOtherInfoGroupClickListener(this, item));
            groupTagsView.addView(tv);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Groups load on focus gain rather than in onCreate, and only while no tags are shown. An
        // empty reply leaves no children, so every later focus gain requests the groups again.
        if (hasFocus) {
            if (groupTagsView != null && groupTagsView.getChildCount() == 0) {
                if (cardInfo !=   null)
                    GroupService.getInstance().loadRelatedGroups(this.uid, this);
            }
        }
    }

    @Override
    protected void onStop() {
        // commit writes synchronously; this saved uid is the one onCreate falls back to.
        classPrefs.edit().putString("uid", uid).commit();
        super.onStop();
    }

    @Override
    public void onResponse(int requestCode, HttpResponse2 response) {
        // requestCode is ignored because this activity makes only one kind of request. A non-zero
        // status shows the server's error text, and any exception is printed with the screen left
        // as it was.
        try {
            if (response.getStatus() == 0)
                this.showGroups(CommonUtils.jsonArrayToBeans(GroupInfoBean.class, (JSONArray) response.getData()));
            else
                ToastUtil.showToast(this, CommonUtils.getErrorMessage(response));
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }
    
    /**
     * Takes a View so it can act as an onClick target; the argument is not used.
     */
    public void back(View padding) {
        this.onBackPressed();
    }
}
