/*
 * Checks the category screens, the album page and the game-list page against the server's
 * categories, albums and columns. Screens are built with Robolectric from intents carrying the
 * extras their callers pass, and assertions read whole lists through Screens.rows and single rows
 * through Screens.row. Paging is tested by scrolling a list far past its end once the first page
 * of 10 is shown and waiting for the album's other 2 games. Some checks read private fields of the
 * screens through MarketServer.field, so those field names must stay as the screens declare them.
 */
package com.selnetra.marketcore.ui;

import static com.selnetra.marketcore.ui.Screens.row;
import static com.selnetra.marketcore.ui.Screens.rows;
import static com.selnetra.marketcore.ui.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.selnetra.marketcore.MarketServer;
import com.selnetra.marketcore.NetErrorLayout;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.ui.tab.tab2.RankNewFragment;
import com.selnetra.marketcore.ui.tab.tab2.RankingFragment;
import com.selnetra.marketcore.utils.ApiConstants;
import com.selnetra.marketcore.utils.ShareprefrenceUtil;
import com.selnetra.marketcore.view.loadsir.core.LoadLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Arrays;

/** The category screens, the album page and the game-list page. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CategoriesAndAlbumsTest {
    /**
     * A JUnit rule wraps each test, so every test talks to its own server.
     */
    @Rule
    public MarketServer server = new MarketServer();

    /**
     * An explicit intent for screen on the Robolectric application, to which each test adds its
     * extras.
     */
    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void categoriesScreenListsAllAndPopularAndOpensOneCategorysGames() {
        // Opened with the group extra set to 0.
        CategoriesActivity activity = Robolectric.buildActivity(CategoriesActivity.class,
                intent(CategoriesActivity.class).putExtra("group", 0)).setup().get();
        RecyclerView all = activity.findViewById(R.id.vp_categories_all);
        RecyclerView pop = activity.findViewById(R.id.vp_categories_pop);
        // Only the all list is waited on; the popular list is read right after without its own
        // wait.
        MarketServer.waitFor(() -> all.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("Action", "Puzzle", "Racing", "Adventure", "Tools", "Music"), rows(all, R.id.title));
        assertEquals(Arrays.asList("Action", "Puzzle", "Adventure"), rows(pop, R.id.tv));

        // Row 3 of the all list is Racing, the fourth name above, so the detail screen it starts
        // must show that title.
        row(all, 3).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoriesDetailActivity.class.getName(), detail.getComponent().getClassName());

        CategoriesDetailActivity racing = Robolectric.buildActivity(CategoriesDetailActivity.class, detail).setup().get();
        assertEquals("Racing", text(racing, R.id.tv_title));
        RecyclerView games = racing.findViewById(R.id.list_info);
        // Each of the three games shows its category in the download-count view, so all three read
        // Racing.
        MarketServer.waitFor(() -> rows(games, R.id.tv_app_name).size() == 3);
        assertEquals(Arrays.asList("Racing", "Racing", "Racing"), rows(games, R.id.tv_app_download_count));
    }

    @Test
    public void categoriesAndChartPagesSwitchAndShowTheNewDot() throws Exception {
        // The NewRed flag is set before the fragment is built, so the new dot is drawn when its
        // pages load.
        ShareprefrenceUtil.getInstance(RuntimeEnvironment.getApplication()).putBoolean("NewRed", true);
        RankNewFragment rankNew = new RankNewFragment();
        FragmentActivity host = Screens.host(rankNew);
        ViewPager pages = host.findViewById(R.id.vp_rank);
        // The popular list lives inside a pager page that may not exist yet, hence the null check
        // before counting its 3 items.
        MarketServer.waitFor(() -> {
            RecyclerView pop = host.findViewById(R.id.vp_categories_pop);
            return pop != null && pop.getAdapter().getItemCount() == 3;
        });
        assertEquals(0, pages.getCurrentItem());

        ((RadioButton) host.findViewById(R.id.rb_2)).setChecked(true);
        assertEquals(1, pages.getCurrentItem());
        // The private badge field is read by reflection; a drawable's callback is set once a view
        // draws it, so a non-null callback shows the dot is attached to the chart button.
        Drawable badge = (Drawable) MarketServer.field(RankNewFragment.class, "badge").get(rankNew);
        assertNotNull("dot drawn on the chart button", badge.getCallback());
    }

    /** Album 1 (12 games, served 10 a page); the album adapters pass the album id only, so the type is 0. */
    private static AlbumDetailActivity openAlbum() {
        return Robolectric.buildActivity(AlbumDetailActivity.class,
                intent(AlbumDetailActivity.class).putExtra("albumId", 1)).setup().get();
    }

    /** Scrolls the list to its end, as a user does to get the next page. */
    private static void scrollToEnd(RecyclerView rv) {
        // 100000 pixels is far more than any page, so one scrollBy after Screens.show reaches the
        // end.
        Screens.show(rv, 800);
        rv.scrollBy(0, 100000);
    }

    @Test
    public void albumPageShowsTheCoverAndTheAlbumsGames() {
        AlbumDetailActivity activity = openAlbum();
        RecyclerView rv = activity.findViewById(R.id.list_info);
        // The first page holds 10 of the album's 12 games, the cover is a view inside the list,
        // and the title is the fixed Topic Details text, not the album's name.
        MarketServer.waitFor(() -> rows(rv, R.id.tv_app_name).size() == 10);
        assertEquals(Arrays.asList("Star Jump", "Block Drop", "Jungle Run"), rows(rv, R.id.tv_app_name).subList(0, 3));
        assertNotNull("cover above the games", rv.findViewById(R.id.iv_album_detial_head));
        assertEquals("Topic Details", text(activity, R.id.tv_title));

        scrollToEnd(rv);
        // After the scroll the other 2 games arrive as page two, for 12 rows.
        MarketServer.waitFor(() -> rows(rv, R.id.tv_app_name).size() == 12);
    }

    @Test
    public void anAlbumLoadedByTheRetryTapAlsoLoadsItsNextPage() {
        // The server address is swapped for one the test expects to fail, so the first load
        // errors; the real value is kept to restore it.
        String live = ApiConstants.SERVER;
        ApiConstants.SERVER = "http://127.0.0.1:1";
        AlbumDetailActivity activity = openAlbum();
        // The content view's first child is the LoadLayout wrapping the page; the wait ends once
        // its private currentCallback names NetErrorLayout, that is once the error view is shown.
        ViewGroup page = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        MarketServer.waitFor(() -> MarketServer.field(LoadLayout.class, "currentCallback").get(page) == NetErrorLayout.class);

        // Restored before the retry tap, so the reload reaches the server; the retry view is the
        // layout's second child.
        ApiConstants.SERVER = live;
        Screens.click(page.getChildAt(1));
        RecyclerView rv = activity.findViewById(R.id.list_info);
        MarketServer.waitFor(() -> rows(rv, R.id.tv_app_name).size() == 10);
        // Scrolling must fetch page two after a load started by the retry just as after a normal
        // one.
        scrollToEnd(rv);
        MarketServer.waitFor(() -> rows(rv, R.id.tv_app_name).size() == 12);
    }

    @Test
    public void gameListPageShowsTheListItsCallerNames() {
        // The sub extra picks both the title and the list: NEW gives the last-update title and a
        // list fragment in fg_main_list, CHART puts a RankingFragment there instead.
        GameListActivity activity = Robolectric.buildActivity(GameListActivity.class,
                intent(GameListActivity.class).putExtra("sub", "NEW")).setup().get();
        assertEquals(activity.getString(R.string.Last_update), text(activity, R.id.tv_title));
        Fragment list = activity.getSupportFragmentManager().findFragmentById(R.id.fg_main_list);
        RecyclerView rv = list.getView().findViewById(R.id.list_info);
        MarketServer.waitFor(() -> rows(rv, R.id.tv_app_name).size() == 10);

        GameListActivity chart = Robolectric.buildActivity(GameListActivity.class,
                intent(GameListActivity.class).putExtra("sub", "CHART")).setup().get();
        assertEquals(RankingFragment.class, chart.getSupportFragmentManager().findFragmentById(R.id.fg_main_list).getClass());
    }
}
