package com.selnetra.marketcore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.selnetra.marketcore.ui.LoginActivity;
import com.selnetra.marketcore.ui.SplashActivity;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;
import com.selnetra.marketcore.utils.ShareprefrenceUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Steps the tests share: the app's start (the test classes load the application lazily, and its
 * launcher registers the device with the server the test started), a login on the login screen.
 */
public final class Session {
    private Session() {
    }

    /** Starts the app as the launcher does; the test opens MainActivity itself when it needs it. */
    public static Application start() {
        launch();
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the launcher's first screen until it has registered the device and saved the H5 settings,
     * and returns the screen it starts then (MainActivity). The test fails if the app sends a token
     * over plain http from here on (MarketServer.watchCleartext).
     */
    public static Intent launch() {
        MarketServer.watchCleartext(RuntimeEnvironment.getApplication());
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MarketServer.waitFor(first::isFinishing);
        return shadowOf(first).getNextStartedActivity();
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
