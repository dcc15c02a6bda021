/*
 * Robolectric tests for a user's profile, a community's page, the list of all communities and the
 * full-screen image of a post, each run against a MarketServer rule. profile() and community()
 * open their screens with the id extra those screens read. Expected counts and orders are fetched
 * from the server rather than fixed, so the tests follow the seeded data. holds() reads one
 * boolean flag from a server reply to confirm that a follow tap was stored.
 */
package com.selnetra.marketcore.community;

import static com.selnetra.marketcore.ui.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.ListView;

import com.selnetra.marketcore.MarketServer;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.Session;
import com.selnetra.marketcore.ui.LoginActivity;
import com.selnetra.marketcore.ui.Screens;
import com.selnetra.marketcore.ui.tab.tab3.CommunityAllActivity;
import com.selnetra.marketcore.ui.tab.tab3.CommunityDetailActivity;
import com.selnetra.marketcore.ui.tab.tab3.ImageDetailCommunityActivity;
import com.selnetra.marketcore.ui.tab.tab3.OtherPersonActivity;
import com.selnetra.marketcore.ui.tab.tab3.PostDetailRecycleViewActivity;
import com.selnetra.marketcore.utils.ApiConstants;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

/** A user's profile, a community's page, the list of all communities and the full-screen post image. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ProfilesAndCommunitiesTest {
    /**
     * Applied around each test, so follows and posts made in one test do not carry into the next.
     */
    @Rule
    public MarketServer server = new MarketServer();

    @Before
    public void start() {
        Session.start();
    }

    private OtherPersonActivity profile(String userId) {
        return Screens.open(OtherPersonActivity.class, new Intent().putExtra("user_id", userId));
    }

    private CommunityDetailActivity community(String id) {
        return Screens.open(CommunityDetailActivity.class, new Intent().putExtra("community_id", id));
    }

    private boolean holds(String path, String extra, String key) throws Exception {
        // key is written as "object.flag" and split on the dot: the first part names the object in
        // the reply, the second the boolean inside it. Only those two parts are read.
        return Community.ask(server, path, extra).getJSONObject(key.split("\\.")[0]).getBoolean(key.split("\\.")[1]);
    }

    @Test
    public void profileShowsTheUsersPostsAndComments() throws Exception {
        OtherPersonActivity ben = profile("2");
        MarketServer.waitFor(() -> text(ben, R.id.tv_person_name).equals("Ben"));
        ViewPager tabs = ben.findViewById(R.id.vp);
        // The expected number of Ben's posts is taken from the server, so the check does not
        // depend on a fixed count.
        int posts = Community.ask(server, "/storeapi/comunity/user/posts", ",\"user_id\":2").getJSONArray("data").length();
        // The pager's first child shows the user's posts and the second their comments; both use
        // list_info.
        RecyclerView postList = Community.rows(tabs.getChildAt(0).findViewById(R.id.list_info), posts);
        assertEquals(posts, Community.count(postList));
        JSONArray reviews = Community.ask(server, "/storeapi/comunity/user/reviews", ",\"user_id\":2").getJSONArray("data");
        RecyclerView commentList = Community.rows(tabs.getChildAt(1).findViewById(R.id.list_info), reviews.length());
        assertEquals(reviews.length(), Community.count(commentList));
    }

    @Test
    public void postsThatFailedToLoadComeByPullingDown() throws Exception {
        // SERVER is pointed at an unreachable local port so the profile's first load of posts
        // fails.
        String live = ApiConstants.SERVER;
        ApiConstants.SERVER = "http://127.0.0.1:1";
        OtherPersonActivity ben = profile("2");
        // The wait uses wall-clock time, giving the failed request 500 ms before the real address
        // is put back.
        long failed = System.currentTimeMillis() + 500;
        MarketServer.waitFor(() -> System.currentTimeMillis() > failed);
        ApiConstants.SERVER = live;

        RecyclerView postList = ((ViewPager) ben.findViewById(R.id.vp)).getChildAt(0).findViewById(R.id.list_info);
        assertEquals(0, Community.count(postList));
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60},
                {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, 700}, {MotionEvent.ACTION_UP, 700}}) {
            // Sends a drag from y 10 down to y 700 (down, moves, up) on the empty list, the
            // pull-down gesture that asks for the posts again.
            postList.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
        int posts = Community.ask(server, "/storeapi/comunity/user/posts", ",\"user_id\":2").getJSONArray("data").length();
        // The list must now fill with as many rows as the server holds for Ben, the same count the
        // failed load should have shown.
        Community.rows(postList, posts);
    }

    @Test
    public void followAUser() throws Exception {
        Session.logIn("cleo@mail.example", "cleo-pass3");
        OtherPersonActivity ava = profile("1");
        MarketServer.waitFor(() -> text(ava, R.id.tv_person_name).startsWith("Ava"));
        Screens.click(ava.findViewById(R.id.btn_follow));
        // The button text changes to the Following string once the follow succeeds.
        MarketServer.waitFor(() -> text(ava, R.id.btn_follow).equals(ava.getString(R.string.Following)));
        // The server must report isFollow for user 1 to Cleo's token.
        assertTrue(holds("/storeapi/comunity/user/info", ",\"user_id\":1", "data.isFollow"));
    }

    @Test
    public void followingNeedsALogin() {
        OtherPersonActivity ava = profile("1");
        MarketServer.waitFor(() -> text(ava, R.id.tv_person_name).startsWith("Ava"));
        Screens.click(ava.findViewById(R.id.btn_follow));
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void communityPageSortedAndFollowed() throws Exception {
        Session.logIn("cleo@mail.example", "cleo-pass3");
        CommunityDetailActivity page = community("1");
        // An empty order is the default, newest first; its post count is the expected row count.
        JSONArray newest = Community.ask(server, "/storeapi/comunity/post/categoryDetail", ",\"community_id\":\"1\",\"order\":\"\"").getJSONArray("data");
        RecyclerView rv = Community.rows(page.findViewById(R.id.rv), newest.length());
        assertEquals("Star Jump", text(page, R.id.tv_person_name));
        assertEquals(newest.length(), Community.count(rv));

        Screens.click(page.findViewById(R.id.tv_spinner));
        ListView orders = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listview);
        // Position 1 in the popup's order list is Hottest.
        orders.performItemClick(null, 1, 1);
        String hottest = Community.ask(server, "/storeapi/comunity/post/categoryDetail", ",\"community_id\":\"1\",\"order\":\"Hottest\"")
                .getJSONArray("data").getJSONObject(0).getString("alt");
        // Waits until the first row shows the title of the server's first Hottest post, which
        // means the list was reloaded in the new order.
        MarketServer.waitFor(() -> text(Community.row(Community.rows(rv, 1), 0), R.id.tv_post_title).equals(hottest));
        assertEquals("Hottest", text(page, R.id.tv_spinner));

        Screens.click(page.findViewById(R.id.btn_follow));
        MarketServer.waitFor(() -> text(page, R.id.btn_follow).equals(page.getString(R.string.Following)));
        // The follow flag is read from the community object of the same categoryDetail reply the
        // page uses.
        assertTrue(holds("/storeapi/comunity/post/categoryDetail", ",\"community_id\":\"1\",\"order\":\"\"", "community.is_follow"));
    }

    @Test
    public void communityPageLoadsItsSecondPageOnce() throws Exception {
        Session.logIn("ava@mail.example", "ava-pass1");
        // Ava posts 11 times into community 4, so its posts cannot all fit on the first page of
        // ten.
        for (int i = 0; i < 11; i++) {
            Community.ask(server, "/storeapi/comunity/post/create", ",\"title\":\"Chat " + i + "\",\"content\":\"hi\",\"community_id\":\"4\"");
        }
        CommunityDetailActivity page = community("4");
        RecyclerView rv = Community.rows(page.findViewById(R.id.rv), 10);
        // down to the end in one go, where the list asks for page 2; the page lets the list ask again
        // a second later, answered or not (and while the footer's spinner turns, the looper's clock
        // runs on a frame at each pass), so no scrolling goes on while page 2 is on its way
        for (int i = 0; i < 40 && rv.canScrollVertically(1); i++) {
            rv.scrollBy(0, 400);
        }
        // The last two rows arrive with page 2, giving 12 in all.
        Community.rows(rv, 12);
        // After a further 200 ms and a settle, the count must still be 12, so page 2's rows were
        // not added a second time.
        Thread.sleep(200);
        Community.settle();
        assertEquals(12, Community.count(rv));
    }

    @Test
    public void allCommunitiesListOpensOne() {
        CommunityAllActivity all = Screens.open(CommunityAllActivity.class, null);
        RecyclerView rv = Community.rows(all.findViewById(R.id.rv), 4);
        // Row 2 of the list is Racing Club, stored as community "3".
        assertEquals("Racing Club", text(Community.row(rv, 2), R.id.tv_community_all_text));
        Screens.click(Community.row(rv, 2));
        Intent opened = Screens.nextStarted();
        assertEquals(CommunityDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("3", opened.getStringExtra("community_id"));
    }

    @Test
    public void postImageFullScreenLikesSharesAndOpensThePost() {
        Session.logIn("ben@mail.example", "ben-pass2");
        // The extras match what a post card hands this screen; likecount 4 with isLike false means
        // one tap should show 5.
        Intent intent = new Intent().putExtra("img", server.url() + "/files/img/shot1.png").putExtra("post_id", "6")
                .putExtra("share", "http://www.market.example/share/post/6").putExtra("likecount", 4)
                .putExtra("isLike", false).putExtra("commentCount", "0");
        ImageDetailCommunityActivity image = Screens.open(ImageDetailCommunityActivity.class, intent);
        Screens.click(image.findViewById(R.id.sb_thumb));
        assertEquals("5", text(image, R.id.tv_likecount));
        Screens.click(image.findViewById(R.id.ll_share));
        Intent share = Screens.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text is the fixed sentence followed by the share extra exactly as passed in.
        assertEquals("Look! The post is so fun. http://www.market.example/share/post/6", share.getStringExtra(Intent.EXTRA_TEXT));
        Screens.click(image.findViewById(R.id.ll_comment));
        Intent post = Screens.nextStarted();
        assertEquals(PostDetailRecycleViewActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("6", post.getStringExtra("post_id"));
        // Going to the post also finishes the image screen.
        assertTrue(image.isFinishing());
    }
}
