/*
 * Checks that HttpClient2 hands every answer to its listener on the main thread. A list request
 * through ShareService arrives parsed, with its type, code 0 and a JSONArray. A request to a port
 * with no server still calls back, with code -500 and no data. The listener's fields start null in
 * each test, since JUnit builds a new instance per test, and runUntil waits on the response field.
 */
package com.brabedex.util.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import com.brabedex.callback.ResponseListener;
import com.brabedex.services.ShareService;
import com.brabedex.testing.MainThread;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class HttpClient2Test {
	private int type;
	private HttpResponse2 response;
	private Thread thread;
	private final ResponseListener listener = new ResponseListener() {
		@Override
		public void onResponse(int t, HttpResponse2 r) {
			type = t;
			response = r;
			// The calling thread is recorded so the test can check that delivery happens on the
			// main looper's thread.
			thread = Thread.currentThread();
		}
	};

	@Before
	public void startServer() {
		ReplacementServer.ensureStarted();
	}

	@Test
	public void aListPageArrivesParsedOnTheMainThread() throws Exception {
		ShareService.getInstance().loadSquare(listener);
		MainThread.runUntil(() -> response != null);
		assertSame(Looper.getMainLooper().getThread(), thread);
		assertEquals(2002, type);
		assertEquals(0, response.getCode());
		JSONArray squares = (JSONArray) response.getData();
		assertEquals("34", squares.getJSONObject(0).getString("type"));
	}

	@Test
	public void noServerGivesMinus500() {
		HttpRequest request = new HttpRequest();
		request.setType(7);
		// The test expects nothing to answer at this address, so the request fails and the client
		// reports -500.
		request.setUrl("http://localhost:9/index.php/square/view");
		request.setListener(listener);
		HttpClient2.execute(request);
		MainThread.runUntil(() -> response != null);
		assertSame(Looper.getMainLooper().getThread(), thread);
		// The type set on the request comes back unchanged even on failure.
		assertEquals(7, type);
		assertEquals(-500, response.getCode());
		assertNull(response.getData());
	}
}
