/*
 * Serves generated PNGs from a local HttpServer and runs ImageDownloadTask on batches of their
 * urls, checking what its ImageLoadListener receives: "ready" with every bitmap in url order, or
 * "fail" with null and one ErrorReporter log when any image fails, also when the timeout runs out.
 * The listener's results land in fields, so each download overwrites the previous one.
 */
package com.calberex.tools;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.calberex.listener.ImageLoadListener;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.cocos2dx.javascript.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** A batch of ad images downloaded from a local server and decoded. */
@RunWith(RobolectricTestRunner.class)
public class ImageDownloadTaskTest {

	private HttpServer server;
	private String base;
	private Bitmap[] bitmaps;
	private String state;

	@Before
	public void start() throws IOException {
		Robolectric.buildActivity(AppActivity.class).setup();
		// Port 0 lets the system pick a free loopback port; base is built from the port actually
		// bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			// A "slow" query holds the answer for a second, longer than the 100 ms timeout used
			// below.
			if ("slow".equals(exchange.getRequestURI().getQuery())) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
			// "/w x h.png" is a w by h image; anything else is not there.
			String[] size = path.substring(1).replace(".png", "").split("x");
			// A name that does not split into exactly two parts on x, such as "missing", is
			// answered 404 with no body, which the -1 length means.
			if (size.length != 2) {
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
			}
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(new BufferedImage(Integer.parseInt(size[0]), Integer.parseInt(size[1]), BufferedImage.TYPE_INT_RGB), "png", png);
			exchange.sendResponseHeaders(200, png.size());
			exchange.getResponseBody().write(png.toByteArray());
			exchange.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	private void download(int timeoutMs, String... paths) throws Exception {
		ImageDownloadTask task = new ImageDownloadTask(timeoutMs);
		task.setListener(new ImageLoadListener() {
			public void onImagesLoaded(Bitmap[] loaded, String loadState) {
				bitmaps = loaded;
				state = loadState;
			}
		});
		String[] urls = new String[paths.length];
		for (int i = 0; i < paths.length; i++) {
			urls[i] = base + paths[i];
		}
		// get waits up to 5 seconds for the background work; idling the main looper then runs what
		// the task posted back, so the listener has been called before the assertions.
		task.execute(urls);
		task.get(5, TimeUnit.SECONDS);
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void batchIsReadyWithEveryBitmap() throws Exception {
		// With -1 as timeout the batch still loads; bitmaps keep url order, so the first is 3 wide
		// and the second 4 high.
		download(-1, "/3x2.png", "/5x4.png");
		assertEquals("ready", state);
		assertEquals(2, bitmaps.length);
		assertEquals(3, bitmaps[0].getWidth());
		assertEquals(4, bitmaps[1].getHeight());
	}

	@Test
	public void anyFailureFailsTheBatchAndIsLogged() throws Exception {
		// One good and one missing image: the whole batch fails, no bitmaps are delivered and the
		// failure is logged once.
		download(3000, "/3x2.png", "/missing.png");
		assertEquals("fail", state);
		assertNull(bitmaps);
		assertEquals(1, ShadowLog.getLogsForTag("ErrorReporter").size());

		// The server waits a second, past the 100 ms timeout, so this batch fails too.
		download(100, "/2x2.png?slow");
		assertEquals("fail", state);
	}

	@Test
	public void cancelLeavesAPendingTaskAlone() {
		// cancelIfRunning on a task that was never executed does nothing: it is not cancelled and
		// stays PENDING.
		ImageDownloadTask task = new ImageDownloadTask(3000);
		task.cancelIfRunning();
		assertFalse(task.isCancelled());
		assertEquals(AsyncTask.Status.PENDING, task.getStatus());
	}
}
