/*
 * Checks the app's first start against the MarketServer rule. The start saves a device token and a
 * guest name, and asks for the download service and then the update service. Once a token is
 * saved, a further registration call gets no answer. Two more cases restart the server late or
 * leave it down, and check that the launcher still reaches MainActivity; in the down case it does
 * so only after the net-error page's retry.
 */
package com.selnetra.marketcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import com.selnetra.marketcore.app.MyApplication;
import com.selnetra.marketcore.services.DownLoadService;
import com.selnetra.marketcore.services.UpdateService;
import com.selnetra.marketcore.ui.MainActivity;
import com.selnetra.marketcore.ui.Screens;
import com.selnetra.marketcore.ui.SplashActivity;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;
import com.selnetra.marketcore.utils.ShareprefrenceUtil;
import com.selnetra.marketcore.view.loadsir.core.LoadLayout;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The application named in the manifest boots, and the launcher registers the device with the
 * server before it opens MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartTest {
    /**
     * The rule gives each test its own server; tests call after() to stop it and before() to start
     * it again.
     */
    @Rule
    public MarketServer server = new MarketServer();

    @Test
    public void startRegistersTheDeviceOnceAndRunsTheUpdateService() throws Exception {
        // With LazyApplication ON, getApplication loads the manifest's application here, so the
        // class is checked before Session.start runs the launcher.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        Application app = Session.start();

        ShareprefrenceUtil prefs = ShareprefrenceUtil.getInstance(app);
        String token = Session.deviceToken();
        // The saved register JSON must carry the same token that Session.deviceToken reads from
        // the token_new preference, and its name must equal the name preference.
        JSONObject saved = new JSONObject(RegisterPrefs.getTokenJson(app));
        assertEquals(token, saved.getString("token"));
        assertEquals(saved.getString("name"), prefs.getString("name"));

        // the start asks for the download engine's service, then the update service, which runs
        // and stores the server's red-dot flags
        assertEquals(DownLoadService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // getNextStartedService pops the started-service queue, so the previous call took the
        // DownLoadService intent and this one gets the next.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), started.getComponent().getClassName());
        // Robolectric records startService without running the service, so the test builds
        // UpdateService from that intent and runs one start command; push_time turning positive
        // shows it stored the server's answer.
        Robolectric.buildService(UpdateService.class, started).create().startCommand(0, 1);
        MarketServer.waitFor(() -> prefs.getLong("push_time") > 0);

        // with a token saved, a later start asks nothing and keeps it
        boolean[] answered = {false};
        // Either callback sets the flag, so a false flag later means register neither finished nor
        // failed while a token was saved.
        RegisterApi.register(app, new RegisterCallback() {
            @Override
            public void onSuccess() {
                answered[0] = true;
            }

            @Override
            public void onFailure(int code, String msg) {
                answered[0] = true;
            }
        });
        // The sleep gives any request that register might have sent time to be answered before the
        // flag is read.
        Thread.sleep(300);
        MarketServer.waitFor(() -> true, 0);
        assertFalse(answered[0]);
        assertEquals(token, prefs.getString("token_new"));
    }

    @Test
    public void aFirstLaunchWhoseServerAnswersLateOpensMainActivityWithTheRegisteredGuest() throws Throwable {
        // Stopping and starting the server around the lateMs change makes it answer every request
        // 1500 ms late from here on.
        server.after(); // the server starts again, answering 1.5 s late
        server.lateMs = 1500;
        server.before();
        // launch returns only after the splash screen finishes, so the launcher must wait out the
        // late answer instead of leaving unregistered.
        Intent next = Session.launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Screens.open(MainActivity.class, next);
        // The name saved at registration must begin with "Guest" and be the one MainActivity's
        // user-name view shows.
        String guest = ShareprefrenceUtil.getInstance(main).getString("name");
        assertTrue(guest.startsWith("Guest"));
        assertEquals(guest, Screens.text(main, R.id.tv_simple_user_name));
    }

    @Test
    public void aFirstLaunchWithTheServerDownShowsTheNetErrorPageWhoseRetryGoesOn() throws Throwable {
        server.after(); // the server is down
        // With the server stopped, the splash screen's registration cannot succeed, so it should
        // fall to the error page.
        SplashActivity first = Screens.open(SplashActivity.class, null);
        // The content frame's first child is the load layout; its currentCallback field, read
        // through MarketServer.field, tells which state page it shows.
        ViewGroup page = (ViewGroup) ((ViewGroup) first.findViewById(android.R.id.content)).getChildAt(0);
        MarketServer.waitFor(() -> MarketServer.field(LoadLayout.class, "currentCallback").get(page) == NetErrorLayout.class);

        server.before(); // up again
        // After the server is back, a click on the load layout's second child retries, and the
        // splash screen then finishes and starts MainActivity.
        Screens.click(page.getChildAt(1));
        MarketServer.waitFor(first::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
    }
}
