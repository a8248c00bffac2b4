// Stand-in for the GIF view library's ready callback (com.ant.liao, no registry serves it): the view
// calls a() once the GIF given to it has been decoded.
package com.ant.liao;

public interface i {
	void a();
}
