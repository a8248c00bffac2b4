// Stand-in for the emoji library's (com.rockerhieu.emojicon, customised; no registry serves it)
// fragment helpers that the app calls: typing a picked emoji into a field, and backspace.
package com.rockerhieu.emojicon;

import android.view.KeyEvent;
import android.widget.EditText;

import com.rockerhieu.emojicon.a.a_2;

public class EmojiconsFragment {

	/** Puts the emoji in place of the field's selection (at the cursor when nothing is selected). */
	public static void a(EditText editText, a_2 emojicon) {
		int start = Math.max(editText.getSelectionStart(), 0);
		int end = Math.max(editText.getSelectionEnd(), 0);
		editText.getText().replace(Math.min(start, end), Math.max(start, end), emojicon.a());
	}

	/** Presses backspace in the field. */
	public static void a(EditText editText) {
		editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
	}
}
