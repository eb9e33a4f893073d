/*
 * Static helpers for the ad classes, plus the per-ad state each ad reaches through setHelper and
 * getHelper. The static methods load and round bitmaps, build a RequestDate from package metadata,
 * telephony, screen, network and address data, and keep a persistent device id. Others hash
 * strings, read streams, list processes from /proc and create a loader map from configuration.
 * Each instance carries one ad's app id, position, platform, state, error code, count, readiness
 * and extras through plain getters and setters, with no synchronization.
 */
package com.calberex.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.calberex.guohui.GuohuiAdLoader;
import com.calberex.guohui.RequestDate;
import com.calberex.mobile.ADData.ADPLATFORM;
import com.calberex.mobile.ADData.ADSTATE;
import com.calberex.mobile.ADData.ADTYPE;
import com.calberex.tools.NetworkUtils;
import com.calberex.tools.ScreenUtils;
import com.jaredrummler.android.processes.models.AndroidAppProcess;
import com.jaredrummler.android.processes.models.AndroidAppProcess.NotAndroidAppProcessException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class AdUtils {

	/**
	 * appId and adPosition start empty, while adId starts null, so getAdId returns null until
	 * setAdId is called.
	 */
	private String appId = "";
	private String adPosition = "";
	private String adId;
	/**
	 * State and platform start at NONE, and ready starts true, so isReady holds before any ad
	 * reports anything.
	 */
	private ADSTATE state = ADSTATE.NONE;
	private ADPLATFORM platform = ADPLATFORM.NONE;
	private int errorCode = 0;
	private int adType = 0;
	private int count = 0;
	private boolean ready =true;
	private Object[] extras = null;

	/**
	 * Returns the decoded asset, or null when the file cannot be opened or the stream does not
	 * decode; an IO failure is only logged.
	 */
	public static Bitmap loadAsset(final Activity activity, final String file) {
		final AssetManager am = activity.getResources().getAssets();
		Bitmap bitmap = null;

		try {
			final InputStream is = am.open(file);
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (final IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Draws a filled rounded rectangle with 15 px corner radii on a transparent ARGB_8888 canvas
	 * of the same size, then paints the source with SRC_IN so only pixels inside that shape
	 * remain. For example, a 100x60 input gives a 100x60 output with its corners cut along 15 px
	 * arcs, and the input bitmap is not modified.
	 */
	public static Bitmap toRoundedBitmap(Bitmap bitmap) {
		Bitmap bitmapRounded = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmapRounded);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		RectF rectF = new RectF(rect);
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		canvas.drawRoundRect(rectF, 15, 15, paint);
		paint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return bitmapRounded;
	}

	/**
	 * Fills a RequestDate in a fixed order: ad fields, persistent id, package data, phone
	 * identity, MAC, screen and device type, operator, connection type and finally IP. If package
	 * info is not found, the failure is only logged and the package fields stay unset.
	 */
	public static RequestDate buildRequest(Activity activity, String appId,
			String adPosition, String adSize) {
		final RequestDate request = new RequestDate();
		request.setApp_id(appId);
		request.setAd_postion(adPosition);
		request.setAd_size(adSize);

		// The id comes from getUuid, so it stays the same across calls once it has been stored.
		String uuid = getUuid(activity);
		request.setUdid(uuid);
		String channel = null;
		try {
			ApplicationInfo appInfo = activity.getPackageManager()
					.getApplicationInfo(activity.getPackageName(),
							PackageManager.GET_META_DATA);
			Bundle metaData = null;
			if (appInfo != null)
				metaData = appInfo.metaData;
			// The channel is read from the application's meta-data; if there is no meta-data
			// bundle, the channel stays null.
			if (metaData != null) {
				channel = metaData.getString("UMENG_CHANNEL");
				if (channel != null)
					request.setChannel_id(channel);
			}
			String packageName = activity.getPackageName();
			request.setApp_version(activity.getPackageManager()
					.getPackageInfo(packageName, 0).versionName);
			request.setPackage_name(packageName);
			request.setChannel_id(channel);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		// 手机信息
		TelephonyManager tm = (TelephonyManager) activity
				.getSystemService(Context.TELEPHONY_SERVICE);
		String androidId = android.provider.Settings.System.getString(
				activity.getContentResolver(), Secure.ANDROID_ID);
		String imei = tm.getDeviceId();
		String imsi = tm.getSubscriberId();
		String model = Build.MODEL; // 手机型号
		String brand = Build.BRAND;// 手机品牌
		String osver = Build.VERSION.RELEASE;// 操作系统开发商显示的版本号
		String mac = "";
		WifiManager wifi = (WifiManager) activity
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();

		// Up to API 22 the MAC comes from WifiInfo. Later versions read the interface bytes, and
		// when none are found a random address is built from five pairs with colons plus one more,
		// giving the 17-character form XX:XX:XX:XX:XX:XX.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
			mac = info.getMacAddress();
		} else {
			mac = getWifiMacAddress();
			if (mac.equals("")) {
				StringBuffer sb = new StringBuffer();
				for (int j = 0; j < 5; j++) {
					sb.append(randomHexPair(2) + ":");
				}
				sb.append(randomHexPair(2));
				mac = sb.toString();
			}

		}

		WindowManager wm = (WindowManager) activity
				.getSystemService(Context.WINDOW_SERVICE);
		// The screen_size string uses the ScreenUtils values; the DisplayMetrics read below only
		// feed the diagonal calculation.
		int screenWidth = ScreenUtils.getScreenWidth();
		int screenHeight = ScreenUtils.getScreenHeight();
		String screenSize;
		
		int deviceType = 1;

		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		// Diagonal in inches, from pixels over dpi. For example, 1080 px at 480 xdpi is 2.25 in
		// and 1920 px at 480 ydpi is 4.0 in, so sqrt(5.06 + 16) ≈ 4.59 and deviceType stays 1. A
		// diagonal of 6 inches or more gives 2.
		double width = Math.pow(metrics.widthPixels / metrics.xdpi, 2);
		double height = Math.pow(metrics.heightPixels / metrics.ydpi, 2);
		double inches = Math.sqrt(width + height);
		
		if (inches >= 6) {
			deviceType = 2;
		} else {
			deviceType = 1;
		}

		screenSize = screenWidth + "x" + screenHeight;
		request.setAndroid_id(androidId);
		request.setImei(imei);
		request.setImsi(imsi);
		request.setModel(model);
		request.setBrand(brand);
		request.setOs_ver(osver);
		request.setOs(1);
		request.setDevice_type(deviceType);
		
		request.setScreen_size(screenSize);
		request.setMac(mac);

		// A null operator leaves operator_type unset, and any code not listed falls through to 99.
		String operator = tm.getSimOperator();
		if (null != operator) {
			if (operator.equals("46000") || operator.equals("46002")) {
				// 运营商类型，1：移动，2：电信，3：联通，99：其他
				request.setOperator_type(1);
			} else if (operator.equals("46001")) {
				request.setOperator_type(3);
			} else if (operator.equals("46003")) {
				request.setOperator_type(2);
			} else {
				request.setOperator_type(99);
			}
		}

		// 网络信息
		ConnectivityManager connectMgr = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mNetworkInfo = connectMgr.getActiveNetworkInfo();
		boolean wifiFlag = false;
		// Without an active, connected network, connection_type is never set. Wi-Fi sends 100 and
		// sets wifiFlag for the IP step below.
		if (mNetworkInfo != null && mNetworkInfo.isConnected()) {
			if (mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				request.setConnection_type(100);
				wifiFlag = true;
			} else if (mNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				String subName = mNetworkInfo.getSubtypeName();
				switch (mNetworkInfo.getSubtype()) {
				// 3G
				case TelephonyManager.NETWORK_TYPE_UMTS:
				case TelephonyManager.NETWORK_TYPE_EVDO_0:
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
				case TelephonyManager.NETWORK_TYPE_EVDO_B:
				case TelephonyManager.NETWORK_TYPE_HSDPA:
				case TelephonyManager.NETWORK_TYPE_HSUPA:
				case TelephonyManager.NETWORK_TYPE_HSPA:
				case TelephonyManager.NETWORK_TYPE_EHRPD:
				case TelephonyManager.NETWORK_TYPE_HSPAP:
					request.setConnection_type(3);
					break;
				// 4G
				case TelephonyManager.NETWORK_TYPE_LTE:
					request.setConnection_type(4);
					break;
				// 2G
				case TelephonyManager.NETWORK_TYPE_GPRS:
				case TelephonyManager.NETWORK_TYPE_EDGE:
				case TelephonyManager.NETWORK_TYPE_CDMA:
				case TelephonyManager.NETWORK_TYPE_1xRTT:
				case TelephonyManager.NETWORK_TYPE_IDEN:
					request.setConnection_type(2);
					break;
				// Subtypes not listed above are classified by name: the three named standards give
				// 3, and anything else gives 2.
				default:
					if (subName.equalsIgnoreCase("TD-SCDMA")
							|| subName.equalsIgnoreCase("WCDMA")
							|| subName.equalsIgnoreCase("CDMA2000")) {
						request.setConnection_type(3);
					} else {
						request.setConnection_type(2);
					}
					break;
				}
			}
		}
		String ip = "";
		try {
			interfaces: for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!(inetAddress instanceof Inet6Address)
							&& !"127.0.0.1".equals(inetAddress
									.getHostAddress())) {
						ip = inetAddress.getHostAddress();
						break interfaces;
					}
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		// On Wi-Fi, NetworkUtils.ip (after updateIp) takes precedence and returns early.
		// Otherwise, or when that value is null, the locally found address is used.
		if (wifiFlag) {
			NetworkUtils.updateIp();
			if (NetworkUtils.ip != null) {
				request.setIp(NetworkUtils.ip);
				return request;
			}
		}
		request.setIp(ip);
		return request;
	}

	/**
	 * Returns the id stored under "uuid" in private preferences, creating it on the first call. It
	 * is a name-based UUID of the android id's UTF-8 bytes, or else of the telephony device id, or
	 * else a random UUID; one specific android id value is treated like null. commit writes
	 * synchronously, so the next call reads back the same id.
	 */
	public static String getUuid(Activity activity) {
		final SharedPreferences prefs = activity.getSharedPreferences("uuid",
				Context.MODE_PRIVATE);
		String id = prefs.getString("uuid", null);

		if (id == null) {
			final String androidId = Secure.getString(
					activity.getContentResolver(), Secure.ANDROID_ID);

			try {
				if (androidId != null && !"9774d56d682e549c".equals(androidId)) {
					id = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"))
							.toString();
				} else {
					final String deviceId = ((TelephonyManager) activity
							.getSystemService(Context.TELEPHONY_SERVICE))
							.getDeviceId();
					id = deviceId != null ? UUID.nameUUIDFromBytes(deviceId
							.getBytes("utf8")).toString() : UUID.randomUUID()
							.toString();
				}
			} catch (final UnsupportedEncodingException e) {
				// UTF-8 support is guaranteed by the Java platform, so this only turns the checked
				// exception into an unchecked one.
				throw new RuntimeException(e);
			}

			prefs.edit().putString("uuid", id).commit();
		}

		return id;
	}

	/**
	 * Joins lines with their terminators stripped and no separator, so "a\nb" reads back as "ab".
	 * The reader, and with it the stream, is closed only once the end is reached.
	 */
	public static String readStream(InputStream is) throws IOException {
		StringBuffer out = new StringBuffer();
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		while (true) {
			String now = reader.readLine();
			if (now == null) {
				String result = out.toString();
				reader.close();
				return result;
			} else {
				out.append(now);
			}
		}
	}

	/**
	 * Builds a map from platform label to loader for the given ad type. Each platform is checked
	 * for a "<platform>_APP" key and a "<platform>_<type>" key in adconfig. Only the GUOHUIAPI
	 * branch creates a loader; it also requires the same type key in adtime and passes the app id,
	 * slot id, time and type to init. With no matching keys, the returned map is empty.
	 */
	public static Map<String, Object> loadAdPlatforms(final Activity activity,
			Map<String, String> adconfig, Map<String, Integer> adtime, ADTYPE type) {
		final Map<String, Object> adLoaders = new HashMap<String, Object>();
		if(adconfig.containsKey(ADPLATFORM.GUOHUIAPI.toString() + "_APP") && adconfig.containsKey(ADPLATFORM.GUOHUIAPI.toString() + "_" +type.toString()) && adtime.containsKey(ADPLATFORM.GUOHUIAPI.toString() + "_" +type.toString())){
			GuohuiAdLoader loader = new GuohuiAdLoader();
			loader.init(activity, adconfig.get(ADPLATFORM.GUOHUIAPI.toString() + "_APP"), adconfig.get(ADPLATFORM.GUOHUIAPI.toString() + "_" + type.toString()), adtime.get(ADPLATFORM.GUOHUIAPI.toString() + "_" +type.toString()), type);
			adLoaders.put("guohuiapi", loader);
		}
		if(adconfig.containsKey(ADPLATFORM.BDAPI.toString() + "_APP") && adconfig.containsKey(ADPLATFORM.BDAPI.toString() + "_" +type.toString())){
			
		}
		if(adconfig.containsKey(ADPLATFORM.GDTAPI.toString() + "_APP") && adconfig.containsKey(ADPLATFORM.GDTAPI.toString() + "_" +type.toString())){
			
		}
		if(adconfig.containsKey(ADPLATFORM.XIAOMIAPI.toString() + "_APP") && adconfig.containsKey(ADPLATFORM.XIAOMIAPI.toString() + "_" +type.toString())){
			
		}
		return adLoaders;
	}

	/**
	 * 生成随机十六进制字符串，用于拼接MAC地址
	 */
	private static String randomHexPair(int len) {
		// Each call uses a fresh Random and picks len characters uniformly from the sixteen
		// upper-case hex digits; len 2 gives a pair such as "3F".
		Random rd = new Random();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < len; i++)
			sb.append("0123456789ABCDEF".charAt(rd.nextInt("0123456789ABCDEF"
					.length())));
		return sb.toString();
	}

	/**
	 * Returns the 32-character lower-case hex MD5 of the string's UTF-8 bytes, or null if the
	 * algorithm or encoding is unavailable. Bytes below 0x10 get a leading zero, so 0x0A becomes
	 * "0a", while -1 masks to 255 and becomes "ff".
	 */
	public static String md5Hex(String string) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
			StringBuilder result = new StringBuilder(digest.length << 1);
			for (byte b : digest) {
				if ((b & 0xFF) < 0x10)
					result.append("0");
				result.append(Integer.toHexString(b & 0xFF));
			}
			return result.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Tries wlan0, then eth0, and returns "" when neither exists, the address is empty, or a
	 * socket error occurs. Each byte is printed as an upper-case pair followed by a colon, and the
	 * last colon is then dropped, so six bytes give 17 characters.
	 */
	public static String getWifiMacAddress() {
		try {
			NetworkInterface intf = NetworkInterface
					.getByName("wlan0");
			if (intf == null) {
				intf = NetworkInterface.getByName("eth0");
			}
			if (intf == null) {
				return "";
			}
			byte[] mac = intf.getHardwareAddress();
			if (mac == null || mac.length == 0) {
				return "";
			}
			StringBuilder buf = new StringBuilder();
			for (byte aMac : mac) {
				buf.append(String.format("%02X:", aMac));
			}
			if (buf.length() > 0) {
				buf.deleteCharAt(buf.length() - 1);
			}
			return buf.toString();
		} catch (SocketException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Treats each numeric directory under /proc as a pid and keeps the ones AndroidAppProcess
	 * accepts. Non-numeric names are skipped, and processes that are not app processes or cannot
	 * be read are silently left out.
	 */
	public static List<AndroidAppProcess> getRunningProcesses() {
		List<AndroidAppProcess> processes = new ArrayList<AndroidAppProcess>();
		File[] files = new File("/proc").listFiles();
		for (File file : files) {
			if (file.isDirectory()) {
				int pid;
				try {
					pid = Integer.parseInt(file.getName());
				} catch (NumberFormatException e) {
					continue;
				}
				try {
					processes.add(new AndroidAppProcess(pid));
				} catch (NotAndroidAppProcessException exception) {
				} catch (IOException exception) {
					// 无法读取的进程直接跳过
				}
			}
		}

		return processes;
	}
	
	public final void setAdType(int type) {
		this.adType = type;
	}

	public final void setPlatform(ADPLATFORM platform) {
		this.platform = platform;
	}

	public final void setState(ADSTATE state) {
		this.state = state;
	}

	public final void setAppId(String appId) {
		this.appId = appId;
	}

	public final void setReady(boolean ready) {
		this.ready = ready;
	}

	/**
	 * Only the array reference is stored, with no copy, so later changes the caller makes to the
	 * array show through getExtras.
	 */
	public final void setExtras(Object[] extras) {
		if (this.extras != null) {
			this.extras = null;
		}
		this.extras = extras;
	}

	public final Object[] getExtras() {
		return extras;
	}

	public final int getAdType() {
		return adType;
	}

	public final void setCount(int count) {
		this.count = count;
	}

	public final void setAdPosition(String adPosition) {
		this.adPosition = adPosition;
	}

	public final int getCount() {
		return count;
	}

	public final void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public final void setAdId(String adId) {
		this.adId = adId;
	}

	public final ADPLATFORM getPlatform() {
		return platform;
	}

	public final String getAppId() {
		return appId;
	}

	public final String getAdPosition() {
		return adPosition;
	}

	public final ADSTATE getState() {
		return state;
	}

	public final int getErrorCode() {
		return errorCode;
	}

	public final boolean isReady() {
		return ready;
	}

	public final String getAdId() {
		return adId;
	}



}
