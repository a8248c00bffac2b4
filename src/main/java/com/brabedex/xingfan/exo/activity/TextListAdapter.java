/*
 * Shows each item as text in the platform's one-line list row and reuses recycled rows.
 */
package com.brabedex.xingfan.exo.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brabedex.adapter.BaseListAdapter;

/** A list of texts, one a row; each row keeps its TextView in a TextViewHolder. */
public class TextListAdapter extends BaseListAdapter {

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a freshly inflated row gets a holder; a recycled row already carries one in its
		// tag.
		if (convertView == null) {
			convertView = getInflater().inflate(android.R.layout.simple_list_item_1, null);
			TextViewHolder holder = new TextViewHolder(this);
			holder.textView = (TextView) convertView.findViewById(android.R.id.text1);
			convertView.setTag(holder);
		}
		((TextViewHolder) convertView.getTag()).textView.setText(String.valueOf(getItem(position)));
		return convertView;
	}
}
