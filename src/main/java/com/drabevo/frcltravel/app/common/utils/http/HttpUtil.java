/*
 * Runs each request on a shared cached thread pool and posts exactly one outcome back to the main
 * thread: success with the body and the params, a failure for an empty body, a server status, or a
 * connection failure. GET puts the URL-encoded params in the query, and POST sends them as a form
 * body. shutDown sets a flag that is checked before every callback and disconnects the connection
 * field, which holds only the most recently opened connection.
 */
package com.drabevo.frcltravel.app.common.utils.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 一次请求一个实例：在工作线程里发出请求，回调都在主线程执行；shutDown 之后不再回调。
 */
public class HttpUtil {

	private static final ExecutorService POOL = Executors.newCachedThreadPool();
	private static final int TIMEOUT = 15000;

	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Volatile because shutDown is written by the caller and read in the main-thread callback,
	 * while connection is written on a pool thread and read in shutDown.
	 */
	private volatile boolean shutDown = false;
	private volatile HttpURLConnection connection;

	public interface HttpCallbackListener {
		void onRequestSuccess(Object result, Object requestData);

		void onRequestFailed(String resultMsg);

		void onConnectionFailed();
	}

	public interface HttpCallbackListenerV2 extends HttpCallbackListener {
		void onServerError(int statusCode);
	}

	public void get(String url, HttpCallbackListenerV2 l) {
		get(url, null, l);
	}

	public void get(String url, Map<String, String> params, HttpCallbackListenerV2 l) {
		String query = encode(params);
		if (query.length() > 0) {
			// Joins with "&" when the URL already has a query, so "/a?x=1" plus "y=2" gives
			// "/a?x=1&y=2".
			url = url + (url.contains("?") ? "&" : "?") + query;
		}
		request(url, "GET", null, params, l);
	}

	public void post(String url, Map<String, String> params, HttpCallbackListener l) {
		request(url, "POST", encode(params), params, l);
	}

	/** 中止请求，之后不再回调 */
	public void shutDown() {
		shutDown = true;
		HttpURLConnection c = connection;
		if (c != null) {
			c.disconnect();
		}
	}

	private void request(final String url, final String method, final String body, final Object requestData,
			final HttpCallbackListener l) {
		POOL.execute(new Runnable() {
			@Override
			public void run() {
				int status = 0;
				String result = null;
				HttpURLConnection c = null;
				try {
					c = (HttpURLConnection) new URL(url).openConnection();
					connection = c;
					c.setConnectTimeout(TIMEOUT);
					c.setReadTimeout(TIMEOUT);
					c.setRequestMethod(method);
					if (body != null) {
						c.setDoOutput(true);
						c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
						OutputStream out = c.getOutputStream();
						out.write(body.getBytes("UTF-8"));
						out.close();
					}
					status = c.getResponseCode();
					if (status == HttpURLConnection.HTTP_OK) {
						result = read(c.getInputStream());
					}
				} catch (IOException e) {
					// Any IOException, including a timeout after 15 seconds or a disconnect caused
					// by shutDown, becomes status -1 and so onConnectionFailed. Statuses other
					// than 200 leave result null.
					status = -1;
				} finally {
					if (c != null) {
						c.disconnect();
					}
				}
				final int code = status;
				final String text = result;
				handler.post(new Runnable() {
					@Override
					public void run() {
						// The flag is read here on the main thread, so calling shutDown before
						// this runnable runs suppresses the callback even when the request has
						// already finished.
						if (shutDown || l == null) {
							return;
						}
						if (code == -1) {
							l.onConnectionFailed();
						} else if (code != HttpURLConnection.HTTP_OK) {
							// Listeners without onServerError, such as those passed to post, get
							// onConnectionFailed for any status other than 200.
							if (l instanceof HttpCallbackListenerV2) {
								((HttpCallbackListenerV2) l).onServerError(code);
							} else {
								l.onConnectionFailed();
							}
						} else if (text == null || text.length() == 0) {
							l.onRequestFailed("返回数据为空");
						} else {
							l.onRequestSuccess(text, requestData);
						}
					}
				});
			}
		});
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) != -1) {
			bytes.write(buf, 0, n);
		}
		in.close();
		return bytes.toString("UTF-8");
	}

	private static String encode(Map<String, String> params) {
		StringBuilder sb = new StringBuilder();
		if (params == null) {
			return "";
		}
		try {
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=');
				// A null value is sent as empty, so {q=null} becomes "q="; pairs follow the map's
				// iteration order.
				sb.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}
}
