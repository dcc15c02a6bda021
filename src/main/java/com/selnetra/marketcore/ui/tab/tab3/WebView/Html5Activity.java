/*
 * Shows a web page whose address comes from the launching Intent's "url" extra, inside an
 * Html5WebView built in code and added to the web_layout container. onCreate reads the address,
 * attaches the view, installs a chrome client that drives the SeekBar and asks the user before
 * sharing location, then loads the page. The back key walks back through page history, or reloads
 * the start page on a quick second press, and finishes the screen once no history is left.
 * onDestroy blanks, detaches and destroys the view so nothing is left attached after the screen
 * closes.
 */
package com.selnetra.marketcore.ui.tab.tab3.WebView;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.ui.base.BaseActivity;

public class Html5Activity extends BaseActivity {

    @BindView(R.id.iv_black)
    ImageView ivBlack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.vs_share)
    ViewStub vsShare;
    @BindView(R.id.web_layout)
    FrameLayout webLayout;

    /**
     * Found by id rather than bound, and fed the 0 to 100 load progress from ProgressChromeClient.
     */
    private SeekBar progressBar;
    /**
     * Looked up by the same id as webLayout, so both fields point at the one container that holds
     * the WebView.
     */
    private FrameLayout webContainer;

    private String pageUrl;
    /**
     * Time of the last back press in milliseconds; it starts at 0, so the first press can never
     * count as a quick repeat.
     */
    private long lastBackPressTime = 0;

    private Html5WebView webView;

    /**
     * Precondition: the Intent must carry extras with a "url" string. The stored value serves both
     * the first load and the back-key reload.
     */
    public void loadUrlFromIntent() {
        Intent intent = getIntent();
        pageUrl = intent.getExtras().getString("url");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        tvTitle.setText("");
        ivBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        loadUrlFromIntent();
        webContainer = findViewById(R.id.web_layout);
        progressBar = findViewById(R.id.web_sbr);

        LinearLayout.LayoutParams weblp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Built with the application context; the one-argument constructor is the one that applies
        // the web settings.
        webView = new Html5WebView(getApplicationContext());
        webView.setLayoutParams(weblp);
        webContainer.addView(webView);
        // Replaces the chrome client the view installed for itself, keeping its window handling
        // while adding progress and the location prompt.
        webView.setWebChromeClient(new ProgressChromeClient());
        webView.loadUrl(pageUrl);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Blanking the page and its history first stops the running content before the view is
            // torn down.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            // destroy() runs only after the view has left its parent, and the field is then
            // cleared.
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // a second back press within 1.5 s reloads the start page
            if (System.currentTimeMillis() - lastBackPressTime < 1500) {
                webView.clearHistory();
                webView.loadUrl(pageUrl);
            } else if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            // Updated on every back press, so a run of quick presses keeps reloading. Example:
            // presses at 0 ms and 1200 ms give 1200 < 1500, so the second press reloads the start
            // page.
            lastBackPressTime = System.currentTimeMillis();
            return true;
        }
        // Any key other than back keeps its default handling.
        return super.onKeyDown(keyCode, event);
    }

    class ProgressChromeClient extends Html5WebView.WebViewChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            progressBar.setProgress(newProgress);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // OK grants and Cancel or dismissing denies. The last argument, false, means the
            // choice is not remembered, so the prompt comes back on the next request.
            new AlertDialog.Builder(Html5Activity.this)
                    .setMessage(origin + " wants to use your location")
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.invoke(origin, true, false))
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.invoke(origin, false, false))
                    .setOnCancelListener(dialog -> callback.invoke(origin, false, false))
                    .show();
        }
    }
}
