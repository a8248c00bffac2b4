// Stand-in for the emoji library's (com.rockerhieu.emojicon, customised; no registry serves it)
// listener of the backspace key, as the host activity implements it.
package com.rockerhieu.emojicon;

import android.view.View;

public interface k {
	void onEmojiconBackspaceClicked(View v);
}
