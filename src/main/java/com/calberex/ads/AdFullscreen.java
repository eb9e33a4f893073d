/*
 * Base class for fullscreen ads, with the same init, load, show and release lifecycle as banners.
 * show takes a flag and an extras array, and the callback and AdUtils helper arrive through final
 * setters.
 */
package com.calberex.ads;

import android.app.Activity;

public abstract class AdFullscreen {

	public AdFullscreenCallback callback;
	public Activity activity;
	public AdUtils helper;

	public abstract void init(Activity activity);

	public abstract void load();

	public abstract void show(boolean what, final Object[] extras);
	
	public void release() {};

	public final void setHelper(AdUtils helper) {
		this.helper = helper;
	}

	public final void setCallback(AdFullscreenCallback callback) {
		this.callback = callback;
	}

	public final AdUtils getHelper() {
		return helper;
	}

}
