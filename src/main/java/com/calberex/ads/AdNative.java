/*
 * Base class for native ads drawn at an explicit rectangle. show receives a flag, then x, y, width
 * and height, plus extras. Subclasses must implement destroy, while release does nothing unless
 * overridden.
 */
package com.calberex.ads;

import android.app.Activity;

public abstract class AdNative {

	public AdNativeCallback callback;
	public Activity activity;
	public AdUtils helper;
	
	public abstract void init(Activity activity);

	public abstract void load();

	public abstract void show(boolean what, int x, int y, int w, int h, final Object[] extras);
	
	public abstract void destroy();
	
	public void release() {};

	public final void setHelper(AdUtils helper) {
		this.helper = helper;
	}

	public final void setCallback(AdNativeCallback callback) {
		this.callback = callback;
	}

	public final AdUtils getHelper() {
		return helper;
	}

}
