/*
 * Tests for DownLoadActivity against the MarketServer and Device rules. open() installs Block Drop
 * at version 1 before showing the screen, so the server's newer version makes the game appear with
 * an update button. row() and find() search the whole window for the row whose title text matches,
 * then return the wanted view from that row. Rows are rebound as downloads progress, so every
 * check looks the view up again instead of keeping it. Pause and delete are verified through
 * FileDownloader's task for the Block Drop URL and through the file in ApiConstants.DOWNLOAD_DIR.
 */
package com.selnetra.marketcore.downloads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.selnetra.marketcore.MarketServer;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.ui.DownLoadActivity;
import com.selnetra.marketcore.ui.MainActivity;
import com.selnetra.marketcore.ui.Screens;
import com.selnetra.marketcore.utils.ApiConstants;
import com.selnetra.marketcore.utils.filedownloader.FileDownloader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

/**
 * My downloads (DownLoadActivity): the games with updates, and the downloading and finished
 * groups; Block Drop is installed at version 1, the server has 30.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MyDownloadsTest {
    /**
     * Download tasks are looked up by their file's URL, and this is Block Drop's.
     */
    private static final String BLOCKDROP = "http://files.market.example/files/apk/com.example.blockdrop.apk";

    @Rule
    public MarketServer server = new MarketServer();

    @Rule
    public Device device = new Device();

    /** My downloads, on a started app with Block Drop 1 installed. */
    private DownLoadActivity open() {
        // The install must come before the screen opens so that the installed version is compared
        // with the server's version.
        Device.install("com.example.blockdrop");
        return Screens.open(DownLoadActivity.class, new Intent());
    }

    /** The view with this id in the row that shows this name (null while there is none). */
    private static View row(DownLoadActivity screen, int titleId, String name, int id) {
        Screens.show(screen);
        return find(screen.getWindow().getDecorView(), titleId, name, id);
    }

    private static View find(View root, int titleId, String name, int id) {
        if (root instanceof ViewGroup) {
            TextView title = root.findViewById(titleId);
            // The title must be a direct child of root, so that the match happens at the row
            // itself; otherwise a whole list would match, and findViewById would return its first
            // row's view.
            if (title != null && title.getParent() == root && name.equals(title.getText().toString())) {
                return root.findViewById(id);
            }
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), titleId, name, id);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null while no row shows that name, which the waitFor checks rely on.
        return null;
    }

    private static TextView update(DownLoadActivity screen) {
        // Rows in the update list carry their name in tv_app_name, while rows in the download
        // groups use tv_title.
        return (TextView) row(screen, R.id.tv_app_name, "Block Drop", R.id.bt_app_download);
    }

    private static void waitUpdate(DownLoadActivity screen, String text) {
        // update(screen) is checked for null first, because the row appears only once the version
        // check is done.
        MarketServer.waitFor(() -> update(screen) != null && text.equals(update(screen).getText().toString()));
    }

    @Test
    public void meTabOpensMyDownloadsWhereAnUpdateDownloadsInstallsAndOpens() throws Exception {
        device.start();
        MainActivity main = Screens.open(MainActivity.class, new Intent().putExtra("type", 2));
        Device.tap(main.findViewById(R.id.ll_download));
        // The Me tab only asks for the screen, and open() then opens it directly.
        assertEquals(DownLoadActivity.class.getName(), Device.lastStarted().getComponent().getClassName());

        DownLoadActivity screen = open();
        waitUpdate(screen, "Update");
        Device.tap(update(screen));
        waitUpdate(screen, "Install");
        Device.tap(update(screen));
        // Installing the update hands the downloaded APK in ApiConstants.DOWNLOAD_DIR to the
        // installer.
        assertEquals(Device.downloaded("com.example.blockdrop.apk").getPath(), Device.lastStarted().getData().getPath());

        // The finished group's install button launches the game, since Block Drop is already
        // installed.
        Device.tap(row(screen, R.id.tv_title, "Block Drop", R.id.iv_install));
        assertEquals("com.example.blockdrop", Device.lastStarted().getComponent().getPackageName());
    }

    @Test
    public void aDownloadPausesResumesAndIsDeletedInMyDownloads() throws Exception {
        device.start();
        DownLoadActivity screen = open();
        waitUpdate(screen, "Update");
        try (ServerSocket stalled = Device.stalling("apk/com.example.blockdrop.apk")) {
            Device.tap(update(screen));
            MarketServer.waitFor(() -> update(screen).getText().toString().endsWith("%"));
            // In the downloading group's row, iv_play pauses the download under way.
            Device.tap(row(screen, R.id.tv_title, "Block Drop", R.id.iv_play));
            // Waits until the task reports status 6 before the stalling socket closes.
            MarketServer.waitFor(() -> FileDownloader.getTask(BLOCKDROP).getStatus() == 6);
        }
        ApiConstants.SERVER = server.url();
        Device.tap(row(screen, R.id.tv_title, "Block Drop", R.id.iv_play));
        // The row gets its install button once the resumed download has finished.
        MarketServer.waitFor(() -> row(screen, R.id.tv_title, "Block Drop", R.id.iv_install) != null);
        assertArrayEquals(Device.served("apk/com.example.blockdrop.apk"), Files.readAllBytes(Device.downloaded("com.example.blockdrop.apk").toPath()));

        // Deleting removes the row, the task and the downloaded file together.
        Device.tap(row(screen, R.id.tv_title, "Block Drop", R.id.iv_delete));
        assertNull(row(screen, R.id.tv_title, "Block Drop", R.id.iv_install));
        assertNull(FileDownloader.getTask(BLOCKDROP));
        assertFalse(Device.downloaded("com.example.blockdrop.apk").exists());
    }

    @Test
    public void theApkGroupListsTheApksOnTheDeviceAndDeletesOne() throws Exception {
        device.start();
        DownLoadActivity screen = open();
        // The APK is written into the Download folder of external storage rather than into
        // ApiConstants.DOWNLOAD_DIR, so it shows up as an APK found on the device.
        File apk = new File(Environment.getExternalStorageDirectory(), "Download/com.example.beatbox.apk");
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), Device.served("apk/com.example.beatbox.apk"));

        ((ExpandableListView) screen.findViewById(R.id.elv_download)).expandGroup(2);
        MarketServer.waitFor(() -> row(screen, R.id.tv_title, "Beat Box", R.id.iv_delete) != null);
        Device.tap(row(screen, R.id.tv_title, "Beat Box", R.id.iv_delete));
        // The delete button removes the file itself as well as the row.
        assertFalse(apk.exists());
        assertNull(row(screen, R.id.tv_title, "Beat Box", R.id.iv_delete));
    }
}
