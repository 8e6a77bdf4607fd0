package com.beltatix.network;

/**
 * Told on the UI thread how a request of Client ended.
 */
public interface HttpResponseListener {

	/** The handler has processed the response. */
	public void onHttpResponse(HttpResponseHandler responseHandler);

	/** The HTTP status code of a failed request, or -1 when no response came. */
	public void onHttpError(int error);
}
