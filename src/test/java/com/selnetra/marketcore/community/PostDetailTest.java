/*
 * Robolectric tests that open the detail screen of post 1 against a MarketServer rule and check
 * both what the screen shows and what the server records after taps. open() starts the activity
 * and keeps it in post. threads() and thread() then step down through nested RecyclerViews: the
 * outer list, then the list of comment threads in its second row, then the comments inside one
 * thread. Server state is checked by querying the server directly, mostly through serverThreads().
 * waitFor is used wherever the screen's own request runs asynchronously.
 */
package com.selnetra.marketcore.community;

import static com.selnetra.marketcore.ui.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.selnetra.marketcore.MarketServer;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.Session;
import com.selnetra.marketcore.ui.LoginActivity;
import com.selnetra.marketcore.ui.Screens;
import com.selnetra.marketcore.ui.tab.tab3.OtherPersonActivity;
import com.selnetra.marketcore.ui.tab.tab3.PostDetailRecycleViewActivity;
import com.selnetra.marketcore.ui.tab.tab3.ReplyCommentActivity;
import com.selnetra.marketcore.ui.tab.tab3.WebView.Html5Activity;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** A post's page (PostDetailRecycleViewActivity): the post, its comments, collect, share, commenting. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PostDetailTest {
    /**
     * JUnit applies the rule around each test, so every test starts from the server's seeded data.
     */
    @Rule
    public MarketServer server = new MarketServer();

    /**
     * Set by open(); tests read it for rl_comment, which belongs to the activity itself rather
     * than to a list row.
     */
    private PostDetailRecycleViewActivity post;

    @Before
    public void start() {
        // Runs before each test; tests that need a user log in after this and before opening the
        // screen.
        Session.start();
    }

    /** Post 1 as a feed item opens it; rows: 0 the post, 1 the comment threads. */
    private RecyclerView open() {
        // isToComment is false, so the screen opens as a tap on a feed item would open it rather
        // than as a request to comment.
        Intent intent = new Intent().putExtra("post_id", "1").putExtra("isToComment", false);
        post = Screens.open(PostDetailRecycleViewActivity.class, intent);
        // Asks Community.rows for two rows: the post itself at 0 and the comment-thread list at 1.
        return Community.rows(post.findViewById(R.id.rv), 2);
    }

    private static RecyclerView threads(RecyclerView rv) {
        // Row 1 of the outer list holds its own RecyclerView of threads; at least one thread is
        // expected.
        return Community.rows(Community.row(rv, 1).findViewById(R.id.rv), 1);
    }

    private static RecyclerView thread(RecyclerView rv, int i) {
        // Each thread row holds a further RecyclerView of its comments, so i picks a thread within
        // threads(rv).
        return Community.rows(Community.row(threads(rv), i).findViewById(R.id.rv), 1);
    }

    private JSONArray serverThreads() throws Exception {
        // The extra fields begin with a comma because they are joined into the JSON body
        // Community.ask builds. In the reply, commentList is an array of threads, and each thread
        // is an array of comment objects.
        return Community.ask(server, "/storeapi/comunity/post/comments", ",\"post_id\":\"1\"").getJSONArray("commentList");
    }

    @Test
    public void postShowsAuthorCountsAndComments() {
        RecyclerView rv = open();
        View main = Community.row(rv, 0);
        assertEquals("Star Jump 1.4 is out", text(main, R.id.tv_alert));
        assertTrue(text(main, R.id.tv_post_name).startsWith("Ava"));
        assertEquals("2", text(main, R.id.tv_comment));
        // Robolectric does not render HTML, so the check reads the last data the shadow WebView
        // was given through loadDataWithBaseURL.
        String html = shadowOf((WebView) main.findViewById(R.id.wv)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("night mode"));
        // The first thread is expected to hold two comments; the row text is checked with endsWith
        // because the comment text follows other text in the same view.
        RecyclerView thread = Community.rows(thread(rv, 0), 2);
        assertTrue(text(Community.row(thread, 0), R.id.tv_community_content).endsWith("Night mode looks great!"));

        Screens.click(main.findViewById(R.id.ll_share));
        // Sharing goes through a chooser, so the text sits in the wrapped intent under
        // EXTRA_INTENT, not in the started intent.
        Intent share = Screens.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Look! The post is so fun. http"));
        Screens.click(main.findViewById(R.id.iv_post_author));
        Intent author = Screens.nextStarted();
        assertEquals(OtherPersonActivity.class.getName(), author.getComponent().getClassName());
        assertEquals("1", author.getStringExtra("user_id"));
    }

    @Test
    public void linkInAPostOpensTheInAppBrowser() {
        WebView content = Community.row(open(), 0).findViewById(R.id.wv);
        String link = "http://www.market.example/rules";
        // The test calls the WebViewClient directly to stand for a tap on a link, because the
        // shadow WebView does not navigate by itself.
        shadowOf(content).getWebViewClient().shouldOverrideUrlLoading(content, link);
        Intent browse = Screens.nextStarted();
        assertEquals(Html5Activity.class.getName(), browse.getComponent().getClassName());
        Html5Activity browser = Screens.open(Html5Activity.class, browse);
        // Html5Activity places its WebView as the first child of web_layout; the test reads the
        // URL that view last loaded.
        WebView page = (WebView) ((ViewGroup) browser.findViewById(R.id.web_layout)).getChildAt(0);
        assertEquals(link, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void collectAPost() throws Exception {
        Session.logIn("ben@mail.example", "ben-pass2");
        Screens.click(Community.row(open(), 0).findViewById(R.id.iv_collect));
        // The collect request is asynchronous, so waitFor keeps asking the detail endpoint with
        // Ben's token until isCollection turns true.
        MarketServer.waitFor(() -> server.ask("/storeapi/comunity/post/detail",
                "{\"post_id\":\"1\",\"token\":\"" + Community.token() + "\"}").getJSONObject("data").getBoolean("isCollection"));
    }

    @Test
    public void commentOnAPost() throws Exception {
        Session.logIn("cleo@mail.example", "cleo-pass3");
        open();
        Screens.click(post.findViewById(R.id.rl_comment));
        Intent write = Screens.nextStarted();
        // An empty reply_building marks a top-level comment, which starts a new thread instead of
        // answering one.
        assertEquals("", write.getStringExtra("reply_building"));
        Community.reply(ReplyCommentActivity.class, write, "Love the new levels");
        // The new comment comes back as the first comment of thread 0. The screen's list then
        // grows from one thread to two.
        assertEquals("Love the new levels", serverThreads().getJSONArray(0).getJSONObject(0).getString("content"));
        RecyclerView rv = post.findViewById(R.id.rv);
        MarketServer.waitFor(() -> Community.count(threads(rv)) == 2);
    }

    @Test
    public void replyToAndLikeAComment() throws Exception {
        Session.logIn("cleo@mail.example", "cleo-pass3");
        View first = Community.row(thread(open(), 0), 0);
        Screens.click(first.findViewById(R.id.sb_thumb));
        // The like count moves from 3 to 4 on the screen at once, before the server confirms it;
        // the server side is checked on the next line.
        assertEquals("4", text(first, R.id.tv_thumb));
        MarketServer.waitFor(() -> serverThreads().getJSONArray(0).getJSONObject(0).getBoolean("isLike"));

        Screens.click(first);
        Intent write = Screens.nextStarted();
        // Tapping a comment opens the writer for that comment's thread, so reply_building is "1"
        // rather than empty.
        assertEquals("1", write.getStringExtra("reply_building"));
        Community.reply(ReplyCommentActivity.class, write, "Agreed");
        // The reply is added to thread 0 after its two existing comments, at index 2.
        assertEquals("Agreed", serverThreads().getJSONArray(0).getJSONObject(2).getString("content"));
    }

    @Test
    public void moreCommentThreadsShowOnTheNextPage() throws Exception {
        Session.logIn("cleo@mail.example", "cleo-pass3");
        // Ten extra threads are posted straight to the server, so the post has more threads than
        // the first page of ten shows.
        for (int i = 0; i < 10; i++) {
            server.ask("/storeapi/comunity/post/reply", "{\"token\":\"" + Community.token()
                    + "\",\"post_id\":\"1\",\"content\":\"Thread " + i + "\",\"reply_to_id\":\"\",\"reply_building\":\"\"}");
        }
        RecyclerView rv = open();
        RecyclerView threads = Community.rows(threads(rv), 10);
        // The like is placed before paging so the test can check it survives the rebinding that
        // page 2 causes.
        Screens.click(Community.row(thread(rv, 0), 0).findViewById(R.id.sb_thumb));
        // Scrolls in 400-pixel steps, at most 40 times, and stops as soon as the thread count
        // leaves 10.
        for (int i = 0; i < 40 && Community.count(threads) == 10; i++) {
            rv.scrollBy(0, 400);
            Community.settle();
        }
        // settle runs inside the poll so pending looper work is processed before each check of the
        // child count.
        MarketServer.waitFor(() -> {
            Community.settle();
            return threads.getChildCount() == 11;
        });
        // page 2 rebinds every thread's row, and the first thread's comment keeps its like
        View liked = Community.row(thread(rv, 0), 0);
        // Thread 0 is now one of the threads just posted, whose comment had no likes, so the
        // single like shows as "1".
        assertEquals("1", text(liked, R.id.tv_thumb));
        Screens.click(liked.findViewById(R.id.sb_thumb));
        // A second tap takes the like back, from "1" to "0", on the rebound row.
        assertEquals("0", text(liked, R.id.tv_thumb));
    }

    @Test
    public void commentingNeedsALogin() {
        // No login in this test, so both commenting and liking must start LoginActivity instead of
        // acting.
        RecyclerView rv = open();
        Screens.click(post.findViewById(R.id.rl_comment));
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        Screens.click(Community.row(Community.rows(thread(rv, 0), 2), 1).findViewById(R.id.sb_thumb));
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }
}
