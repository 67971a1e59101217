/*
 * Shows a web page whose address arrives in the launching intent's "agreement_url" extra, inside a
 * WebView under a light status bar with a white background. If the extras are missing, the key is
 * missing or the value is null, the screen closes before anything loads.
 */
package com.bp.launcher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.applist.StatusBarUtils;

public class AgreementActivity extends LauncherBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);

        StatusBarUtils.setLightMode(this, true);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white));

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Each of the three early exits (no extras, no key, null string) calls finish and returns,
        // so the WebView is set up only when a URL is in hand.
        if (bundle != null) {
            String k = "agreement_url";
            if (!bundle.containsKey(k)) {
                finish();
                return;
            }
            String url = bundle.getString(k);
            if (url == null) {
                finish();
                return;
            }
            WebView mWebView = findViewById(R.id.web_agreement);
            WebSettings settings = mWebView.getSettings();
            // Wide viewport plus overview mode fit the page to the screen width.
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setSupportZoom(true);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

            // Cached content is served when present, and the network is used only otherwise.
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

            mWebView.loadUrl(url);

        } else {
            finish();
        }
    }
}
