/*
 * Exercises the second tab's game lists under Robolectric, using categories and rankings served by
 * the MarketServer rule. openGamesTab hosts the tab fragment in a plain activity and waits until
 * its nested RankingFragment can be found. ranking(), page() and list() then walk from that
 * fragment to one pager page and to its RecyclerView, whose row names are read by binding each
 * row. The tests act as a user would, by tapping chips, switching pages, scrolling and pulling
 * down. They compare the rows with the server's own answer or with fixed counts: 10 for one page,
 * and 15 once a second page is added. The New dot is checked through a shared preference and
 * through the badge drawable, which is read by reflection.
 */
package com.selnetra.marketcore.ui.tab.tab2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.selnetra.marketcore.MarketServer;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.bean.EventBean.RedEvent;
import com.selnetra.marketcore.ui.GameListActivity;
import com.selnetra.marketcore.ui.RankItemFragment;
import com.selnetra.marketcore.ui.Screens;
import com.selnetra.marketcore.utils.ApiConstants;
import com.selnetra.marketcore.utils.ShareprefrenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Tab 2: category chips, the default panes, the Hot / New / Trending rankings and the New dot. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class GamesTabTest {
    @Rule
    public MarketServer server = new MarketServer();

    private FragmentActivity activity;

    /** Tab 2's fragment, in a plain activity (MainActivity holds it in its pager), once its rankings are there. */
    private void openGamesTab() {
        // This sets the activity field that ranking() and the chip lookups read. ranking() is
        // polled until it finds the fragment, because every later lookup starts from it.
        activity = Screens.host(GameRevisionFragment.newInstance());
        MarketServer.waitFor(() -> ranking() != null);
    }

    private RankingFragment ranking() {
        // Looked up by container id; the cast throws if another kind of fragment sits there.
        Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.fg_tab2_gamelist);
        return (RankingFragment) f;
    }

    /**
     * Position i follows the pager order; positions 0, 1 and 2 are the pages whose keys are sell,
     * new and hot in eachRankingTabSendsItsOwnKey.
     */
    private static RankItemFragment page(RankingFragment ranking, int i) {
        ViewPager vp = ranking.getView().findViewById(R.id.vp_chart);
        return (RankItemFragment) ((android.support.v4.app.FragmentPagerAdapter) vp.getAdapter()).getItem(i);
    }

    private static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.list_info);
    }

    /** The names the list's rows show, binding each row as the list does. */
    private static List<String> names(RecyclerView rv) {
        return Screens.rows(rv, R.id.tv_app_name);
    }

    private static void waitForRows(RecyclerView rv, int count) {
        // 10 rows is one ranking page; 15 is that page plus the shorter second page in the
        // scrolling tests.
        MarketServer.waitFor(() -> names(rv).size() == count);
    }

    /** The stand-in server's own answer for one ranking key, page 1. */
    private List<String> serverRank(String cate) throws Exception {
        // Asks for page 1 of one key and keeps only gameName, in the server's order, so comparing
        // with the list also checks the order.
        JSONArray res = server.ask("/marketapi/game/rank", new JSONObject().put("cate", cate).put("page", 1).toString()).getJSONArray("res");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < res.length(); i++) {
            names.add(res.getJSONObject(i).getString("gameName"));
        }
        return names;
    }

    /** Scrolls the list to its end, as a user does to get the next page. */
    private static void scrollToEnd(RecyclerView rv) {
        // Runs 1.1 seconds of the main looper's queued work, shows the list through Screens.show,
        // then scrolls 100000 pixels, far past any list's end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Screens.show(rv, 800);
        rv.scrollBy(0, 100000);
    }

    private static boolean footerShowsLoading(RecyclerView rv) {
        // The footer's iv view is the loading indicator; it counts only if it is both present and
        // shown, so a list with no footer reads as not loading.
        return rv.findViewById(R.id.iv) != null && rv.findViewById(R.id.iv).isShown();
    }

    @Test
    public void chipsListTheServerCategoriesAndAChipShowsThatCategorysRanking() {
        openGamesTab();
        RecyclerView chips = activity.findViewById(R.id.rv_allgame_type);
        // The chips fill in from the server, six of them.
        MarketServer.waitFor(() -> chips.getAdapter().getItemCount() == 6);

        // Chip 1 is Puzzle; clicking it loads that category into ranking page 0.
        RadioButton chip = Screens.row(chips, 1).findViewById(R.id.rb_game_type);
        assertEquals("Puzzle", chip.getText().toString());
        Screens.click(chip);

        RecyclerView rv = list(page(ranking(), 0));
        waitForRows(rv, 3);
        // The three rows are compared after sorting, so the order the server returns them in does
        // not matter.
        assertEquals(Arrays.asList("Block Drop", "Color Merge", "Word Garden"), sorted(names(rv)));
    }

    private static List<String> sorted(List<String> l) {
        // Sorts a copy, leaving the bound list alone; a null comparator sorts in natural string
        // order.
        List<String> s = new ArrayList<>(l);
        s.sort(null);
        return s;
    }

    @Test
    public void defaultViewShowsTheHotColumnAboveTheRankings() {
        openGamesTab();
        // The upper container holds a HomeItemFragment, checked by simple class name, and its
        // rv_layout_main list must get at least one item.
        Fragment top = activity.getSupportFragmentManager().findFragmentById(R.id.fg_tab2_new);
        assertEquals("HomeItemFragment", top.getClass().getSimpleName());
        RecyclerView hot = top.getView().findViewById(R.id.rv_layout_main);
        MarketServer.waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getItemCount() > 0);
        RecyclerView rv = list(page(ranking(), 0));
        waitForRows(rv, 10);

        // The category strip's first child holds one TextView per category: six, as with the
        // chips, starting with Action.
        ViewGroup categories = (ViewGroup) ((ViewGroup) ranking().getView().findViewById(R.id.categoryItemView)).getChildAt(0);
        MarketServer.waitFor(() -> categories.getChildCount() == 6);
        assertEquals("Action", ((TextView) categories.getChildAt(0)).getText().toString());
    }

    @Test
    public void eachRankingTabSendsItsOwnKey() throws Exception {
        openGamesTab();
        ViewPager vp = ranking().getView().findViewById(R.id.vp_chart);
        String[] keys = {"sell", "new", "hot"};
        for (int i = 0; i < 3; i++) {
            // Each page is selected before its list is read, and its page title goes into the
            // assertion message so a failure names the tab.
            vp.setCurrentItem(i);
            RecyclerView rv = list(page(ranking(), i));
            waitForRows(rv, 10);
            assertEquals(vp.getAdapter().getPageTitle(i) + " tab", serverRank(keys[i]), names(rv));
        }
    }

    @Test
    public void scrollingLoadsTheNextPageUntilTheLastOneThenStops() {
        openGamesTab();
        RecyclerView rv = list(page(ranking(), 0));
        waitForRows(rv, 10);

        // The first scroll brings page 2, so 10 rows become 15. After the second scroll, the test
        // waits until the footer no longer shows loading.
        scrollToEnd(rv);
        waitForRows(rv, 15);
        scrollToEnd(rv);
        MarketServer.waitFor(() -> !footerShowsLoading(rv));

        // A third scroll must show no loading footer and leave the count at 15.
        scrollToEnd(rv);
        assertFalse("no further page is asked for", footerShowsLoading(rv));
        assertEquals(15, names(rv).size());
    }

    @Test
    public void aRankingListLoadsAgainWhenItsViewIsBuiltAgain() {
        // Hosted alone in android.R.id.content with key HOT, not inside a pager.
        activity = Screens.host(RankItemFragment.newInstance("HOT")); // as GameListActivity shows it
        Fragment hot = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        waitForRows(list(hot), 10);
        // what a pager does with a page it drops and shows again
        activity.getSupportFragmentManager().beginTransaction().detach(hot).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(hot).commitNow();
        waitForRows(list(hot), 10);
    }

    @Test
    public void pullingDownReloadsTheFirstPage() {
        openGamesTab();
        RecyclerView rv = list(page(ranking(), 0));
        waitForRows(rv, 10);
        scrollToEnd(rv);
        waitForRows(rv, 15);

        // Back at the top, one gesture is sent: down at y 10, moves to 60, 60 and 700, and up at
        // 700, all with one timestamp. That is a pull of about 690 pixels, after which the 15 rows
        // drop back to the first page's 10.
        rv.scrollBy(0, -100000);
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60},
                {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, 700}, {MotionEvent.ACTION_UP, 700}}) {
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
        waitForRows(rv, 10);
    }

    @Test
    public void aNewGamesNotificationOpensTheRankingOnNew() {
        // Posted as sticky, so the tab still receives it even though it is posted before the tab
        // exists.
        EventBus.getDefault().postSticky(new RedEvent(5)); // what MainActivity posts for a type 1 notification
        openGamesTab();
        // A short idle lets the tab act on the event before the pager's current page is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ViewPager vp = ranking().getView().findViewById(R.id.vp_chart);
        assertEquals("New", vp.getAdapter().getPageTitle(vp.getCurrentItem()));
    }

    @Test
    public void aFailedLoadShowsTheRetryPageAndATapLoadsAgain() {
        // SERVER is a static field; the live value is saved, and the port 1 address on localhost
        // makes the first load fail.
        String live = ApiConstants.SERVER;
        ApiConstants.SERVER = "http://127.0.0.1:1";
        FragmentActivity host = Robolectric.buildActivity(GameListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GameListActivity.class).putExtra("sub", "HOT")).setup().get();
        RankItemFragment hot = (RankItemFragment) host.getSupportFragmentManager().findFragmentById(R.id.fg_main_list);
        ViewGroup page = (ViewGroup) hot.getView();
        // A second child on the fragment's root view is the retry page.
        MarketServer.waitFor(() -> page.getChildCount() > 1);

        // Restored before the tap, so the retry reaches the rule's server; afterwards the root
        // must be back to one child.
        ApiConstants.SERVER = live;
        page.getChildAt(1).performClick();
        waitForRows(list(hot), 10);
        assertEquals("retry page gone", 1, page.getChildCount());
    }

    @Test
    public void theNewDotShowsUntilTheNewestListIsLoaded() throws Exception {
        ShareprefrenceUtil prefs = ShareprefrenceUtil.getInstance(RuntimeEnvironment.getApplication());
        // NewRed is set before the tab opens, so the badge is in place from the start.
        prefs.putBoolean("NewRed", true);
        openGamesTab();
        shadowOf(Looper.getMainLooper()).idle();
        Drawable dot = badge(ranking());
        // The drawable's callback is set while it is drawn on a view; the second check expects it
        // to be null once the dot is removed.
        assertNotNull("dot drawn on New", dot.getCallback());

        ViewPager vp = ranking().getView().findViewById(R.id.vp_chart);
        // Showing page 1, the New list, must clear NewRed in preferences.
        vp.setCurrentItem(1);
        MarketServer.waitFor(() -> !prefs.getBoolean("NewRed"));
        assertNull("dot removed", dot.getCallback());
    }

    private static Drawable badge(RankingFragment f) throws Exception {
        // The badge field is read by reflection through MarketServer.field.
        return (Drawable) MarketServer.field(RankingFragment.class, "badge").get(f);
    }
}
