/*
 * A row holder that keeps a row's TextView together with the TextListAdapter it was built with.
 */
package com.brabedex.xingfan.exo.activity;

import android.widget.TextView;

//ListView 的ViewHolder
public class TextViewHolder {
	TextView textView;
	final TextListAdapter adapter;

	public TextViewHolder(TextListAdapter adapter){
		this.adapter=adapter;
	}
}
