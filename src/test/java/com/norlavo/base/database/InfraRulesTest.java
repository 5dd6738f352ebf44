/*
 * Checks this package's request classes against a real HTTP server on loopback, then URL,
 * response-decoding and date helpers. Requests are queued with RequestQueue.add and answer through
 * a Handler bound to the main looper. Under Robolectric such messages run only when the test idles
 * that looper, so every wait loop sleeps and idles in turn. One server serves all tests and is
 * stopped after the last.
 */
package com.norlavo.base.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.norlavo.base.config.ApiUrls;
import com.norlavo.base.view.DateValidator;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfraRulesTest {

	private static HttpServer server;
	private static String base;

	/** A local server: /ok a JSON object, /empty nothing, /echo the posted form; other paths 404. */
	@BeforeClass
	public static void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			String path = ex.getRequestURI().getPath();
			byte[] body = path.equals("/ok") ? "{\"msg\":\"succ\"}".getBytes()
					: path.equals("/echo") ? ex.getRequestBody().readAllBytes() : new byte[0];
			// A length of -1 tells HttpServer to send no body, which is how /empty and unknown
			// paths answer.
			ex.sendResponseHeaders(path.equals("/ok") || path.equals("/empty") || path.equals("/echo") ? 200 : 404,
					body.length == 0 ? -1 : body.length);
			OutputStream out = ex.getResponseBody();
			out.write(body);
			out.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	/**
	 * Waits up to 1000 rounds of 10 ms. If no reply came, remove(0) throws and fails the test.
	 */
	private static Message send(BaseRequest request, List<Message> replies) {
		RequestQueue.add(request);
		for (int i = 0; i < 1000 && replies.isEmpty(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		return replies.remove(0);
	}

	private static Handler recorder(final List<Message> replies) {
		return new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// A copy is kept because the looper recycles the original message after
				// handleMessage returns.
				replies.add(Message.obtain(msg));
			}
		};
	}

	@Test
	public void requestsReplyByServerAnswer() throws Exception {
		List<Message> replies = new ArrayList<Message>();
		Handler h = recorder(replies);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("personid", "7");

		Message ok = send(new ActionRequest(h, base + "ok", map), replies);
		assertEquals(200, ok.what);
		JSONObject json = (JSONObject) ok.obj;
		assertEquals("succ", json.getJSONObject("JSON").getString("msg"));
		// "JSON" reads both as an object and as text, the form the sync handlers parse with
		// getString.
		assertEquals("succ", new JSONObject(json.getString("JSON")).getString("msg"));
		// ActionRequest also returns the posted map in the reply's data under "listAndAdaptermap".
		assertEquals("7", ((Map) ok.getData().getSerializable("listAndAdaptermap")).get("personid"));

		// HttpGetTask hands over the parsed body itself, not wrapped under "JSON".
		assertEquals("succ", ((JSONObject) send(new HttpGetTask(h, base + "ok", null), replies).obj).getString("msg"));
		Message empty = send(new GetRequest(h, base + "empty"), replies);
		assertEquals(200, empty.what);
		// An empty body still reports 200, but without a "JSON" entry.
		assertFalse(((JSONObject) empty.obj).has("JSON"));
		assertEquals(404, send(new GetRequest(h, base + "nothing"), replies).what);

		// Opening and closing a socket yields a port where nothing listens, so the connection
		// fails and the reply is 100.
		ServerSocket closed = new ServerSocket(0);
		int port = closed.getLocalPort();
		closed.close();
		assertEquals(100, send(new ActionRequest(h, "http://127.0.0.1:" + port + "/ok", null), replies).what);

		Map<String, String> form = Collections.singletonMap("list", "{\"a\":\"x y\"}");
		Message posted = send(new HttpRequest(h, base + "echo", null, Collections.singletonList(form)), replies);
		// Form encoding example: the braces, quotes and colon become %7B, %22 and %3A, and the
		// space becomes +.
		assertEquals("list=%7B%22a%22%3A%22x+y%22%7D", MessageBodyHelper.toText(posted.obj));
	}

	@Test
	public void relativeUrlsGetTheServerRoot() {
		// A relative path gets ApiUrls.root() prepended; an absolute URL passes unchanged.
		assertEquals(ApiUrls.root() + "app/login.action?openid=1", BaseRequest.fullUrl("app/login.action?openid=1"));
		assertEquals("https://api.example.org/sns", BaseRequest.fullUrl("https://api.example.org/sns"));
		// A callback wrapper and the surrounding spaces are stripped; parentheses inside plain
		// JSON are kept.
		assertEquals("{\"msg\":\"succ\"}", ResponseDecoder.decode(" cb({\"msg\":\"succ\"}) "));
		assertEquals("{\"msg\":\"a(b)\"}", ResponseDecoder.decode("{\"msg\":\"a(b)\"}"));
	}

	@Test
	public void httpClientHandsNullOnFailure() {
		final List<Object> results = new ArrayList<Object>();
		// A failed request still calls back, with null, which String.valueOf turns into "null".
		// The final check also expects that callback to arrive first.
		new HttpClient().request(base + "nothing", json -> results.add(String.valueOf(json)));
		new HttpClient().request(base + "ok", json -> results.add(json.optJSONObject("JSON").optString("msg")));
		for (int i = 0; i < 1000 && results.size() < 2; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		assertEquals(List.of("null", "succ"), results);
	}

	@Test
	public void dateRules() {
		// set() leaves seconds and milliseconds at the current time, which the day-based checks
		// below ignore.
		Calendar evening = Calendar.getInstance();
		evening.set(2024, Calendar.FEBRUARY, 28, 23, 30);
		Calendar morning = Calendar.getInstance();
		morning.set(2024, Calendar.MARCH, 1, 0, 10);
		// 2024 is a leap year, so 23:30 on 28 February to 00:10 on 1 March spans 29 February.
		// About 24 hours 40 minutes pass, yet the result counts calendar days: 2.
		assertEquals(2, DateUtil.compare(evening.getTime(), morning.getTime()));
		assertEquals(-2, DateUtil.compare(morning.getTime(), evening.getTime()));
		morning.set(2024, Calendar.FEBRUARY, 28, 0, 5);
		// Two times on the same day compare as 0, whichever is later.
		assertEquals(0, DateUtil.compare(morning.getTime(), evening.getTime()));
		// getStartDate is six days back, the first day of a seven-day span that ends today.
		assertEquals(DateUtil.getDateBefore(6), DateUtil.getStartDate());
		assertEquals(DateUtil.getDateBefore(0), DateUtil.today());
		assertEquals("02-28", DateUtil.formatDate(evening.getTime()));
		assertNull(DateUtil.formatDate(null));

		assertTrue(DateValidator.isValid("2024-02-29", "yyyy-MM-dd"));
		// 29 February is valid only in a leap year; trailing characters and an empty string are
		// rejected.
		assertFalse(DateValidator.isValid("2023-02-29", "yyyy-MM-dd"));
		assertFalse(DateValidator.isValid("2024-02-28x", "yyyy-MM-dd"));
		assertFalse(DateValidator.isValid("", "yyyy-MM-dd"));
	}
}
