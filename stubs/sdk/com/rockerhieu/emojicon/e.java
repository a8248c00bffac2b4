// Stand-in for the emoji library's (com.rockerhieu.emojicon, customised; no registry serves it)
// listener of a picked emoji, as the host activity implements it.
package com.rockerhieu.emojicon;

import com.rockerhieu.emojicon.a.a_2;

public interface e {
	void a(a_2 emojicon);
}
