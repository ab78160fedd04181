/*
 * Reads an app's current version from its Google Play store page by scraping the HTML. Both
 * methods do network I/O on the calling thread, which Android forbids on the main thread. Both
 * return null on error or when no version is found.
 */
package com.ixtetec.mobile.dionysos.oms.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class MarketVersionChecker {
    public static String getMarketVersion(String packageName) {
    	Log.d("받은 값", packageName);
        try {
            Document doc = Jsoup.connect("https://play.google.com/store/apps/details?id=" + packageName).get();
            // Looks for elements with this CSS class whose first child reads "Current Version",
            // and returns the text of the second child.
            Elements Version = doc.select(".hAyfc");
            for (Element v : Version) {
                if (v.child(0).text().equals("Current Version"))
                    return v.child(1).text();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String getMarketVersionFast(final String packageName) {
        String pageInfo = "";
        try {
        	HttpURLConnection con = (HttpURLConnection)new URL("https://play.google.com/store/apps/details?id="+packageName).openConnection();
            if(con == null) return null;

            con.setConnectTimeout(5000);
            con.setUseCaches(false);
            con.setDoOutput(false);
            // Any status other than 200 leaves the page empty, so the method returns null.
            if(con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                BufferedReader br = new BufferedReader(new InputStreamReader(con.getInputStream()));
                String line;

                // Lines are joined without separators, so the marker can be found even when it
                // spans a line break.
                while((line = br.readLine()) != null)
                pageInfo += line;
                br.close();
            }

            con.disconnect();
        } catch (Exception e) { e.printStackTrace(); return null; }

        String curVersion = null;
        // The offset 17 below is the length of this marker, so the cut starts just after '>' and
        // ends at the next '<'.
        int verTagPos = pageInfo.indexOf("softwareVersion\">");

        if(verTagPos != -1) {
            // Reads a window of at most 100 characters; a page that ends sooner is cut at its end.
            String tmpStr = pageInfo.substring(verTagPos+17, Math.min(pageInfo.length(), verTagPos+17+100));
            int endPos = tmpStr.indexOf("<");
            if(endPos != -1) curVersion = tmpStr.substring(0, endPos).trim();
        }
        return curVersion;
    }    
}
