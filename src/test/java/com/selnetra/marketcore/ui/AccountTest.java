/*
 * Exercises the login, registration, password-reset and email-check screens, each built directly
 * with Robolectric.buildActivity against the server the MarketServer rule provides. Every test
 * starts the app through Session.start itself, types into fields with type() and clicks, then
 * waits on a toast, a finishing activity or saved prefs through waitForToast and
 * MarketServer.waitFor. Where a test retries on the same screen it idles the main looper before
 * the next click, so the previous attempt's callbacks have run first. Outcomes are checked in
 * RegisterPrefs, shared prefs and, through ask, on the server.
 */
package com.selnetra.marketcore.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.selnetra.marketcore.MarketServer;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.Session;
import com.selnetra.marketcore.ui.register.CaptchaManager;
import com.selnetra.marketcore.ui.register.OneStepRegisterFragment;
import com.selnetra.marketcore.ui.register.RegisterActivity;
import com.selnetra.marketcore.ui.register.forgetPassword.ForgetPasswordActivity;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;
import com.selnetra.marketcore.utils.ShareprefrenceUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in, register, password reset and the ban lock, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AccountTest {
    /**
     * A JUnit rule wraps each test, so every test talks to its own server.
     */
    @Rule
    public MarketServer server = new MarketServer();

    /**
     * The application from Session.start, used to read what the screens saved in RegisterPrefs.
     */
    private Application app;

    /**
     * Sets the text directly without key events; the id must name an EditText on that screen or
     * the cast fails.
     */
    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void waitForToast(String text) {
        // Polls the latest toast because these messages follow server replies; text must match the
        // whole message exactly, including the full-width exclamation marks some of them end with.
        MarketServer.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logInSavesTheAccountAndClosesTheScreen() {
        app = Session.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etAddress, "ava@mail.example");
        type(login, R.id.etPassword, "ava-pass1");
        // Success shows only as the screen finishing, after which the account's name and user type
        // must be in RegisterPrefs.
        login.findViewById(R.id.btnLogin).performClick();

        MarketServer.waitFor(login::isFinishing);
        assertEquals("Ava", RegisterPrefs.getName(app));
        assertTrue(RegisterPrefs.isUserTypeOne(app));
    }

    @Test
    public void logInRefusesAWrongPasswordAnUnknownUserAndABadAddress() {
        app = Session.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etAddress, "ben@mail.example");
        type(login, R.id.etPassword, "not-his");
        login.findViewById(R.id.btnLogin).performClick();
        // Ben exists with another password, so this checks the wrong-password message.
        waitForToast("Password error！");

        type(login, R.id.etAddress, "nobody@mail.example");
        // Idling first lets the previous reply's callbacks finish, so the toast awaited next comes
        // from the second click.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        login.findViewById(R.id.btnLogin).performClick();
        waitForToast("This username is not registered！");

        // This address fails the screen's format check: the error row appears, no toast is
        // awaited, and nothing is saved or closed.
        type(login, R.id.etAddress, "ben-at-mail");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals(View.VISIBLE, login.findViewById(R.id.llErrorEmail).getVisibility());
        assertFalse(RegisterPrefs.hasRegisterJson(app));
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerFromLoginCreatesTheAccountAndClosesBothScreens() throws Exception {
        app = Session.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The register link starts RegisterActivity; its intent is fed back into buildActivity so
        // the new screen gets the same extras.
        login.findViewById(R.id.tvRegister).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        type(register, R.id.etAddress, "dan@mail.example");
        type(register, R.id.etUserName, "Dan01");
        type(register, R.id.etPassword, "dan123");
        register.findViewById(R.id.btnCreateAccount).performClick();

        // Finishing the register screen must also finish the login screen under it.
        MarketServer.waitFor(register::isFinishing);
        assertTrue(login.isFinishing());
        assertEquals("Dan01", RegisterPrefs.getName(app));
        // Logging in on the server with the new credentials shows the account was stored there,
        // not only in local prefs.
        assertEquals(1, server.ask("/home/user/emailLogin",
                "{\"username\":\"dan@mail.example\",\"password\":\"dan123\"}").getInt("status"));
    }

    @Test
    public void registerRefusesWhatInputValidatorRejectsAndATakenAddress() throws Exception {
        app = Session.start();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // All three inputs are invalid at once, so every field must turn its background red.
        type(register, R.id.etAddress, "eve-at-mail");
        type(register, R.id.etUserName, "ev");
        type(register, R.id.etPassword, "e-v-e!");
        register.findViewById(R.id.btnCreateAccount).performClick();
        // getCreatedFromResId tells which drawable resource a background was inflated from, here
        // the red login frame.
        for (int id : new int[]{R.id.etAddress, R.id.etUserName, R.id.etPassword}) {
            assertEquals(R.drawable.et_login_bg_red,
                    shadowOf(register.findViewById(id).getBackground()).getCreatedFromResId());
        }
        // The login endpoint answers these credentials with status 2, not the 1 the register test
        // gets for a created account.
        assertEquals(2, server.ask("/home/user/emailLogin",
                "{\"username\":\"eve-at-mail\",\"password\":\"e-v-e!\"}").getInt("status"));

        // Valid input with Ben's address, which the server already holds, so the refusal now comes
        // as a toast after the request.
        type(register, R.id.etAddress, "ben@mail.example");
        type(register, R.id.etUserName, "Benny");
        type(register, R.id.etPassword, "benny1");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        register.findViewById(R.id.btnCreateAccount).performClick();
        waitForToast("This user name is registered");
        assertFalse(RegisterPrefs.hasRegisterJson(app));
    }

    @Test
    public void forgotPasswordSendsTheMailForAUserName() {
        app = Session.start();
        ForgetPasswordActivity reset = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        // A name with a space is refused on the screen: the error toast is read at once and no
        // dialog has been shown.
        type(reset, R.id.etAddress, "a b");
        reset.findViewById(R.id.btnNext).performClick();
        assertEquals(app.getString(R.string.Username_error), ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowDialog.getLatestDialog());

        type(reset, R.id.etAddress, "Cleo");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // For a known user name the test reads the sent dialog straight after the click; its
        // go-to-login link closes the reset screen.
        reset.findViewById(R.id.btnNext).performClick();
        Dialog sent = ShadowDialog.getLatestDialog();
        assertTrue(sent.isShowing());
        sent.findViewById(R.id.tv_GoLogin).performClick();
        assertTrue(reset.isFinishing());
    }

    @Test
    public void emailStepOneChecksTheCaptchaThenTheAddress() {
        app = Session.start();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Step one of email registration is added to the register screen's content view with
        // commitNow, so its view exists before the fields are filled.
        Fragment step = new OneStepRegisterFragment();
        register.getSupportFragmentManager().beginTransaction().add(android.R.id.content, step).commitNow();
        View view = step.getView();
        ((EditText) view.findViewById(R.id.etAddress)).setText("ben@mail.example");
        ((EditText) view.findViewById(R.id.etVerification)).setText("wrong");
        // A wrong code is refused without a wait, so the toast is read at once.
        view.findViewById(R.id.btnNext).performClick();
        assertEquals("Verification code error", ShadowToast.getTextOfLatestToast());

        ((EditText) view.findViewById(R.id.etVerification)).setText(CaptchaManager.getInstance().getCaptchaText());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        view.findViewById(R.id.btnNext).performClick();
        waitForToast("This email is registered");
    }

    @Test
    public void aBannedDeviceCannotLogInOrRegister() {
        // The device id is set before the app starts, and MainActivity is built only to run its
        // start-up requests; the test waits for the server's answer to be stored as banStatus.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "banned-device-for-good");
        app = Session.start();
        Robolectric.buildActivity(MainActivity.class).setup();
        MarketServer.waitFor(() -> ShareprefrenceUtil.getInstance(app).getInt("banStatus") == 2);

        // With that stored status both screens open with their submit buttons disabled, and the
        // login screen shows the permanent-ban notice.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertFalse(login.findViewById(R.id.btnLogin).isEnabled());
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_alert_ban_ever).getVisibility());
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        assertFalse(register.findViewById(R.id.btnCreateAccount).isEnabled());
    }
}
