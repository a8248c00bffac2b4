/*
 * Shows the star-travel route list. onCreate sets up the list with an empty StarTravelAdapter and
 * a StarTravelScrollListener, then asks StarApi for routes with this activity as listener.
 * onResponse turns a status-0 reply's JSONArray into StarTraveBean items, passes them to the
 * adapter and shows the date view.
 */
package com.brabedex.xingfan.lib.activity.square;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brabedex.xingfan.lib.BaseActivity;
import com.brabedex.adapter.wallpaper.StarTravelAdapter;
import com.brabedex.beans.square.StarTraveBean;
import com.brabedex.callback.ResponseListener;
import com.brabedex.services.square.StarApi;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.xingfan.lib.R;

import java.util.LinkedList;

import org.json.JSONArray;

public class StarTravelActivity extends BaseActivity implements ResponseListener{

    ListView listView;//星途列表
    StarTravelAdapter adapter;

    /**
     * Made visible only after a successful response.
     */
    TextView dateView;//日期

    public void back(View v){
        finish();
    }

    /**
     * 加载星途列表
     */
    private void loadTravelData(JSONArray array){
        // Each response passes its full converted array to setItems rather than appending to the
        // adapter.
        LinkedList  beans  = CommonUtils.jsonArrayToBeans(StarTraveBean.class, array);
        adapter.setItems(beans);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_travel);

        listView = (ListView)findViewById(R.id.activity_star_travel_list);
        adapter = new StarTravelAdapter();
        listView.setAdapter(adapter);
        dateView = (TextView) findViewById(R.id.activity_star_travel_date);


        listView.setOnScrollListener(new StarTravelScrollListener(this));

        // The request goes out after the adapter is set, so onResponse can always use it.
        StarApi.getInstance().getRouteList(this);
    }


    @Override
    public void onResponse(int reqKey, HttpResponse2 res) {
        // A non-zero status leaves the list and the date view as they were.
        if(res.getStatus() == 0){
            loadTravelData((JSONArray) res.getData());
            dateView.setVisibility(View.VISIBLE);
        }
    }


}
