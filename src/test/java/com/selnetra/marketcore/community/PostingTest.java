/*
 * Robolectric tests for writing posts while logged in as Ben. One set drives the rich editor in
 * PostActivity: title, text blocks, a picked image, a link dialog and sending. Another drives the
 * plain text post in textChooseActivity. Both pick a community through choose(), which searches in
 * selectCommunityActivity and taps the match. After a send, opened() reads the started detail
 * intent and asks the server for that post, so each field the user typed is checked against what
 * was stored. gold() reads the coin balance, to check the reward for posting.
 */
package com.selnetra.marketcore.community;

import static com.selnetra.marketcore.ui.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.selnetra.marketcore.MarketServer;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.Session;
import com.selnetra.marketcore.ui.Screens;
import com.selnetra.marketcore.ui.tab.tab3.PostActivity;
import com.selnetra.marketcore.ui.tab.tab3.PostDetailRecycleViewActivity;
import com.selnetra.marketcore.ui.tab.tab3.selectCommunityActivity;
import com.selnetra.marketcore.ui.tab.tab3.textChooseActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Writing a post: the rich editor (PostActivity), the text post (textChooseActivity), the community picker. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PostingTest {
    /**
     * Rebuilt for each test; aTextPostSentBeforeItsCommunityIsKnownFailsWithoutClosing restarts it
     * with a delay.
     */
    @Rule
    public MarketServer server = new MarketServer();

    @Before
    public void start() {
        Session.start();
        // Every test here posts as Ben, so created posts and the gold balance belong to his token.
        Session.logIn("ben@mail.example", "ben-pass2");
    }

    /** Picks a community in the picker the screen opens, as the user does. */
    private static void choose(Activity screen, String name) {
        // The picker is reached only through the screen's own button; its intent is then opened as
        // a real activity so the pick returns to screen.
        Screens.click(screen.findViewById(R.id.rl_select_community));
        Intent picker = Screens.nextStarted();
        assertEquals(selectCommunityActivity.class.getName(), picker.getComponent().getClassName());
        selectCommunityActivity select = Screens.open(selectCommunityActivity.class, picker);
        RecyclerView sections = Community.rows(select.findViewById(R.id.rv), 1);
        ((EditText) select.findViewById(R.id.ed_keyword)).setText(name);
        Screens.click(select.findViewById(R.id.iv_search));
        // The search results sit in the last section row's rv_community_all_category. That row is
        // looked up again on each poll because the list rebinds, and the poll waits for exactly
        // one match.
        MarketServer.waitFor(() -> {
            RecyclerView all = Community.row(Community.rows(sections, 1), Community.count(sections) - 1).findViewById(R.id.rv_community_all_category);
            return Community.count(all) == 1;
        });
        RecyclerView all = Community.row(sections, Community.count(sections) - 1).findViewById(R.id.rv_community_all_category);
        assertEquals(name, text(Community.row(all, 0), R.id.tv_community_all_text));
        Screens.click(Community.row(all, 0));
        // Picking a community finishes the picker, and the calling screen shows the chosen name.
        assertTrue(select.isFinishing());
        assertEquals(name, text(screen, R.id.tv_chooseCommunity));
    }

    private JSONObject opened(Intent intent) throws Exception {
        // A successful send starts the post's detail screen; its post_id is used to fetch the
        // stored post from the server.
        assertEquals(PostDetailRecycleViewActivity.class.getName(), intent.getComponent().getClassName());
        return server.ask("/storeapi/comunity/post/detail",
                "{\"post_id\":\"" + intent.getStringExtra("post_id") + "\",\"token\":\"" + Community.token() + "\"}").getJSONObject("data");
    }

    private int gold() throws Exception {
        return server.ask("/marketapi/coin/gold", "{\"token\":\"" + Community.token() + "\"}").getInt("gold");
    }

    @Test
    public void writeARichPostWithAnImageAndALink() throws Exception {
        int gold = gold();
        PostActivity post = Screens.open(PostActivity.class, null);
        // The screen fills in Star Jump as the default community from the server; the test waits
        // for that before picking another.
        MarketServer.waitFor(() -> text(post, R.id.tv_chooseCommunity).equals("Star Jump"));
        choose(post, "Puzzle Lovers");

        ((EditText) post.findViewById(R.id.et_title)).setText("My first puzzle");
        // The rich editor's first child holds the content blocks, and block 0 is the opening text
        // field.
        ViewGroup blocks = (ViewGroup) ((ViewGroup) post.findViewById(R.id.rich_editor)).getChildAt(0);
        ((EditText) blocks.getChildAt(0)).setText("Look at this one");

        // Writes a 4 by 4 PNG into the cache directory to serve as the image the user picks.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "puzzle.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Screens.click(post.findViewById(R.id.tv_add_img));
        // The add-image button starts ACTION_PICK for a result; receiveResult hands back the
        // file's Uri as the picker would.
        Intent pick = shadowOf(post).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(post).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Inserting the image grows the editor from one block to three.
        MarketServer.waitFor(() -> blocks.getChildCount() == 3);

        Screens.click(post.findViewById(R.id.tv_link));
        Dialog link = ShadowDialog.getLatestDialog();
        ((EditText) link.findViewById(R.id.et_text)).setText("the rules");
        ((EditText) link.findViewById(R.id.et_link)).setText("http://www.market.example/rules");
        Screens.click(link.findViewById(R.id.btn_save));

        // viewstub_share acts as the send button; the screen finishes once the server accepts the
        // post.
        Screens.click(post.findViewById(R.id.viewstub_share));
        MarketServer.waitFor(post::isFinishing);
        JSONObject created = opened(Screens.nextStarted());
        assertEquals("My first puzzle", created.getString("alt"));
        // Puzzle Lovers is stored as community "2", so the picked community, not the default, was
        // sent.
        assertEquals("2", created.getString("community_id"));
        assertTrue(created.getString("content"), created.getString("content").contains("Look at this one"));
        assertTrue(created.getString("content"), created.getString("content").contains("href=\"http://www.market.example/rules\""));
        // The picked image is uploaded first, and the post stores a server path under /uploads/.
        assertTrue(created.getString("img"), created.getString("img").contains("/uploads/"));
        // Posting is checked to add 5 gold to Ben's balance; the balance is polled because it may
        // update after the screen closes.
        MarketServer.waitFor(() -> gold() == gold + 5);
    }

    @Test
    public void aPostNeedsATitle() {
        PostActivity post = Screens.open(PostActivity.class, null);
        Screens.click(post.findViewById(R.id.viewstub_share));
        // Sending with no title shows this toast, and the screen stays open.
        assertEquals(post.getString(R.string.TItle_can_not_be_empty), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(!post.isFinishing());
    }

    @Test
    public void noVideoIsAskedForWithoutAnAppThatRecordsIt() {
        // With checkActivities on, starting an activity that nothing can handle throws, so this
        // test passes only if the screen checks before asking for a recording.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        PostActivity post = Screens.open(PostActivity.class, null);
        Screens.click(post.findViewById(R.id.tv_video)); // starting the recorder would throw here
        assertTrue(!post.isFinishing());
    }

    @Test
    public void aTextPostSentBeforeItsCommunityIsKnownFailsWithoutClosing() throws Throwable {
        // The server is restarted with a 1500 ms delay on its answers, so the default community
        // has not arrived when the post is sent.
        server.after(); // the server starts again, answering late
        server.lateMs = 1500;
        server.before();
        textChooseActivity post = Screens.open(textChooseActivity.class, null);
        ((EditText) post.findViewById(R.id.et_title)).setText("Anyone up for a race?");
        Screens.click(post.findViewById(R.id.viewstub_share));
        MarketServer.waitFor(() -> "failed to post".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!post.isFinishing());
    }

    @Test
    public void writeATextPost() throws Exception {
        textChooseActivity post = Screens.open(textChooseActivity.class, null);
        MarketServer.waitFor(() -> text(post, R.id.tv_chooseCommunity).equals("Star Jump"));
        choose(post, "Off Topic");
        ((EditText) post.findViewById(R.id.et_title)).setText("   ");
        Screens.click(post.findViewById(R.id.viewstub_share));
        MarketServer.waitFor(() -> "failed to post".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        ((EditText) post.findViewById(R.id.et_title)).setText("Anyone up for a race?");
        ((EditText) post.findViewById(R.id.et_link)).setText("Tonight at eight");
        Screens.click(post.findViewById(R.id.viewstub_share));
        MarketServer.waitFor(post::isFinishing);
        JSONObject created = opened(Screens.nextStarted());
        assertEquals("Anyone up for a race?", created.getString("alt"));
        // Off Topic is stored as community "4".
        assertEquals("4", created.getString("community_id"));
        assertEquals("Tonight at eight", created.getString("content"));
    }
}
