/*
 * Maps ad configuration id strings to an ad platform and an ad type, and reads the host app's
 * version name, manifest channel meta-data and package name from an Activity. One id can go
 * through both parsers: "GDT_BannerId" yields GDT from its prefix and BANNER from its suffix. The
 * class also holds the string keys that name the ad data entries.
 */
package com.calberex.tools;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.calberex.mobile.ADData.ADPLATFORM;
import com.calberex.mobile.ADData.ADTYPE;

public final class AdConfigHelper {
	
	//广告数据键
	public static String adIdDataKey = "AdIdData";
	public static String bannerDataKey = "BannerData4";
	public static String tableDataKey = "TableData4";
	public static String nativeDataKey = "NativeData";
	public static String openDataKey = "OpenData4";
	public static String exitDataKey = "ExitData";
	public static String channelListKey = "ChannelList";
	public static String versionNameListKey = "versionNameList";
	public static String limitRegionKey = "LimitRegion";
	public static String dodingAdUrlKey = "DodingAdUrl";
	public static String dodingAdUrlCdnKey = "DodingAdUrlCDN";
	public static String videoDataKey = "VideoData";
	public static String apiExtraDataKey = "ApiExtraData";
	
	/**
	 * Matches exact lowercase names or case-sensitive prefixes in a fixed order, and returns NONE
	 * when nothing matches; a null id throws NullPointerException. The prefixes do not overlap, so
	 * "GdtApi_x" reaches GDTAPI rather than GDT, because "GDT_" differs in case.
	 */
	public static ADPLATFORM parsePlatform(String id) {
		
		ADPLATFORM platform = ADPLATFORM.NONE;
		
		if (id.equals("baidu") || id.startsWith("Baidu_")) {
			platform = ADPLATFORM.BAIDU;
		} else if(id.equals("baitong") || id.startsWith("BaiTong_")) {
			platform = ADPLATFORM.BAITONG;
		} else if(id.equals("gdt") || id.startsWith("GDT_")) {
			platform = ADPLATFORM.GDT;
		} else if(id.equals("doding") ){
			platform = ADPLATFORM.DODING;
		} else if(id.equals("google") ){
			platform = ADPLATFORM.GOOGLE;
		} else if(id.equals("facebook")){
			platform = ADPLATFORM.FACEBOOK;
		} else if(id.equals("yichu")){
			platform = ADPLATFORM.YICHU;
		} else if (id.equals("guohuiapipercent") || id.startsWith("GuohuiApi_") || id.equals("guohuiapifollowrate") || id.equals("guohuiapibackgroundrate") || id.equals("guohuiapireplacerate")) {
			platform = ADPLATFORM.GUOHUIAPI;
		} else if(id.equals("jinshan") || id.startsWith("Jinshan_")){
			platform = ADPLATFORM.JINSHAN;
		} else if(id.equals("bdapi") || id.startsWith("BdApi_") || id.equals("bdapirate") || id.equals("bdapiclickreporter")){
			platform = ADPLATFORM.BDAPI;
		} else if(id.equals("gdtapi") || id.startsWith("GdtApi_") || id.equals("gdtapirate") || id.equals("gdtapiclickreporter")){
			platform = ADPLATFORM.GDTAPI;
		} else if(id.equals("xiaomiapi") || id.startsWith("XiaomiApi_") || id.equals("xiaomiapirate") || id.equals("xiaomiapiclickreporter")){
			platform = ADPLATFORM.XIAOMIAPI;
		}
		
		return platform;
	}
	
	/**
	 * Picks the type from the id's suffix only, so "Baidu_FullscreenAPPId" gives SPLASH whatever
	 * its platform; an id with none of these suffixes gives NONE.
	 */
	public static ADTYPE parseAdType(String id) {
		
		ADTYPE type = ADTYPE.NONE;
		
		if (id.endsWith("_BannerId")) {
			type = ADTYPE.BANNER;
		} else if(id.endsWith("_InterteristalId")) {
			type = ADTYPE.INTERSTITIAL;
		} else if(id.endsWith("_FullscreenId") || id.endsWith("_FullscreenAPPId")) {
			type = ADTYPE.SPLASH;
		} else if(id.endsWith("_VideoId") || id.endsWith("_VideoAPPId")) {
			type = ADTYPE.VIDEO;
		} else if(id.endsWith("_NativeId") || id.endsWith("_NativeAPPId")) {
			type = ADTYPE.NATIVE;
		} else if(id.endsWith("_ExitId")|| id.endsWith("_ExitAPPId")) {
			type = ADTYPE.EXIT;
		}
		
		return type;
	}
	
	/**
	 * Returns an empty string when the package manager cannot find this app's own package; the
	 * exception is only printed.
	 */
	public static String getVersionName(Activity activity) {
		String versionName = "";
		try {
			versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}  
		return versionName;  
	}
	
	public static String getUmengChannel(Activity activity) {
        String channel = "";
        try {
	            // Without the GET_META_DATA flag the package manager leaves metaData unset, so the
	            // lookup below would fail.
	            ApplicationInfo ai = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
	            channel = ai.metaData.getString("UMENG_CHANNEL");

        } catch (PackageManager.NameNotFoundException e) {
	            e.printStackTrace();
        }
        return channel;
	}
	
	public static String getPackageName(Activity activity) {
		return activity.getPackageName();
	}
}
