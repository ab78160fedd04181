/*
 * Shows a fixed policy web page in a WebView, with JavaScript turned on before the page loads;
 * Activity_UserOption opens it from its policy text view.
 */
package com.ixtetec.mobile.dionysos.oms.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.ixtetec.mobile.dionysos.oms.R;

public class PolicyActivity extends Activity_Base {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);

        webView = (WebView) findViewById(R.id.policy_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("http://www.policy-host.example/ex-privacy.html");

    }
}
