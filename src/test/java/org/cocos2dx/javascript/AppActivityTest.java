package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.calberex.tools.AdConfigHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: AppActivity from the manifest, with the app facts the ad code reads from it (J1, J2). */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	@Test
	public void startsFromTheManifestAndReadsItsFacts() {
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		assertSame(activity, AppActivity.getInstance());
		assertEquals("1.0", AdConfigHelper.getVersionName(activity));
		assertEquals("dev", AdConfigHelper.getUmengChannel(activity));
		assertEquals("com.ixmerio.ameng.dinosaur.level1", AdConfigHelper.getPackageName(activity));
	}
}
