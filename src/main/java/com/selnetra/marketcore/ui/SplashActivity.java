/*
 * Runs in a fixed order: onCreate, then register (skipped when RegisterPrefs already reports a new
 * token), then loadH5Config, then openMain. Only a registration failure stops the flow. It shows
 * the net-error page, whose reload calls register again. A failed or unparsable settings reply
 * still leads on to MainActivity.
 */
package com.selnetra.marketcore.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.selnetra.marketcore.HttpCallback;
import com.selnetra.marketcore.HttpClient;
import com.selnetra.marketcore.LoadingLayout;
import com.selnetra.marketcore.NetErrorLayout;
import com.selnetra.marketcore.RegisterApi;
import com.selnetra.marketcore.RegisterCallback;
import com.selnetra.marketcore.ui.base.BaseActivity;
import com.selnetra.marketcore.utils.ApiConstants;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;
import com.selnetra.marketcore.utils.ShareprefrenceUtil;
import com.selnetra.marketcore.view.loadsir.core.LoadService;
import com.selnetra.marketcore.view.loadsir.core.LoadSir;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher: registers the device (once; the net-error page retries), saves the server's H5
 * settings for MainActivity, then opens MainActivity.
 */
public class SplashActivity extends BaseActivity {
    private LoadService loadService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this)); // LoadSir's pages take its place
        // The second argument is the reload handler LoadSir runs from its pages. register ignores
        // the view it is handed.
        loadService = LoadSir.getInstance().register(this, this::register);
        if (RegisterPrefs.hasNewToken(this)) { // register would never call back
            loadH5Config();
        } else {
            register(null);
        }
    }

    private void register(View v) {
        // Shown before every attempt, so a retry from the error page goes back to the loading
        // page.
        loadService.showCallback(LoadingLayout.class);
        RegisterApi.register(this, new RegisterCallback() {
            @Override
            public void onSuccess() {
                loadH5Config();
            }

            @Override
            public void onFailure(int code, String msg) {
                loadService.showCallback(NetErrorLayout.class);
            }
        });
    }

    /** Saves the settings MainActivity.loadH5Config reads; on a failure the saved ones stay. */
    private void loadH5Config() {
        HttpClient.getInstance(this).postJson(ApiConstants.H5_CONFIGURE_URL, null, "{}", new HttpCallback() {
            @Override
            public void onSuccess(int code, String body) {
                super.onSuccess(code, body);
                try {
                    // Only the "data" object is stored, turned back into a string. A body without
                    // it throws JSONException and nothing is written.
                    String h5Config = new JSONObject(body).getJSONObject("data").toString();
                    ShareprefrenceUtil.getInstance(SplashActivity.this).putString(h5Config, "H5GameConfigure");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Called outside the try, so a parse error still moves on to MainActivity.
                openMain();
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                openMain();
            }
        });
    }

    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing takes the splash off the back stack, so Back from MainActivity does not return
        // here.
        finish();
    }
}
