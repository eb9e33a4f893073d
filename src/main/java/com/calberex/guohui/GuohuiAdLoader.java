/*
 * Keeps one ad loader's settings: init only stores the activity, app id, ad id, time and ad type
 * as given, with no checks on them.
 */
package com.calberex.guohui;

import android.app.Activity;

import com.calberex.mobile.ADData.ADTYPE;

public class GuohuiAdLoader {

	private Activity activity;
	private String appId;
	private String adId;
	private int time;
	private ADTYPE type;

	public void init(Activity activity, String appId, String adId, int time, ADTYPE type) {
		this.activity = activity;
		this.appId = appId;
		this.adId = adId;
		this.time = time;
		this.type = type;
	}
}
