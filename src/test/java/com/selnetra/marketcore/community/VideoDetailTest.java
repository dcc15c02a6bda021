package com.selnetra.marketcore.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.selnetra.marketcore.MarketServer;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.Session;
import com.selnetra.marketcore.ui.ReplyVideoCommentActivity;
import com.selnetra.marketcore.ui.Screens;
import com.selnetra.marketcore.ui.tab.tab3.PostVideoDetailRecyclerViewActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** A video's page (PostVideoDetailRecyclerViewActivity): player, counts, comments, recommendations; commenting. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class VideoDetailTest {
    @Rule
    public MarketServer server = new MarketServer();

    @Before
    public void start() {
        Session.start();
    }

    /** The video page as a video card opens it; rows: 0 the video, 1 recommendations, 2 comments. */
    private RecyclerView open(PostVideoDetailRecyclerViewActivity[] activity) {
        Intent intent = new Intent().putExtra("post_id", "1");
        activity[0] = Robolectric.buildActivity(PostVideoDetailRecyclerViewActivity.class, intent).setup().get();
        return Community.rows(activity[0].findViewById(R.id.rv), 3);
    }

    private RecyclerView inner(RecyclerView rv, int row) {
        return Community.rows(Community.row(rv, row).findViewById(R.id.rv), 1);
    }

    private JSONArray threads() throws Exception {
        return server.ask("/storeapi/comunity/video/comments",
                "{\"video_id\":\"1\",\"page\":1,\"token\":\"" + Community.token() + "\"}").getJSONArray("comment");
    }

    @Test
    public void videoShowsCountsCommentsAndRecommendations() {
        PostVideoDetailRecyclerViewActivity[] a = new PostVideoDetailRecyclerViewActivity[1];
        RecyclerView rv = open(a);
        View video = Community.row(rv, 0);
        assertEquals("Star Jump world record", ((TextView) video.findViewById(R.id.tv_alert)).getText().toString());
        assertEquals("2", ((TextView) video.findViewById(R.id.tv_comment)).getText().toString());
        String embed = shadowOf((WebView) a[0].findViewById(R.id.mWebView)).getLastLoadDataWithBaseURL().data;
        assertTrue(embed, embed.contains("<iframe") || embed.contains("<video"));
        assertEquals(2, Community.count(inner(rv, 1)));
        RecyclerView thread = Community.rows(Community.row(inner(rv, 2), 0).findViewById(R.id.rv), 2);
        String comment = ((TextView) Community.row(thread, 0).findViewById(R.id.tv_community_content)).getText().toString();
        assertTrue(comment, comment.endsWith("Unreal timing!"));

        Screens.click(video.findViewById(R.id.ll_share));
        Intent share = Screens.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("http"));
    }

    @Test
    public void commentOnAVideo() throws Exception {
        Session.logIn("cleo@mail.example", "cleo-pass3");
        PostVideoDetailRecyclerViewActivity[] a = new PostVideoDetailRecyclerViewActivity[1];
        open(a);
        Screens.click(a[0].findViewById(R.id.rl_comment));
        Intent write = Screens.nextStarted();
        assertEquals("1", write.getStringExtra("type"));
        ReplyVideoCommentActivity reply = Robolectric.buildActivity(ReplyVideoCommentActivity.class, write).setup().get();
        ((EditText) reply.findViewById(R.id.et_community_comment)).setText("Nice one");
        Screens.click(reply.findViewById(R.id.viewstub_share));
        MarketServer.waitFor(reply::isFinishing);
        assertEquals("Nice one", threads().getJSONArray(0).getJSONObject(0).getString("comment"));
    }

    @Test
    public void replyToAndLikeAComment() throws Exception {
        Session.logIn("cleo@mail.example", "cleo-pass3");
        PostVideoDetailRecyclerViewActivity[] a = new PostVideoDetailRecyclerViewActivity[1];
        RecyclerView thread = Community.rows(Community.row(inner(open(a), 2), 0).findViewById(R.id.rv), 2);
        View main = Community.row(thread, 0);
        Screens.click(main.findViewById(R.id.sb_thumb));
        assertEquals("7", ((TextView) main.findViewById(R.id.tv_thumb)).getText().toString());
        MarketServer.waitFor(() -> {
            try {
                return threads().getJSONArray(0).getJSONObject(0).getBoolean("is_like");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        Screens.click(main);
        Intent write = Screens.nextStarted();
        assertEquals("2", write.getStringExtra("type"));
        ReplyVideoCommentActivity reply = Robolectric.buildActivity(ReplyVideoCommentActivity.class, write).setup().get();
        ((EditText) reply.findViewById(R.id.et_community_comment)).setText("How long did it take?");
        Screens.click(reply.findViewById(R.id.viewstub_share));
        MarketServer.waitFor(reply::isFinishing);
        JSONObject last = threads().getJSONArray(0).getJSONObject(2);
        assertEquals("How long did it take?", last.getString("comment"));
        assertEquals("Ben", last.getString("reply_name"));
    }
}
