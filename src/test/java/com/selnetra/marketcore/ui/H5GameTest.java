/*
 * Tests the mini-game flow: the leaderboard screen, its start button that downloads the game, the
 * web page running it with its JavaScript bridge, and sharing. openRanking builds the leaderboard
 * and waits for its adapter to be set, after which rows are read with no further wait. The bridge
 * object is taken from Robolectric's WebView shadow by its registered name, and its no-argument
 * methods are called by reflection through call(), as the page's script would call them. Started
 * activities are read back from the activity's shadow in the order they were started.
 */
package com.selnetra.marketcore.ui;

import static com.selnetra.marketcore.ui.Screens.row;
import static com.selnetra.marketcore.ui.Screens.rows;
import static com.selnetra.marketcore.ui.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.selnetra.marketcore.MarketServer;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.Session;
import com.selnetra.marketcore.ui.tab.WebGameActivity;
import com.selnetra.marketcore.ui.tab.tab3.OtherPersonActivity;
import com.selnetra.marketcore.utils.ApiConstants;
import com.selnetra.marketcore.utils.FileUtils;
import com.selnetra.marketcore.utils.ShareprefrenceUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;

/** The H5 mini-game: its leaderboard, "start", the game page and its JS bridge, sharing. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class H5GameTest {
    /**
     * A JUnit rule wraps each test, so every test talks to its own server.
     */
    @Rule
    public MarketServer server = new MarketServer();

    private GameRankingActivity openRanking() {
        GameRankingActivity activity = Robolectric.buildActivity(GameRankingActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv);
        // Rows are read straight after this wait, so the adapter is expected to hold the scores as
        // soon as it is set.
        MarketServer.waitFor(() -> rv.getAdapter() != null);
        return activity;
    }

    @Test
    public void leaderboardListsTheScoresAndOffersLoginToAGuest() {
        GameRankingActivity activity = openRanking();
        RecyclerView rv = activity.findViewById(R.id.rv);
        // Three scores in descending order ranked 1 to 3; the third entry shows the name Guest.
        assertEquals(Arrays.asList("Ben", "Ava", "Guest"), rows(rv, R.id.tv_name));
        assertEquals(Arrays.asList("1500", "980", "700"), rows(rv, R.id.tv_score));
        assertEquals(Arrays.asList("1", "2", "3"), rows(rv, R.id.tv_rank));

        // Row 1 is Ava; tapping her icon opens another user's profile screen.
        View ava = row(rv, 1);
        ava.findViewById(R.id.iv_icon).performClick();
        assertEquals(OtherPersonActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // With nobody logged in, the login button is visible and opens LoginActivity.
        View login = activity.findViewById(R.id.btn_login);
        assertEquals(View.VISIBLE, login.getVisibility());
        login.performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLoggedInPlayerSeesOwnRankScoreAndBadge() {
        // Ava logs in before the screen is built, so the own-entry block is filled for her.
        Session.logIn("ava@mail.example", "ava-pass1");
        GameRankingActivity activity = openRanking();
        // the own-entry block under the list, whose views share their ids with the list rows
        View me = activity.findViewById(R.id.ll_me);
        // Ava's 980 is rank 2, so the block shows the second-place drawable, hides the login
        // button and stores her score under GAMESCORE.
        assertEquals("Ava", text(me, R.id.tv_name));
        assertEquals("980", text(me, R.id.tv_score));
        assertEquals("2", text(me, R.id.tv_rank));
        assertEquals(View.GONE, me.findViewById(R.id.btn_login).getVisibility());
        assertEquals(R.drawable.ic_top_2, shadowOf(me.findViewById(R.id.iv_rank).getBackground()).getCreatedFromResId());
        assertEquals("980", ShareprefrenceUtil.getInstance(activity).getString("GAMESCORE"));
    }

    @Test
    public void startDownloadsTheGameThenOpensIt() {
        GameRankingActivity activity = openRanking();
        // The first tap shows the download dialog; the test waits for it to close and then expects
        // h5game.zip in the download directory.
        activity.findViewById(R.id.bt_start).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("download dialog", dialog.isShowing());
        File zip = new File(ApiConstants.downloadDir, "h5game.zip");
        MarketServer.waitFor(() -> !dialog.isShowing());
        assertTrue(zip.exists());

        // The second tap, with the zip present, starts WebGameActivity.
        activity.findViewById(R.id.bt_start).performClick();
        Intent game = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebGameActivity.class.getName(), game.getComponent().getClassName());
    }

    @Test
    public void gamePageLoadsTheUnzippedGameAndAnswersItsBridge() throws Exception {
        ShareprefrenceUtil prefs = ShareprefrenceUtil.getInstance(Session.start());
        // The h5game pref is set before the page is built, and the score extra of 700 is what
        // getRanking must hand back.
        prefs.putString("h5game", "GAMENAME");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebGameActivity.class).putExtra("score", "700");
        ActivityController<WebGameActivity> controller = Robolectric.buildActivity(WebGameActivity.class, intent).setup();
        WebGameActivity activity = controller.get();
        WebView wv = activity.findViewById(R.id.wv);
        String indexUrl = (String) MarketServer.field(WebGameActivity.class, "indexUrl").get(activity);
        assertEquals("where AppFragment unzips the game", new File(FileUtils.getFilesDirPath(activity), "h5game/index.html"),
                new File(indexUrl.replaceFirst("^file:/+", "/")));

        // The interface registered under the name test on this WebView.
        Object bridge = shadowOf(wv).getJavascriptInterface("test");
        assertEquals("700", call(bridge, "getRanking"));
        // getDeviceToken must return the token_new pref.
        assertEquals(prefs.getString("token_new"), call(bridge, "getDeviceToken"));
        call(bridge, "StartRankActivity");
        assertEquals(GameRankingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // ClickMore starts a view of the store page for the game's package.
        call(bridge, "ClickMore");
        assertEquals("https://play.google.com/store/apps/details?id=com.funzone.html5game",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // getShare starts a chooser; the send intent inside it carries the invitation text.
        call(bridge, "getShare");
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("come and challenge me"));

        // Pausing the activity must load a script URL that mutes the game.
        controller.pause();
        assertEquals("javascript:toggleGameMute(true)", shadowOf(wv).getLastLoadedUrl());
    }

    /**
     * Only public no-argument methods are found this way; an exception thrown inside the bridge
     * comes out wrapped by invoke.
     */
    private static Object call(Object bridge, String name) throws Exception {
        Method m = bridge.getClass().getMethod(name);
        return m.invoke(bridge);
    }

    @Test
    public void shareSendsTheInvitationText() {
        GameRankingActivity activity = openRanking();
        // The share view starts a chooser wrapping an ACTION_SEND intent with the same invitation
        // text as the game page's getShare.
        activity.findViewById(R.id.viewstub_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("come and challenge me"));
    }
}
