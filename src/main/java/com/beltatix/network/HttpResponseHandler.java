/*
 * Subclasses implement processResponse, which Client calls on its worker thread only for status
 * 200; getData reads the body as a string.
 */
package com.beltatix.network;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

/**
 * Reads a response off the UI thread; Client hands it on to the listener afterwards.
 */
public abstract class HttpResponseHandler {

	public abstract void processResponse(HttpResponse response);

	public static String getData(HttpResponse response) throws IOException {
		return EntityUtils.toString(response.getEntity());
	}
}
