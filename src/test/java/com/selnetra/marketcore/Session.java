package com.selnetra.marketcore;

import android.app.Application;
import android.widget.EditText;

import com.selnetra.marketcore.ui.LoginActivity;
import com.selnetra.marketcore.utils.ApiConstants;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Steps the account, Me-tab and coin screen tests share. Their classes run with the application
 * loaded lazily, so it starts (and registers the device) against the server the test started.
 */
public final class Session {
    private Session() {
    }

    /** Starts the application, which registers the device, and waits for the device token. */
    public static Application start() {
        Application app = RuntimeEnvironment.getApplication();
        MarketServer.waitFor(() -> RegisterPrefs.hasNewToken(app));
        return app;
    }

    /** Logs in on the login screen, as the user does, and waits until the login is saved. */
    public static void logIn(String email, String password) {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        ((EditText) login.get().findViewById(R.id.etAddress)).setText(email);
        ((EditText) login.get().findViewById(R.id.etPassword)).setText(password);
        login.get().findViewById(R.id.btnLogin).performClick();
        MarketServer.waitFor(() -> RegisterPrefs.hasRegisterJson(login.get()));
        login.destroy();
    }

    /** Asks the test's server directly, as another client would. */
    public static JSONObject post(String path, String json) throws Exception {
        Request request = new Request.Builder().url(ApiConstants.SERVER + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }
}
