/*
 * Drives the community tab, and the screens it opens, against communities, talks, comments and
 * news served by the MarketServer rule. openTab hosts a CommunityFragment and waits for two
 * communities in its post list. list() calls Screens.show on the tab's view before each lookup, so
 * freshly bound rows can be found as children. started() takes each started activity from the
 * host, and Screens.open opens the resulting intent so the next screen can be checked. The red-dot
 * test reads both a shared preference and the latest sticky RedEvent.
 */
package com.selnetra.marketcore.ui.tab.tab4;

import static com.selnetra.marketcore.MarketServer.waitFor;
import static com.selnetra.marketcore.ui.Screens.show;
import static com.selnetra.marketcore.ui.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selnetra.marketcore.MarketServer;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.Session;
import com.selnetra.marketcore.bean.EventBean.RedEvent;
import com.selnetra.marketcore.ui.Screens;
import com.selnetra.marketcore.ui.TalkMoreActivity;
import com.selnetra.marketcore.utils.ShareprefrenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

/** The tab4 community page: its talk tab (communities and their talks) and its news tab. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CommunityTabTest {
    @Rule
    public MarketServer server = new MarketServer();

    private Context app;
    /**
     * host records the activities that taps start; tab is the fragment that openTab and list()
     * read.
     */
    private FragmentActivity host;
    private CommunityFragment tab;

    @Before
    public void startApp() {
        // the app start registers this device, whose token the talk and news requests send
        app = Session.start();
    }

    private void openTab() {
        tab = new CommunityFragment();
        host = Screens.host(tab);
        // Shown before the wait so the lists' rows are laid out; rv_post fills with two community
        // rows.
        show(tab.getView(), 4000);
        waitFor(() -> list(R.id.rv_post).getAdapter().getItemCount() == 2);
    }

    private RecyclerView list(int id) {
        show(tab.getView(), 4000);
        return tab.getView().findViewById(id);
    }

    private Intent started() {
        // Waits until an activity has been recorded, then removes it from the queue, so two calls
        // in a row return two different intents.
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void talkTabListsCommunitiesWithTheirLatestTalks() {
        openTab();
        assertEquals("Racing Club", text(list(R.id.rv_category).getChildAt(1), R.id.tv));
        View starJump = list(R.id.rv_post).getChildAt(0);
        assertEquals("Star Jump", text(starJump, R.id.tv_community_talk_title));
        // Each community row nests its own list of talks under the id rl.
        RecyclerView talks = starJump.findViewById(R.id.rl);
        assertEquals("Season two dates", text(talks.getChildAt(0), R.id.tv_community_talk_item_title));
        assertEquals("Author:Ava", text(talks.getChildAt(1), R.id.tv_community_talk_item_author));
    }

    @Test
    public void categoryAndMoreOpenOneCommunitysTalks() {
        openTab();
        list(R.id.rv_category).getChildAt(1).performClick();
        Intent racing = started();
        assertEquals(TalkMoreActivity.class.getName(), racing.getComponent().getClassName());
        // Racing Club's id, 3, comes in the mCommunityId extra; getIntExtra would give 0 if the
        // extra were missing.
        assertEquals(3, racing.getIntExtra("mCommunityId", 0));
        // The More button of the first community, Star Jump, opens TalkMoreActivity for that
        // community.
        list(R.id.rv_post).getChildAt(0).findViewById(R.id.rl_more).performClick();

        TalkMoreActivity more = Screens.open(TalkMoreActivity.class, started());
        RecyclerView talks = more.findViewById(R.id.list_info);
        waitFor(() -> talks.getAdapter().getItemCount() == 3);
        show(more);
        assertEquals("Star Jump", text(more, R.id.tv_title));
        View row = talks.getChildAt(1);
        // In TalkMoreActivity, row 1 hides its More button and nests two talks.
        assertEquals(View.GONE, row.findViewById(R.id.rl_more).getVisibility());
        assertEquals(2, ((RecyclerView) row.findViewById(R.id.rl)).getAdapter().getItemCount());
    }

    /** The comments of one thread of the talk detail, as shown. */
    private static RecyclerView floor(TalkDetailActivity detail, int thread) {
        // Shows the detail first so its rows are bound, then returns the nested comment_floor list
        // of the given row.
        show(detail);
        RecyclerView comments = detail.findViewById(R.id.list_info);
        return comments.getChildAt(thread).findViewById(R.id.comment_floor);
    }

    @Test
    public void talkDetailShowsThePostAndTakesACommentAndAReply() {
        openTab();
        ((RecyclerView) list(R.id.rv_post).getChildAt(0).findViewById(R.id.rl)).getChildAt(1).performClick();
        Intent intent = started();
        assertEquals("10", intent.getStringExtra("postid"));

        TalkDetailActivity detail = Screens.open(TalkDetailActivity.class, intent);
        RecyclerView comments = detail.findViewById(R.id.list_info);
        // Both the post title and the comment adapter are awaited before anything else is read.
        waitFor(() -> "Every power-up explained".equals(text(detail, R.id.tv_detail_title))
                && comments.getAdapter() != null);
        assertEquals("Author:Ava", text(detail, R.id.tv_detail_author));

        // a new comment opens a thread of its own, listed first
        detail.<TextView>findViewById(R.id.et_comment).setText("Rocket first!");
        detail.findViewById(R.id.iv_send).performClick();
        // After sending there are two threads, the new one and Cleo's.
        waitFor(() -> comments.getAdapter().getItemCount() == 2);
        assertEquals("Rocket first!", text(floor(detail, 0).getChildAt(0), R.id.tv_main_comment));

        // tapping Cleo's comment opens the reply box; the reply joins her thread, newest first
        floor(detail, 1).getChildAt(0).performClick();
        // The reply box is a PopupWindow, found as the application's latest popup.
        PopupWindow box = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(box.isShowing());
        box.getContentView().<TextView>findViewById(R.id.et_comment).setText("Mine too");
        box.getContentView().findViewById(R.id.btn_comment_comment_reply).performClick();
        waitFor(() -> !box.isShowing() && floor(detail, 1).getAdapter().getItemCount() == 2);
        // The reply row's text must end with @, the name replied to, and the reply text, with no
        // space between them.
        assertTrue(text(floor(detail, 1).getChildAt(0), R.id.tv_fellow).endsWith(":@CleoMine too"));
    }

    @Test
    public void newsTabListsNewsAndOpensOne() {
        openTab();
        ((ViewPager) tab.getView().findViewById(R.id.vp_chart)).setCurrentItem(1);
        // Page 1 of the tab's pager is news, and its fragment is the second in the child fragment
        // manager.
        NewsFragment news = (NewsFragment) tab.getChildFragmentManager().getFragments().get(1);
        RecyclerView list = news.getView().findViewById(R.id.list_info);
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        show(news.getView(), 2000);
        // Child 1 holds the first news item; the detail it opens shows the same title and a browse
        // count of 780.
        View first = list.getChildAt(1);
        assertEquals("Summer sale on racing games", text(first, R.id.tv_news_title));
        first.performClick();

        NewsDetailActivity detail = Screens.open(NewsDetailActivity.class, started());
        assertEquals("Summer sale on racing games", text(detail, R.id.tv_detail_title));
        assertEquals("780", text(detail, R.id.tv_detail_browse));
    }

    @Test
    public void openingTheNewsTabClearsItsRedDot() {
        // NewsRed is set before the tab opens; selecting the news page must clear it, and the
        // latest sticky RedEvent must then be type 3.
        ShareprefrenceUtil.getInstance(app).putBoolean("NewsRed", true);
        openTab();
        ((ViewPager) tab.getView().findViewById(R.id.vp_chart)).setCurrentItem(1);
        waitFor(() -> !ShareprefrenceUtil.getInstance(app).getBoolean("NewsRed"));
        assertEquals(3, EventBus.getDefault().getStickyEvent(RedEvent.class).getType());
    }
}
