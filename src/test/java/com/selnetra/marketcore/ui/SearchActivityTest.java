/*
 * Robolectric tests of SearchActivity, covering server suggestions and their cache, the
 * half-second typing delay, empty and blank keywords, paging one section, feedback for a missing
 * game, downloads and the search box's touch handling. start opens the screen with a keywordstr
 * extra, as MainActivity's search icon does. texts collects the visible strings of a subtree, and
 * MarketServer.waitFor polls until the server's answer shows. later moves the main looper's clock,
 * which lets the typing delay be checked to the millisecond. Some tests point ApiConstants.SERVER
 * at an unreachable local port to model a lost network.
 */
package com.selnetra.marketcore.ui;

import static com.selnetra.marketcore.ui.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selnetra.marketcore.MarketServer;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.ui.tab.tab5.FeedbackActivity;
import com.selnetra.marketcore.utils.ApiConstants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The search screen (MainActivity's top bar opens it) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SearchActivityTest {
    @Rule
    public MarketServer server = new MarketServer();

    /**
     * Replaced by each start; a test that calls start twice checks only the second screen.
     */
    private SearchActivity activity;

    /** Started as MainActivity's search icon starts it (startWithKeyword), with the top bar's text. */
    private void start(String keyword) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("keywordstr", keyword);
        activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private void type(String text) {
        EditText box = view(R.id.ed_keyword);
        // setText fires the box's TextWatchers at once, so each call restarts the typing delay.
        box.setText(text);
    }

    private static void later(long ms) {
        // Moves the paused main looper's clock by ms and runs every task due by then; background
        // threads are not affected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The texts the user sees under root. */
    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        // Any view not VISIBLE, including INVISIBLE, hides its whole subtree, and the check
        // repeats at every level.
        if (root.getVisibility() != View.VISIBLE) {
            return out;
        }
        // EditText and Button are TextViews as well, so their texts are collected too.
        if (root instanceof TextView) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    private void waitForText(int listId, String text) {
        MarketServer.waitFor(() -> texts(view(listId)).contains(text));
    }

    /** The result sections shown, one per row of the results list (header and footer left out). */
    private List<RecyclerView> sections() {
        List<RecyclerView> out = new ArrayList<>();
        RecyclerView list = view(R.id.list_info);
        // Only rows the RecyclerView currently has laid out are counted; header and footer rows
        // have no rv_searchV2 and are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            View section = list.getChildAt(i).findViewById(R.id.rv_searchV2);
            if (section != null) {
                out.add((RecyclerView) section);
            }
        }
        return out;
    }

    @Test
    public void suggestionsComeFromTheServerThenFromTheCache() {
        start("");
        waitForText(R.id.main_search_list, "Pixel Knight");
        List<String> shown = texts(view(R.id.main_search_list));
        // The whole list is the failure message, so a miss shows what was on screen.
        assertTrue(shown.toString(), shown.contains("Hot Games"));
        assertTrue(shown.toString(), shown.contains("Quick Notes"));
        // The banner opens its page.
        view(R.id.iv_business).performClick();
        // getNextStartedActivity removes the intent it returns, so each started screen is read
        // once.
        assertEquals("http://promo.market.example/summer", shadowOf(activity).getNextStartedActivity().getDataString());

        // Within the 30 minutes the page is built from the cache, without the server.
        ApiConstants.SERVER = "http://127.0.0.1:1";
        start("");
        // No wait is needed: the cached page must be showing by the time setup returns.
        assertTrue(texts(view(R.id.main_search_list)).contains("Pixel Knight"));
    }

    @Test
    public void aHotGameDownloadsFromTheSuggestions() {
        start("");
        waitForText(R.id.main_search_list, "Jungle Run");
        // Row 0 of the suggestion list holds the hot games; its third child is checked to be
        // Jungle Run before the click.
        RecyclerView hot = ((RecyclerView) view(R.id.main_search_list)).getChildAt(0).findViewById(R.id.part_child_list);
        TextView button = hot.getChildAt(2).findViewById(R.id.downloadProgressButton);
        assertEquals("Jungle Run", text(hot.getChildAt(2), R.id.tv_app_title));
        button.performClick();
        MarketServer.waitFor(() -> text(hot.getChildAt(2), R.id.downloadProgressButton).equals("Install"));
    }

    @Test
    public void typingSearchesOnceHalfASecondAfterTheLastKey() {
        start("");
        // Keys land at 0, 200 and 400 ms, so the single search is due at 900 ms. At 899 ms the
        // suggestions still show, and the last 1 ms triggers it.
        type("c");
        later(200);
        type("ca");
        later(200);
        type("cave");
        later(499);
        assertEquals(View.VISIBLE, view(R.id.main_search_list).getVisibility());
        assertEquals(View.GONE, view(R.id.list_info).getVisibility());

        later(1);
        assertEquals(View.GONE, view(R.id.main_search_list).getVisibility());
        waitForText(R.id.list_info, "Cave Quest");
        // The cave search must give one section holding one game.
        assertEquals(1, sections().size());
        assertEquals(1, sections().get(0).getAdapter().getItemCount());
    }

    @Test
    public void aFailedSearchTakesTheLoadingViewAway() {
        start("");
        waitForText(R.id.main_search_list, "Pixel Knight");
        ApiConstants.SERVER = "http://127.0.0.1:1"; // the network is gone
        type("cave");
        later(500);
        // Even when the request fails, the loading view must be hidden.
        MarketServer.waitFor(() -> view(R.id.ll_loading).getVisibility() == View.GONE);
    }

    @Test
    public void anEmptyKeywordSearchesNothing() {
        start("");
        // With an empty box, the search icon only shows a toast and the suggestions stay.
        view(R.id.iv_search).performClick();
        assertEquals("Please enter keywords", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, view(R.id.main_search_list).getVisibility());

        type("cave");
        view(R.id.iv_search).performClick();
        waitForText(R.id.list_info, "Cave Quest");

        // Clearing the box brings the suggestions back at once, and no search follows.
        type("");
        assertEquals(View.VISIBLE, view(R.id.main_search_list).getVisibility());
        assertEquals(View.GONE, view(R.id.list_info).getVisibility());
        // A full second later the results are still hidden, so clearing the box queued no search.
        later(1000);
        assertEquals(View.GONE, view(R.id.list_info).getVisibility());

        // A keyword of spaces is searched and finds nothing.
        type("   ");
        // 500 ms lets the delayed search for the spaces run.
        later(500);
        MarketServer.waitFor(() -> view(R.id.ll_view_no_search).getVisibility() == View.VISIBLE);
    }

    @Test
    public void moreOfOneSectionPagesUpToTheLastPage() {
        start("");
        type("e");
        later(500);
        // A More label shows only while a section holds more games than it lists.
        waitForText(R.id.list_info, "More");
        activity.findViewById(R.id.ll_searchV2_more).performClick();
        // After More, one section is left listing 10 games, and its More label is gone.
        MarketServer.waitFor(() -> sections().size() == 1 && sections().get(0).getAdapter().getItemCount() == 10);
        assertFalse(texts(view(R.id.list_info)).contains("More"));

        // Scrolling to the end loads page 2, the last one (page equals page_next): nothing more is asked.
        RecyclerView list = view(R.id.list_info);
        // Scrolling 5000 px reaches the list's end, where the iv view shows while the next page
        // loads. The outer list reaching 4 items marks page 2 as added.
        list.scrollBy(0, 5000);
        assertNotNull(list.findViewById(R.id.iv));
        MarketServer.waitFor(() -> list.getAdapter().getItemCount() == 4);
        list.scrollBy(0, 5000);
        // Past the last page, scrolling to the end shows no iv view, so nothing more is asked for.
        assertNull(list.findViewById(R.id.iv));
    }

    @Test
    public void aMissingGameIsRequestedThroughFeedback() {
        start("");
        type("zelda");
        later(500);
        MarketServer.waitFor(() -> view(R.id.ll_view_no_search).getVisibility() == View.VISIBLE);
        // tv_help shows in the no-results view and opens the feedback screen carrying the keyword.
        view(R.id.tv_help).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), intent.getComponent().getClassName());
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        TextView content = feedback.findViewById(R.id.et_say_something);
        // The feedback text arrives filled with the searched keyword inside the request sentence.
        assertEquals("#I hope zelda will be released soon#", content.getText().toString());
        feedback.findViewById(R.id.btn_summit).performClick();
        MarketServer.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aGameDownloadsFromTheResults() {
        // The top bar's keyword is searched 500 ms after the page opens.
        start("turbo");
        later(500);
        waitForText(R.id.list_info, "Turbo Lane");
        // The download button of the first game in the first section.
        TextView button = sections().get(0).getChildAt(0).findViewById(R.id.bt_app_download);
        assertEquals("Download", button.getText().toString());
        button.performClick();
        MarketServer.waitFor(() -> button.getText().toString().equals("Install"));
        // The search's download report reached the server, which counts the download.
        MarketServer.waitFor(() -> downloadCount("turbo").equals("44001"));
    }

    @Test
    public void tappingTheEndOfTheUnfocusedBoxKeepsTheKeyword() {
        start("turbo");
        // Lays the screen out at 480 by 2000 px; without it the box's width is 0 and the touch's x
        // would be negative.
        Screens.show(activity);
        EditText box = view(R.id.ed_keyword);
        box.clearFocus();
        assertFalse(box.isFocused());
        // An ACTION_UP 10 px inside the box's right padding edge, sent while the box has no focus.
        box.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
                box.getWidth() - box.getPaddingRight() - 10, box.getHeight() / 2f, 0));
        assertEquals("turbo", box.getText().toString());
    }

    private String downloadCount(String keyword) throws Exception {
        // The request JSON is built by concatenation, so the keyword must contain no quote. It
        // reads downloadCount of the first game in the first data entry as a string.
        return server.ask("/marketapi/search/type", "{\"key_word\":\"" + keyword + "\",\"type\":1,\"page\":1}").getJSONArray("data").getJSONObject(0)
                .getJSONArray("gameInfo").getJSONObject(0).getString("downloadCount");
    }
}
