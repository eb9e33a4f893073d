/*
 * Events a native ad reports: clicks, results and shown status with extras, readiness, closing and
 * state changes, each carrying a flag.
 */
package com.calberex.ads;

public abstract class AdNativeCallback {

	public abstract void onAdClicked(boolean clicked);
	public abstract void onAdResult(String msg, boolean what, final Object[] extras);
	public abstract void onAdReady();
	public abstract void onAdClosed();
	public abstract void onAdShown(boolean what, final Object[] extras);
	public abstract void onAdStateChanged(boolean what);

}
