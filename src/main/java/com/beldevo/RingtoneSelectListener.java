/*
 * Callback receiving the tapped row's view and its list position.
 */
package com.beldevo;

import android.view.View;

/**
 * Told by RingtoneAdapter's rows which ringtone was tapped.
 */
interface RingtoneSelectListener {
	void onRingtoneSelected(View view, int position);
}
