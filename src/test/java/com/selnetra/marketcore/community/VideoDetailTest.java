/*
 * Robolectric tests that open the page of video post 1 and check the player, the counts, the
 * recommendations, the comment threads and commenting, against a MarketServer rule. open() starts
 * the activity, keeps it in page and returns the outer list. inner() reaches the nested list
 * inside one of the outer rows, and each comment group holds one more nested list of comments.
 * threads() queries the server for the video's comments, so likes and replies tapped on the screen
 * can be checked where they are stored.
 */
package com.selnetra.marketcore.community;

import static com.selnetra.marketcore.ui.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selnetra.marketcore.MarketServer;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.Session;
import com.selnetra.marketcore.ui.ReplyVideoCommentActivity;
import com.selnetra.marketcore.ui.Screens;
import com.selnetra.marketcore.ui.tab.tab3.PostVideoDetailRecyclerViewActivity;
import com.selnetra.marketcore.utils.VerifiedBadgeSpan;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** A video's page (PostVideoDetailRecyclerViewActivity): player, counts, comments, recommendations; commenting. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class VideoDetailTest {
    @Rule
    public MarketServer server = new MarketServer();

    /**
     * Set by open(); the player WebView and rl_comment are looked up on it rather than on a list
     * row.
     */
    private PostVideoDetailRecyclerViewActivity page;

    @Before
    public void start() {
        Session.start();
    }

    /** The video page as a video card opens it; rows: 0 the video, 1 recommendations, 2 comments. */
    private RecyclerView open() {
        Intent intent = new Intent().putExtra("post_id", "1");
        page = Screens.open(PostVideoDetailRecyclerViewActivity.class, intent);
        // Asks for three rows: the video at 0, recommendations at 1 and comments at 2.
        return Community.rows(page.findViewById(R.id.rv), 3);
    }

    private RecyclerView inner(RecyclerView rv, int row) {
        // Each of the outer rows keeps its own RecyclerView under the id rv; at least one inner
        // row is expected.
        return Community.rows(Community.row(rv, row).findViewById(R.id.rv), 1);
    }

    private JSONArray threads() throws Exception {
        // The reply's comment key holds an array of threads, each an array of comment objects.
        return Community.ask(server, "/storeapi/comunity/video/comments", ",\"video_id\":\"1\"").getJSONArray("comment");
    }

    @Test
    public void videoShowsCountsCommentsAndRecommendations() {
        RecyclerView rv = open();
        View video = Community.row(rv, 0);
        assertEquals("Star Jump world record", text(video, R.id.tv_alert));
        assertEquals("2", text(video, R.id.tv_comment));
        // The player lives on the activity, outside the list; its embed is read from the shadow's
        // last loadDataWithBaseURL.
        String embed = shadowOf((WebView) page.findViewById(R.id.mWebView)).getLastLoadDataWithBaseURL().data;
        assertTrue(embed, embed.contains("<iframe") || embed.contains("<video"));
        // The seeded video has two recommendations.
        assertEquals(2, Community.count(inner(rv, 1)));
        RecyclerView thread = Community.rows(Community.row(inner(rv, 2), 0).findViewById(R.id.rv), 2);
        String comment = text(Community.row(thread, 0), R.id.tv_community_content);
        assertTrue(comment, comment.endsWith("Unreal timing!"));
        // Ava, verified, answers Ben: the one badge stands after her name, none over his
        Spanned reply = (Spanned) ((TextView) Community.row(thread, 1).findViewById(R.id.tv_community_content)).getText();
        VerifiedBadgeSpan[] badges = reply.getSpans(0, reply.length(), VerifiedBadgeSpan.class);
        assertEquals(1, badges.length);
        // The badge span ends right after "Ava/", so the text up to its end is exactly that
        // prefix.
        assertEquals("Ava/", reply.subSequence(0, reply.getSpanEnd(badges[0])).toString());

        Screens.click(video.findViewById(R.id.ll_share));
        Intent share = Screens.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("http"));
    }

    @Test
    public void commentOnAVideo() throws Exception {
        Session.logIn("cleo@mail.example", "cleo-pass3");
        open();
        Screens.click(page.findViewById(R.id.rl_comment));
        Intent write = Screens.nextStarted();
        // type "1" marks a new top-level comment; replying to a comment passes "2".
        assertEquals("1", write.getStringExtra("type"));
        Community.reply(ReplyVideoCommentActivity.class, write, "Nice one");
        assertEquals("Nice one", threads().getJSONArray(0).getJSONObject(0).getString("comment"));
    }

    @Test
    public void aLikedCommentStaysLikedWhenMoreCommentsLoad() throws Exception {
        Session.logIn("cleo@mail.example", "cleo-pass3");
        for (int i = 0; i < 10; i++) {
            // Ten more comments are posted through the server, so the comments no longer fit on
            // one page.
            Community.ask(server, "/api/comunity/video/discuss", ",\"video_id\":\"1\",\"comment\":\"No. " + i + "\"");
        }
        RecyclerView groups = inner(open(), 2);
        View main = Community.row(Community.rows(Community.row(groups, 0).findViewById(R.id.rv), 1), 0);
        Screens.click(main.findViewById(R.id.sb_thumb));
        assertEquals("1", text(main, R.id.tv_thumb));
        MarketServer.waitFor(() -> threads().getJSONArray(0).getJSONObject(0).getBoolean("is_like"));

        ScrollView scroll = page.findViewById(R.id.scroll);
        // Scrolls the ScrollView to its bottom; the move event that follows is what prompts the
        // next page to load.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getHeight());
        long now = SystemClock.uptimeMillis();
        scroll.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 10, 0));
        Community.rows(groups, 11); // page 2 rebinds every thread's row
        // The row is looked up again because loading page 2 rebinds it; the old view may no longer
        // show thread 0.
        main = Community.row(Community.rows(Community.row(groups, 0).findViewById(R.id.rv), 1), 0);
        assertEquals("1", text(main, R.id.tv_thumb));
        Screens.click(main.findViewById(R.id.sb_thumb)); // and a second tap takes the like back
        assertEquals("0", text(main, R.id.tv_thumb));
        MarketServer.waitFor(() -> !threads().getJSONArray(0).getJSONObject(0).getBoolean("is_like"));
    }

    @Test
    public void replyToAndLikeAComment() throws Exception {
        Session.logIn("cleo@mail.example", "cleo-pass3");
        RecyclerView thread = Community.rows(Community.row(inner(open(), 2), 0).findViewById(R.id.rv), 2);
        View main = Community.row(thread, 0);
        Screens.click(main.findViewById(R.id.sb_thumb));
        // The first comment starts with 6 likes, so one tap shows 7 before the server confirms it.
        assertEquals("7", text(main, R.id.tv_thumb));
        MarketServer.waitFor(() -> threads().getJSONArray(0).getJSONObject(0).getBoolean("is_like"));

        Screens.click(main);
        Intent write = Screens.nextStarted();
        // Tapping a comment answers it, so the writer gets type "2".
        assertEquals("2", write.getStringExtra("type"));
        Community.reply(ReplyVideoCommentActivity.class, write, "How long did it take?");
        JSONObject last = threads().getJSONArray(0).getJSONObject(2);
        assertEquals("How long did it take?", last.getString("comment"));
        // The reply is stored after the thread's two comments, at index 2, and names Ben, whose
        // comment was answered.
        assertEquals("Ben", last.getString("reply_name"));
    }
}
