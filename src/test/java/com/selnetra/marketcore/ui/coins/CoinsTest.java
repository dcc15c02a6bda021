/*
 * Drives the coin screens under Robolectric against the MarketServer rule, and also sends some
 * requests to that server directly. start() begins a session before each test. The tests build
 * activities, tap their views and check the text they show. gold() asks the server for the current
 * balance, so a test can confirm what a tap changed on the server side. The daily sign-in test
 * checks these in order: the offer dialog, the server's refusal of a second sign-in, and the task
 * centre's counts.
 */
package com.selnetra.marketcore.ui.coins;

import static com.selnetra.marketcore.ui.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.selnetra.marketcore.MarketServer;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.Session;
import com.selnetra.marketcore.ui.MainActivity;
import com.selnetra.marketcore.ui.register.RegisterActivity;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;
import com.selnetra.marketcore.view.Dialog.SignInDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

/** Coin screens: sign-up task, invite, task centre, and the daily sign-in the home tab offers. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CoinsTest {
    /**
     * JUnit makes a new test instance, and so a new rule, for each test.
     */
    @Rule
    public MarketServer server = new MarketServer();

    private Application app;

    @Before
    public void start() {
        // The application is kept so gold() and the direct sign request can read the login token
        // stored in its preferences.
        app = Session.start();
    }

    private int gold() throws Exception {
        // Sends the stored login token and the device token, and reads gold from the reply; the
        // daily test expects 40 after one sign-in.
        return server.ask("/marketapi/coin/gold", "{\"token\":\"" + RegisterPrefs.getToken(app) + "\",\"device_token\":\""
                + Session.deviceToken() + "\"}").getInt("gold");
    }

    @Test
    public void signUpTaskSendsGuestsToRegisterAndRewardsMembers() {
        // Before any log-in, the task shows no progress (0/1) and its button leads to registration
        // instead of a reward.
        SigninTaskActivity guest = Robolectric.buildActivity(SigninTaskActivity.class).setup().get();
        assertEquals("0/1", text(guest, R.id.tv_coins_pro));
        guest.findViewById(R.id.btn_sign_up).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        // After logging in, a newly built screen shows the task as done (1/1) with a reward of
        // 200, and the button is disabled.
        Session.logIn("ben@mail.example", "ben-pass2");
        SigninTaskActivity member = Robolectric.buildActivity(SigninTaskActivity.class).setup().get();
        assertEquals("1/1", text(member, R.id.tv_coins_pro));
        assertEquals("200", text(member, R.id.tv_reward_num));
        assertFalse(member.findViewById(R.id.btn_sign_up).isEnabled());
    }

    @Test
    public void inviteCopiesTheDeviceLinkAndShowsProgress() {
        // Read first because the invite screen shows this token as the user id and puts it at the
        // end of the copied link.
        String device = Session.deviceToken();
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        assertEquals(device, text(invite, R.id.tv_user_id));
        invite.findViewById(R.id.btn_invite_share).performClick();

        assertEquals(View.VISIBLE, invite.findViewById(R.id.rl_share_expand).getVisibility());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://www.appstore.example/free-hack-android-mod-apk-games-download/device_token/" + device,
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Progress is filled in after the screen opens, so it is polled instead of asserted at
        // once.
        MarketServer.waitFor(() -> "0/100".equals(text(invite, R.id.tv_coins_pro)));
    }

    @Test
    public void dailySignInIsOfferedOnceADayAndCountsInTheTaskCentre() throws Exception {
        Session.logIn("ben@mail.example", "ben-pass2");
        // Building the main activity brings up the daily offer after a delay, so the test waits
        // for the latest dialog to be a SignInDialog.
        Robolectric.buildActivity(MainActivity.class).setup();
        MarketServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SignInDialog);
        Dialog offer = ShadowDialog.getLatestDialog();
        // Tapping the first day's icon credits the account, and the balance is polled on the
        // server until it reads 40.
        offer.findViewById(R.id.iv_sign_1).performClick();
        MarketServer.waitFor(() -> gold() == 40);

        // a second start the same day offers no sign-in, and a second sign-in is refused
        Robolectric.buildActivity(MainActivity.class).setup();
        // Lets more than a second of real time pass, so a second offer would have had time to
        // appear before the check that the latest dialog is still the first one.
        long started = System.currentTimeMillis();
        MarketServer.waitFor(() -> System.currentTimeMillis() > started + 1000, 5000);
        assertTrue(ShadowDialog.getLatestDialog() == offer);
        // Sent straight to the server with type 1 and gold 5; the refusal message is checked, and
        // then the balance must still be 40.
        assertEquals("already signed in today", server.ask("/marketapi/coin/sign", "{\"token\":\"" + RegisterPrefs.getToken(app)
                + "\",\"type\":\"1\",\"gold\":5}").getString("msg"));
        assertEquals(40, gold());

        TaskCoinActivity tasks = Robolectric.buildActivity(TaskCoinActivity.class).setup().get();
        // The sign-in progress is awaited first; after that, the coin count, user name and button
        // label are read without waiting.
        MarketServer.waitFor(() -> "1/1".equals(text(tasks, R.id.tv_task_pro_sign)));
        assertEquals("40", text(tasks, R.id.tv_coins_num));
        assertEquals("Ben", text(tasks, R.id.tv_user_name));
        // Compared with the string resource, so the check follows whatever text the app uses for
        // completed.
        assertEquals(app.getString(R.string.completed), text(tasks, R.id.btn_sign_up));
    }
}
