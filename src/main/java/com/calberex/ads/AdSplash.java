/*
 * Base class for splash ads. Unlike the other ad bases, it keeps no Activity field and has no
 * release method, so teardown goes through the abstract destroy. show takes two flags and an
 * extras array.
 */
package com.calberex.ads;

import android.app.Activity;

public abstract class AdSplash {

	public AdSplashCallback callback;
	public AdUtils helper;

	public abstract void init(Activity activity);

	public abstract void load();

	public abstract void show(boolean what, boolean showAd, Object[] extras);
	
	public abstract void destroy();

	public final void setHelper(AdUtils helper) {
		this.helper = helper;
	}

	public final void setCallback(AdSplashCallback callback) {
		this.callback = callback;
	}

	public final AdUtils getHelper() {
		return helper;
	}

}
