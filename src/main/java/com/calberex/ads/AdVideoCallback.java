/*
 * Video events: clicks, readiness, and shown, closed and dismissed as separate signals, plus state
 * changes.
 */
package com.calberex.ads;

public abstract class AdVideoCallback {

	public abstract void onAdClicked(boolean clicked);
	public abstract void onAdReady();
	public abstract void onAdClosed();
	public abstract void onAdShown();
	public abstract void onAdDismissed();
	public abstract void onAdStateChanged(boolean what);

}
