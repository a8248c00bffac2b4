/*
 * Handles a ringtone row click. It stores the chosen bean in SetAlarm.selectedRingtone, notifies
 * the adapter's callback, then marks the position selected and refreshes the list.
 */
package com.beldevo;

import android.view.View;

import com.brabedex.beans.square.RingTonesBean;

class RingtoneClickListener implements View.OnClickListener {
	private final int position;
	private final RingtoneAdapter adapter;

	RingtoneClickListener(RingtoneAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		SetAlarm.selectedRingtone = (RingTonesBean) adapter.ringtones.get(position);
		// The callback must be set through setCallback before any click. It runs while
		// selectedPosition still holds the previous choice.
		adapter.callback.onRingtoneSelected(view, position);
		adapter.selectedPosition = position;
		adapter.notifyDataSetChanged();
	}

}
