/*
 * Runs a game that has been unpacked to local storage in a full-screen WebView. onCreate reads the
 * "score" extra and hides the system bars. It then sets up the WebView and loads index.html from a
 * folder under the app files directory, named by the stored "GAMENAME" preference. Pause and
 * resume are forwarded to the WebView, and the page is asked to mute or unmute through
 * toggleGameMute. onDestroy tears the WebView down and then clears a static WebView callback by
 * reflection. The page reaches back into the app through the JsBridge object, which is registered
 * as "test".
 */
package com.selnetra.marketcore.ui.tab;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.ui.GameRankingActivity;
import com.selnetra.marketcore.ui.base.BaseActivity;
import com.selnetra.marketcore.utils.FileUtils;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;
import com.selnetra.marketcore.utils.ShareprefrenceUtil;
import com.selnetra.marketcore.utils.StatsUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.reflect.Field;

public class WebGameActivity extends BaseActivity {
    /**
     * Local file URL of the game's entry page, built in onCreate and loaded once.
     */
    String indexUrl;
    WebSettings webSettings;
    @BindView(R.id.wv)
    WebView wv;
    /**
     * Score taken from the launching intent's "score" extra and handed to the page through
     * getRanking; null if the extra was absent.
     */
    String gameScore;

    @JavascriptInterface
    private void initWebViewSetting() {
        webSettings = wv.getSettings();
        webSettings.setJavaScriptEnabled(true); // 设置支持javascript脚本
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setTextZoom(100);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
    }

    /**
     * 清除不能删除的callback
     */
    public void clearConfigCallback() {
        // Below API 16 the field is reached by walking the declared types of WebView's
        // mWebViewCore and mBrowserFrame fields; newer versions load BrowserFrame by name. The
        // static field is then set to null. A missing field or class is ignored, so on versions
        // without them the method does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            try {
                Field sConfigCallback = WebView.class
                        .getDeclaredField("mWebViewCore").getType()
                        .getDeclaredField("mBrowserFrame").getType()
                        .getDeclaredField("sConfigCallback");
                sConfigCallback.setAccessible(true);
                sConfigCallback.set(null, null);
            } catch (NoSuchFieldException | IllegalAccessException ignored) {
            }
        } else {
            try {
                Field field = Class.forName("android.webkit.BrowserFrame").getDeclaredField("sConfigCallback");
                if (field != null) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            } catch (NoSuchFieldException | IllegalAccessException | ClassNotFoundException ignored) {
            }
        }
    }

    public void hideSystemUi() {
        // The flag set is picked by API level, with KitKat and up taking the larger value; any
        // failure to apply it is ignored.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? 3846 : 1799;
        try {
            getWindow().getDecorView().setSystemUiVisibility(flags);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry extras: getExtras() returns null when there are none, and this
        // line would then throw.
        gameScore = getIntent().getExtras().getString("score");
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // System bars are hidden here once; onWindowFocusChanged hides them again each time focus
        // returns.
        hideSystemUi();
        setContentView(R.layout.activity_webgame);
        ButterKnife.bind(this);
        initWebViewSetting();
        indexUrl = "file:///" + new File(FileUtils.getFilesDirPath(this) + File.separator + ShareprefrenceUtil.getInstance(this).getString("GAMENAME") + File.separator) + File.separator + "index.html";
        // Page scripts see the bridge as the global object "test", for example test.getRanking().
        wv.addJavascriptInterface(new JsBridge(), "test");
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Once each page finishes loading, defines the page global SelneTra_channel with
                // the value "android".
                view.loadUrl("javascript:var SelneTra_channel = \"android\"");
            }
        });
        wv.loadUrl(indexUrl);
    }


    @Override
    public void onDestroy() {
        // Teardown order: clear history and cache, load a blank page, detach from the parent, and
        // only then destroy the WebView and drop the field.
        if (wv != null) {
            wv.clearHistory();
            wv.clearCache(true);
            wv.loadUrl("about:blank");
            wv.freeMemory();
            if (wv.getParent() instanceof ViewGroup) {
                ((ViewGroup) wv.getParent()).removeView(wv);
            }
            wv.destroy();
            wv = null;
        }

        // Runs after the WebView is destroyed and before the superclass teardown.
        clearConfigCallback();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        wv.onPause();
        super.onPause();
        MobclickAgent.onPause(this);
        // Asks the page to mute the game while the activity is paused; onResume sends false to
        // undo it.
        wv.loadUrl("javascript:toggleGameMute(true)");
    }

    @Override
    protected void onResume() {
        wv.onResume();
        super.onResume();
        MobclickAgent.onResume(this);
        wv.loadUrl("javascript:toggleGameMute(false)");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // On API 19 and up, re-hides the status and navigation bars each time the window regains
        // focus. Sticky immersive mode hides bars again after the user swipes them in.
        if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    //布局位于状态栏下方
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    //全屏
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    //隐藏导航栏
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    public class JsBridge {
        @JavascriptInterface
        public void StartRankActivity() {
            // Records a stats event, then opens the ranking screen.
            StatsUtil.saveStaticInfo(WebGameActivity.this, "91");
            Intent intent = new Intent(WebGameActivity.this, GameRankingActivity.class);
            startActivity(intent);
        }
        @JavascriptInterface
        public String getRanking() {
            return gameScore;
        }
        @JavascriptInterface
        public String getUserToken() {
            // Returns the stored user id, which the page receives as its user token.
            return RegisterPrefs.getUserId(WebGameActivity.this);
        }

        @JavascriptInterface
        public String getDeviceToken() {

            // Device token read from the "token_new" preference.
            return ShareprefrenceUtil.getInstance(WebGameActivity.this).getString("token_new");
        }
        @JavascriptInterface
        public void ClickMore(){
            Intent intent = new Intent();
            // Opens a fixed store listing through an ACTION_VIEW intent.
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse("https://play.google.com/store/apps/details?id=com.funzone.html5game");
            intent.setData(content_url);
            startActivity(intent);
        }
        @JavascriptInterface
        public void ToastSharetoLimit(){
            // Shows a short fixed "Limit" toast using the application context.
            Toast.makeText(getApplicationContext(), "Limit", Toast.LENGTH_SHORT).show();
        }
        @JavascriptInterface
        public void getShare() {
            StatsUtil.saveStaticInfo(WebGameActivity.this, "92b");
            // Records a stats event, then offers a fixed plain-text message through the system
            // share chooser.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "I’m playing an addictive game in Funzone, come and challenge me. http://www.funzone.example/home/game/index/h5game");
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Share to friends"));
        }
    }
}
