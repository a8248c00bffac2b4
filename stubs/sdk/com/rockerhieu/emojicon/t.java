// Stand-in for the emoji library's (com.rockerhieu.emojicon, customised; no registry serves it)
// emoji panel: it fills the panel view given to it with a grid of the emoji and a backspace key,
// and hands each tap to its listener.
package com.rockerhieu.emojicon;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class t implements AdapterView.OnItemClickListener {
	static final String BACKSPACE = "\u232B";
	private final Context context;
	private v listener;

	public t(Context context, View panel) {
		this.context = context;
		List<String> keys = new ArrayList<String>();
		for (int i = 0; i < s.EMOJI.length; i++) {
			keys.add(s.EMOJI[i].a());
		}
		keys.add(BACKSPACE);
		GridView grid = new GridView(context);
		grid.setNumColumns(8);
		grid.setGravity(Gravity.CENTER);
		grid.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1,
				keys) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView key = (TextView) super.getView(position, convertView, parent);
				key.setGravity(Gravity.CENTER);
				return key;
			}
		});
		grid.setOnItemClickListener(this);
		((ViewGroup) panel).addView(grid, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void a(v listener) {
		this.listener = listener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (listener == null) {
			return;
		}
		if (position >= s.EMOJI.length) {
			listener.a();
		} else {
			listener.a(s.a(context, s.code(position)));
		}
	}
}
