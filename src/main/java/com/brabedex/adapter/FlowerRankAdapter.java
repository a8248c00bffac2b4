/*
 * Shows a flower ranking as rows of avatar and flower count, one row per PersonalCardInfo in
 * items. getView reuses a recycled row's FlowerViewHolder, or inflates a new row and tags it with
 * a holder. It then reloads the avatar and sets the count. Finally it replaces the row's click
 * listener with one bound to the current position, so a recycled row never opens the profile of
 * its previous card.
 */
package com.brabedex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.util.ImageLoader;
import com.brabedex.view.custom.RoundImageView;
import com.brabedex.xingfan.lib.R;

import java.util.List;

public class FlowerRankAdapter extends BaseAdapter {
	Context context;
	private LayoutInflater inflater;
	List items;
	/**
	 * A row is marked selected only when its position equals this; -1 matches no row.
	 */
	private int selectedPosition = -1;

	public FlowerRankAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	private void setOnClick(View view, int position) {
		view.setOnClickListener(new FlowerItemClickListener(this, position, view));
	}

	public void setItems(List items) {
		this.items = items;
	}

	/**
	 * Requires setItems to have been given a non-null list before the list view asks for rows.
	 */
	public int getCount() {
		return items.size();
	}

	/**
	 * Returns the position rather than the card; FlowerItemClickListener reads items directly.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View row_view = convertView;
		FlowerViewHolder holder = null;
		if (row_view == null) {
			holder = new FlowerViewHolder();
			row_view = inflater.inflate(R.layout.flower_rank, null);

			holder.iconView = (RoundImageView) row_view.findViewById(R.id.flower_icon);
			holder.countView = ((TextView) row_view.findViewById(R.id.flower_count));
			row_view.setTag(holder);
		} else {
			holder = (FlowerViewHolder) row_view.getTag();
		}
		if (position == this.selectedPosition) {
			row_view.setSelected(true);
		} else {
			row_view.setSelected(false);
		}

		ImageLoader.load(holder.iconView, ((PersonalCardInfo) items.get(position)).getHead_image());
		holder.countView.setText(((PersonalCardInfo) items.get(position)).getFlower_number());
		setOnClick(row_view, position);

		return row_view;
	}
}
