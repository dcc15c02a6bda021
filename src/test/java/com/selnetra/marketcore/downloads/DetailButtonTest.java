/*
 * Tests that drive a game's detail screen through its bottom download button and through the rows
 * of its Related tab. They use two rules: MarketServer serves the app's data and files, and Device
 * mounts storage, runs the download service, spaces taps and fakes installs and package
 * broadcasts. Each test opens the screen with open(), taps, then waits with waitText until the
 * label reaches the next state (Download, a percentage, Continue, Install, Open). Pause tests
 * point ApiConstants.SERVER at Device.stalling's socket so a download stays partial. They then
 * point it back at server.url() so that the resumed file completes and can be compared byte for
 * byte with the served one.
 */
package com.selnetra.marketcore.downloads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.selnetra.marketcore.MarketServer;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.bean.base.GameInfo;
import com.selnetra.marketcore.home.AppDetailTest;
import com.selnetra.marketcore.ui.AppDetailActivity;
import com.selnetra.marketcore.ui.IMAWebViewActivity;
import com.selnetra.marketcore.ui.MainActivity;
import com.selnetra.marketcore.ui.Screens;
import com.selnetra.marketcore.utils.ApiConstants;
import com.selnetra.marketcore.utils.filedownloader.FileDownloader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * Download, pause, resume, install, open and uninstall from the detail screen's button and from
 * the rows of its Related tab (AppInfoAdapter), against the stand-in server; Robolectric's package
 * manager stands in for the device's.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DetailButtonTest {
    @Rule
    public MarketServer server = new MarketServer();

    @Rule
    public Device device = new Device();

    /** The detail screen as a game row opens it, once the app has started. */
    private AppDetailActivity open(String pkg) throws Exception {
        // Starting the app runs the download service it asked for, before the detail screen is
        // built.
        device.start();
        return AppDetailTest.open(server, pkg);
    }

    private static TextView button(AppDetailActivity detail) {
        // The search is limited to the ll_btn_down container because Related rows use the same
        // bt_app_download id; a search from the root could return a row's button instead.
        return detail.findViewById(R.id.ll_btn_down).findViewById(R.id.bt_app_download);
    }

    /** The download button of the Related tab's row that shows this game. */
    private static TextView rowButton(AppDetailActivity detail, String name) {
        ((ViewPager) detail.findViewById(R.id.vp)).setCurrentItem(2);
        // A one-element array lets the lambda hand back its result, since a lambda can only
        // capture effectively final locals.
        TextView[] found = new TextView[1];
        // Retried until a row with that title has been bound, since the Related rows appear only
        // after their data arrives.
        MarketServer.waitFor(() -> {
            // Every list_info RecyclerView under the pager is searched, whichever page it belongs
            // to; if several rows match, the last one found wins.
            for (View list : lists(detail.findViewById(R.id.vp))) {
                RecyclerView rows = (RecyclerView) list;
                for (int i = 0; i < rows.getChildCount(); i++) {
                    TextView title = rows.getChildAt(i).findViewById(R.id.tv_app_name);
                    // Children without a tv_app_name are skipped by the null check.
                    if (title != null && name.equals(title.getText().toString())) {
                        found[0] = rows.getChildAt(i).findViewById(R.id.bt_app_download);
                    }
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Depth first: the root is added if it is a list_info RecyclerView, then each child subtree is
     * searched, so lists nested inside a matching list are collected too.
     */
    private static List<View> lists(View root) {
        List<View> out = new ArrayList<>();
        if (root instanceof RecyclerView && root.getId() == R.id.list_info) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(lists(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    /** Waits until the button (a row's is bound anew on each download event) reads the text. */
    private static void waitText(Supplier<TextView> button, String text) {
        MarketServer.waitFor(() -> text.equals(button.get().getText().toString()));
    }

    @Test
    public void downloadInstallAndOpenFromTheDetailButton() throws Exception {
        AppDetailActivity detail = open("com.example.starjump");
        TextView button = button(detail);
        assertEquals("Download", button.getText().toString());
        Device.tap(button);
        // The label passes through percentages while the file downloads and reads Install once the
        // whole file is there.
        waitText(() -> button, "Install");

        Device.tap(button);
        // A tap on Install asks the system installer to VIEW the APK with the package-archive MIME
        // type.
        Intent installer = Device.lastStarted();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The installer is handed the downloaded file, and its bytes must equal the file the
        // server serves.
        assertArrayEquals(Device.served("apk/com.example.starjump.apk"), Files.readAllBytes(new File(installer.getData().getPath()).toPath()));

        // Device.install registers the package and broadcasts PACKAGE_ADDED; that broadcast is
        // what turns the label to Open.
        Device.install("com.example.starjump");
        waitText(() -> button, "Open");
        Device.tap(button);
        // Open launches the launcher activity that Device.install registered for the package.
        assertEquals("com.example.starjump", Device.lastStarted().getComponent().getPackageName());
    }

    @Test
    public void theStatsPageADownloadOpensHidesItsProgressWhenThePageAsks() throws Exception {
        // Only the first tap is made; the last screen the app asked for is the stats page that a
        // download opens.
        Device.tap(button(open("com.example.starjump")));
        Intent stats = Device.lastStarted();
        assertEquals(IMAWebViewActivity.class.getName(), stats.getComponent().getClassName());
        IMAWebViewActivity page = Screens.open(IMAWebViewActivity.class, stats);
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.web_layout)).getChildAt(0);
        // The page reaches the app through the JavaScript interface registered under the name
        // "android".
        IMAWebViewActivity.JsBridge bridge = (IMAWebViewActivity.JsBridge) shadowOf(web).getJavascriptInterface("android");
        // the page calls the bridge on the WebView's own thread, not the main one
        Throwable[] thrown = new Throwable[1];
        // A throw on another thread would not fail the test by itself, so it is caught and stored,
        // then checked after join.
        Thread js = new Thread(() -> {
            try {
                bridge.closeDialog();
            } catch (Throwable t) {
                thrown[0] = t;
            }
        });
        js.start();
        js.join();
        // Idling the main looper runs whatever closeDialog posted there, so the visibility check
        // sees its result.
        shadowOf(Looper.getMainLooper()).idle();
        // Null means that closeDialog did not throw when called off the main thread.
        assertNull(thrown[0]);
        assertEquals(View.GONE, page.findViewById(R.id.rl_progress).getVisibility());
    }

    @Test
    public void pauseAndResumeFromTheDetailButton() throws Exception {
        AppDetailActivity detail = open("com.example.turbolane");
        TextView button = button(detail);
        // try-with-resources closes the stalling socket once the download is paused; this ends its
        // accept loop and the paused connection.
        try (ServerSocket stalled = Device.stalling("apk/com.example.turbolane.apk")) {
            Device.tap(button);
            // A label ending in "%" shows that the first 100 bytes arrived and the download is
            // under way.
            MarketServer.waitFor(() -> button.getText().toString().endsWith("%"));
            Device.tap(button);
            waitText(() -> button, "Continue");
        }
        // Device.stalling left SERVER pointing at the closed socket, so the resume would fail
        // without this reset.
        ApiConstants.SERVER = server.url();
        Device.tap(button);
        waitText(() -> button, "Install");
        // Equal bytes show that the resumed download completed the file without corrupting it.
        assertArrayEquals(Device.served("apk/com.example.turbolane.apk"), Files.readAllBytes(Device.downloaded("com.example.turbolane.apk").toPath()));
    }

    @Test
    public void withoutWifiADownloadWaitsForTheUsersConsent() throws Exception {
        AppDetailActivity detail = open("com.example.beatbox");
        ((WifiManager) detail.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        Device.tap(button(detail));
        // No task exists yet for the file's URL, so nothing was downloaded before consent.
        assertNull(FileDownloader.getTask("http://files.market.example/files/apk/com.example.beatbox.apk"));
        // The dialog's continue button gives the consent the download waits for.
        Device.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_continue));
        waitText(() -> button(detail), "Install");
    }

    @Test
    public void uninstallFromTheDetailButtonAndDownloadAgainOnceRemoved() throws Exception {
        // Installed before the screen opens, so the button shows the installed state from the
        // start.
        Device.install("com.example.blockdrop");
        AppDetailActivity detail = open("com.example.blockdrop");
        // A tap on an installed game's button opens a dialog that offers uninstall.
        Device.tap(button(detail));
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_uninstall).performClick();
        Intent uninstall = Device.lastStarted();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        // The uninstall request names the game by a package: URI.
        assertEquals("package:com.example.blockdrop", uninstall.getDataString());

        // Device.uninstall removes the package and broadcasts PACKAGE_FULLY_REMOVED, which moves
        // the button out of its installed state.
        Device.uninstall("com.example.blockdrop");
        waitText(() -> button(detail), "Install");
    }

    @Test
    public void aDataPackIsUnzippedBesideTheObbFoldersThenItsApkInstalled() throws Exception {
        AppDetailActivity detail = open("com.example.cavequest");
        TextView button = button(detail);
        Device.tap(button);
        // This game's download is a data pack, so the finished state reads Unzip rather than
        // Install.
        waitText(() -> button, "Unzip");
        Device.tap(button);
        waitText(() -> button, "Install");
        // The folder holding all apps' OBB folders is found by cutting the app's own package name
        // out of its OBB path, so ".../obb/<app package>" becomes ".../obb/".
        File obb = new File(detail.getObbDir().getAbsolutePath().replace(detail.getPackageName(), ""));
        // The pack's OBB file lands in a folder named after the game's package.
        assertTrue(new File(obb, "com.example.cavequest/main.5.com.example.cavequest.obb").exists());

        Device.tap(button);
        // The APK taken from the pack lies beside the OBB folders, and that is the file handed to
        // the installer.
        assertEquals(new File(obb, "com.example.cavequest.apk").getPath(), Device.lastStarted().getData().getPath());
    }

    @Test
    public void theGuardRefusesAPackageNameThatLeavesTheObbFolder() throws Exception {
        AppDetailActivity detail = open("com.example.cavequest");
        TextView button = button(detail);
        Device.tap(button);
        waitText(() -> button, "Unzip");
        // a server that names the game's folder outside the OBB folder
        ((GameInfo) MarketServer.field(AppDetailActivity.class, "gameInfo").get(detail)).setPkg("../../escaped");

        Device.tap(button);
        // The unzip is refused with a toast rather than carried out.
        assertEquals("The file not found", ShadowToast.getTextOfLatestToast());
        File obb = new File(detail.getObbDir().getAbsolutePath().replace(detail.getPackageName(), ""));
        // Nothing was written at the escaped path, and no APK was extracted.
        assertFalse(new File(obb, "../../escaped").exists());
        assertFalse(new File(obb, "com.example.cavequest.apk").exists());
    }

    @Test
    public void downloadInstallAndOpenFromARow() throws Exception {
        AppDetailActivity detail = open("com.example.blockdrop");
        // rowButton is called again at each step because the row is rebound on each download
        // event.
        Device.tap(rowButton(detail, "Word Garden"));
        waitText(() -> rowButton(detail, "Word Garden"), "Install");

        Device.tap(rowButton(detail, "Word Garden"));
        // The row's APK is handed to the installer from ApiConstants.DOWNLOAD_DIR.
        assertEquals(Device.downloaded("com.example.wordgarden.apk").getPath(), Device.lastStarted().getData().getPath());
        Device.install("com.example.wordgarden");
        waitText(() -> rowButton(detail, "Word Garden"), "Open");
        Device.tap(rowButton(detail, "Word Garden"));
        assertEquals("com.example.wordgarden", Device.lastStarted().getComponent().getPackageName());
    }

    @Test
    public void pauseAndResumeFromARow() throws Exception {
        AppDetailActivity detail = open("com.example.blockdrop");
        // The Related rows are loaded first because the stalling server closes every request
        // except the file's; loading them after the switch would fail.
        rowButton(detail, "Word Garden");
        try (ServerSocket stalled = Device.stalling("apk/com.example.wordgarden.apk")) {
            Device.tap(rowButton(detail, "Word Garden"));
            MarketServer.waitFor(() -> rowButton(detail, "Word Garden").getText().toString().endsWith("%"));
            Device.tap(rowButton(detail, "Word Garden"));
            waitText(() -> rowButton(detail, "Word Garden"), "Continue");
        }
        ApiConstants.SERVER = server.url();
        Device.tap(rowButton(detail, "Word Garden"));
        waitText(() -> rowButton(detail, "Word Garden"), "Install");
        assertArrayEquals(Device.served("apk/com.example.wordgarden.apk"), Files.readAllBytes(Device.downloaded("com.example.wordgarden.apk").toPath()));
    }

    @Test
    public void onWifiAFailedDownloadStartsAgainFromARowWithoutAsking() throws Exception {
        AppDetailActivity detail = open("com.example.blockdrop");
        // As in the pause test, the rows are loaded while SERVER still points at the real server.
        rowButton(detail, "Word Garden");
        // Port 0 picks a free port. The socket is closed at once, so SERVER ends up pointing at a
        // port that nothing listens on.
        try (ServerSocket gone = new ServerSocket(0)) {
            ApiConstants.SERVER = "http://127.0.0.1:" + gone.getLocalPort();
        }
        Device.tap(rowButton(detail, "Word Garden"));
        // Waits until the task for the file's URL reports status 7; only then does the row return
        // to Download.
        MarketServer.waitFor(() -> FileDownloader.getTask("http://files.market.example/files/apk/com.example.wordgarden.apk").getStatus() == 7);
        waitText(() -> rowButton(detail, "Word Garden"), "Download");
        ApiConstants.SERVER = server.url();
        Device.tap(rowButton(detail, "Word Garden"));
        // A retry after this failure starts without a consent dialog.
        assertNull(ShadowDialog.getLatestDialog());
        waitText(() -> rowButton(detail, "Word Garden"), "Install");
    }

    @Test
    public void anInstalledGameWithoutDownloadOffersUninstallFromARow() throws Exception {
        // Installed but never downloaded, so the row has no download to offer.
        Device.install("com.example.wordgarden");
        AppDetailActivity detail = open("com.example.blockdrop");
        Device.tap(rowButton(detail, "Word Garden"));
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_uninstall).performClick();
        // The uninstall request is for the row's game, not for the detail screen's game.
        assertEquals("package:com.example.wordgarden", Device.lastStarted().getDataString());
    }

    @Test
    public void modsDownloadThenInstallOrShowWhereTheyLie() throws Exception {
        // the home tab runs, whose download listener hands finished files to the installer
        Screens.open(MainActivity.class, new Intent(device.start(), MainActivity.class));
        // device.start already ran for MainActivity above, so the detail screen is opened
        // directly.
        AppDetailActivity detail = AppDetailTest.open(server, "com.example.pixelknight");
        RecyclerView mods = detail.findViewById(R.id.rv_mod);
        // The screen shows two mod rows: the first is an APK, the second a data file.
        MarketServer.waitFor(() -> mods.getChildCount() == 2);
        // Suppliers fetch the view again on each call, since the rows are rebound while the mods
        // download.
        Supplier<TextView> apk = () -> mods.getChildAt(0).findViewById(R.id.bt_mod_download);
        Supplier<TextView> data = () -> mods.getChildAt(1).findViewById(R.id.bt_mod_download);
        // Before a download, a mod's button shows the mod's name.
        assertEquals("Pixel Knight Mod", apk.get().getText().toString());
        Device.tap(apk.get());
        waitText(apk, "Install");
        Device.tap(apk.get());
        // A mod's file is saved under the game's package name followed by "(mod)".
        assertEquals(Device.downloaded("com.example.pixelknight(mod).apk").getPath(), Device.lastStarted().getData().getPath());

        Device.tap(data.get());
        waitText(data, "Done");
        // All started intents are drained until none is left; none may be a VIEW intent, so the
        // data file never went to the installer.
        for (Intent started; (started = Screens.nextStarted()) != null; ) {
            assertNotEquals(Intent.ACTION_VIEW, started.getAction());
        }
        Device.tap(data.get());
        TextView path = ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert);
        // A second tap on a finished data mod opens a dialog that shows where its file lies.
        assertEquals(Device.downloaded("com.example.pixelknight(mod).obb").getPath(), path.getText().toString());
    }
}
