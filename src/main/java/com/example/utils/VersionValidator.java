/*
 * Asks an update server whether this client build is current and returns a status code: 0 when the
 * reply's latestVersion equals SplashScreen.MOBILE_VERSION, 1 for an optional update, 2 for a
 * critical one, and 3 when there is no network, the download fails or the needed fields are
 * missing. validateVersion starts an AsyncTask to fetch the URL given by the update.url system
 * property, with a built-in default, and blocks on get() for its result. The reply is Base64 text
 * wrapping JSON, whose message, title and link are copied into the public fields for the caller to
 * show.
 */
package com.example.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;

import com.example.mobile_client.SplashScreen;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionValidator {
	private Context _context;
	/**
	 * Filled from the server reply by validateVersion; they stay empty when parsing stops before
	 * reaching them.
	 */
	public String updateMessage = "";
    public String updateTitle = "";
    public String updateLink = "";
    
    public VersionValidator(Context context)
    {
    	this._context = context;
    }
    
    public int validateVersion()
    {
	    ConnectivityManager connMgr = (ConnectivityManager) 
				_context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    // A missing connectivity service is treated like having no network and gives status 3.
	    if (connMgr == null) {
	    	return 3;
	    }
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		JSONObject reader = new JSONObject();
    	if (networkInfo != null && networkInfo.isConnected()) {
    		String strResult = "";
    		try {
    			// get() blocks this thread until doInBackground ends; with 500 ms timeouts a slow
    			// server produces "failed".
    			strResult = new DownloadWebpageTask().execute(System.getProperty("update.url", "https://update-server.example/depversion.json")).get();
    			if (strResult.length() != 0 && strResult!="failed" && strResult!="404") {
    				// The body is Base64 of the JSON text and is turned back into a string with
    				// the platform default charset.
    				byte[] data = Base64.decode(strResult,Base64.DEFAULT);
    				strResult = new String(data);
    				try {
    	                reader = new JSONObject(strResult);
    	                 
    	                updateMessage = reader.getString("updateMessage");
    	                updateTitle = reader.getString("updateTitle");
    	                updateLink = reader.getString("updateLink");
    	                
    	             }catch (JSONException e) {
    	                e.printStackTrace();
    	            }
    				Log.d("validateVersion",strResult);	
    			}else{
    				return 3;
    			}
    		} catch (InterruptedException e) {
    			e.printStackTrace();
    		} catch (ExecutionException e) {
    			e.printStackTrace();
    		}
    		return (checkVersion(reader));
    	}else{
    		return 3;
    	}
    }
    
    /**
     * Example: latestVersion "2.1" against a local "2.0" with criticalUpdate true gives 2; a
     * matching version returns 0 without reading criticalUpdate, and a missing key gives 3.
     */
    private int checkVersion(JSONObject reader)
    {
    	try {
			if (SplashScreen.MOBILE_VERSION.equals(reader.getString("latestVersion"))) return 0;
			else{
				if (reader.getBoolean("criticalUpdate")){
					return 2;
				}else{
					return 1;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
    		return 3;
		}
    }
    
    /**
     * Returns the response body, "404", or "failed" when an IOException occurs.
     */
    private class DownloadWebpageTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... urls) {

			// urls comes from the execute() call: urls[0] is the url.
			try {
				// The log line calls downloadUrl itself, so each run makes two requests and
				// returns the second one's result.
				Log.d("doInBackground", "Return value: "+downloadUrl(urls[0]));
				return downloadUrl(urls[0]);
			} catch (IOException e) {
				Log.d("doInBackground", "Failed value: "+e.getMessage());
				return "failed";
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			
		}
		private String downloadUrl(String myurl) throws IOException {
			InputStream is = null;
			String contentAsString=null;
			// Read the retrieved web page content
			// 500 characters at a time.
			int len = 500;

			try {
				URL url = new URL(myurl);
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				// These limits apply separately to connecting and to each blocking read.
				conn.setReadTimeout(500 /* milliseconds */);
				conn.setConnectTimeout(500 /* milliseconds */);
				conn.setRequestMethod("GET");
				conn.setDoInput(true);
				// Starts the query
				conn.connect();
				int response = conn.getResponseCode();
				Log.d("downloadUrl", "The response is: " + response);
				// Only 404 is singled out; other HTTP error codes make getInputStream throw, which
				// doInBackground turns into "failed".
				if(response == 404) return "404";
				Log.d("downloadUrl", ""+conn.getInputStream());
				is = conn.getInputStream();

				// Convert the InputStream into a string
				contentAsString = readIt(is, len);
				Log.d("downloadUrl", ""+contentAsString);
				// Makes sure that the InputStream is closed after the app is
				// finished using it.
			} finally {
				if (is != null) {
					is.close();
				} 
			}
			return contentAsString;
		}

		// Reads an InputStream and converts it to a String.
		public String readIt(InputStream stream, int len) throws IOException, UnsupportedEncodingException {
			Reader reader = new InputStreamReader(stream, "UTF-8");        
			char[] buffer = new char[len];
			StringBuilder content = new StringBuilder();
			int count;
			while ((count = reader.read(buffer)) != -1) content.append(buffer, 0, count);
			return content.toString();
		}

	}
}
