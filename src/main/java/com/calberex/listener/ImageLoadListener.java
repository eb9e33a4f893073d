/*
 * Callback for a batch of images: ImageDownloadTask hands it "ready" with every bitmap, or "fail"
 * with null.
 */
package com.calberex.listener;

import android.graphics.Bitmap;

public interface ImageLoadListener {

	public void onImagesLoaded(Bitmap[] bitmaps, String state);
}
