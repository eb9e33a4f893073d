/*
 * Runs HttpUtil requests against a local server that echoes each request back as method, path, raw
 * query and body, answering 404 for /missing. An Outcome keeps the one callback it gets and
 * whether it came on the main thread, and await pumps the main looper until then, because that is
 * where the callbacks are delivered.
 */
package com.ixmerio.ameng.dinosaur.level1.util;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import org.cocos2dx.javascript.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The script's HTTP requests through HttpUtil and Http, against a local echo server. */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {

	private HttpServer server;
	private String base;

	/** Keeps the one outcome it is given, and whether it came on the UI thread. */
	static class Outcome implements HttpUtil.RequestListener {
		/**
		 * The callback's text: url and response joined by |, or a word naming the failure; null
		 * until a callback arrives.
		 */
		String result;
		boolean onMainThread;

		private void done(String result) {
			this.result = result;
			onMainThread = Looper.myLooper() == getMainLooper();
		}

		public void onComplete(String url, String response) { done(url + "|" + response); }
		public void onIOException(IOException e) { done("io"); }
		public void onFileNotFoundException(FileNotFoundException e) { done("not found"); }
		public void onMalformedURLException(MalformedURLException e) { done("malformed"); }

		String await() throws InterruptedException {
			// Up to 1000 rounds of idling the main looper with a 5 ms pause, about five seconds in
			// all; gives null if nothing arrived.
			for (int i = 0; i < 1000 && result == null; i++) {
				shadowOf(getMainLooper()).idle();
				Thread.sleep(5);
			}
			return result;
		}
	}

	@Before
	public void start() throws IOException {
		Robolectric.buildActivity(AppActivity.class).setup();
		// Port 0 takes any free loopback port; base is built from the port actually bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			InputStream in = exchange.getRequestBody();
			// The echo is the method, then path?rawQuery, a space and the body: a GET has an empty
			// body, so its answer ends in a space, and a POST with no query shows ?null.
			String echo = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + "?"
					+ exchange.getRequestURI().getRawQuery() + " " + new String(in.readAllBytes(), StandardCharsets.UTF_8);
			byte[] body = echo.getBytes(StandardCharsets.UTF_8);
			// Only /missing is answered 404; everything else is 200 with the echo.
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	private static Bundle bundle(String key, String value) {
		Bundle bundle = new Bundle();
		bundle.putString(key, value);
		return bundle;
	}

	private String request(String url, String method) throws InterruptedException {
		Outcome outcome = new Outcome();
		// The first argument "server" comes back as the url in onComplete; every request here
		// sends name=dino rex.
		HttpUtil.asyncRequest("server", url, "json", bundle("name", "dino rex"), method, outcome);
		String result = outcome.await();
		// Each callback must arrive on the main thread.
		assertTrue(outcome.onMainThread);
		return result;
	}

	@Test
	public void getSendsTheQueryAndPostTheForm() throws Exception {
		// GET puts the form-encoded name in the query, while POST sends it as the body and leaves
		// the raw query null.
		assertEquals("server|GET /eggs?name=dino+rex ", request(base + "/eggs", "GET"));
		assertEquals("server|POST /eggs?null name=dino+rex", request(base + "/eggs", "POST"));
	}

	@Test
	public void urlWithHttpsCompletes() throws Exception {
		// A url with https in its path is still fetched from the local http server and completes
		// like any other.
		assertEquals("server|GET /https/eggs?name=dino+rex ", request(base + "/https/eggs", "GET"));
	}

	@Test
	public void purchaseMessageIsAGetAnsweredWithEmptyUrl() throws Exception {
		Outcome outcome = new Outcome();
		// sendMsg sends a GET, adding its params to the url's existing query with &, and passes an
		// empty url to onComplete.
		HttpUtil.sendMsg(base + "/buy?order=7", bundle("item", "egg"), outcome);
		assertEquals("|GET /buy?order=7&item=egg ", outcome.await());
	}

	@Test
	public void failuresReachTheirCallbacks() throws Exception {
		// A 404 reaches onFileNotFoundException, and a url without a scheme reaches
		// onMalformedURLException.
		assertEquals("not found", request(base + "/missing", "GET"));
		assertEquals("malformed", request("nothing-here", "GET"));
		int closed;
		// Binding port 0 and closing the socket leaves a port nobody listens on, so the request
		// fails with an IOException.
		try (ServerSocket socket = new ServerSocket(0)) {
			closed = socket.getLocalPort();
		}
		assertEquals("io", request("http://127.0.0.1:" + closed + "/eggs", "GET"));

		Outcome outcome = new Outcome();
		// An empty url gets no callback at all within the wait below.
		HttpUtil.asyncRequest("server", "", "json", bundle("name", "dino"), "GET", outcome);
		Thread.sleep(50);
		shadowOf(getMainLooper()).idle();
		assertNull(outcome.result);
	}
}
