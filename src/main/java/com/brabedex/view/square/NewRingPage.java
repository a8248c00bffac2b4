/*
 * Fills the list of online ringtones. Construction binds an adapter over ringData, asks StarApi
 * for the ring list and registers a DownloadProgressReceiver for "diaobao.la.ringload" broadcasts.
 * A successful reply for method 2003 becomes RingTonesBean objects, which are appended to ringData
 * and indexed by id in ringMap. The receiver reads that map when progress arrives. unregister
 * removes the receiver.
 */
package com.brabedex.view.square;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.brabedex.beans.square.RingTonesBean;
import com.brabedex.callback.ResponseListener;
import com.brabedex.adapter.wallpaper.NewRingToneAdapter;
import com.brabedex.services.square.StarApi;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.xingfan.lib.R;
import com.brabedex.xingfan.lib.WeMediaApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class NewRingPage implements ResponseListener {
    MyRingListView ringList;
    NewRingToneAdapter adapter;
    DownloadProgressReceiver receiver;
    IntentFilter filter;
    String progressText;
    /**
     * The application-wide static cache, not a page-owned map, so entries put here are shared with
     * any other code using WeMediaApplication.cache.
     */
    Map ringMap = WeMediaApplication.cache ;
    private List ringData = new ArrayList();
    Context context;
    private View view;
    boolean receiverUnregistered = false;

    private Handler handler = new NewRingHandler(this);

    public NewRingPage(View v, Context context){
        view = v ;
        this.context = context;
        initViews() ;
    }

    /**
     * Appends rather than replaces, so each reply adds to ringData; every bean is then re-put by
     * id, so a repeated id overwrites the earlier entry.
     */
    private void addRings(JSONArray array) {
        List list = CommonUtils.jsonArrayToBeans(RingTonesBean.class, array);
        for (int i = 0; i < list.size(); i++) {
            ringData.add(list.get(i));
        }
        // Message 555 goes to the page's handler once the new beans are in ringData.
        handler.sendMessage(handler.obtainMessage(555));
        for (int i = 0; i < ringData.size(); i++) {
            RingTonesBean bean = (RingTonesBean) ringData.get(i);
            ringMap.put(bean.getId(), bean);
        }
    }

    private void initViews() {
        ringList = (MyRingListView) view.findViewById(R.id.ringtones_new_list);
        adapter = new NewRingToneAdapter(context, ringData);
        adapter.setListener(new NewRingClickListener(this));
        ringList.setAdapter(adapter);
        // the reply arrives through onResponse
        StarApi.getInstance().getRingtoneList(this);

        receiver = new DownloadProgressReceiver(this);
        filter = new IntentFilter();
        filter.addAction("diaobao.la.ringload");
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    public void unregister(){
        // pairs with registerReceiver in initViews
        if(!receiverUnregistered){
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        }
    }

    @Override
    public void onResponse(int method, HttpResponse2 response) {
        // Only a zero code for method 2003 is handled; any other reply is ignored.
        if (response.getCode() == 0) {
            if (method == 2003) {
                JSONArray array = (JSONArray) response.getData();
                addRings(array);
            }
        }
    }
}
