/*
 * Exercises the Comments tab of AppDetailActivity against the MarketServer rule. Helpers open the
 * detail screen through AppDetailTest.open, move the pager to index 1, and wait for the thread
 * list's adapter. served(page) fetches the same page from the server, so each assertion compares
 * the screen with server data. Each thread row holds an inner RecyclerView whose first item is the
 * main comment, with replies after it. Paging tests add comments straight through the server and
 * trigger loading by dragging the ScrollView at its bottom. halfASecond shows that no further page
 * arrives.
 */
package com.selnetra.marketcore.home;

import static com.selnetra.marketcore.ui.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selnetra.marketcore.MarketServer;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.Session;
import com.selnetra.marketcore.ui.AppDetailActivity;
import com.selnetra.marketcore.ui.Screens;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.RuntimeEnvironment;

/** The Comments tab of the game detail screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppCommentTest {
    /**
     * Every helper and request here uses this package, so all threads belong to one game.
     */
    private static final String PKG = "com.example.starjump";

    @Rule
    public MarketServer server = new MarketServer();

    /**
     * Set by openComments or directly in a test; helpers that read threads or detail need it
     * assigned first.
     */
    private AppDetailActivity detail;
    private RecyclerView threads;

    @Before
    public void start() {
        Session.start();
    }

    /**
     * Index 1 of the pager is the Comments tab, whose title AppDetailTest checks. The thread
     * list's adapter is only set once the first page has been handled.
     */
    private void openComments() throws Exception {
        detail = AppDetailTest.open(server, PKG);
        ((ViewPager) detail.findViewById(R.id.vp)).setCurrentItem(1);
        threads = detail.findViewById(R.id.scroll).findViewById(R.id.list_info);
        MarketServer.waitFor(() -> threads.getAdapter() != null);
    }

    private JSONArray served(int page) throws Exception {
        // commentInfo is an array of threads; each thread is itself an array, with the main
        // comment at index 0 and replies after it.
        return server.ask("/marketapi/comment/list", "{\"pkg\":\"" + PKG + "\",\"page\":" + page + "}").getJSONArray("commentInfo");
    }

    /** The first thread's comments as shown; empty while the list is being rebuilt. */
    private RecyclerView firstThreadList() {
        // findViewHolderForAdapterPosition returns null when position 0 is not laid out, for
        // instance while the adapter is being replaced.
        RecyclerView.ViewHolder row = threads.findViewHolderForAdapterPosition(0);
        return row == null ? null : (RecyclerView) row.itemView.findViewById(R.id.rv);
    }

    private String firstThread() {
        RecyclerView inner = firstThreadList();
        RecyclerView.ViewHolder main = inner == null ? null : inner.findViewHolderForAdapterPosition(0);
        // Returns "" rather than null, so waitFor conditions such as endsWith can poll this
        // without a null check. Row text has the form name + ":" + content.
        return main == null ? "" : text(main.itemView, R.id.tv_community_content);
    }

    private static PopupWindow popup() {
        // The rate form and the reply form both open as popups, so this returns whichever one
        // opened last.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** A five-star comment on the game from this device, sent to the server directly. */
    private void addComment(String content) throws Exception {
        // The JSON is built by concatenation with content inserted as is. Callers must therefore
        // pass text without quotes or backslashes, such as "c0" or "late".
        server.ask("/marketapi/comment/add", "{\"pkg\":\"" + PKG + "\",\"token\":\"" + Session.deviceToken() + "\",\"content\":\"" + content + "\",\"rate\":5}");
    }

    /** Lets half a second pass, the screen handling what arrives meanwhile. */
    private static void halfASecond() throws InterruptedException {
        // 20 rounds of 25 ms make 500 ms; idling the main looper after each sleep runs callbacks
        // that background responses have posted.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void scrollToBottom() {
        // Idling first lets pending layout settle, so the measured heights in dragAtTheBottom are
        // current.
        shadowOf(Looper.getMainLooper()).idle();
        dragAtTheBottom();
    }

    /** A drag at the bottom of the comments, what arrived meanwhile not yet handled. */
    private void dragAtTheBottom() {
        // Relies on the list's grandparent being the ScrollView; any other layout makes this cast
        // throw.
        ScrollView scroll = (ScrollView) threads.getParent().getParent();
        // The offset is content height minus viewport height, which is the furthest scroll; for
        // example, content 2400 and viewport 800 gives 1600.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getHeight());
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_MOVE at the current time is dispatched, with no down or up, and the tests
        // rely on that alone to request the next page.
        scroll.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 10, 0));
    }

    /** With 18 more comments (20 threads), opens the comments and pages on to the second page. */
    private void openTwoFullPages() throws Exception {
        // The game's two existing threads plus these 18 make 20, which is two full pages of 10.
        for (int i = 0; i < 18; i++) {
            addComment("c" + i);
        }
        openComments();
        // Page one holds 10 threads; one drag must bring page two for a total of 20.
        MarketServer.waitFor(() -> threads.getAdapter().getItemCount() == 10);
        scrollToBottom();
        MarketServer.waitFor(() -> threads.getAdapter().getItemCount() == 20);
    }

    @Test
    public void ratingSummaryAndCommentThreads() throws Exception {
        openComments();
        // Expected count and rate come from the server's rateInfo data.
        JSONObject rate = server.ask("/marketapi/comment/rateInfo", "{\"pkg\":\"" + PKG + "\"}").getJSONObject("data");
        TextView count = detail.findViewById(R.id.tv_rateCount);
        MarketServer.waitFor(() -> count.getText().length() > 0);
        assertEquals(String.valueOf(rate.getInt("ratingCount")), count.getText().toString());
        // The expected text is the server's rate narrowed to float and then formatted.
        assertEquals(String.valueOf((float) rate.getDouble("rate")), text(detail, R.id.tv_rate));

        JSONArray page = served(1);
        // Page one's thread count must equal the number of rows shown.
        assertEquals(page.length(), threads.getAdapter().getItemCount());
        JSONObject main = page.getJSONArray(0).getJSONObject(0);
        assertEquals(main.getString("name") + ":" + main.getString("content"), firstThread());
    }

    @Test
    public void rateAndCommentAGame() throws Exception {
        openComments();
        // btn_rate opens the rate form as a popup.
        Screens.click(detail.findViewById(R.id.btn_rate));
        View form = popup().getContentView();
        ((EditText) form.findViewById(R.id.et_comment)).setText("Great jumps");
        ((RatingBar) form.findViewById(R.id.rb_comment)).setRating(4);
        Screens.click(form.findViewById(R.id.btn_comment_comment));

        // Waiting for the first thread to show the new text proves that the list was refreshed
        // with the new comment on top. The server check then confirms that content and rating 4
        // were stored.
        MarketServer.waitFor(() -> firstThread().endsWith(":Great jumps"));
        JSONObject mine = served(1).getJSONArray(0).getJSONObject(0);
        assertEquals("Great jumps", mine.getString("content"));
        assertEquals(4, mine.getInt("rate"));
        // A successful send closes the form.
        assertTrue(!popup().isShowing());
    }

    @Test
    public void replyToAComment() throws Exception {
        openComments();
        MarketServer.waitFor(() -> firstThreadList() != null);
        RecyclerView inner = firstThreadList();
        // Item count of the first thread, main comment plus replies, taken before the reply is
        // sent.
        int before = inner.getAdapter().getItemCount();
        // Tapping the main comment opens the reply popup.
        Screens.click(inner.findViewHolderForAdapterPosition(0).itemView);
        View form = popup().getContentView();
        ((EditText) form.findViewById(R.id.et_comment)).setText("Thanks for playing");
        Screens.click(form.findViewById(R.id.btn_comment_comment_reply));

        // The thread must grow by exactly one item, and the server must hold the reply as its last
        // entry.
        MarketServer.waitFor(() -> firstThreadList() != null && firstThreadList().getAdapter().getItemCount() == before + 1);
        JSONArray thread = served(1).getJSONArray(0);
        assertEquals("Thanks for playing", thread.getJSONObject(thread.length() - 1).getString("content"));
    }

    @Test
    public void pagingStopsOnTheLastPage() throws Exception {
        openTwoFullPages();

        // a 21st thread would make a third page: the screen, on its last page, asks no more
        addComment("late");
        scrollToBottom();
        // Gives any stray request time to be answered and handled; the count must still be 20.
        halfASecond();
        assertEquals(20, threads.getAdapter().getItemCount());
    }

    @Test
    public void aDragBeforeTheFirstPageArrivesLetsItArrive() throws Exception {
        detail = AppDetailTest.open(server, PKG);
        threads = detail.findViewById(R.id.scroll).findViewById(R.id.list_info);
        // Lets the detail screen settle before switching tabs, so the drag below falls inside the
        // first page request.
        shadowOf(Looper.getMainLooper()).idle();
        // the tab asks for its first page; the user drags at the bottom before the answer is in
        ((ViewPager) detail.findViewById(R.id.vp)).setCurrentItem(1);
        // Dragging while page one is still in flight.
        dragAtTheBottom();
        MarketServer.waitFor(() -> threads.getAdapter() != null);
        // Exactly page one must be shown once the answer arrives, with no rows lost or doubled.
        assertEquals(served(1).length(), threads.getAdapter().getItemCount());
    }

    @Test
    public void aReplyOrACommentAfterPagingShowsPageOneAndPagesOnFromIt() throws Exception {
        openTwoFullPages();

        // a reply on page 2 shows page 1 again, and the next drag brings page 2
        RecyclerView.Adapter<?> paged = threads.getAdapter();
        Screens.click(firstThreadList().findViewHolderForAdapterPosition(0).itemView);
        ((EditText) popup().getContentView().findViewById(R.id.et_comment)).setText("Thanks for playing");
        Screens.click(popup().getContentView().findViewById(R.id.btn_comment_comment_reply));
        MarketServer.waitFor(() -> threads.getAdapter() != paged && firstThreadList() != null);
        JSONObject main = served(1).getJSONArray(0).getJSONObject(0);
        assertEquals(main.getString("name") + ":" + main.getString("content"), firstThread());
        // From the rebuilt page one, a drag brings page two again, back to 20 threads.
        scrollToBottom();
        MarketServer.waitFor(() -> threads.getAdapter().getItemCount() == 20);

        // so does a comment; its 21st thread makes a third page, but the next drag brings page 2
        Screens.click(detail.findViewById(R.id.btn_rate));
        ((EditText) popup().getContentView().findViewById(R.id.et_comment)).setText("Great jumps");
        ((RatingBar) popup().getContentView().findViewById(R.id.rb_comment)).setRating(4);
        Screens.click(popup().getContentView().findViewById(R.id.btn_comment_comment));
        // The new comment leads page one after the refresh.
        MarketServer.waitFor(() -> firstThread().endsWith(":Great jumps"));
        scrollToBottom();
        // With 21 threads on the server, waiting for more than 10 and then asserting 20 shows that
        // the drag loaded page two only, not page three as well.
        MarketServer.waitFor(() -> threads.getAdapter().getItemCount() > 10);
        assertEquals(20, threads.getAdapter().getItemCount());
    }

    @Test
    public void emptyCommentsAreRefused() throws Exception {
        openComments();
        // The first thread row must be laid out before its inner list is read.
        MarketServer.waitFor(() -> threads.getAdapter().getItemCount() > 0);
        int threadsBefore = served(1).length();

        // a reply of under two characters is dropped by the screen: nothing is sent
        RecyclerView inner = threads.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv);
        // The server's reply count for the first thread, taken before the refused attempt.
        int repliesBefore = served(1).getJSONArray(0).length();
        Screens.click(inner.findViewHolderForAdapterPosition(0).itemView);
        // Sending with the reply box left empty; the popup staying open shows that it was refused.
        Screens.click(popup().getContentView().findViewById(R.id.btn_comment_comment_reply));
        assertTrue(popup().isShowing());
        // Dismissing it makes popup() return the rate form next.
        popup().dismiss();

        // an empty comment goes out and the server refuses it: the form stays open
        Screens.click(detail.findViewById(R.id.btn_rate));
        ((RatingBar) popup().getContentView().findViewById(R.id.rb_comment)).setRating(3);
        Screens.click(popup().getContentView().findViewById(R.id.btn_comment_comment));
        halfASecond();
        assertTrue(popup().isShowing());
        // Neither a thread nor a reply was added on the server.
        assertEquals(threadsBefore, served(1).length());
        assertEquals(repliesBefore, served(1).getJSONArray(0).length());
    }
}
