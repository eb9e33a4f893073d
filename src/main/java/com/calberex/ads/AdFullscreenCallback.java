/*
 * Events a fullscreen ad reports: clicks, results and shown status carrying the extras given to
 * show, readiness, closing and state changes.
 */
package com.calberex.ads;

public abstract class AdFullscreenCallback {

	public abstract void onAdClicked(boolean clicked);
	public abstract void onAdResult(String appId, boolean what, final Object[] extras);
	public abstract void onAdReady();
	public abstract void onAdClosed();
	public abstract void onAdShown(boolean shown, final Object[] extras);
	public abstract void onAdStateChanged(boolean what);

}
