package com.selnetra.marketcore;

import android.app.Application;
import android.widget.EditText;

import com.selnetra.marketcore.ui.LoginActivity;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;
import com.selnetra.marketcore.utils.ShareprefrenceUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Steps the tests share: the app's start (the test classes load the application lazily, so it
 * registers the device with the server the test started), a login on the login screen.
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

    /** The token the server gave this device at the start. */
    public static String deviceToken() {
        return ShareprefrenceUtil.getInstance(RuntimeEnvironment.getApplication()).getString("token_new");
    }
}
