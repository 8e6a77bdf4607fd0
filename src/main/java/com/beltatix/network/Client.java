/*
 * Collects form pairs, then executePost sends them as a URL-encoded POST on a new thread; on
 * status 200 the given HttpResponseHandler reads the response on that thread, and the outcome is
 * posted to the main looper, where the listener gets either the handler or an error code.
 */
package com.beltatix.network;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Posts form pairs off the UI thread. The handler reads the response on that thread, and the
 * listener is told the outcome on the UI thread.
 */
public class Client {

	/**
	 * Read by the worker thread, so add every pair before executePost.
	 */
	private List<NameValuePair> pairs = new ArrayList<NameValuePair>();

	public void addPair(String name, String value) {
		pairs.add(new BasicNameValuePair(name, value));
	}

	public void executePost(final String url, final HttpResponseListener listener,
			final HttpResponseHandler handler) {
		final Handler uiHandler = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				int error = 0;
				try {
					HttpPost post = new HttpPost(url);
					post.setEntity(new UrlEncodedFormEntity(pairs));
					HttpResponse response = new DefaultHttpClient().execute(post);
					int status = response.getStatusLine().getStatusCode();
					if (status == HttpStatus.SC_OK) {
						// A RuntimeException thrown here is caught below and reported as -1, as
						// UpdateMessageHandler's bad answers are.
						handler.processResponse(response);
					} else {
						error = status;
					}
				} catch (Exception e) {
					e.printStackTrace();
					error = -1;
				}
				final int code = error;
				uiHandler.post(new Runnable() {
					@Override
					public void run() {
						if (code == 0) {
							listener.onHttpResponse(handler);
						} else {
							listener.onHttpError(code);
						}
					}
				});
			}
		}.start();
	}
}
