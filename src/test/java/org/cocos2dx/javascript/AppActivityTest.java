/*
 * Starts AppActivity under Robolectric and checks that it registers itself, that the Umeng SDK
 * logs each session resume, and that the app facts AdConfigHelper reads come from the manifest.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.calberex.tools.AdConfigHelper;
import com.umeng.analytics.game.UMGameAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The start: AppActivity from the manifest, with the app facts the ad code reads from it. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	/** Waits until the Umeng SDK has logged that it resumed the session, and returns its log. */
	private static String resumeLogged() throws InterruptedException {
		String logged = "";
		// Polls the MobclickAgent log every 20 ms, up to 250 times, rebuilding the text each round
		// because the SDK's message may come later than the call.
		for (int i = 0; i < 250 && !logged.contains("App resume from background"); i++) {
			Thread.sleep(20);
			logged = "";
			for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
				logged += item.msg + "\n";
			}
		}
		assertTrue(logged, logged.contains("App resume from background"));
		return logged;
	}

	@Test
	public void startsFromTheManifestWithAnalyticsSessions() throws Exception {
		// Debug mode makes the SDK write the session messages this test looks for.
		UMGameAgent.setDebugMode(true);
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
		assertSame(controller.get(), AppActivity.getInstance());
		resumeLogged();

		ShadowLog.clear();
		// After clearing the log, a pause then resume must log a fresh resume without the message
		// the SDK gives for an onResume with no onPause before it.
		controller.pause().resume();
		assertFalse(resumeLogged().contains("onResume called before onPause"));
	}

	@Test
	public void appFactsFromTheManifest() {
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		assertEquals("1.0", AdConfigHelper.getVersionName(activity));
		assertEquals("dev", AdConfigHelper.getUmengChannel(activity));
		assertEquals("com.ixmerio.ameng.dinosaur.level1", AdConfigHelper.getPackageName(activity));
	}
}
