/*
 * Holds a row's am/pm TextView and the default locale's am/pm strings, read once at construction
 * so that setAmPmText picks between them without reading the locale again.
 */
package com.beldevo;

import android.view.View;
import android.widget.TextView;

import com.brabedex.xingfan.lib.R;

import java.text.DateFormatSymbols;

class AmPmViewHolder {
	private String amString;
	private String pmString;

	private TextView amPmView;

	AmPmViewHolder(View childView) {
		amPmView = (TextView) childView.findViewById(R.id.am_pm);
		String[] amPmStrings = new DateFormatSymbols().getAmPmStrings();
		// DateFormatSymbols puts the AM string at index 0 and the PM string at index 1.
		amString = amPmStrings[0];
		pmString = amPmStrings[1];
	}

	void setAmPmVisible(boolean visible) {
		amPmView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	void setAmPmText(boolean isAm) {
		amPmView.setText(isAm ? amString : pmString);
	}

}
