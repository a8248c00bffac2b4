/*
 * Backs a ringtone list. getView inflates a row or reuses a recycled one, caching its views in a
 * RingtoneViewHolder tag. bindRingtone then fills in the name, the length formatted as minutes and
 * seconds, and a selection indicator. A click on a row goes through RingtoneClickListener, which
 * updates selectedPosition and calls notifyDataSetChanged, so every visible row redraws its
 * indicator.
 */
package com.beldevo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabedex.beans.square.RingTonesBean;
import com.brabedex.xingfan.lib.R;

import java.util.List;

public class RingtoneAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Raw list; every element is cast to RingTonesBean when bound or clicked.
	 */
	List ringtones;
	RingtoneSelectListener callback;
	/**
	 * With -1 no position matches, so every indicator stays hidden until a row is clicked.
	 */
	int selectedPosition = -1;

	public RingtoneAdapter(Context context, List ringtones) {
		super();
		this.context = context;
		this.ringtones = ringtones;
	}

	private String formatLength(String ll) {
		// The length string is parsed as whole seconds; Integer.valueOf throws on non-numeric
		// text. 45 gives "00 : 45", 75 gives "01 : 15" and 150 gives "02 : 30".
		int seconds = Integer.valueOf(ll);
		return String.format("%02d : %02d", seconds / 60, seconds % 60);
	}

	private void bindRingtone(View convertView, final int position) {
		RingtoneViewHolder holder = (RingtoneViewHolder) convertView.getTag();
		// When the list is null, the name and length views keep whatever text the reused row had.
		if (ringtones != null) {
			RingTonesBean ringTone = (RingTonesBean) ringtones.get(position);
			holder.nameView.setText(ringTone.getName());

			holder.lengthView.setText(formatLength(ringTone.getLength()));
		}

		if (selectedPosition == position) {
			holder.indicator.setVisibility(View.VISIBLE);
		} else {
			holder.indicator.setVisibility(View.GONE);
		}

		// A new listener is made on each bind because a recycled row may now stand for a different
		// position.
		convertView.setOnClickListener(new RingtoneClickListener(this, position));

	}

	public void setCallback(RingtoneSelectListener callback) {
		this.callback = callback;
	}

	@Override
	public int getCount() {
		return ringtones.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not the bean; the bean is read from ringtones directly.
		return (Object) position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RingtoneViewHolder holder;
		if (convertView == null) {
			holder = new RingtoneViewHolder();
			// Inflated with no parent, so the row gets no layout parameters from the list.
			convertView = LayoutInflater.from(context).inflate(R.layout.select_ringtone_item, null);
			holder.indicator = (ImageView) convertView.findViewById(R.id.select_ringtone_item_my_setting);
			holder.nameView = (TextView) convertView.findViewById(R.id.select_ringtone_item_my_name);
			holder.lengthView = (TextView) convertView.findViewById(R.id.select_ringtone_item_my_time);
			convertView.setTag(holder);
		} else {
			holder = (RingtoneViewHolder) convertView.getTag();
		}
		bindRingtone(convertView, position);
		return convertView;
	}

}
