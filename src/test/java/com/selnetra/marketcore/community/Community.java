package com.selnetra.marketcore.community;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.selnetra.marketcore.MarketServer;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.ui.LoginActivity;
import com.selnetra.marketcore.ui.tab.tab3.CommunityFragment;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;
import com.selnetra.marketcore.view.wzmrecyclerview.AutoLoad.AutoLoadRecyclerView;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.nio.charset.StandardCharsets;

/** What the community tests share: the app's start, a login through the login screen, the server asked directly. */
final class Community {
    private Community() {
    }

    /** The application starts (and registers this device) against the server the rule started. */
    static Application start() {
        Application app = RuntimeEnvironment.getApplication();
        MarketServer.waitFor(() -> RegisterPrefs.hasNewToken(app));
        return app;
    }

    /**
     * The community tab (MainActivity's third page) in a host activity of its own: MainActivity
     * itself does not start under the test runner yet (its top bar's views are not all in its layout).
     */
    static CommunityFragment communityTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommunityFragment tab = CommunityFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        settle();
        return tab;
    }

    /** The view of the community tab's page of the given class, once the tab is up. */
    static View page(android.support.v4.app.Fragment tab, Class<?> pageClass) {
        for (android.support.v4.app.Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (pageClass.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + pageClass.getSimpleName());
    }

    /** Logs in through the login screen, as the user does. */
    static void login(String email, String password) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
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

    static String token() {
        return RegisterPrefs.getToken(RuntimeEnvironment.getApplication());
    }

    /** The screen the app started last. */
    static Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Rows of the list's own adapter (a load-more list adds a header and a footer). */
    static int count(RecyclerView rv) {
        int n = rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
        return rv instanceof AutoLoadRecyclerView ? Math.max(0, n - 2) : n;
    }

    /** Runs the main looper with its clock moving, so layout passes happen. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Waits until the list holds at least n rows. */
    static RecyclerView rows(RecyclerView rv, int n) {
        MarketServer.waitFor(() -> {
            settle();
            return count(rv) >= n;
        });
        settle();
        return rv;
    }

    /** The row's view, scrolled into sight first. */
    static View row(RecyclerView rv, int position) {
        int at = position + (rv instanceof AutoLoadRecyclerView ? 1 : 0);
        if (rv.findViewHolderForAdapterPosition(at) == null) {
            rv.scrollToPosition(at);
            settle();
        }
        return rv.findViewHolderForAdapterPosition(at).itemView;
    }
}
