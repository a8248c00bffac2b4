// The replacement server: the square of extras (module "square").
package stubserver;

final class SquareRoutes {
	private SquareRoutes() {
	}

	static void register() {
		ReplacementServer.route("/index.php/square/view",
				req -> Reply.ok(ReplacementServer.store.table("square")));
	}
}
