package com.selnetra.marketcore.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.selnetra.marketcore.MarketServer;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.ui.LoginActivity;
import com.selnetra.marketcore.ui.Screens;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;
import com.selnetra.marketcore.utils.ShareprefrenceUtil;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** What the home and detail tests share: the app's start against the test's server, a login, and the server asked directly. */
final class Home {
    private Home() {
    }

    /** The application starts (and registers this device) against the server the rule started. */
    static Application start() {
        Application app = RuntimeEnvironment.getApplication();
        MarketServer.waitFor(() -> RegisterPrefs.hasNewToken(app));
        return app;
    }

    static String deviceToken() {
        return ShareprefrenceUtil.getInstance(RuntimeEnvironment.getApplication()).getString("token_new");
    }

    /** Logs in through the login screen, as the user does. */
    static void login(String email, String password) {
        Activity login = Screens.open(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.etAddress)).setText(email);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        MarketServer.waitFor(login::isFinishing);
    }

    /** Posts a JSON body to the server and returns its answer. */
    static JSONObject ask(MarketServer server, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
        }
        return new JSONObject(body.toString("UTF-8"));
    }

    /** The screen the app started last, which the test checks and then starts itself. */
    static Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
