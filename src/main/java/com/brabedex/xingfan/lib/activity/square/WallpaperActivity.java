/*
 * Shows wallpapers in a grid inside a scroll view and loads them a page at a time. onCreate shows
 * a waiting dialog and requests the first page. WallpaperTouchListener requests the next page when
 * a finger lifts at the bottom. onResponse closes the dialog, appends images and advances page.
 * The loading and noMoreData flags are shared with the listener and prevent overlapping requests
 * and requests past the last page.
 */
package com.brabedex.xingfan.lib.activity.square;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.brabedex.xingfan.lib.BaseActivity;
import com.brabedex.adapter.wallpaper.WallPaperAdapter;
import com.brabedex.beans.ImageBean;
import com.brabedex.callback.ResponseListener;
import com.brabedex.services.square.StarApi;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.view.custom.NoScrollGridView;
import com.brabedex.view.custom.WaitingDialog;
import com.brabedex.xingfan.lib.R;

import java.util.List;

import org.json.JSONArray;

public class WallpaperActivity extends BaseActivity implements ResponseListener {
	private NoScrollGridView wallpaperGrid;
	private WallPaperAdapter wallpaperAdapter;
	ScrollView wallpaperScroll;
	LinearLayout wallpaperLayout;
	WaitingDialog loadingDialog;
	/**
	 * Page the next request asks for; onResponse sets it to the server's page plus one.
	 */
	int page=0;
	boolean loading = false;
	boolean noMoreData = false;
	
	private void initViews() {

	}
	
	private void appendImages(JSONArray jsonArray,int requestPage) {
		List<ImageBean> ms = CommonUtils.jsonArrayToBeans(ImageBean.class, jsonArray);
		wallpaperAdapter.appendItems(ms);

		// a page with fewer than 20 items is the last one
		if (ms!=null && ms.size() < 20) {
			this.noMoreData = true;
		}
	}
	
	@Override
	public void onResponse(int requestCode, HttpResponse2 response) {
		// Cleared before the code check, so after a failed response the next swipe to the bottom
		// tries again.
		loading = false;
		if (loadingDialog !=null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		if (response.getCode() == 0) {
			// Example: a response for page 3 stores 3, then case 2000 raises it to 4 for the next
			// request.
			page = response.getPage();
			switch (requestCode) {
			case 2000:
				appendImages((JSONArray) response.getData(),response.getPage());
				page++;
				break;
			}
		}
	}

	public void back(View view) {
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wall_paper);
		initViews();
		wallpaperAdapter = new WallPaperAdapter();
		wallpaperScroll = (ScrollView) this.findViewById(R.id.wall_paper_scroll);
		wallpaperLayout = (LinearLayout)this.findViewById(R.id.wall_paper_layout);
		wallpaperGrid = (NoScrollGridView) this.findViewById(R.id.wall_paper_grid);
		wallpaperGrid.setAdapter(wallpaperAdapter);
		wallpaperScroll.setOnTouchListener(new WallpaperTouchListener(this));
		loadingDialog = new WaitingDialog(this,R.style.updateDialog,"");
		loadingDialog.show();
		StarApi.getInstance().getWallpapers(this, page);
	}

}
