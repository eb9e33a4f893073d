/*
 * Base class for banner ads. A subclass receives its Activity in init, then runs load and show and
 * toggles visibility with setVisible. The callback and the AdUtils helper are injected through
 * final setters and kept as public fields. release does nothing unless overridden.
 */
package com.calberex.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

public abstract class AdBanner {

	public AdBannerCallback callback;
	public Activity activity;
	public boolean shown = false;
	public AdUtils helper;
	public RelativeLayout.LayoutParams layoutParams;

	public abstract void init(Activity activity);

	public abstract void load();

	public abstract void show(Object... args);

	public abstract void setVisible(boolean state);
	
	public void release() {};

	public final void setHelper(AdUtils helper) {
		this.helper = helper;
	}

	public final void setCallback(AdBannerCallback callback) {
		this.callback = callback;
	}

	public final AdUtils getHelper() {
		return helper;
	}

}
