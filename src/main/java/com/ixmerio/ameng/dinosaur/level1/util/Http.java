/*
 * The three public entry points share one path: request encodes the Bundle with encode, puts the
 * form in the query or the body, opens the connection and reads the whole answer as UTF-8.
 */
package com.ixmerio.ameng.dinosaur.level1.util;

import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * Blocking HTTP requests for HttpUtil. GET puts the Bundle's values in the url's query, POST sends
 * them as a form body; the answer is the response body. A 404 throws FileNotFoundException, a bad
 * url MalformedURLException, any other failure IOException.
 */
public class Http {

	public static String openUrl(String url, String method, Bundle params, String extra) throws IOException {
		return request(url, method, params);
	}

	public static String opennewUrl(String url, String method, Bundle params, String extra) throws IOException {
		return request(url, method, params);
	}

	public static String openhttpsUrl(String url, String method, Bundle params, String extra) throws IOException {
		return request(url, method, params);
	}

	private static String request(String url, String method, Bundle params) throws IOException {
		String form = encode(params);
		// Only the exact string POST sends a body; any other method, lower-case "post" included,
		// gets the form in the query.
		boolean post = method.equals("POST");
		if (!post && form.length() > 0) {
			// Joins with & when the url already has a query: "/buy?order=7" with item=egg becomes
			// "/buy?order=7&item=egg".
			url += (url.contains("?") ? "&" : "?") + form;
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod(method);
		if (post) {
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(form.getBytes("UTF-8"));
			out.close();
		}
		InputStream in = conn.getInputStream();
		try {
			// The \A delimiter makes the whole stream one token; an empty body has no token, so
			// the answer is "".
			Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
			return scanner.hasNext() ? scanner.next() : "";
		} finally {
			// Runs after a successful read and after a failed one alike, releasing the stream and
			// the connection.
			in.close();
			conn.disconnect();
		}
	}

	/**
	 * An empty Bundle gives "", so GET leaves the url as it is; a null one throws
	 * NullPointerException at keySet.
	 */
	private static String encode(Bundle params) throws IOException {
		StringBuilder form = new StringBuilder();
		// Keys follow the Bundle's own order; key and value are form-encoded, so "dino rex"
		// becomes "dino+rex", and a null value is sent as the text null through String.valueOf.
		for (String key : params.keySet()) {
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(URLEncoder.encode(key, "UTF-8")).append('=')
					.append(URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8"));
		}
		return form.toString();
	}
}
