/*
 * Splash events: clicks, results with extras, readiness, failures keyed by app id, and closing,
 * shown and state changes, each carrying a flag.
 */
package com.calberex.ads;

public abstract class AdSplashCallback {

	public abstract void onAdClicked(boolean what);
	public abstract void onAdResult(boolean what, final Object[] extras);
	public abstract void onAdReady();
	public abstract void onAdFailed(String appId);
	public abstract void onAdClosed(boolean what);
	public abstract void onAdShown(boolean what);
	public abstract void onAdStateChanged(boolean what);

}
