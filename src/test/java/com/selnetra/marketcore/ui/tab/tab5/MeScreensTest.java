/*
 * Exercises the screens the Me tab opens by building each activity with Robolectric against the
 * MarketServer rule, driving its views, and checking both the screen and what the server then
 * holds. Each test starts from a fresh application via Session.start in the @Before method, and
 * most log in first so requests carry that user's token. Asynchronous answers are awaited with
 * MarketServer.waitFor rather than asserted at once. The server is queried directly with ask, both
 * to set up state before a screen opens and to confirm what a screen sent.
 */
package com.selnetra.marketcore.ui.tab.tab5;

import static com.selnetra.marketcore.ui.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.selnetra.marketcore.MarketServer;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.Session;
import com.selnetra.marketcore.ui.SettingActivity;
import com.selnetra.marketcore.ui.tab.tab3.PostDetailRecycleViewActivity;
import com.selnetra.marketcore.ui.tab.tab3.imageChooseActivity;
import com.selnetra.marketcore.utils.ApiConstants;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;
import com.selnetra.marketcore.utils.ShareprefrenceUtil;

import java.io.File;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The screens the Me tab opens: edit profile, about us, feedback, my posts, image post, settings. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MeScreensTest {
    /**
     * Rule shared by every test; ask sends a request body to a server path and returns the parsed
     * answer.
     */
    @Rule
    public MarketServer server = new MarketServer();

    private Application app;

    @Before
    public void start() {
        // Kept so tests can build intents and read the login token through RegisterPrefs.
        app = Session.start();
    }

    @Test
    public void editProfileSavesGenderAndBirthdayOnExit() {
        Session.logIn("cleo@mail.example", "cleo-pass3");
        ActivityController<EditActivity> edit = Robolectric.buildActivity(EditActivity.class).setup();
        // The gender row opens an alert list; clicking item 1 picks the second entry, which the
        // reopened screen later shows as "Female".
        edit.get().findViewById(R.id.ll_choose).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        edit.get().findViewById(R.id.ll_birthday).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 4 is May and the label reads "2001/05/17".
        picker.updateDate(2001, 4, 17);
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
        assertEquals("2001/05/17", text(edit.get(), R.id.tv_birthday));
        // The test expects the choices to be saved while the screen is torn down, so the screen
        // must run through pause, stop and destroy before it is reopened.
        edit.pause().stop().destroy();

        EditActivity again = Robolectric.buildActivity(EditActivity.class).setup().get();
        // The gender arrives asynchronously on the new screen, so it is awaited first; the
        // birthday is checked only once that has loaded.
        MarketServer.waitFor(() -> "Female".equals(text(again, R.id.tv_choose)));
        assertEquals("2001/05/17", text(again, R.id.tv_birthday));
    }

    @Test
    public void aboutUsShowsTheServersTextAndLinks() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        MarketServer.waitFor(() -> text(about, R.id.tv_content).startsWith("A mobile store"));
        assertEquals("Feedback:feedback@market.example", text(about, R.id.tv_contactUs_1));
        // The follow-us list is expected to hold exactly two rows from the server's about text.
        assertEquals(2, ((RecyclerView) about.findViewById(R.id.rv_follow_us)).getAdapter().getItemCount());
    }

    @Test
    public void requestAGameFromSearchSendsTheFeedback() {
        Session.logIn("ben@mail.example", "ben-pass2");
        // The gameName extra is copied into the message box verbatim, as the assertion that
        // follows shows.
        Intent fromSearch = new Intent(app, FeedbackActivity.class).putExtra("gameName", "#I hope Moon Maze will be released soon#");
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, fromSearch).setup().get();
        assertEquals("#I hope Moon Maze will be released soon#", text(feedback, R.id.et_say_something));
        // The contact field is filled asynchronously with the logged-in user's email.
        MarketServer.waitFor(() -> "ben@mail.example".equals(text(feedback, R.id.et_Adress)));

        feedback.findViewById(R.id.btn_summit).performClick();
        // the thanks come once the server took the feedback
        MarketServer.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        android.app.Dialog thanks = ShadowDialog.getLatestDialog();
        assertTrue(thanks.isShowing());
        thanks.findViewById(R.id.tv_ok).performClick();
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void feedbackTheServerRefusesKeepsTheScreenAndItsText() {
        // No login here, and the message is only spaces; the button stays enabled, so the screen
        // does not block whitespace-only text itself.
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.et_say_something)).setText("   ");
        assertTrue(feedback.findViewById(R.id.btn_summit).isEnabled());
        feedback.findViewById(R.id.btn_summit).performClick();
        MarketServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("failed to send", ShadowToast.getTextOfLatestToast());
        // A refused send must show only the "failed to send" toast, with no thanks dialog and no
        // finish.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(feedback.isFinishing());
        assertTrue(feedback.findViewById(R.id.btn_summit).isEnabled());
        // The typed text survives the failure unchanged, spaces included.
        assertEquals("   ", text(feedback, R.id.et_say_something));
    }

    @Test
    public void myPostsRepliesAndSavedPosts() throws Exception {
        Session.logIn("ava@mail.example", "ava-pass1");
        // Before the lists open, post 4 is sent a collect request with is_collection false, so the
        // saved list the loop counts reflects that change.
        server.ask("/storeapi/comunity/post/collect", "{\"token\":\"" + RegisterPrefs.getToken(app) + "\",\"post_id\":\"4\",\"is_collection\":false}");
        // Sized 4 so each index matches its list type, 1 to 3; index 0 stays unused.
        int[] counts = new int[4];
        for (int type = 1; type <= 3; type++) {
            Intent intent = new Intent(app, MyPostOrSaveActivity.class).putExtra("type", type);
            MyPostOrSaveActivity list = Robolectric.buildActivity(MyPostOrSaveActivity.class, intent).setup().get();
            RecyclerView rows = list.findViewById(R.id.list_info);
            // A set layout manager is the signal that the list has received its answer.
            MarketServer.waitFor(() -> rows.getLayoutManager() != null);
            counts[type] = rows.getAdapter().getItemCount() - 2; // the list adds a header and a footer row
        }
        // The type 2 count is compared with the server's own list of this user's posts, while
        // types 1 and 3 are checked against fixed numbers.
        JSONArray mine = server.ask("/storeapi/comunity/post/mine", "{\"token\":\"" + RegisterPrefs.getToken(app) + "\",\"page\":1}").getJSONArray("data");
        assertEquals(2, counts[1]);
        assertEquals(mine.length(), counts[2]);
        assertEquals(1, counts[3]);
    }

    @Test
    public void noPostsYetLeadsToAnImagePost() throws Exception {
        // Registers a new user with no posts, so the type 2 list comes back empty.
        server.ask("/home/user/emailRegister", "{\"email\":\"fay@mail.example\",\"password\":\"fay123\",\"username\":\"Fay\"}");
        Session.logIn("fay@mail.example", "fay123");
        Intent intent = new Intent(app, MyPostOrSaveActivity.class).putExtra("type", 2);
        MyPostOrSaveActivity list = Robolectric.buildActivity(MyPostOrSaveActivity.class, intent).setup().get();
        // the empty notice is laid out from the start; the list has its answer once it has a layout manager
        MarketServer.waitFor(() -> ((RecyclerView) list.findViewById(R.id.list_info)).getLayoutManager() != null);
        assertTrue(list.findViewById(R.id.ll_view_no_post).isShown());
        // The empty notice's link starts the image post screen, so the test reuses that very
        // intent to build it.
        list.findViewById(R.id.tv_empty).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(imageChooseActivity.class.getName(), next.getComponent().getClassName());

        imageChooseActivity post = Robolectric.buildActivity(imageChooseActivity.class, next).setup().get();
        ((EditText) post.findViewById(R.id.et_title)).setText("My first cave");
        post.findViewById(R.id.iv_add_img).performClick();
        // Adding an image starts a picker for a result; the test answers it with a 40 by 40 PNG
        // written to the cache directory.
        Intent pick = shadowOf(post).getNextStartedActivityForResult().intent;
        File picked = new File(app.getCacheDir(), "cave.png");
        MineFragmentTest.writePng(picked);
        shadowOf(post).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The community name is filled in after the picture is handled, which is taken as the
        // screen being ready.
        MarketServer.waitFor(() -> ((TextView) post.findViewById(R.id.tv_chooseCommunity)).length() > 0);
        // Runs work still queued on the main looper before the send attempts begin.
        shadowOf(Looper.getMainLooper()).idle();

        // send is refused ("Can not be empty") until the picture is uploaded
        MarketServer.waitFor(() -> {
            // Cleared before each click so a toast from an earlier refused attempt does not count
            // as a refusal now.
            ShadowToast.reset();
            post.findViewById(R.id.viewstub_share).performClick();
            return ShadowToast.getTextOfLatestToast() == null;
        });
        MarketServer.waitFor(() -> post.isFinishing());
        assertEquals(PostDetailRecycleViewActivity.class.getName(), shadowOf(post).getNextStartedActivity().getComponent().getClassName());
        JSONArray mine = server.ask("/storeapi/comunity/post/mine", "{\"token\":\"" + RegisterPrefs.getToken(app) + "\",\"page\":1}").getJSONArray("data");
        // Fay had no posts before, so the entry at index 0 is the one just sent, with its title in
        // alt.
        assertEquals("My first cave", mine.getJSONObject(0).getString("alt"));
        // The image URL points under /uploads/, showing the picture was uploaded rather than sent
        // as a local path.
        assertTrue(mine.getJSONObject(0).getString("img").contains("/uploads/"));
    }

    @Test
    public void settingsAutoInstallSwitchIsKept() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // One click is expected to turn the switch on, so the test assumes auto install starts
        // off.
        settings.findViewById(R.id.sb_auto_install).performClick();
        assertTrue(ApiConstants.autoInstall);
        // Both the static flag and the stored preference must change, so the choice lasts past
        // this screen.
        assertTrue(ShareprefrenceUtil.getInstance(app).getBoolean("auto_install"));
    }
}
