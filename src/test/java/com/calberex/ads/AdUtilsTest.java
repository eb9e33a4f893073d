/*
 * Runs AdUtils against a started AppActivity under Robolectric, with the android id, IMEI and IMSI
 * set in start. buildRequest must fill every RequestDate field from the app, the phone and the
 * network; getUuid must derive a uuid once and keep it in preferences; loadAdPlatforms must build
 * a loader only for a platform whose ids and time are all configured; the asset, text and device
 * helpers must give the expected bitmaps, strings and facts. RequestDate and GuohuiAdLoader have
 * no getters, so every check goes through the field helper.
 */
package com.calberex.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.calberex.guohui.GuohuiAdLoader;
import com.calberex.guohui.RequestDate;
import com.calberex.mobile.ADData.ADTYPE;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The ad helpers on the started app. */
@RunWith(RobolectricTestRunner.class)
public class AdUtilsTest {

	private AppActivity activity;
	private TelephonyManager phone;

	@Before
	public void start() {
		// setup takes the activity through create, start and resume, so AppActivity.getInstance is
		// set and the Umeng SDK started before any helper runs.
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		setAndroidId("android-id-1");
		phone = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setDeviceId("imei-1");
		shadowOf(phone).setSubscriberId("imsi-1");
	}

	private void setAndroidId(String id) {
		// The same id goes into both settings tables, so the result does not depend on which one
		// AdUtils reads.
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, id);
		Settings.System.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, id);
	}

	/** The value of one of the object's own fields, which have no getters. */
	private static Object field(Object object, String name) throws Exception {
		// getDeclaredField sees only fields declared by the object's own class, not inherited
		// ones, and setAccessible opens the private field.
		Field field = object.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(object);
	}

	@Test
	public void requestDescribesAppDeviceAndNetwork() throws Exception {
		// The SIM operator code decides operator_type: this one must give 3, and the loop below
		// covers the others.
		shadowOf(phone).setSimOperator("46001");
		RequestDate request = AdUtils.buildRequest(activity, "app-1", "top", "320x50");
		assertEquals("app-1", field(request, "app_id"));
		assertEquals("top", field(request, "ad_postion"));
		assertEquals("320x50", field(request, "ad_size"));
		// udid is the same value getUuid returns for this activity, so the request and the stored
		// uuid agree.
		assertEquals(AdUtils.getUuid(activity), field(request, "udid"));
		// Channel, version and package name come from the app's manifest, the same facts
		// AppActivityTest reads through AdConfigHelper.
		assertEquals("dev", field(request, "channel_id"));
		assertEquals("1.0", field(request, "app_version"));
		assertEquals("com.ixmerio.ameng.dinosaur.level1", field(request, "package_name"));
		assertEquals("android-id-1", field(request, "android_id"));
		assertEquals("imei-1", field(request, "imei"));
		assertEquals("imsi-1", field(request, "imsi"));
		assertEquals(Build.MODEL, field(request, "model"));
		assertEquals(Build.BRAND, field(request, "brand"));
		assertEquals(Build.VERSION.RELEASE, field(request, "os_ver"));
		// Both os and device_type are expected to be 1 here.
		assertEquals(1, field(request, "os"));
		assertEquals(1, field(request, "device_type"));
		DisplayMetrics display = activity.getResources().getDisplayMetrics();
		// Width and height of the activity's display joined by x.
		assertEquals(display.widthPixels + "x" + display.heightPixels, field(request, "screen_size"));
		// The mac must be six upper-case hex pairs joined by colons.
		assertTrue(((String) field(request, "mac")).matches("[0-9A-F]{2}(:[0-9A-F]{2}){5}"));
		assertEquals(3, field(request, "operator_type"));
		// With no network set up, the default active network gives connection_type 2.
		assertEquals(2, field(request, "connection_type"));
		String ip = (String) field(request, "ip");
		// The ip depends on the machine running the test, so it may be empty; otherwise it must be
		// a dotted IPv4 address other than loopback.
		assertTrue(ip, ip.isEmpty() || ip.matches("\\d+\\.\\d+\\.\\d+\\.\\d+") && !ip.equals("127.0.0.1"));

		// Each pair is a SIM operator code and its expected operator_type: 46000 and 46002 give 1,
		// 46003 gives 2 and an unknown code such as 99999 gives 99, each through a freshly built
		// request.
		String[][] operators = { { "46000", "1" }, { "46002", "1" }, { "46003", "2" }, { "99999", "99" } };
		for (String[] operator : operators) {
			shadowOf(phone).setSimOperator(operator[0]);
			assertEquals(Integer.valueOf(operator[1]), field(AdUtils.buildRequest(activity, "app-1", "top", "320x50"), "operator_type"));
		}
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A connected wifi network replaces the default one for the next request.
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		request = AdUtils.buildRequest(activity, "app-1", "top", "320x50");
		// Wifi gives connection_type 100, while the ip stays the one from the first request.
		assertEquals(100, field(request, "connection_type"));
		assertEquals(ip, field(request, "ip"));
	}

	@Test
	public void uuidIsKeptAndComesFromTheAndroidIdOrTheDeviceId() throws Exception {
		String uuid = AdUtils.getUuid(activity);
		// The uuid is the name-based UUID of the android id's UTF-8 bytes.
		assertEquals(UUID.nameUUIDFromBytes("android-id-1".getBytes("utf8")).toString(), uuid);
		setAndroidId("android-id-2");
		// A later android id leaves the uuid alone, because it is read back from the uuid
		// preferences file written on the first call.
		assertEquals(uuid, AdUtils.getUuid(activity));
		assertEquals(uuid, activity.getSharedPreferences("uuid", Context.MODE_PRIVATE).getString("uuid", null));

		// Clearing the preferences forces a new derivation; with the android id set to this value
		// the uuid comes from the IMEI instead.
		activity.getSharedPreferences("uuid", Context.MODE_PRIVATE).edit().clear().commit();
		setAndroidId("9774d56d682e549c");
		assertEquals(UUID.nameUUIDFromBytes("imei-1".getBytes("utf8")).toString(), AdUtils.getUuid(activity));

		activity.getSharedPreferences("uuid", Context.MODE_PRIVATE).edit().clear().commit();
		// A missing android id also falls back to the IMEI.
		setAndroidId(null);
		assertEquals(UUID.nameUUIDFromBytes("imei-1".getBytes("utf8")).toString(), AdUtils.getUuid(activity));
	}

	@Test
	public void guohuiLoaderOnlyWhenItsIdsAndTimeAreSet() throws Exception {
		// Config keys are the upper-case platform name with _APP or the ad type; the time map is
		// keyed like the ad id.
		Map<String, String> config = new HashMap<String, String>();
		config.put("GUOHUIAPI_APP", "guohui-app");
		config.put("GUOHUIAPI_BANNER", "guohui-banner");
		config.put("BDAPI_APP", "bd-app");
		config.put("BDAPI_BANNER", "bd-banner");
		Map<String, Integer> time = new HashMap<String, Integer>();
		// No time entries yet, so neither platform gets a loader even though both have their ids.
		assertTrue(AdUtils.loadAdPlatforms(activity, config, time, ADTYPE.BANNER).isEmpty());

		// Only GUOHUIAPI gets a banner time and BDAPI still has none, so the map holds one loader,
		// under the lower-case platform name.
		time.put("GUOHUIAPI_BANNER", 30);
		Map<String, Object> loaders = AdUtils.loadAdPlatforms(activity, config, time, ADTYPE.BANNER);
		assertEquals(1, loaders.size());
		GuohuiAdLoader loader = (GuohuiAdLoader) loaders.get("guohuiapi");
		// The loader is initialised with the activity itself and the configured ids, time and
		// type.
		assertSame(activity, field(loader, "activity"));
		assertEquals("guohui-app", field(loader, "appId"));
		assertEquals("guohui-banner", field(loader, "adId"));
		assertEquals(30, field(loader, "time"));
		assertEquals(ADTYPE.BANNER, field(loader, "type"));
		// No GUOHUIAPI video id or time exists, so asking for VIDEO gives an empty map.
		assertTrue(AdUtils.loadAdPlatforms(activity, config, time, ADTYPE.VIDEO).isEmpty());
	}

	/**
	 * Native graphics mode lets Robolectric render real pixels, which the corner and centre checks
	 * need.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void assetBitmapWithRoundedCorners() {
		// A missing asset gives null rather than an exception.
		assertNull(AdUtils.loadAsset(activity, "missing.png"));
		Bitmap egg = AdUtils.loadAsset(activity, "egg.png");
		Bitmap rounded = AdUtils.toRoundedBitmap(egg);
		// The rounded bitmap is 20 by 10; its corner pixel (0,0) must be transparent while the
		// centre pixel (10,5) stays red.
		assertEquals(20, rounded.getWidth());
		assertEquals(10, rounded.getHeight());
		assertEquals(Color.TRANSPARENT, rounded.getPixel(0, 0));
		assertEquals(Color.RED, rounded.getPixel(10, 5));
	}

	@Test
	public void textHelpers() throws Exception {
		// readStream joins the lines with their line breaks dropped: "dino\nrex\n" becomes
		// "dinorex".
		assertEquals("dinorex", AdUtils.readStream(new ByteArrayInputStream("dino\nrex\n".getBytes("UTF-8"))));
		// md5Hex answers with 32 lower-case hex digits.
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", AdUtils.md5Hex(""));
	}

	@Test
	public void deviceFacts() {
		String mac = AdUtils.getWifiMacAddress();
		// The wifi mac may be empty on a machine without one; otherwise it has the same
		// colon-separated upper-case form as in the request.
		assertTrue(mac, mac.isEmpty() || mac.matches("[0-9A-F]{2}(:[0-9A-F]{2}){5}"));
		// getRunningProcesses must give a value here, not null.
		assertNotNull(AdUtils.getRunningProcesses());
	}
}
