/*
 * Sends HTTP GET and POST requests on a new background thread per call using Apache HttpClient,
 * and hands the outcome to a caller-supplied HttpCallBack on the Android main thread. Each send
 * method builds its request and executes it with a fresh DefaultHttpClient. A 200 response body is
 * read as text and passed to onComplete. Any other status, or a caught protocol or I/O exception,
 * goes to onError with the shared errCode and an errMsg-prefixed message. Both helpers post
 * through a main-Looper Handler, so callback code runs on the UI thread.
 */
package com.evsanex.androidutils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class HttpUtil {
	
	/**
	 * For each request, at most one of these two methods is posted, and it runs on the main
	 * thread.
	 */
	public interface HttpCallBack {
		void onComplete(String result);
		void onError(int errCode, String errMsg);
	}
	
	/**
	 * Sent unchanged with every failure. It is not the HTTP status, which is appended to the
	 * message instead.
	 */
	public static int errCode = 0x54cd;
	/**
	 * Public and mutable, and read when each failure occurs. A message looks like "HTTP Request
	 * Error:404" or "HTTP Request Error:" plus the exception message.
	 */
	public static String errMsg = "HTTP Request Error";
	
	public static void sendGetWithHeader(final String baseUrl,
			final String paramString, final String headKey, final String headValue, final HttpCallBack callBack) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Log.d("http-get-test", baseUrl + "?" + paramString);
					HttpGet httpRequest = new HttpGet(
							baseUrl + (paramString.isEmpty() ? "" : "?" + paramString));
					
					// The header is added only when both key and value are non-null and non-empty;
					// otherwise the request goes out without it.
					if (headKey != null && !headKey.isEmpty() && headValue != null && !headValue.isEmpty()) {
						httpRequest.setHeader(headKey, headValue);
					}
					
					HttpResponse httpResponse = new DefaultHttpClient()
							.execute(httpRequest);
					// Only exactly 200 counts as success, so 201 or 204 responses are reported
					// through onError.
					if (httpResponse.getStatusLine().getStatusCode() == 200) {
						// No charset is given, so the body is decoded with the platform default
						// charset.
						BufferedReader buffReader = new BufferedReader(
								new InputStreamReader(httpResponse.getEntity()
										.getContent()));
						String strLine = buffReader.readLine();
						String strResult = "";
						// Lines are joined with '\n', without a trailing newline
						while (null != strLine) {
							strResult += strLine;
							strLine = buffReader.readLine();
							if (null != strLine) {
								strResult += "\n";
							}
						}
						onComplete(callBack, strResult);
						Log.d("http-get-test", strResult);
					} else {
						// For example, a 500 response gives errMsg ":500", as in "HTTP Request
						// Error:500".
						onError(callBack, errCode, errMsg + ":" + httpResponse.getStatusLine().getStatusCode());
					}
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					onError(callBack, errCode, errMsg + ":" + e.getLocalizedMessage());
				} catch (IOException e) {
					e.printStackTrace();
					onError(callBack, errCode, errMsg + ":" + e.getLocalizedMessage());
				}
			}
		}).start();
	}
	
	/**
	 * Unlike the GET variant, baseUrl is used as-is, and paramString is split into form fields
	 * sent as a URL-encoded body. The values are encoded again by the entity, so an
	 * already-escaped "%20" is sent with its '%' encoded.
	 */
	public static void sendPostWithHeader(final String baseUrl,
			final String paramString, final String headKey, final String headValue, final HttpCallBack callBack) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Log.d("http-post-test", baseUrl + "?" + paramString);
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					if (!paramString.isEmpty()) {
						// Each '&' segment becomes one pair, split at its first '='. For example,
						// "x=1&y&z=a=" gives ("x","1"), ("y","") and ("z","a=").
						String[] comps = paramString.split("&");
						for (int i = 0; i < comps.length; ++i) {
							String[] kv = comps[i].split("=", 2);
							params.add(new BasicNameValuePair(kv[0], kv.length > 1 ? kv[1] : ""));
						}
					}
					// This constructor is the source of the UnsupportedEncodingException caught
					// below.
					HttpEntity entity = new UrlEncodedFormEntity(params);
					HttpPost httpRequest = new HttpPost(baseUrl);
					httpRequest.setEntity(entity);
					HttpResponse httpResponse = new DefaultHttpClient()
							.execute(httpRequest);
					if (httpResponse.getStatusLine().getStatusCode() == 200) {
						BufferedReader buffReader = new BufferedReader(
								new InputStreamReader(httpResponse.getEntity()
										.getContent()));
						String strLine = buffReader.readLine();
						String strResult = "";
						// Lines are joined with '\n', without a trailing newline
						while (null != strLine) {
							strResult += strLine;
							strLine = buffReader.readLine();
							if (null != strLine) {
								strResult += "\n";
							}
						}
						onComplete(callBack, strResult);
						Log.d("http-post-test", strResult);
					} else {
						onError(callBack, errCode, errMsg + ":" + httpResponse.getStatusLine().getStatusCode());
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					onError(callBack, errCode, errMsg + ":" + e.getLocalizedMessage());
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					onError(callBack, errCode, errMsg + ":" + e.getLocalizedMessage());
				} catch (IOException e) {
					e.printStackTrace();
					onError(callBack, errCode, errMsg + ":" + e.getLocalizedMessage());
				}
			}
		}).start();
	}
	
	/**
	 * Posting rather than calling directly moves the callback onto the main thread. The worker
	 * thread ends without waiting for it.
	 */
	static void onComplete(final HttpCallBack callBack, final String result) {
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(new Runnable(){
			@Override
			public void run() {
				callBack.onComplete(result);
			}
		});
	}
	
	/**
	 * These parameters shadow the static errCode and errMsg, so the posted call carries the values
	 * passed in.
	 */
	static void onError(final HttpCallBack callBack, final int errCode, final String errMsg) {
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(new Runnable(){
			@Override
			public void run() {
				callBack.onError(errCode, errMsg);
			}
		});
	}
}
