/*
 * Drives UmengStat's static calls and reads back what the Umeng SDK logs: envelope polls the debug
 * log for a unique marker, and flush signs in a fresh user so the pending events are sent. Each
 * test checks how its values are shaped in the envelope.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.util.Log;

import com.umeng.analytics.game.UMGameAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The script's analytics calls reach the real Umeng SDK. In debug mode the SDK logs each
 * envelope it flushes; a sign-in or sign-off flushes what it holds, with the user signed in before
 * it. The SDK's state outlives a test, so every value is unique to its test.
 */
@RunWith(RobolectricTestRunner.class)
public class UmengStatTest {

	@Before
	public void start() {
		UMGameAgent.setDebugMode(true);
		// Creating the activity runs UMGameAgent.init, so the SDK is initialised before any
		// UmengStat call.
		Robolectric.buildActivity(AppActivity.class).setup();
	}

	/** Waits for the envelope that holds the part and returns it. */
	private static String envelope(String part) throws InterruptedException {
		// Checks every 20 ms for about five seconds before failing the test.
		for (int i = 0; i < 250; i++) {
			for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
				if (item.type == Log.DEBUG && item.msg.contains(part)) {
					return item.msg;
				}
			}
			Thread.sleep(20);
		}
		fail("not recorded: " + part);
		return null;
	}

	private static void assertHolds(String envelope, String... parts) {
		for (String part : parts) {
			assertTrue(part + " in " + envelope, envelope.contains(part));
		}
	}

	private static void flush() {
		// nanoTime keeps each flushing user distinct.
		UMGameAgent.onProfileSignIn("flush-" + System.nanoTime());
	}

	@Test
	public void levelProgress() throws Exception {
		UmengStat.startCourse("course-done");
		Thread.sleep(5);
		UmengStat.finishCourse("course-done");
		UmengStat.startCourse("course-lost");
		Thread.sleep(5);
		UmengStat.failCourse("course-lost");
		flush();
		// A course logs status 0 when started, 1 when finished and -1 when failed.
		assertHolds(envelope("course-done"), "\"level\":\"course-done\",\"status\":0",
				"\"level\":\"course-done\",\"status\":1", "\"level\":\"course-lost\",\"status\":-1");
	}

	@Test
	public void spending() throws Exception {
		UmengStat.payForCoin(2.5f, 40f, 7);
		UmengStat.payForItem(1.5f, "sword-spent", 3, 0.5f, 8);
		UmengStat.buy("shield-spent", 4, 9f);
		flush();
		// Money values are sent multiplied by 100: cash 2.5 becomes 250 and 40 coins 4000; for the
		// item, 3 at 0.5 each gives coin 1.5, sent as 150.
		assertHolds(envelope("sword-spent"), "\"source\":7,\"cash\":250,\"coin\":4000",
				"\"source\":8,\"cash\":150,\"coin\":150", "\"item\":\"sword-spent\",\"amount\":3",
				"\"item\":\"shield-spent\",\"amount\":4");
	}

	@Test
	public void virtualCurrency() throws Exception {
		UmengStat.exchange(6f, "CNY", 60f, 5, "order-exchanged");
		UmengStat.bonus(11f, 9);
		flush();
		// exchange sends 6 cash as 600 and 60 coins as 6000; the bonus of 11 becomes 1100 with its
		// source 9.
		assertHolds(envelope("order-exchanged"), "\"curtype\":\"CNY\",\"source\":5,\"cash\":600,\"coin\":6000",
				"\"bonus_source\":9,\"coin\":1100");
	}

	@Test
	public void player() throws Exception {
		UmengStat.setPlayerLevel(23);
		UmengStat.startCourse("course-player-level");
		// The player level goes out as the string "23"; each sign-in or sign-off below flushes the
		// course started just before it.
		UmengStat.onProfileSingInByThirdChannel("wx", "puid-player");
		assertHolds(envelope("course-player-level"), "\"user_level\":\"23\"");
		UmengStat.startCourse("course-player-wx");
		UmengStat.onProfileSignIn("user-player");
		assertHolds(envelope("course-player-wx"), "\"active_user\":{\"provider\":\"wx\",\"puid\":\"puid-player\"}");
		UmengStat.startCourse("course-player-user");
		UmengStat.onProfileSignOff();
		// Signing off reports the user signed in through onProfileSignIn under the _adhoc
		// provider.
		assertHolds(envelope("course-player-user"), "\"active_user\":{\"provider\":\"_adhoc\",\"puid\":\"user-player\"}");
		UmengStat.startCourse("course-player-off");
		flush();
		// After sign-off the flushing sign-in has no earlier user, so its envelope holds no
		// active_user.
		assertFalse(envelope("course-player-off").contains("active_user"));
	}

	@Test
	public void customEvent() throws Exception {
		UmengStat.countEvent("event-counted");
		flush();
		// The counted event appears with its name as its id.
		envelope("{\"id\":\"event-counted\"");
	}
}
