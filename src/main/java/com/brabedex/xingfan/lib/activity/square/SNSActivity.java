/*
 * Loads the grouped social-network list. onCreate requests it through StarApi with this activity
 * as listener. onResponse passes a status-0 reply for request key 2006 to parseSnsList. That
 * method builds SNSDataBean groups, each holding its SNSBean entries, into snsList and then sends
 * SNSHandler message 0.
 */
package com.brabedex.xingfan.lib.activity.square;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ExpandableListView;

import com.brabedex.adapter.wallpaper.SNSExpandableAdapter;
import com.brabedex.beans.square.SNSBean;
import com.brabedex.beans.square.SNSDataBean;
import com.brabedex.callback.ResponseListener;
import com.brabedex.services.square.StarApi;
import com.brabedex.util.LogUtil;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.xingfan.lib.BaseLibActivity;
import com.brabedex.xingfan.lib.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SNSActivity extends BaseLibActivity implements ResponseListener {

    ExpandableListView expandableList ;
    SNSExpandableAdapter adapter;
    List snsList;
    /**
     * Created with the activity. parseSnsList posts to it only after snsList is fully built.
     */
    private Handler handler = new SNSHandler(this);

    /**
     * 解析SNS列表
     * @param jsonArray
     */
    private void parseSnsList(JSONArray jsonArray){
        try {
            // Each response replaces snsList with a new list instead of adding to the old one.
            snsList = new ArrayList<SNSDataBean>();
            for (int i = 0; i<jsonArray.length();i++){
                JSONObject obj = jsonArray.getJSONObject(i);
                SNSDataBean snsDataBean = new SNSDataBean();

                List<SNSBean> snsBeans = new ArrayList<SNSBean>();

                snsDataBean.setIcon(obj.getString("icon"));
                snsDataBean.setId(obj.getInt("id"));
                snsDataBean.setName(obj.getString("name"));

                // Every group needs icon, id, name and an sns array, and every entry needs icon,
                // id, name, type and url. A missing key throws JSONException.
                JSONArray snsArray= obj.getJSONArray("sns");
                for(int j=0;j<snsArray.length();j++){
                    SNSBean snsBean = new SNSBean();
                    JSONObject snsObj = snsArray.getJSONObject(j);
                    snsBean.setIcon(snsObj.getString("icon"));
                    snsBean.setId(snsObj.getInt("id"));
                    snsBean.setName(snsObj.getString("name"));
                    snsBean.setType(snsObj.getInt("type"));
                    snsBean.setUrl(snsObj.getString("url"));




                    snsBeans.add(snsBean);
                }
                snsDataBean.setSns(snsBeans);
                snsList.add(snsDataBean);
            }

            // Only reached when every group parsed. A JSONException skips the message and leaves
            // snsList partly filled.
            handler.sendEmptyMessage(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(int reqKey, HttpResponse2 res) {
        switch (reqKey){
            // 2006 is the only key handled; other keys and non-zero statuses are ignored.
            case 2006:
                if(res.getStatus() == 0){
                    LogUtil.logInfo("SNSActivity======="+ res.getData().toString());
                    // The data for 2006 is cast to JSONArray, so the reply must carry an array
                    // there.
                    parseSnsList((JSONArray) res.getData());
                }
                break;
        }
    }

    public void backOnclick(View v){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sns);
        StarApi.getInstance().getSnsView(this);//获取数据


        expandableList = (ExpandableListView)findViewById(R.id.activity_sns_expand);

    }
}
