/*
 * Runs an HTTP request on a new background thread and reports the outcome to a RequestListener on
 * the UI thread of AppActivity.getInstance(). sendMsg fixes an empty server prefix, the "yuyoo"
 * type and GET, then hands off to asyncRequest, which picks one of three Http open methods and
 * posts either onComplete with the response text or the callback matching the caught exception.
 */
package com.ixmerio.ameng.dinosaur.level1.util;

import android.os.Bundle;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.cocos2dx.javascript.AppActivity;

public class HttpUtil {
	
	static String TAG = "util log";
	
	/**
	 * All callbacks run on the UI thread through runOnUiThread, not on the request thread.
	 */
	public interface RequestListener {

		public void onComplete(String url, String response);

	    public void onIOException(IOException e);

	    public void onFileNotFoundException(FileNotFoundException e);

	    public void onMalformedURLException(MalformedURLException e);
	    
	}
	
	public static void sendMsg(String purchaseUrl, Bundle localBundle, RequestListener requestListener) {
		asyncRequest("", purchaseUrl, "yuyoo", localBundle, "GET", requestListener);
    }

    public static void asyncRequest(final String serverUrl, final String requestUrl, final String httpType, final Bundle parameters, final String httpMethod, final RequestListener requestListener) {
    	// An empty URL ends the call with only a log line, and the listener gets no callback at
    	// all.
    	if (requestUrl.equals("")) {
			Log.d("Util http request", ":Async request url is empty.");
			return;
		}
		// parameters must be non-null, since toString is called on it here before the thread
		// starts.
		final String strLog = "[url=" + serverUrl + requestUrl + "]"+" [params=" + parameters.toString() + "]"+" [httpType=" + httpType + "]" + " [httpMethod=" + httpMethod + "]";
		
		Log.d("Util http requeset", "request = " + strLog);
		
		new Thread() {
			
			public void run() {
				try {
					String response = "";	
					
					// "yuyoo" always uses openUrl; any other type chooses openhttpsUrl when the
					// URL contains "https", else opennewUrl.
					if(httpType.equals("yuyoo")) {
						response = Http.openUrl(requestUrl, httpMethod, parameters, "");
					} else {
						if (requestUrl.contains("https")) {
							response = Http.openhttpsUrl(requestUrl, httpMethod, parameters, "");
						} else {
							response = Http.opennewUrl(requestUrl, httpMethod, parameters, "");
						}
					}

					final String resp = response;
					// Deliver the result to the listener on the UI thread
					AppActivity.getInstance().runOnUiThread(new Runnable() {

						@Override
						public void run() {
							String strNewLog = strLog + " [response=" + resp + "]"; 
							Log.d("Util http request", strNewLog);
							// The listener receives serverUrl, not requestUrl, so requests made
							// through sendMsg report an empty string.
							requestListener.onComplete(serverUrl, resp);

						}
						
					});
				} catch (final FileNotFoundException ex) {
					// FileNotFoundException and MalformedURLException extend IOException, so these
					// handlers must stay ahead of the IOException one to be reachable.
					String strNewLog = strLog + " [error=" + ex.getMessage() + "]"; 
					Log.d("Util http request", strNewLog);
					
					AppActivity.getInstance().runOnUiThread(new Runnable() {

						public void run() {
							requestListener.onFileNotFoundException(ex);
						}
						
					});
				} catch(final MalformedURLException ex) {
					String strNewLog = strLog + " [error=" + ex.getMessage() + "]"; 
					Log.d(TAG, strNewLog);
					
					AppActivity.getInstance().runOnUiThread(new Runnable() {

						public void run() {
							requestListener.onMalformedURLException(ex);
						}
						
					});
				} catch (final IOException ex) {
					String strNewLog = strLog + " [error=" + ex.getMessage() + "]"; 
					Log.d(TAG, strNewLog);
					
					AppActivity.getInstance().runOnUiThread(new Runnable() {

						public void run() {
							requestListener.onIOException(ex);
						}
						
					});
				}
				
			}
			
		}.start();

	}
}
