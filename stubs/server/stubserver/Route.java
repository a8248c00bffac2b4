// The replacement server: one action of the app's API.
package stubserver;

interface Route {
	Reply handle(Req req) throws Exception;
}
