/*
 * Downloads one or more images on a background thread and hands them to a listener on the UI
 * thread as a single all-or-nothing result. setListener must be called before the task finishes,
 * because onPostExecute calls the listener without a null check.
 */
package com.calberex.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.calberex.listener.ImageLoadListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

//下载图片用
public final class ImageDownloadTask extends AsyncTask<String, Void, Bitmap[]> {
	
	/**
	 * -1 leaves the connection's default timeouts in place; any other value sets both the connect
	 * and read timeouts in milliseconds.
	 */
	private int timeoutMs=-1;
	private ImageLoadListener listener;
	
	public ImageDownloadTask(int timeoutMs){
		this.timeoutMs=timeoutMs;
	}
	
	/**
	 * A task that is still PENDING is not cancelled here; cancel(true) may interrupt a running
	 * download.
	 */
	public final void cancelIfRunning(){
		if(!isCancelled() && getStatus() == AsyncTask.Status.RUNNING) {
			cancel(true);
		}
	}
	
	private static byte[] ReadStream(InputStream inStream) throws IOException{
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int len = 0;
		while(-1 != (len = inStream.read(buffer))){
			outStream.write(buffer, 0, len);
		}
		return outStream.toByteArray();
	}

	@Override
	protected final Bitmap[] doInBackground(String... urls) {
		Bitmap[] bitmaps = null;
		if(!isCancelled()) {
			boolean is_bitmaps_null = false;//判断从网络上下载下来的bitmaps中否存在null
			bitmaps = new Bitmap[urls.length];
			try {
				int i;
				// A failed decode does not stop the loop, but an exception does. With three URLs
				// where the second is not an image, all three download, the result becomes null
				// and the listener gets "fail".
				for(i=0;i<=urls.length-1;i++) {
					URL url = new URL(urls[i]);
					URLConnection conn = url.openConnection();
					if(timeoutMs!=-1){
						conn.setReadTimeout(timeoutMs);
						conn.setConnectTimeout(timeoutMs);
					}
					InputStream inStream = conn.getInputStream();
					byte[] data;
					try {
						data = ReadStream(inStream);
					} finally {
						inStream.close();
					}
					bitmaps[i] = BitmapFactory.decodeByteArray(data, 0, data.length);   
					if(bitmaps[i]==null){
						is_bitmaps_null=true;
					}
				}
				if(is_bitmaps_null){
					bitmaps=null;ErrorReporter.getInstance().log("error", "DownImage->bitmaps=null", "");
				}
			} catch (Exception e) {
				e.printStackTrace();ErrorReporter.getInstance().log("error", "DownImage->doInBackground", "" + e.toString());
				bitmaps = null;
			} 
		}
		return bitmaps;
	}

	@Override
	protected final void onPostExecute(Bitmap[] bitmaps) {
		if(bitmaps == null) {
			listener.onImagesLoaded(null, "fail");
		} else {
			listener.onImagesLoaded(bitmaps, "ready");
		}
	}
	
	public final void setListener(ImageLoadListener listener) {
		this.listener = listener;
	}
}
