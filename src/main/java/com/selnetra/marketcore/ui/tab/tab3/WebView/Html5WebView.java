/*
 * A WebView that sets itself up for HTML5 pages when built with a Context alone. configureSettings
 * turns on zoom, wide viewport, JavaScript and UTF-8 text, then chooses the cache mode from
 * network state and the window behaviour, and finally installs WebViewChromeClient. That client
 * sends window.open pages into the same view and denies location by default, which callers can
 * override by subclassing it.
 */
package com.selnetra.marketcore.ui.tab.tab3.WebView;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.util.AttributeSet;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.selnetra.marketcore.utils.NetworkUtils;

import java.io.File;

public class Html5WebView extends WebView {
    /**
     * Set only by the one-argument constructor; configureCache reads it to find the cache
     * directory.
     */
    private Context context;

    public Html5WebView(Context context) {
        super(context);
        this.context = context;
        configureSettings();
    }

    /**
     * The inflation constructors skip configureSettings, so views made from XML keep default
     * settings.
     */
    public Html5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Html5WebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void configureSettings() {
        WebSettings webSettings = getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        // configureWindows sets this back to false below, and the later call is the one that
        // holds.
        webSettings.setSupportMultipleWindows(true);


        //缓存
        configureCache(webSettings);
        //多窗口
        configureWindows(webSettings);

        setWebChromeClient(new WebViewChromeClient());
    }

    static class WebViewChromeClient extends WebChromeClient {

        /**
         * 必须实现，否则 window.open 不能打开新窗口
         */
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message msg) {
            // Hands the existing view to the transport, so a window.open page loads in this same
            // WebView rather than a new one.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) msg.obj;
            transport.setWebView(view);
            msg.sendToTarget();
            return true;
        }

        /**
         * 隐藏提示框
         */
        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }

        /**
         * 显示提示框
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // The default answer denies location and does not remember the choice; Html5Activity's
            // subclass replaces it with a prompt.
            callback.invoke(origin, false, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        /**
         * webView获取icon
         */
        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }
    }


    /**
     * 缓存
     */
    private void configureCache(WebSettings webSettings) {
        // Chosen once, at construction time. Online, pages use normal caching; offline, cached
        // copies are used even when stale.
        boolean networkConnected = NetworkUtils.isNetworkConnected();
        if (networkConnected) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // The storage settings are turned on only when the app has a cache directory, which also
        // serves as the app-cache path.
        File cacheDir = context.getCacheDir();
        if (cacheDir != null) {
            String cachePath = cacheDir.getAbsolutePath();
            webSettings.setDomStorageEnabled(true);
            webSettings.setDatabaseEnabled(true);
            webSettings.setAppCacheEnabled(true);
            webSettings.setAppCachePath(cachePath);
        }

    }
    /**
     * 多窗口
     */
    private void configureWindows(WebSettings webSettings) {
        webSettings.setSupportMultipleWindows(false);
        //支持javaScript的window.open
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

}
