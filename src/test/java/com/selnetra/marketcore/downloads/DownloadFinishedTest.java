/*
 * Tests what happens once a download finishes while MainActivity runs, since its home tab's
 * download listener is what acts on a finished file. downloadFromDetail opens the home screen
 * first, then a game's detail screen, and taps its bottom download button. waitStarted polls
 * Device.lastStarted until a started intent passes the given predicate. Because that call also
 * clears the queue of started activities, earlier screens such as the stats page opened by the
 * download are dropped. The tests then check the installer intent, the unzipped H5 game with its
 * saved name, or the game page opened for another zip.
 */
package com.selnetra.marketcore.downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.selnetra.marketcore.MarketServer;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.home.AppDetailTest;
import com.selnetra.marketcore.ui.AppDetailActivity;
import com.selnetra.marketcore.ui.GameRankingActivity;
import com.selnetra.marketcore.ui.MainActivity;
import com.selnetra.marketcore.ui.Screens;
import com.selnetra.marketcore.ui.tab.WebGameActivity;
import com.selnetra.marketcore.utils.FileUtils;
import com.selnetra.marketcore.utils.ShareprefrenceUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.util.function.Predicate;

/**
 * What the app does with a finished download while its home tab (AppFragment) runs: an APK goes to
 * the system installer, the H5 game is unzipped and opened, another zip opens its game's page.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DownloadFinishedTest {
    @Rule
    public MarketServer server = new MarketServer();

    @Rule
    public Device device = new Device();

    /**
     * Kept so that the H5 test can use it as the Context for preferences and the files directory.
     */
    private MainActivity main;

    /** The home screen, then a game's detail screen whose download the user starts. */
    private void downloadFromDetail(String pkg) throws Exception {
        // The home screen must be running before the download starts, so that its listener is
        // there when the file finishes.
        main = Screens.open(MainActivity.class, new Intent(device.start(), MainActivity.class));
        AppDetailActivity detail = AppDetailTest.open(server, pkg);
        Device.tap(detail.findViewById(R.id.ll_btn_down).findViewById(R.id.bt_app_download));
    }

    /** Waits until the app asks for a screen such as this one. */
    private static Intent waitStarted(Predicate<Intent> screen) {
        Intent[] started = new Intent[1];
        // Each poll takes the last started intent and clears the queue. The assignment inside the
        // condition keeps the intent that finally matches.
        MarketServer.waitFor(() -> (started[0] = Device.lastStarted()) != null && screen.test(started[0]));
        return started[0];
    }

    @Test
    public void aFinishedApkGoesToTheSystemInstaller() throws Exception {
        downloadFromDetail("com.example.starjump");
        Intent installer = waitStarted(i -> Intent.ACTION_VIEW.equals(i.getAction()));
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals(Device.downloaded("com.example.starjump.apk").getPath(), installer.getData().getPath());
    }

    @Test
    public void playDownloadsTheH5GameWhichIsUnzippedAndOpened() throws Exception {
        main = Screens.open(MainActivity.class, new Intent(device.start(), MainActivity.class));
        // The iv_game view opens the game ranking screen, which is then opened from the intent it
        // started.
        Device.tap(main.findViewById(R.id.iv_game));
        GameRankingActivity ranking = Screens.open(GameRankingActivity.class, Device.lastStarted());
        // The adapter is set once the ranking's data has loaded, and only then is the start button
        // tapped.
        MarketServer.waitFor(() -> ((RecyclerView) ranking.findViewById(R.id.rv)).getAdapter() != null);

        // bt_start starts the download of the H5 game.
        Device.tap(ranking.findViewById(R.id.bt_start));
        waitStarted(i -> i.getComponent() != null && WebGameActivity.class.getName().equals(i.getComponent().getClassName()));
        // The unzipped game's name is stored in preferences under GAMENAME.
        assertEquals("h5game", ShareprefrenceUtil.getInstance(main).getString("GAMENAME"));
        // index.html under the app's files directory shows that the zip was unpacked there.
        assertTrue(new File(FileUtils.getFilesDirPath(main), "h5game/index.html").exists());
    }

    @Test
    public void anotherFinishedZipOpensItsGamePage() throws Exception {
        downloadFromDetail("com.example.cavequest");
        // A zip that is not the H5 game opens AppDetailActivity for its game, with the package
        // passed as the "pkg" extra.
        Intent page = waitStarted(i -> i.getComponent() != null && AppDetailActivity.class.getName().equals(i.getComponent().getClassName()));
        assertEquals("com.example.cavequest", page.getStringExtra("pkg"));
    }
}
