/*
 * Robolectric tests for the community tab's Videos page, run against a MarketServer rule, with
 * Session.start run before each test. videos() finds the page's list_info list, and firstVideo()
 * asks the server directly for the first video's record. The tests can then compare what the
 * screen shows with what the server holds. They show that a like changes the count on screen at
 * once, but reaches the server only after the video's detail screen opens.
 */
package com.selnetra.marketcore.community;

import static com.selnetra.marketcore.ui.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selnetra.marketcore.MarketServer;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.Session;
import com.selnetra.marketcore.ui.LoginActivity;
import com.selnetra.marketcore.ui.Screens;
import com.selnetra.marketcore.ui.tab.tab3.VideosFragment;
import com.selnetra.marketcore.ui.tab.tab3.PostVideoDetailRecyclerViewActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** The community tab's Videos page: the list, likes queued and sent in one request. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class VideosTest {
    @Rule
    public MarketServer server = new MarketServer();

    @Before
    public void start() {
        Session.start();
    }

    private RecyclerView videos() {
        View page = Community.page(Community.communityTab(), VideosFragment.class);
        return Community.rows(page.findViewById(R.id.list_info), 3);
    }

    private JSONObject firstVideo() throws Exception {
        // Queried on each call rather than cached, so each read reflects the server's state at
        // that moment.
        return Community.ask(server, "/storeapi/comunity/video/videoList", "").getJSONArray("list").getJSONObject(0);
    }

    @Test
    public void videoListShowsTheServersVideos() {
        RecyclerView rv = videos();
        assertEquals(3, Community.count(rv));
        assertEquals("Star Jump world record", text(Community.row(rv, 0), R.id.tv_video_title));
    }

    @Test
    public void likeIsQueuedAndSentWhenAVideoOpens() throws Exception {
        Session.logIn("ben@mail.example", "ben-pass2");
        RecyclerView rv = videos();
        // The count is read from the server before the tap, so the expected label is that count
        // plus one: 12 on the server must show as "13".
        int likes = firstVideo().getInt("like_num");
        View row = Community.row(rv, 0);
        Screens.click(row.findViewById(R.id.iv_video_thumb));
        assertEquals(String.valueOf(likes + 1), text(row, R.id.tv_video_thumb));
        // The tap only queues the like, so the server still reports it as not liked.
        assertFalse(firstVideo().getBoolean("is_like"));

        Screens.click(row);
        Intent opened = Screens.nextStarted();
        assertEquals(PostVideoDetailRecyclerViewActivity.class.getName(), opened.getComponent().getClassName());
        // The row for the first video opens its detail screen with post_id "1".
        assertEquals("1", opened.getStringExtra("post_id"));
        // waitFor repeats the check until it holds, because the queued like reaches the server
        // only after the detail screen is opened.
        MarketServer.waitFor(() -> firstVideo().getBoolean("is_like"));
        assertEquals(likes + 1, firstVideo().getInt("like_num"));
    }

    @Test
    public void likeNeedsALogin() throws Exception {
        RecyclerView rv = videos();
        View row = Community.row(rv, 0);
        // The label is kept as shown, so the test can check that a tap without a login leaves it
        // unchanged.
        String likes = text(row, R.id.tv_video_thumb);
        Screens.click(row.findViewById(R.id.iv_video_thumb));
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        // A refused like must not touch the on-screen count.
        assertEquals(likes, text(row, R.id.tv_video_thumb));
    }
}
