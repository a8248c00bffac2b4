/*
 * Callback contract through which a view reports the selected view and its position.
 */
package com.brabedex.view.custom;

import android.view.View;

public interface OnViewPositionClickListener {
	public void onSectionSelected(View view, int position);
}
