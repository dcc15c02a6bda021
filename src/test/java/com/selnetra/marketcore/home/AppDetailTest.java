/*
 * Exercises AppDetailActivity opened the way a game row opens it, against the MarketServer rule.
 * open fetches the game's info from the server and passes pkg, isSpecial and info as extras. It
 * then waits until the tab pager has an adapter; AppCommentTest and AppFeedbackTest reuse it. The
 * tests cover the header, the follow, share and reserve actions, the contents of each tab, and the
 * screens those tabs start. Counts and names are compared with server answers. texts collects
 * matching TextViews across a tree, and list waits until a RecyclerView has at least a given
 * number of items.
 */
package com.selnetra.marketcore.home;

import static com.selnetra.marketcore.ui.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.selnetra.marketcore.MarketServer;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.Session;
import com.selnetra.marketcore.ui.AppDetailActivity;
import com.selnetra.marketcore.ui.FullscreenYouTubeActivity;
import com.selnetra.marketcore.ui.ImagesSlidingActivity;
import com.selnetra.marketcore.ui.Screens;
import com.selnetra.marketcore.ui.tab.tab3.CommunityCommonlyActivity;
import com.selnetra.marketcore.utils.ApiConstants;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;
import com.selnetra.marketcore.view.wzmrecyclerview.AutoLoad.AutoLoadRecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

/** The game detail screen as a game row opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppDetailTest {
    @Rule
    public MarketServer server = new MarketServer();

    @Before
    public void start() {
        Session.start();
    }

    /** The server's game info, as a game row holds it. */
    static JSONObject gameInfo(MarketServer server, String pkg) throws Exception {
        // The game info sits under data.gameInfo in the server's answer.
        return server.ask("/marketapi/game/info", "{\"pkg\":\"" + pkg + "\"}").getJSONObject("data").getJSONObject("gameInfo");
    }

    /** Opens the detail screen with the extras a game row sends (AppInfoAdapter.openDetailPage). */
    public static AppDetailActivity open(MarketServer server, String pkg) throws Exception {
        JSONObject info = gameInfo(server, pkg);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppDetailActivity.class)
                .putExtra("pkg", pkg).putExtra("isSpecial", info.getInt("isSpecial"))
                .putExtra("info", info.toString()).putExtra("keyword", (String) null);
        AppDetailActivity detail = Screens.open(AppDetailActivity.class, intent);
        // The pager only gets its adapter once the screen has handled its load; returning earlier
        // would hand callers a pager without tabs.
        MarketServer.waitFor(() -> ((ViewPager) detail.findViewById(R.id.vp)).getAdapter() != null);
        return detail;
    }

    /**
     * Depth-first, and the root counts too; texts come back in tree order, which suits lists whose
     * rows share one id.
     */
    private static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        if (root.getId() == id && root instanceof TextView) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }

    private static RecyclerView list(Activity a, int id, int items) {
        return list((RecyclerView) a.findViewById(id), items);
    }

    private static RecyclerView list(RecyclerView rv, int items) {
        // Waits for at least, not exactly, the given count, so extra header or footer rows do not
        // stall it.
        MarketServer.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= items);
        return rv;
    }

    @Test
    public void headerShowsTheGameAndItsTabs() throws Exception {
        AppDetailActivity detail = open(server, "com.example.blockdrop");
        assertEquals("Block Drop", text(detail, R.id.tv_app_name));
        assertEquals("Puzzle", text(detail, R.id.tv_app_type));
        // Formatting 558 bytes with the same context gives the string the screen shows in the
        // current locale.
        assertEquals(Formatter.formatFileSize(detail, 558), text(detail, R.id.tv_app_size));
        assertEquals("Download", text(detail.findViewById(R.id.ll_btn_down), R.id.bt_app_download));
        ViewPager vp = detail.findViewById(R.id.vp);
        // The pager has four tabs: Comments at index 1, related games at 2 and Feedback at 3.
        assertEquals(4, vp.getAdapter().getCount());
        assertEquals("Comments", vp.getAdapter().getPageTitle(1));
    }

    @Test
    public void followAndUnfollowAGame() throws Exception {
        // Logging in before opening makes the screen load the follow state for that account.
        Session.logIn("ben@mail.example", "ben-pass2");
        AppDetailActivity detail = open(server, "com.example.blockdrop");
        // The game starts out followed for this account.
        MarketServer.waitFor(() -> "Followed".equals(text(detail, R.id.follow_btn)));

        Screens.click(detail.findViewById(R.id.follow_btn));
        MarketServer.waitFor(() -> "Follow".equals(text(detail, R.id.follow_btn)));
        String followList = "{\"user_token\":\"" + RegisterPrefs.getToken(detail) + "\"}";
        // The server's follow list is checked as serialized JSON text; the game's name must vanish
        // from it.
        MarketServer.waitFor(() -> followed(followList).indexOf("Block Drop") < 0);

        Screens.click(detail.findViewById(R.id.follow_btn));
        MarketServer.waitFor(() -> "Followed".equals(text(detail, R.id.follow_btn)));
        assertTrue(followed(followList).contains("Block Drop"));
    }

    private String followed(String body) throws Exception {
        return server.ask("/marketapi/me/followList", body).getJSONArray("data").toString();
    }

    @Test
    public void shareAGame() throws Exception {
        AppDetailActivity detail = open(server, "com.example.blockdrop");
        Screens.click(detail.findViewById(R.id.viewstub_share));
        // nextStarted returns the next activity intent the screen started.
        Intent chooser = Screens.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share text sits in the intent wrapped inside the chooser's EXTRA_INTENT.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Block Drop") && text.contains("/share/game/com.example.blockdrop"));
    }

    @Test
    public void reserveAGameToCome() throws Exception {
        AppDetailActivity detail = open(server, "com.example.skyraiders");
        // The button reads the current reservation count, 340 before the tap.
        MarketServer.waitFor(() -> "Reserve 340".equals(text(detail.findViewById(R.id.ll_btn_down), R.id.bt_app_download)));
        Screens.click(detail.findViewById(R.id.ll_btn_down).findViewById(R.id.bt_app_download));
        // The label shows 341 right after the click, with no wait; the server count is then
        // awaited separately.
        assertEquals("Reserve 341", text(detail.findViewById(R.id.ll_btn_down), R.id.bt_app_download));
        MarketServer.waitFor(() -> gameInfo(server, "com.example.skyraiders").getInt("reserveCount") == 341);
    }

    @Test
    public void detailTabShowsDescriptionSpecsAndScreenshots() throws Exception {
        AppDetailActivity detail = open(server, "com.example.blockdrop");
        // Developer text appearing marks the detail tab as filled.
        MarketServer.waitFor(() -> text(detail, R.id.tv_developers).length() > 0);
        assertEquals("Drop blocks, clear lines.", text(detail, R.id.expand_text_view).trim());
        assertEquals("Developer:Square Minds", text(detail, R.id.tv_developers));
        assertEquals("Version:3.0.2", text(detail, R.id.tv_version));

        RecyclerView shots = list(detail, R.id.listView_detail, 1);
        Screens.click(shots.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img));
        Intent gallery = Screens.nextStarted();
        assertEquals(ImagesSlidingActivity.class.getName(), gallery.getComponent().getClassName());
        ImagesSlidingActivity images = Screens.open(ImagesSlidingActivity.class, gallery);
        // One screenshot gives one gallery page, and tapping that page finishes the gallery.
        assertEquals(1, ((ViewPager) images.findViewById(R.id.vp_images_sliding)).getAdapter().getCount());
        Screens.click(((ViewPager) images.findViewById(R.id.vp_images_sliding)).getChildAt(0));
        assertTrue(images.isFinishing());
    }

    @Test
    public void specialGameShowsModsAndPlaysItsVideo() throws Exception {
        AppDetailActivity detail = open(server, "com.example.pixelknight");
        // A special game shows the mod list and hides the normal download button.
        RecyclerView mods = list(detail, R.id.rv_mod, 2);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_mod).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_btn_down).getVisibility());
        assertEquals(2, mods.getAdapter().getItemCount());
        assertTrue(texts(mods, R.id.bt_mod_download).contains("Pixel Knight Mod"));

        RecyclerView media = list(detail, R.id.listView_detail, 2);
        Screens.click(media.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img));
        Intent video = Screens.nextStarted();
        assertEquals(FullscreenYouTubeActivity.class.getName(), video.getComponent().getClassName());
        // The URL extra holds iframe embed HTML, not a plain address.
        String embed = video.getStringExtra("URL");
        assertTrue(embed.startsWith("<iframe"));
        FullscreenYouTubeActivity player = Screens.open(FullscreenYouTubeActivity.class, video);
        WebView web = (WebView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        // The player puts that HTML into the WebView through loadDataWithBaseURL; the WebView is
        // the first child of the content root.
        assertEquals(embed, shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void businessBannerOpensTheAd() throws Exception {
        AppDetailActivity detail = open(server, "com.example.starjump");
        View banner = detail.findViewById(R.id.iv_business);
        // The banner turns visible only after the screen has loaded its ad.
        MarketServer.waitFor(() -> banner.getVisibility() == View.VISIBLE);
        Screens.click(banner);
        Intent ad = Screens.nextStarted();
        assertEquals(Intent.ACTION_VIEW, ad.getAction());
        assertEquals("http://promo.market.example/summer", ad.getDataString());
    }

    @Test
    public void strategyAndFictionListsForTheGame() throws Exception {
        AppDetailActivity detail = open(server, "com.example.blockdrop");
        // The strategy and fiction rows are tapped only after the detail tab has filled.
        MarketServer.waitFor(() -> text(detail, R.id.tv_developers).length() > 0);

        Screens.click(detail.findViewById(R.id.ll_strategy));
        Intent strategy = Screens.nextStarted();
        assertEquals(CommunityCommonlyActivity.class.getName(), strategy.getComponent().getClassName());
        assertEquals("Block Drop", strategy.getStringExtra("name"));
        CommunityCommonlyActivity posts = Screens.open(CommunityCommonlyActivity.class, strategy);
        assertEquals("Strategy", text(posts, R.id.tv_title));
        // The expected row count is the server's strategy post list for this game name.
        int served = server.ask("/storeapi/comunity/post/strategy", "{\"type\":1,\"page\":1,\"game_name\":\"Block Drop\"}").getJSONArray("postList").length();
        // the list wraps its rows between a pull-to-refresh header and a load-more footer
        list(posts, R.id.list_info, served + 2);
        // With posts present, the alert view stays hidden.
        assertEquals(View.GONE, posts.findViewById(R.id.ll_alert_other).getVisibility());

        Screens.click(detail.findViewById(R.id.ll_fiction));
        Intent fiction = Screens.nextStarted();
        // The fiction row starts the same screen with type 2 and the title Fiction.
        assertEquals(2, fiction.getIntExtra("type", 0));
        CommunityCommonlyActivity other = Screens.open(CommunityCommonlyActivity.class, fiction);
        assertEquals("Fiction", text(other, R.id.tv_title));
        // Unlike strategy, the fiction screen ends up showing ll_alert_other.
        MarketServer.waitFor(() -> other.findViewById(R.id.ll_alert_other).getVisibility() == View.VISIBLE);
    }

    @Test
    public void relatedTabListsGamesOfTheSameCategory() throws Exception {
        AppDetailActivity detail = open(server, "com.example.blockdrop");
        ViewPager vp = detail.findViewById(R.id.vp);
        vp.setCurrentItem(2);
        // The expected rows come from the server's correlation answer for this package.
        JSONArray related = server.ask("/marketapi/game/correlation", "{\"pkg\":\"com.example.blockdrop\",\"categoryId\":2}").getJSONArray("data");
        RecyclerView rows = null;
        // More than one pager page may hold a list_info view; the last AutoLoadRecyclerView found
        // is used, and rows stays null if none is found.
        for (int i = 0; i < vp.getChildCount(); i++) {
            View list = vp.getChildAt(i).findViewById(R.id.list_info);
            if (list instanceof AutoLoadRecyclerView) {
                rows = (RecyclerView) list;
            }
        }
        // the rows sit between the list's pull-to-refresh header and its load-more footer
        list(rows, related.length() + 2);
        for (int i = 0; i < related.length(); i++) {
            // Position i + 1 skips the header row. Scrolling and idling lay out the holder before
            // it is read, since off-screen positions have none.
            rows.scrollToPosition(i + 1);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(related.getJSONObject(i).getString("gameName"), text(rows.findViewHolderForAdapterPosition(i + 1).itemView, R.id.tv_app_name));
        }
    }

    @Test
    public void withoutTheServerTheDetailScreenSaysSo() throws Exception {
        // The game info is fetched while the server address still works.
        JSONObject info = gameInfo(server, "com.example.blockdrop");
        // Binding port 0 gets a free port, which is closed again at once, so SERVER then points at
        // a port nothing listens on.
        try (ServerSocket gone = new ServerSocket(0)) {
            ApiConstants.SERVER = "http://127.0.0.1:" + gone.getLocalPort();
        }
        // Opened without isSpecial, with only pkg and info.
        Screens.open(AppDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), AppDetailActivity.class)
                .putExtra("pkg", "com.example.blockdrop").putExtra("info", info.toString()));
        MarketServer.waitFor(() -> ShadowToast.showedToast("There have been some mistakes, please try again later"));
    }
}
