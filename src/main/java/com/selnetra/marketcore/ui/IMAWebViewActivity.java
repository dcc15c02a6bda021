/*
 * Hosts a web page in an Html5WebView with a spinning progress overlay on top. onCreate reads the
 * page address from the launching intent, adds a web view to web_layout and loads the page. It
 * also exposes a JsBridge object to the page's JavaScript under the name "android". The page uses
 * the bridge to close the activity, hide the overlay and read the stored device token and user ID.
 * onDestroy tears the web view down before the activity goes away.
 */
package com.selnetra.marketcore.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.ui.tab.tab3.WebView.Html5WebView;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;
import com.selnetra.marketcore.utils.ShareprefrenceUtil;

public class IMAWebViewActivity extends Activity {
    private String url;
    private FrameLayout webLayout;
    private Html5WebView webView;
    private RelativeLayout progressLayout;


    private void startLoadingAnimation() {
        ImageView imgView = findViewById(R.id.img);
        Animation animation = AnimationUtils.loadAnimation(this,R.anim.rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        if (animation == null) {
            imgView.setAnimation(animation);
        }
        imgView.startAnimation(animation);
    }

    /**
     * Needs an intent whose extras hold a "url" string; if the intent has no extras at all,
     * getExtras returns null and this line throws.
     */
    public void readUrlFromIntent() {
        Intent intent = getIntent();
        url = intent.getExtras().getString("url");

    }

    /**
     * Android calls this only for the configuration changes the activity is declared to handle
     * itself. Landscape switches the window to full screen, and portrait forces it out of full
     * screen.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ima_web);
        progressLayout = findViewById(R.id.rl_progress);
        startLoadingAnimation();
        readUrlFromIntent();
        webLayout = findViewById(R.id.web_layout);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The web view is built on the application context and sized to fill web_layout.
        webView = new Html5WebView(getApplicationContext());
        webView.setLayoutParams(layoutParams);
        webLayout.addView(webView);
        webView.loadUrl(url);
        webView.addJavascriptInterface(new JsBridge(), "android");
    }


    @Override
    protected void onDestroy() {
        // Blank content and cleared history stop the page before the view is detached from its
        // parent and destroyed. Nulling the field makes a repeated call skip this block.
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }


    /**
     * Methods marked JavascriptInterface can be called from page JavaScript as
     * android.methodName(). They run on a WebView background thread, not on the UI thread.
     */
    public final class JsBridge {

        @JavascriptInterface
        public void finish() {
            System.out.println("chromium finish");
            IMAWebViewActivity.this.finish();
        }

        @JavascriptInterface
        public void closeDialog() {
            System.out.println("chromium closeDialog");
            // Changes to views must happen on the UI thread, so the hide is posted through
            // runOnUiThread.
            runOnUiThread(() -> progressLayout.setVisibility(View.GONE));
        }

        @JavascriptInterface
        public String getDeviceToken() {
            // This is the same "token_new" preference that LoginActivity sends as device_token.
            return ShareprefrenceUtil.getInstance(IMAWebViewActivity.this).getString("token_new");
        }


        @JavascriptInterface
        public String getUserToken() {
            // Read through RegisterPrefs, where LoginActivity saves the login response.
            String userId=  RegisterPrefs.getUserId(IMAWebViewActivity.this);

            return userId;
        }

    }


}
