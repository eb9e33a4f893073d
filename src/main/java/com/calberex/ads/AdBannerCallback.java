/*
 * Listener that a banner reports to: clicks, results and failures keyed by app id, readiness,
 * free-form messages and closing.
 */
package com.calberex.ads;

public abstract class AdBannerCallback {

	public abstract void onAdClick(String appId);
	public abstract void onAdResult(String appId, boolean what);
	public abstract void onAdReady();
	public abstract void onAdFailed(String appId);
	public abstract void onAdNotify(String msg);
	public abstract void onAdClosed();

}
