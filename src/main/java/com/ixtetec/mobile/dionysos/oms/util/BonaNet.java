/*
 * Sends a POST body over HttpURLConnection, encoded in the given charset, and returns the response
 * lines joined together. A malformed URL or I/O failure is printed and yields whatever was read
 * before it, possibly an empty string.
 */
package com.ixtetec.mobile.dionysos.oms.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class BonaNet {
	/**
	 * Each addProperties row is a {name, value} pair added as a request header; null adds none.
	 * charset encodes the body and decodes the response.
	 */
	public static String requestPostUrl(String url, String postParams, String charset, String[][] addProperties) throws UnsupportedEncodingException {		
		StringBuilder requestResult = new StringBuilder();
		
		try {
			URL oURL = new URL(url);

	    	HttpURLConnection conn = (HttpURLConnection)oURL.openConnection();
	    	if(addProperties != null) {
	    		for(int i=0;i<addProperties.length;i++)
	    			conn.addRequestProperty(addProperties[i][0], addProperties[i][1]);
	    	}
	    	
	    	// Only the connect timeout is set, so reads wait for the connection's default.
	    	conn.setConnectTimeout(60000);
	    	
	    	conn.setDoOutput(true);
	    	
	    	OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream(), charset);
	        wr.write(postParams);
	        wr.flush();
	        
	        Log.d("sf", "wr.getEncoding() : " + wr.getEncoding());
	        
	        BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), charset));
	        
	        String line = null;
	        
	        while ((line = reader.readLine()) != null) {
	        	// readLine strips line terminators, so a multi-line response comes back as one
	        	// line.
	        	requestResult.append(line);
	        	System.out.println(new String(line.getBytes()).trim());
	        }
	        
	        System.out.println();

	        reader.close();
	        
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return new String(requestResult.toString().getBytes());
	}
}
