package com.selnetra.marketcore.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Full-screen player for the video passed in the "URL" extra: a web address is opened as a page,
 * anything else is the video's embed markup (an iframe) and is loaded as HTML.
 */
public class FullscreenYouTubeActivity extends Activity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        setContentView(webView);

        String video = getIntent().getStringExtra("URL");
        if (video.startsWith("http")) {
            webView.loadUrl(video);
        } else {
            webView.loadDataWithBaseURL(null, video, "text/html", "utf-8", null);
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
