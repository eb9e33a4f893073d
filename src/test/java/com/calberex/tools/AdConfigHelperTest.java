/*
 * Checks AdConfigHelper's mapping of config ids to a platform, by name or prefix, and to an ad
 * type, by suffix, with NONE for ids it does not know.
 */
package com.calberex.tools;

import static org.junit.Assert.assertEquals;

import com.calberex.mobile.ADData.ADPLATFORM;
import com.calberex.mobile.ADData.ADTYPE;

import org.junit.Test;

/** Ad config ids to platform and ad type. */
public class AdConfigHelperTest {

	@Test
	public void platformsByNameOrPrefix() {
		assertEquals(ADPLATFORM.BAIDU, AdConfigHelper.parsePlatform("baidu"));
		assertEquals(ADPLATFORM.BAIDU, AdConfigHelper.parsePlatform("Baidu_BannerId"));
		// Case matters: "Baidu_" gives BAIDU, while the lower-case name before an underscore gives
		// NONE.
		assertEquals(ADPLATFORM.NONE, AdConfigHelper.parsePlatform("baidu_BannerId"));
		assertEquals(ADPLATFORM.GDT, AdConfigHelper.parsePlatform("GDT_NativeAPPId"));
		assertEquals(ADPLATFORM.GDTAPI, AdConfigHelper.parsePlatform("GdtApi_VideoId"));
		// Lower-case names followed directly by more text, with no underscore, still map to their
		// platform.
		assertEquals(ADPLATFORM.GUOHUIAPI, AdConfigHelper.parsePlatform("guohuiapireplacerate"));
		assertEquals(ADPLATFORM.XIAOMIAPI, AdConfigHelper.parsePlatform("xiaomiapiclickreporter"));
		assertEquals(ADPLATFORM.DODING, AdConfigHelper.parsePlatform("doding"));
		// Doding is known only by its bare name; "Doding_BannerId" gives NONE.
		assertEquals(ADPLATFORM.NONE, AdConfigHelper.parsePlatform("Doding_BannerId"));
	}

	@Test
	public void typesBySuffix() {
		assertEquals(ADTYPE.BANNER, AdConfigHelper.parseAdType("Baidu_BannerId"));
		// The interstitial suffix is spelled InterteristalId, and FullscreenAPPId means SPLASH.
		assertEquals(ADTYPE.INTERSTITIAL, AdConfigHelper.parseAdType("GDT_InterteristalId"));
		assertEquals(ADTYPE.SPLASH, AdConfigHelper.parseAdType("GDT_FullscreenAPPId"));
		assertEquals(ADTYPE.VIDEO, AdConfigHelper.parseAdType("GdtApi_VideoId"));
		assertEquals(ADTYPE.NATIVE, AdConfigHelper.parseAdType("GDT_NativeAPPId"));
		assertEquals(ADTYPE.EXIT, AdConfigHelper.parseAdType("Jinshan_ExitId"));
		// BannerAPPId is not a banner suffix, so it gives NONE.
		assertEquals(ADTYPE.NONE, AdConfigHelper.parseAdType("GDT_BannerAPPId"));
	}
}
