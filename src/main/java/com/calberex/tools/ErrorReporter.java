/*
 * Lazily created shared reporter that writes each error to the Android log at error level under
 * the ErrorReporter tag, joining type, place and message with spaces.
 */
package com.calberex.tools;

import android.util.Log;

//错误日志，写入Android的日志
public final class ErrorReporter {

	private static final String TAG = "ErrorReporter";
	private static ErrorReporter instance;

	/**
	 * Synchronized, so two threads asking first still get one instance.
	 */
	public static synchronized ErrorReporter getInstance() {
		if (instance == null) {
			instance = new ErrorReporter();
		}
		return instance;
	}

	public void log(String type, String where, String message) {
		Log.e(TAG, type + " " + where + " " + message);
	}
}
