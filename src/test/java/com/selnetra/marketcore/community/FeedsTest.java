/*
 * Drives the community tab's Followed, Popular and All pages against the test server. Each test
 * compares what a list shows with what the same server returns when the test asks it directly
 * through Community.ask. Every test starts the app in @Before, may log in, hosts a fresh community
 * tab through open, and waits for rows with Community.rows. Taps go through Screens.click, and
 * Screens.nextStarted shows which activity a tap opened and with which extras. Some tests change
 * server data (new posts, follows, likes) and then poll the server until the change shows.
 */
package com.selnetra.marketcore.community;

import static com.selnetra.marketcore.ui.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.selnetra.marketcore.MarketServer;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.Session;
import com.selnetra.marketcore.adapter.Community.HomeNormalItemAdapter;
import com.selnetra.marketcore.ui.LoginActivity;
import com.selnetra.marketcore.ui.Screens;
import com.selnetra.marketcore.ui.tab.tab3.CommunityDetailActivity;
import com.selnetra.marketcore.ui.tab.tab3.CommunityFragment;
import com.selnetra.marketcore.ui.tab.tab3.OtherPersonActivity;
import com.selnetra.marketcore.ui.tab.tab3.PostDetailRecycleViewActivity;
import com.selnetra.marketcore.ui.tab.tab3.ReplyCommentActivity;
import com.selnetra.marketcore.ui.tab.tab3.all.AllFragment;
import com.selnetra.marketcore.ui.tab.tab3.home.HomeFragment;
import com.selnetra.marketcore.ui.tab.tab3.popular.PopularFragment;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** The community tab's Followed, Popular and All pages. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FeedsTest {
    /**
     * A fresh server per test, so posts, follows and likes added by one test do not carry into
     * another.
     */
    @Rule
    public MarketServer server = new MarketServer();

    /**
     * Set by open, so a test can reach the tab's own view, such as its ViewPager.
     */
    private CommunityFragment tab;

    /**
     * Session.start registers the device, so every page's requests carry a device token even when
     * no user logs in.
     */
    @Before
    public void start() {
        Session.start();
    }

    /**
     * Hosts a new community tab on each call, keeps it in tab, and returns the view of its child
     * page of the given fragment class.
     */
    private View open(Class<?> page) {
        tab = Community.communityTab();
        return Community.page(tab, page);
    }

    /**
     * Asks the server for page 1 with the current token, as the app does; the data array is what
     * the list should show.
     */
    private JSONArray serverFeed(String path, String extra) throws Exception {
        return Community.ask(server, path, extra).getJSONArray("data");
    }

    @Test
    public void followedFeedInTheChosenOrderBigOrCompact() throws Exception {
        // The followed feed depends on who is logged in, so this user's follows decide the rows.
        Session.logIn("ben@mail.example", "ben-pass2");
        View home = open(HomeFragment.class);
        // The page opens in the Newest order, as the spinner assertion below confirms, so its rows
        // are compared with the server's Newest list.
        JSONArray newest = serverFeed("/storeapi/comunity/post/myPopular", ",\"order\":\"Newest\"");
        // rows waits for at least this many rows; the next assertion checks that the count is
        // exact.
        RecyclerView rv = Community.rows(home.findViewById(R.id.rv), newest.length());
        assertEquals(newest.length(), Community.count(rv));
        assertEquals("Newest", text(home, R.id.tv_spinner));
        assertEquals(newest.getJSONObject(0).getString("alt"), text(Community.row(rv, 0), R.id.tv_post_title));

        // The spinner opens a popup whose ListView holds the orders; item 1 selects Hottest, as
        // the spinner text afterwards shows.
        Screens.click(home.findViewById(R.id.tv_spinner));
        PopupWindow orders = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = orders.getContentView().findViewById(R.id.listview);
        list.performItemClick(null, 1, 1);
        JSONArray hottest = serverFeed("/storeapi/comunity/post/myPopular", ",\"order\":\"Hottest\"");
        // The list refills asynchronously, so the loop waits for rows and rechecks until row 0's
        // title equals the first Hottest post's alt.
        MarketServer.waitFor(() -> {
            Community.rows(rv, 1);
            return text(Community.row(rv, 0), R.id.tv_post_title).equals(hottest.optJSONObject(0).optString("alt"));
        });
        assertEquals("Hottest", text(home, R.id.tv_spinner));

        // Tapping cb_type unchecks it and switches to the compact rows; the same posts stay, and
        // the holder class name must start with HomeNormalItemAdapter's, so holder classes nested
        // in that adapter match.
        Screens.click(home.findViewById(R.id.cb_type));
        assertFalse(((CheckBox) home.findViewById(R.id.cb_type)).isChecked());
        Community.rows(rv, 1);
        // The row found must still be attached to the list after the layout switch rebinds it.
        assertTrue(Community.row(rv, 0).getParent() == rv);
        assertEquals(hottest.length(), Community.count(rv));
        assertTrue(rv.getChildViewHolder(Community.row(rv, 0)).getClass().getName().startsWith(HomeNormalItemAdapter.class.getName()));
    }

    /**
     * This user's followed feed is empty, so the page shows the guide list of people to follow.
     */
    @Test
    public void pickPeopleToFollowWhenTheFeedIsEmpty() throws Exception {
        Session.logIn("cleo@mail.example", "cleo-pass3");
        View home = open(HomeFragment.class);
        RecyclerView guide = Community.rows(home.findViewById(R.id.rv_guide), 2);
        assertEquals(View.VISIBLE, home.findViewById(R.id.guide).getVisibility());
        assertEquals("Ava", text(Community.row(guide, 0), R.id.tv_name));
        // Choosing the first suggestion and tapping Next follows that person; the feed then fills
        // with as many rows as the server's followed feed with an empty order.
        Screens.click(Community.row(guide, 0));
        Screens.click(home.findViewById(R.id.btn_next));
        RecyclerView rv = home.findViewById(R.id.rv);
        MarketServer.waitFor(() -> rv.getVisibility() == View.VISIBLE && Community.count(rv) > 0);
        assertEquals(serverFeed("/storeapi/comunity/post/myPopular", ",\"order\":\"\"").length(), Community.count(rv));
    }

    /**
     * Without a login, Next with a choice made opens LoginActivity instead of following.
     */
    @Test
    public void followingFromTheGuideNeedsALogin() {
        View home = open(HomeFragment.class);
        RecyclerView guide = Community.rows(home.findViewById(R.id.rv_guide), 3);
        Screens.click(Community.row(guide, 0));
        Screens.click(home.findViewById(R.id.btn_next));
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    /**
     * Clearing the register JSON and posting LoginoutEvent acts as a logout; Next is tapped before
     * any guide row is awaited and must still lead to the login screen.
     */
    @Test
    public void nextOnTheGuideBeforeItsListArrivesStillAsksForALogin() {
        Session.logIn("ben@mail.example", "ben-pass2");
        View home = open(HomeFragment.class);
        Community.rows(home.findViewById(R.id.rv), 1);
        // a logout shows the guide, and Next is tapped while its list is still on its way
        RegisterPrefs.saveRegisterJson(org.robolectric.RuntimeEnvironment.getApplication(), "");
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.selnetra.marketcore.bean.EventBean.LoginoutEvent());
        Screens.click(home.findViewById(R.id.btn_next));
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void popularFeedWithCommunityChips() throws Exception {
        View popular = open(PopularFragment.class);
        JSONArray posts = serverFeed("/storeapi/comunity/post/popular", ",\"communityId\":\"0\"");
        RecyclerView rv = Community.rows(popular.findViewById(R.id.rv), posts.length());
        assertEquals(posts.length(), Community.count(rv));
        // Row 3 of the feed has postType 4; the next test reads that row's communityList.
        assertEquals(4, posts.getJSONObject(3).getInt("postType"));
        assertEquals(posts.getJSONObject(0).getString("alt"), text(Community.row(rv, 0), R.id.tv_post_title));
        // The chip list on top of the page; its second chip opens CommunityDetailActivity with
        // community_id "2".
        RecyclerView chips = Community.rows(popular.findViewById(R.id.rv_category), 4);
        assertEquals("Star Jump", text(Community.row(chips, 0), R.id.tv_community_name));
        Screens.click(Community.row(chips, 1));
        Intent opened = Screens.nextStarted();
        assertEquals(CommunityDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", opened.getStringExtra("community_id"));
    }

    @Test
    public void closeTheFirstThenTheLastRecommendedCommunity() throws Exception {
        View popular = open(PopularFragment.class);
        JSONArray offered = serverFeed("/storeapi/comunity/post/popular", ",\"communityId\":\"0\"")
                .getJSONObject(3).getJSONArray("communityList");
        RecyclerView rv = Community.rows(popular.findViewById(R.id.rv), 4);
        // row 3 of the feed, position 4 behind the list's header; it may take a second scroll
        MarketServer.waitFor(() -> {
            rv.scrollToPosition(4);
            Community.settle();
            return rv.findViewHolderForAdapterPosition(4) != null;
        });
        // The list inside feed row 3 must show every community the server offered.
        RecyclerView recommended = Community.rows(Community.row(rv, 3).findViewById(R.id.rv_recommend), offered.length());
        Screens.click(Community.row(recommended, 0).findViewById(R.id.iv_recommend_close));
        Community.rows(recommended, offered.length() - 1);
        // With n offered, closing the first leaves n-1, so the last sits at index n-2. For
        // example, with 5 offered, 4 remain, then index 3 closes and 3 remain, and row 0 shows the
        // plate of offered item 1.
        Screens.click(Community.row(recommended, offered.length() - 2).findViewById(R.id.iv_recommend_close));
        Community.settle();
        assertEquals(offered.length() - 2, Community.count(recommended));
        assertEquals(offered.getJSONObject(1).getString("plate"), text(Community.row(recommended, 0), R.id.tv_plate));
    }

    /**
     * A like tapped in the feed raises the count on screen at once, but the server sees it only
     * after a post detail opens.
     */
    @Test
    public void likeInAFeedIsQueuedUntilAPostOpens() throws Exception {
        Session.logIn("ben@mail.example", "ben-pass2");
        View popular = open(PopularFragment.class);
        RecyclerView rv = Community.rows(popular.findViewById(R.id.rv), 3);
        String postId = serverFeed("/storeapi/comunity/post/popular", ",\"communityId\":\"0\"").getJSONObject(1).getString("post_id");
        View row = Community.row(rv, 1);
        // tv_thumb must hold a plain integer, or parseInt throws.
        int likes = Integer.parseInt(text(row, R.id.tv_thumb));
        Screens.click(row.findViewById(R.id.iv_thumb));
        assertEquals(String.valueOf(likes + 1), text(row, R.id.tv_thumb));
        assertFalse(liked(postId));

        Screens.click(row.findViewById(R.id.ll_big_item));
        assertEquals(PostDetailRecycleViewActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        MarketServer.waitFor(() -> liked(postId));
    }

    /**
     * isLike is asked with the current user's token, so it reflects that user's like of the post.
     */
    private boolean liked(String postId) throws Exception {
        return server.ask("/storeapi/comunity/post/detail",
                "{\"post_id\":\"" + postId + "\",\"token\":\"" + Community.token() + "\"}").getJSONObject("data").getBoolean("isLike");
    }

    /**
     * Without a login, tapping the thumb opens LoginActivity and the shown count stays as it was.
     */
    @Test
    public void likeInAFeedNeedsALogin() {
        View popular = open(PopularFragment.class);
        View row = Community.row(Community.rows(popular.findViewById(R.id.rv), 1), 0);
        String likes = text(row, R.id.tv_thumb);
        Screens.click(row.findViewById(R.id.iv_thumb));
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        assertEquals(likes, text(row, R.id.tv_thumb));
    }

    @Test
    public void commentAndShareFromAFeed() throws Exception {
        Session.logIn("ben@mail.example", "ben-pass2");
        View popular = open(PopularFragment.class);
        JSONArray posts = serverFeed("/storeapi/comunity/post/popular", ",\"communityId\":\"0\"");
        RecyclerView rv = Community.rows(popular.findViewById(R.id.rv), posts.length());
        // Finds the first post with replyCount "0" and the first with a non-empty other count;
        // optString gives "" for a missing count, which matches neither, and an index left at -1
        // fails in Community.row.
        int quiet = -1, talked = -1;
        for (int i = 0; i < posts.length(); i++) {
            String count = posts.getJSONObject(i).optString("replyCount");
            if ("0".equals(count) && quiet < 0) quiet = i;
            if (!"0".equals(count) && !count.isEmpty() && talked < 0) talked = i;
        }
        // Commenting on a post with no replies opens ReplyCommentActivity as a direct reply; after
        // the text is sent, the app opens that post's detail.
        Screens.click(Community.row(rv, quiet).findViewById(R.id.ll_comment));
        Intent direct = Screens.nextStarted();
        assertEquals(ReplyCommentActivity.class.getName(), direct.getComponent().getClassName());
        assertTrue(direct.getBooleanExtra("isDirectReply", false));
        Community.reply(ReplyCommentActivity.class, direct, "First!");
        Intent reopened = Screens.nextStarted();
        assertEquals(PostDetailRecycleViewActivity.class.getName(), reopened.getComponent().getClassName());
        assertEquals(posts.getJSONObject(quiet).getString("post_id"), reopened.getStringExtra("post_id"));
        // On a post that has replies, the comment button opens the detail with isToComment
        // instead.
        Screens.click(Community.row(rv, talked).findViewById(R.id.ll_comment));
        Intent detail = Screens.nextStarted();
        assertEquals(PostDetailRecycleViewActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getBooleanExtra("isToComment", false));

        Screens.click(Community.row(rv, talked).findViewById(R.id.ll_share));
        // The share tap starts a chooser; the intent it wraps in EXTRA_INTENT carries the share
        // text built from the post's share field.
        Intent share = Screens.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Look, this post is so fun: " + posts.getJSONObject(talked).getString("share"), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aLogoutOrAnotherScreenTurnsThePageToPopular() {
        View home = open(HomeFragment.class);
        android.support.v4.view.ViewPager pages = tab.getView().findViewById(R.id.vp_chart);
        // Page 2 of the ViewPager is Popular; ToCommunityPopularEvent turns to it, and after a
        // move to page 1 a LoginoutEvent turns it back to page 2.
        assertEquals("Popular", pages.getAdapter().getPageTitle(2));
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.selnetra.marketcore.bean.EventBean.ToCommunityPopularEvent());
        assertEquals(2, pages.getCurrentItem());
        pages.setCurrentItem(1);
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.selnetra.marketcore.bean.EventBean.LoginoutEvent());
        assertEquals(2, pages.getCurrentItem());
        // After the logout event, the Followed page shows its guide again.
        Community.rows(home.findViewById(R.id.rv_guide), 3);
        assertEquals(View.VISIBLE, home.findViewById(R.id.guide).getVisibility());
    }

    @Test
    public void allPageFollowsAndOpens() throws Exception {
        Session.logIn("ben@mail.example", "ben-pass2");
        View all = open(AllFragment.class);
        // The All page's first section lists communities and its second lists users.
        RecyclerView sections = Community.rows(all.findViewById(R.id.rv), 2);
        assertEquals("Communities", text(Community.row(sections, 0), R.id.tv_community_all_category));
        RecyclerView communities = Community.rows(Community.row(sections, 0).findViewById(R.id.rv_community_all_category), 4);
        assertEquals("Puzzle Lovers", text(Community.row(communities, 1), R.id.tv_community_all_text));
        // Following the second community must flip is_like for item 1 of the first section's
        // dataList on the server.
        Screens.click(Community.row(communities, 1).findViewById(R.id.iv_community_collect));
        MarketServer.waitFor(() -> serverFeed("/storeapi/comunity/community/all", "").getJSONObject(0).getJSONArray("dataList").getJSONObject(1).getBoolean("is_like"));

        Screens.click(Community.row(communities, 1));
        Intent community = Screens.nextStarted();
        assertEquals(CommunityDetailActivity.class.getName(), community.getComponent().getClassName());
        assertEquals("2", community.getStringExtra("community_id"));
        // The first user in the second section opens OtherPersonActivity with user_id "1".
        RecyclerView users = Community.rows(Community.row(sections, 1).findViewById(R.id.rv_community_all_category), 1);
        Screens.click(Community.row(users, 0));
        Intent user = Screens.nextStarted();
        assertEquals(OtherPersonActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("1", user.getStringExtra("user_id"));
    }

    @Test
    public void popularPagingStopsOnTheLastPage() throws Exception {
        // After three extra posts, the first page shows 11 rows and page 2 brings the total to 13;
        // page 2 is marked last, so ten posts added later are never fetched.
        Session.logIn("ava@mail.example", "ava-pass1");
        addPosts(3);
        View popular = open(PopularFragment.class);
        RecyclerView rv = Community.rows(popular.findViewById(R.id.rv), 11);
        assertEquals(11, Community.count(rv));
        scrollToTheEnd(rv);
        Community.rows(rv, 13);
        assertEquals(13, Community.count(rv));
        // page 2 said it was the last: no page 3 is asked for, even once the server has one
        addPosts(10);
        scrollToTheEnd(rv);
        assertEquals(13, Community.count(rv));
    }

    /**
     * Creates n posts in community "4" as the logged-in user, titled "Extra 0", "Extra 1" and so
     * on.
     */
    private void addPosts(int n) throws Exception {
        for (int i = 0; i < n; i++) {
            server.ask("/storeapi/comunity/post/create", "{\"token\":\"" + Community.token()
                    + "\",\"title\":\"Extra " + i + "\",\"content\":\"more\",\"community_id\":\"4\"}");
        }
    }

    /**
     * From the top, 60 steps of 400 px (24000 px in all), with a pause and a looper run after each
     * step so load-more requests and layouts can happen.
     */
    private static void scrollToTheEnd(RecyclerView rv) throws InterruptedException {
        rv.scrollToPosition(0);
        for (int i = 0; i < 60; i++) {
            rv.scrollBy(0, 400);
            Thread.sleep(20);
            Community.settle();
        }
    }
}
