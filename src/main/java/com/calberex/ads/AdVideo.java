/*
 * Base class for video ads, with init, load and a single-flag show. release does nothing unless
 * overridden, and the callback and AdUtils helper are injected through final setters.
 */
package com.calberex.ads;

import android.app.Activity;

public abstract class AdVideo {

	public AdVideoCallback callback;
	public Activity activity;
	public AdUtils helper;

	public abstract void init(Activity activity);

	public abstract void load();

	public abstract void show(boolean what);
	
	public void release() {};

	public final void setHelper(AdUtils helper) {
		this.helper = helper;
	}

	public final void setCallback(AdVideoCallback callback) {
		this.callback = callback;
	}

	public final AdUtils getHelper() {
		return helper;
	}

}
