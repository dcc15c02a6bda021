/*
 * Exercises the Feedback tab, pager index 3 of the detail screen for one game, and the detailed
 * form it starts. Before each test the session starts, the screen opens through AppDetailTest.open
 * and the tab is selected. reported reads the server's progress flags for game id 3 and this
 * device's token, so quick reports are checked against what the server stored. The detailed test
 * fills the form, returns a picked image through the activity result, and submits.
 */
package com.selnetra.marketcore.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.EditText;

import com.selnetra.marketcore.MarketServer;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.Session;
import com.selnetra.marketcore.ui.AppDetailActivity;
import com.selnetra.marketcore.ui.Screens;
import com.selnetra.marketcore.ui.feedback.AppFeedbackActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** The Feedback tab of the game detail screen and the detailed feedback form. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppFeedbackTest {
    @Rule
    public MarketServer server = new MarketServer();

    private AppDetailActivity detail;

    @Before
    public void openFeedbackTab() throws Exception {
        Session.start();
        detail = AppDetailTest.open(server, "com.example.blockdrop");
        ((ViewPager) detail.findViewById(R.id.vp)).setCurrentItem(3);
    }

    private int reported(String flag) throws Exception {
        // Game id 3 is the id the detailed form receives in its intent, and the device token ties
        // the flags to this device.
        return server.ask("/marketapi/feedback/progress", "{\"game_id\":3,\"device_token\":\"" + Session.deviceToken() + "\"}")
                .getJSONObject("data").getInt(flag);
    }

    @Test
    public void quickReportIsSentOnce() throws Exception {
        Button cannotDownload = detail.findViewById(R.id.undown_progress);
        Screens.click(cannotDownload);
        MarketServer.waitFor(() -> "Thank you for your feedback".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Only the tapped report's flag is set: "one" becomes 1 while "two" stays 0.
        assertEquals(1, reported("one"));
        assertEquals(0, reported("two"));

        // the same report again: the button now reads submitted and the server says so
        Thread.sleep(1000);
        // The second report is sent through the tv_undown label rather than the button itself.
        Screens.click(detail.findViewById(R.id.tv_undown));
        MarketServer.waitFor(() -> "Already submitted".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        MarketServer.waitFor(() -> "Submitted".equals(cannotDownload.getText().toString()));
        // A submitted report leaves the button reading Submitted and disabled.
        assertFalse(cannotDownload.isEnabled());
    }

    @Test
    public void detailedFeedbackWithAPickedImage() throws Exception {
        Screens.click(detail.findViewById(R.id.tv_other_problems));
        Intent started = Screens.nextStarted();
        // The form receives the game's id as the game_id extra.
        assertEquals(3, started.getIntExtra("game_id", 0));
        Activity form = Screens.open(AppFeedbackActivity.class, started);

        // Submit is off on a fresh form, on once the user types (the watcher reads the edited text)
        assertFalse(form.findViewById(R.id.btn_summit).isEnabled());
        ((EditText) form.findViewById(R.id.et_say_something)).append("The third level never loads");
        assertTrue(form.findViewById(R.id.btn_summit).isEnabled());
        ((EditText) form.findViewById(R.id.et_Adress)).setText("cleo@mail.example");
        Screens.click(form.findViewById(R.id.btn_upload));
        // Upload starts an activity for a result with ACTION_GET_CONTENT; its intent is matched
        // when the result is delivered.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File shot = new File(form.getCacheDir(), "shot.png");
        // A sample image is copied into the cache dir so the file Uri points at a readable file;
        // REPLACE_EXISTING lets the copy succeed when the file is already there.
        Files.copy(new File("stubs/market-server/files/img/banner.png").toPath(), shot.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Delivers RESULT_OK with the file's Uri, as a picker would.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));

        Screens.click(form.findViewById(R.id.btn_summit));
        // The form finishes as soon as Submit is tapped; the thank-you toast only comes after the
        // server answers.
        assertTrue(form.isFinishing());
        MarketServer.waitFor(() -> "Thank you for your feedback".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }
}
