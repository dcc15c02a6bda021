/*
 * Drives the home tab's fragment, hosted by Screens.host in a plain activity, and compares what
 * its rows, profile header and sign-in dialog show with what the server answers to the same
 * requests. Each test gets a fresh session from open() before the fragment is hosted, so the
 * fragment's first requests go out from that session. The private helpers are the common path: row
 * waits until a row's list has items, column asks the server for page 1 of the same column
 * directly, and name reads a game title out of a bound row. Tests then click views and check the
 * started intent, the sticky EventBus event or the server's stored state.
 */
package com.selnetra.marketcore.home;

import static com.selnetra.marketcore.ui.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.selnetra.marketcore.MarketServer;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.Session;
import com.selnetra.marketcore.ui.AppDetailActivity;
import com.selnetra.marketcore.bean.EventBean.TabSwichEvent;
import com.selnetra.marketcore.ui.Screens;
import com.selnetra.marketcore.ui.tab.tab1.AppFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.greenrobot.eventbus.EventBus;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Home tab (AppFragment, MainActivity's first page) against the stand-in server. It is hosted as
 * MainActivity's pager hosts it, the whole page in the activity, in a plain FragmentActivity without
 * MainActivity's other tabs.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HomeTabTest {
    /**
     * A JUnit rule wraps each test, so every test runs with its own server; ask posts a JSON body
     * to a path and returns the parsed JSON reply.
     */
    @Rule
    public MarketServer server = new MarketServer();

    /**
     * The activity hosting AppFragment; every lookup of the home tab's views goes through it.
     */
    private FragmentActivity main;

    @Before
    public void open() {
        // Session.start runs before the fragment is created, so the app is started when the
        // fragment begins loading its rows.
        Session.start();
        main = Screens.host(AppFragment.newInstance());
    }

    /** A row's list once the row's fragment is in its frame and the server's games are in the list. */
    private RecyclerView row(int frame, int list) {
        // The frame's fragment and its adapter appear asynchronously, so each link is checked for
        // null before counting; an empty list keeps the wait going, since name() needs at least
        // one bound item.
        MarketServer.waitFor(() -> {
            RecyclerView rv = main.findViewById(frame).findViewById(list);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0;
        });
        // Looked up again after the wait, because the condition only returns a boolean and not the
        // view it found.
        return main.findViewById(frame).findViewById(list);
    }

    private JSONArray column(String sublist) throws Exception {
        // Asks for page 1 of a column directly, giving the expected games to compare with the row;
        // sublist is spliced into the JSON body as is, so it must not contain a quote.
        return server.ask("/marketapi/game/columnList", "{\"sublist\":\"" + sublist + "\",\"page\":1}").getJSONArray("data");
    }

    private static String name(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so
        // callers only ask for position 0 of a row that row() has already shown filled.
        return text(rv.findViewHolderForAdapterPosition(position).itemView, R.id.tv_item_game_name);
    }

    @Test
    public void miniProfileShowsTheLoggedInUserAndCoins() {
        // Logs in after the tab is hosted; the test waits for the coin count to reach the
        // account's 120 before reading the name, so the name check runs once the logged-in data is
        // on screen.
        Session.logIn("ava@mail.example", "ava-pass1");
        TextView coins = main.findViewById(R.id.tv_simple_coin_num);
        MarketServer.waitFor(() -> "120".equals(coins.getText().toString()));
        assertEquals("Ava", text(main, R.id.tv_simple_user_name));
    }

    @Test
    public void dailySignInPopupAddsCoins() throws Exception {
        // The sign-in dialog opens without any tap, so the test waits until Robolectric records a
        // showing dialog.
        MarketServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_sign_1));
        TextView coins = main.findViewById(R.id.tv_simple_coin_num);
        MarketServer.waitFor(() -> "5".equals(coins.getText().toString()));
        // Reads the balance for this device from the server, proving the 5 coins were stored there
        // and not only drawn on screen.
        JSONObject gold = server.ask("/marketapi/coin/gold", "{\"device_token\":\"" + Session.deviceToken() + "\"}");
        assertEquals(5, gold.getInt("gold"));
    }

    @Test
    public void hotNewAndTrendingRowsShowTheServersColumns() throws Exception {
        // The three arrays are indexed together: frame i shows sublist i under title i, so the
        // frame named update holds the NEW column and the frame named new holds TRENDING under the
        // title Best Sellers.
        int[] frames = {R.id.fg_home_hot, R.id.fg_home_update, R.id.fg_home_new};
        String[] sublists = {"HOT", "NEW", "TRENDING"};
        String[] titles = {"Hot", "New", "Best Sellers"};
        for (int i = 0; i < 3; i++) {
            RecyclerView rv = row(frames[i], R.id.rv_layout_main);
            JSONArray games = column(sublists[i]);
            // Both the count and the first name must match, so a row of the right size showing
            // another column still fails.
            assertEquals(games.length(), rv.getAdapter().getItemCount());
            assertEquals(games.getJSONObject(0).getString("gameName"), name(rv, 0));
            assertEquals(titles[i], text(main.findViewById(frames[i]), R.id.tv_layout_title));
        }
    }

    @Test
    public void rowPagingStopsOnTheLastPage() throws Exception {
        RecyclerView rv = row(R.id.fg_home_hot, R.id.rv_layout_main);
        int count = rv.getAdapter().getItemCount();
        // Scrolling to the last item and then far past it would ask the row for another page if
        // the server had one.
        rv.scrollToPosition(count - 1);
        rv.scrollBy(10000, 0);
        // Sleeping 25 ms and idling the main looper in turns, twenty times, gives any page request
        // time to return and be delivered before the count is read.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The count must still equal page 1 of the HOT column, so nothing was appended after the
        // last page.
        assertEquals(column("HOT").length(), rv.getAdapter().getItemCount());
    }

    @Test
    public void moreOnARowAsksForItsRanking() {
        // Waited on only so the row, and the more button in its frame, is in place before the
        // click.
        row(R.id.fg_home_update, R.id.rv_layout_main);
        Screens.click(main.findViewById(R.id.fg_home_update).findViewById(R.id.iv_layout_more));
        // MainActivity checks the rankings tab on this event and RankingFragment opens "New" (index 2)
        assertEquals(2, EventBus.getDefault().getStickyEvent(TabSwichEvent.class).getTab());
    }

    @Test
    public void openAGameFromARow() throws Exception {
        RecyclerView rv = row(R.id.fg_home_hot, R.id.rv_layout_main);
        // Taps the first game of the hot row.
        Screens.click(rv.findViewHolderForAdapterPosition(0).itemView);
        Intent started = Screens.nextStarted();
        // The detail screen gets the package twice, as a plain extra and inside the JSON of the
        // info extra; both must name the column's first game.
        assertEquals(AppDetailActivity.class.getName(), started.getComponent().getClassName());
        String pkg = column("HOT").getJSONObject(0).getString("pkg");
        assertEquals(pkg, started.getStringExtra("pkg"));
        assertEquals(pkg, new JSONObject(started.getStringExtra("info")).getString("pkg"));
    }

    @Test
    public void recommendedRowOpensAndRemovesCards() throws Exception {
        // The recommended row has its own frame and list id; its expected contents come from
        // pushList, whose number field gives the count.
        RecyclerView rv = row(R.id.fg_game_rc_user, R.id.rv_hr_main);
        JSONObject push = server.ask("/marketapi/game/pushList", "{\"user_token\":\"" + Session.deviceToken() + "\"}");
        int number = push.getInt("number");
        assertEquals(number, rv.getAdapter().getItemCount());
        assertEquals(push.getJSONArray("data").getJSONObject(0).getString("gameName"), name(rv, 0));

        // Tapping a card must start an activity whose pkg extra is the first pushed game.
        Screens.click(rv.findViewHolderForAdapterPosition(0).itemView);
        Intent started = Screens.nextStarted();
        assertNotNull(started);
        assertEquals(push.getJSONArray("data").getJSONObject(0).getString("pkg"), started.getStringExtra("pkg"));

        // The delete icon inside the same card removes it; the test expects the count to drop by
        // one with no wait.
        Screens.click(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_item_game_delete));
        assertEquals(number - 1, rv.getAdapter().getItemCount());
    }
}
