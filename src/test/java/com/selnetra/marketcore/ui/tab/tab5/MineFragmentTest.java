/*
 * Exercises the Me tab of MainActivity, opened with the "type" extra set to 2, and the screens and
 * server calls its rows lead to. Each test starts its own application, usually logs a user in,
 * then opens the tab and drives it through the text and click helpers. Results are checked in the
 * tab's views, in the activities it starts as recorded by Robolectric, or on the server through
 * headIcon. The image cache test resets Glide's static singletons by reflection so the cache
 * belongs to this test's application.
 */
package com.selnetra.marketcore.ui.tab.tab5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.selnetra.marketcore.MarketServer;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.Session;
import com.selnetra.marketcore.ui.LoginActivity;
import com.selnetra.marketcore.ui.MainActivity;
import com.selnetra.marketcore.ui.Screens;
import com.selnetra.marketcore.ui.coins.CoinStoreActivity;
import com.selnetra.marketcore.ui.coins.InviteActivity;
import com.selnetra.marketcore.ui.coins.SigninTaskActivity;
import com.selnetra.marketcore.ui.coins.TaskCoinActivity;
import com.selnetra.marketcore.ui.feedback.AppFeedbackActivity;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;
import com.selnetra.marketcore.utils.ShareprefrenceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The Me tab (MineFragment in MainActivity, opened on it as a notification opens it). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MineFragmentTest {
    @Rule
    public MarketServer server = new MarketServer();

    private Application app;
    private MainActivity main;

    /**
     * Opening with type 2 lands MainActivity on the Me tab; idling the main looper lets the
     * fragment finish work it posted during setup.
     */
    private void openMeTab() {
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", 2)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return Screens.text(main, id);
    }

    private void click(int id) {
        Screens.click(main.findViewById(id));
    }

    /**
     * Reads the avatar the server now holds for the logged-in user, using the current token, so
     * avatar tests can wait on the server side.
     */
    private String headIcon() throws Exception {
        return server.ask("/home/user/getHeadIcon", "{\"token\":\"" + RegisterPrefs.getToken(app) + "\"}")
                .getString("head_icon");
    }

    @Test
    public void guestLogsInFromTheTabAndSeesProfileAndCoins() {
        // Each test starts its own application rather than using @Before, so app is assigned here.
        app = Session.start();
        openMeTab();
        assertTrue(text(R.id.tv_nickname).startsWith("Guest"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_logout).getVisibility());

        click(R.id.btn_login);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Login goes through Session rather than the login screen; the open tab is then expected
        // to refresh on its own.
        Session.logIn("ava@mail.example", "ava-pass1");

        MarketServer.waitFor(() -> "120".equals(text(R.id.tv_my_coins)));
        // The name label carries a trailing slash after the nickname.
        assertEquals("Ava/", text(R.id.tv_name));
        assertEquals("120", text(R.id.tv_nebula));
        assertEquals(View.GONE, main.findViewById(R.id.btn_login).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_edit).getVisibility());
    }

    @Test
    public void entriesOpenTheirScreens() {
        app = Session.start();
        Session.logIn("ben@mail.example", "ben-pass2");
        openMeTab();
        // Kept parallel with screens below: each row at index i must start the class at the same
        // index, so both arrays need the same order and length.
        int[] rows = {R.id.ll_coin_store, R.id.ll_sign_up, R.id.ll_task, R.id.ll_invite, R.id.ll_aboutUs, R.id.btn_edit, R.id.ll_feedback};
        Class<?>[] screens = {CoinStoreActivity.class, SigninTaskActivity.class, TaskCoinActivity.class, InviteActivity.class,
                AboutUsActivity.class, EditActivity.class, AppFeedbackActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(rows[i]);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // Built directly to check its title, since the loop only sees the intent that starts it.
        CoinStoreActivity store = Robolectric.buildActivity(CoinStoreActivity.class).setup().get();
        assertEquals("Coin Store", Screens.text(store, R.id.tv_title));
    }

    @Test
    public void avatarFromTheBuiltInIcons() throws Exception {
        app = Session.start();
        Session.logIn("ben@mail.example", "ben-pass2");
        openMeTab();
        click(R.id.iv_mine_icon);
        PopupWindow chooser = shadowOf(app).getLatestPopupWindow();
        chooser.getContentView().findViewById(R.id.ll_default).performClick();

        // Clicking the default entry shows a second popup, so the latest popup is fetched again to
        // reach the icon grid.
        RecyclerView grid = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.rv);
        // The grid is laid out by Screens.show so its children exist to be clicked.
        Screens.show(grid, 800);
        assertEquals(16, grid.getAdapter().getItemCount());
        // The third child is clicked; the icons are numbered from 1, so index 2 becomes
        // "/head/3.png".
        grid.getChildAt(2).performClick();

        MarketServer.waitFor(() -> headIcon().endsWith("/head/3.png"));
    }

    @Test
    public void avatarFromTheGalleryIsCroppedAndUploaded() throws Exception {
        app = Session.start();
        Session.logIn("ben@mail.example", "ben-pass2");
        openMeTab();
        click(R.id.iv_mine_icon);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.ll_select).performClick();

        // Choosing the gallery starts a GET_CONTENT picker for a result, which the test answers
        // with a file Uri.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picked = new File(app.getCacheDir(), "picked.png");
        writePng(picked);
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // The picked picture then goes to a crop request for a result.
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop result intent carries no data, so the cropped picture is written where the
        // screen reads it, before the result is delivered.
        writePng(new File(Environment.getExternalStorageDirectory(), "cutcamera.png"));
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent());

        MarketServer.waitFor(() -> headIcon().contains("/uploads/"));
    }

    /**
     * A blank 40 by 40 ARGB bitmap saved as PNG; package-private so MeScreensTest can reuse it for
     * its picked picture.
     */
    static void writePng(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void clearCacheEmptiesTheImageCache() throws Exception {
        app = Session.start();
        ShareprefrenceUtil.getInstance(app).putString("", "H5GameConfigure"); // no H5 icons join the cache
        // Glide keeps the disk cache of the first application the JVM started; in the app's own
        // process that is this one, so the test starts Glide afresh for it.
        MarketServer.field(Glide.class, "glide").set(null, null);
        // The disk cache wrapper is static as well and is cleared too, so the cache is reopened
        // for this application.
        MarketServer.field(DiskLruCacheWrapper.class, "wrapper").set(null, null);
        File cache = new File(app.getCacheDir(), "image_manager_disk_cache");
        cache.mkdirs();
        // 2048 zero bytes make the size label read "2.00KB", that is 2048 divided by 1024 shown to
        // two decimals.
        try (FileOutputStream out = new FileOutputStream(new File(cache, "cached.0"))) {
            out.write(new byte[2048]);
        }
        openMeTab();
        assertEquals("2.00KB", text(R.id.tv_myCache));
        // the pictures already on their way reach the cache before it is cleared
        Object engine = MarketServer.field(Glide.class, "engine").get(Glide.get(app));
        Map<?, ?> loading = (Map<?, ?>) MarketServer.field(Engine.class, "jobs").get(engine);
        // Engine.jobs holds loads in progress; an empty map means nothing can still write into the
        // cache after it is cleared.
        MarketServer.waitFor(loading::isEmpty);

        click(R.id.ll_clearCache);
        // While clearing runs, the label shows the Cleaning string.
        assertEquals(app.getString(R.string.Cleaning), text(R.id.tv_myCache));
        // the clearing thread deletes the files one by one
        MarketServer.waitFor(() -> cache.list() == null || cache.list().length == 0);
        // Runs the main looper for one second so the update posted after clearing reaches the
        // label, which ends up empty.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("", text(R.id.tv_myCache));
    }

    @Test
    public void logOutAfterConfirmingBringsBackTheGuestHeader() {
        app = Session.start();
        Session.logIn("ben@mail.example", "ben-pass2");
        openMeTab();
        click(R.id.ll_logout);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Only the yes button of the confirm dialog logs out; afterwards the stored register data
        // is gone and the dialog is dismissed.
        Screens.click(confirm.findViewById(R.id.btn_yes));

        assertFalse(RegisterPrefs.hasRegisterJson(app));
        assertFalse(confirm.isShowing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_logout).getVisibility());
    }
}
