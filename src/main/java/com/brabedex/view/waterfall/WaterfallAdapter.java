package com.brabedex.view.waterfall;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabedex.beans.HomeTopBean;
import com.brabedex.beans.ImageBean;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.ImageLoader;
import com.brabedex.util.ScreenUtil;
import com.brabedex.view.waterfall.view.XListView;
import com.brabedex.xingfan.lib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo posts of the home photo tab in two columns: each row of the list holds two posts,
 * each shown with its first image at the image's own height for the column width, its title,
 * and its image, read and comment counts. A tap opens the post.
 */
public class WaterfallAdapter extends BaseAdapter {
	private static final int COLUMNS = 2;

	private Activity activity;
	private XListView listView;
	private LayoutInflater inflater;
	private List<HomeTopBean> items = new ArrayList<HomeTopBean>();

	public WaterfallAdapter(Activity activity, XListView listView) {
		this.activity = activity;
		this.listView = listView;
		this.inflater = LayoutInflater.from(activity);
	}

	/** Replaces the posts; a null list leaves them as they are. */
	public void setItems(List items) {
		if (items == null) {
			return;
		}
		this.items.clear();
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	/** Appends a page of posts; a null list adds nothing. */
	public void addItems(List items) {
		if (items == null) {
			return;
		}
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return (items.size() + COLUMNS - 1) / COLUMNS;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position * COLUMNS);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout row = (LinearLayout) convertView;
		if (row == null) {
			row = new LinearLayout(activity);
			row.setOrientation(LinearLayout.HORIZONTAL);
			for (int i = 0; i < COLUMNS; i++) {
				View cell = inflater.inflate(R.layout.home_layout_photo_item, row, false);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
						ViewGroup.LayoutParams.WRAP_CONTENT, 1);
				row.addView(cell, params);
			}
		}
		for (int i = 0; i < COLUMNS; i++) {
			int index = position * COLUMNS + i;
			View cell = row.getChildAt(i);
			if (index < items.size()) {
				cell.setVisibility(View.VISIBLE);
				bindCell(cell, items.get(index));
			} else {
				cell.setVisibility(View.INVISIBLE);
				cell.setOnClickListener(null);
			}
		}
		return row;
	}

	private void bindCell(View cell, HomeTopBean bean) {
		ImageView image = (ImageView) cell.findViewById(R.id.home_layout_photo_item_img);
		TextView title = (TextView) cell.findViewById(R.id.home_layout_photo_item_title);
		TextView imageCount = (TextView) cell.findViewById(R.id.home_layout_photo_img_count);
		TextView readCount = (TextView) cell.findViewById(R.id.home_layout_photo_tv_check_count);
		TextView commentCount = (TextView) cell.findViewById(R.id.home_layout_photo_tv_comment_count);

		int columnWidth = (listView.getWidth() > 0 ? listView.getWidth() : ScreenUtil.screenWidth) / COLUMNS;
		int imageHeight = columnWidth;
		ImageBean[] images = bean.getImages();
		if (images != null && images.length > 0) {
			int w = CommonUtils.parseIntSafe(images[0].getWidth());
			int h = CommonUtils.parseIntSafe(images[0].getHeight());
			if (w > 0 && h > 0) {
				imageHeight = columnWidth * h / w;
			}
			ImageLoader.displayImage(image, images[0].getImgUrl());
		} else {
			image.setImageResource(R.drawable.bg_home_object_default);
		}
		image.getLayoutParams().height = imageHeight;
		title.setText(bean.getTitle());
		imageCount.setText(bean.getImgNum() != null ? bean.getImgNum() : "0");
		if (bean.getActionMsg() != null) {
			readCount.setText(bean.getActionMsg().getRead_times());
			commentCount.setText(bean.getActionMsg().getComment_times());
		} else {
			readCount.setText(bean.getRead_times());
			commentCount.setText("0");
		}
		cell.setOnClickListener(new PhotoClickListener(activity, bean));
	}
}
