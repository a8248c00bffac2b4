// Stand-in for the emoji library's (com.rockerhieu.emojicon, customised; no registry serves it)
// listener of the emoji panel: a() when backspace is pressed, a(emoji) with the picked emoji's
// code, already drawn as the emoji.
package com.rockerhieu.emojicon;

import android.text.SpannableString;

public interface v {
	void a();

	void a(SpannableString emoji);
}
