/*
 * A small HTTP client over Apache DefaultHttpClient, built lazily from shared parameters with a 10
 * s connect and 6 s read timeout and a fixed browser user agent. executeSync returns the response
 * body as a string, or null on any failure. executeAsync runs a RequestSender task that either
 * reads a fresh cached body or fetches from the network and caches the body, then hands both to an
 * HttpResponseHandler on the background thread. It reports to an HttpResponseListener on the UI
 * thread. Caching needs cacheDir set before isCacheEnabled is turned on, because cache files are
 * resolved against it.
 */
package com.beltatix.network.v2;

import android.os.AsyncTask;

import com.beltatix.log.Log;
import com.beltatix.security.MD5;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;

public class Client {
	private static final String TAG = "Client";

	private DefaultHttpClient httpClient;
	private HttpResponseHandler httpResponseHandler;
	private HttpResponseListener httpResponseListener;
	private BasicHttpParams httpClientParams;
	private String userAgent = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_7_3) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.151 Safari/535.19";
	private boolean isCacheEnabled = false;
	private File cacheDir;
	/**
	 * Freshness window in milliseconds. A cache file stays valid while the current time is at most
	 * its lastModified plus this value.
	 */
	private long cacheExpirationMs = 5000;

	public boolean isCacheEnabled() {
  		return isCacheEnabled;
 	}

	public void setCacheEnabled(boolean isCacheEnabled) {
  		this.isCacheEnabled = isCacheEnabled;
 	}

	public File getCacheDir() {
  		return cacheDir;
 	}

	public void setCacheDir(File cacheDir) {
  		this.cacheDir = cacheDir;
 	}

	public long getCacheExpirationMs() {
  		return cacheExpirationMs;
 	}

	public void setCacheExpirationMs(long cacheExpirationMs) {
  		this.cacheExpirationMs = cacheExpirationMs;
 	}
	
	public Client() {
		this.httpClientParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpClientParams, 10000);
		HttpConnectionParams.setSoTimeout(httpClientParams, 6000);
	}

	public void setConnectionTimeout(int connectionTimeout) {
		HttpConnectionParams.setConnectionTimeout(httpClientParams, connectionTimeout);
	}

	public void setSocketTimeout(int socketTimeout) {
		HttpConnectionParams.setSoTimeout(httpClientParams, socketTimeout);
	}

	public String getUserAgent() {
		return userAgent;
	}

	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}
	
	/**
	 * These fields are read by the new RequestSender's field initialisers, which copy them during
	 * construction on the next line.
	 */
	public void executeAsync(HttpUriRequest request, HttpResponseListener responseListener, HttpResponseHandler responseHandler) {
		httpResponseHandler = responseHandler;
		httpResponseListener = responseListener;
		new RequestSender(request).execute();
	}

	public String executeSync(HttpUriRequest request) {

		String result = null;
		HttpClient httpClient = getHttpClient();
		try {
			// Protocol and IO failures are swallowed, so callers see them only as a null result.
			result = getResponseData(httpClient.execute(request));
		} catch (ClientProtocolException e) {
		} catch (IOException e) {
		}
		
		return result;
	}

	private static String getResponseData(HttpResponse response) throws IOException {

		ByteArrayOutputStream outstream = new ByteArrayOutputStream();
		response.getEntity().writeTo(outstream);
		byte[] responseBody = outstream.toByteArray();
		// Decoded with the platform default charset, the same one storeToCache uses to encode.
		return new String(responseBody);
	}
	
	private HttpClient getHttpClient() {
		if(httpClient == null) {
			httpClient = new DefaultHttpClient(httpClientParams);
		}
		// The user agent is reapplied on every call, so setUserAgent also takes effect on a client
		// that was already built.
		httpClient.getParams().setParameter(CoreProtocolPNames.USER_AGENT, userAgent);
		
		return httpClient;
	}



	private class RequestSender extends AsyncTask<Void, Void, Void> {
		private HttpUriRequest request;
		private HttpClient httpClient;
		/**
		 * Null means success. It is set in doInBackground and read in onPostExecute to choose the
		 * listener callback.
		 */
		private Error error = null;
		// Each request keeps the handler and listener that it was started with, so a later
		// executeAsync does not take over its response.
		private HttpResponseHandler httpResponseHandler = Client.this.httpResponseHandler;
		private HttpResponseListener httpResponseListener = Client.this.httpResponseListener;

		public RequestSender(HttpUriRequest request) {
			super();
			this.request = request;
		}
		
		protected void onPreExecute() {
			// Runs on the UI thread before the background work, so the shared client is created
			// before any worker uses it.
			httpClient = getHttpClient();
		}

		@Override
		protected Void doInBackground(Void... params) {
			HttpResponse httpResponse = null;
			String responseData = null;

			// load from cache (if it is enabled)
			if(isCacheEnabled() && isCacheValid()) {
				responseData = loadFromCache();
				Log.i(TAG, "loaded from cache");
				
			// load from web	
			} else {
				// Locking on the shared client means concurrent tasks send their network requests
				// one at a time.
				synchronized(httpClient) {
					try {
						Log.i(TAG, "loading from web");
						httpResponse = httpClient.execute(request);
						responseData = getResponseData(httpResponse);
						if(isCacheEnabled()) {
							storeToCache(responseData);
							Log.i(TAG, "saved to cache");
				        }
					} catch (ClientProtocolException e) {
						error = Error.CLIENT_PROTOCOL_EXCEPTION; 
						e.printStackTrace();
					} catch (IOException e) {
						error = Error.NETWORK_IO_EXCEPTION;
						e.printStackTrace();
					}
				}
			}
			
			// handle response
			if(error == null) {
				try {
					httpResponseHandler.processResponse(Client.this, httpResponse, responseData);
				} catch (Exception e) {
					error = Error.HANDLER_ERROR;
					e.printStackTrace();
				}
			}
			
			return null;
		}

		protected void onPostExecute(Void result) {
			if(error == null) {
				// On success the listener gets the handler, which holds whatever processResponse
				// produced.
				httpResponseListener.onHttpResponse(httpResponseHandler);
			} else {
				httpResponseListener.onHttpError(error);
			}
		}

        private String createCacheFilename() {
			// Keyed on the request line, meaning method, URI and protocol version, so requests
			// that differ only in headers or body share one cache file.
			String url = request.getRequestLine().toString();
			return MD5.getMD5Hash(url);
        }

        private String loadFromCache() {
			String filename = createCacheFilename();
			File file = new File(cacheDir, filename);
			String results = "";
			// A missing or unreadable file is only logged, and whatever was read so far is
			// returned, which may be empty.
			try {
				BufferedReader br   = new BufferedReader(new FileReader(file));
                String line;
                while ((line = br.readLine()) != null) {
                	results += line;
                }
                br.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return results;
        }
        
        private void storeToCache(String body) {
			String filename = createCacheFilename();
			File file = new File(cacheDir, filename);
			byte[] data = body.getBytes();
	        try {
	            // Overwriting the file refreshes its lastModified, which restarts the expiry
	            // window.
	            FileOutputStream fos = new FileOutputStream(file);
	            fos.write(data);
	            fos.flush();
	            fos.close();
	        } catch (FileNotFoundException fnfe) {
	            Log.w(TAG, fnfe.getMessage());
	        } catch (IOException ioe) {
	            Log.w(TAG, ioe.getMessage());
	        }        		
        }

		private boolean isCacheValid() {

			boolean result = false;
			String filename = createCacheFilename();
    		File file = new File(cacheDir, filename);
    		if(file.exists()) {
    			
    			long modifiedAt = file.lastModified();
    			
    			long now = System.currentTimeMillis();
    			// For example, a file modified at 1000 with the default 5000 ms window is still
    			// valid at 6000 and expires from 6001.
    			if(now <= modifiedAt + cacheExpirationMs) {
    				result = true;
    			}
    		}
			return result;
		}   	
    }
}
