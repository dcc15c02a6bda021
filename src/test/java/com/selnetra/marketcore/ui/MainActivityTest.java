/*
 * Robolectric tests that drive MainActivity, the app's tabbed hub, through its jobs: switching
 * tabs, opening from notification taps, the games badge, the top-bar icons, switching language,
 * ban checks at start, the throttled inbox check, the double-back exit and the community tab. Each
 * test begins with startApp under its own device id and opens screens through open, which records
 * every controller in opened so later steps can reach the first or the most recent screen. Work on
 * the main looper is run with idle or idleFor, and asynchronous results are awaited by polling a
 * condition with MarketServer.waitFor. The tests assert on state the app shares through
 * preferences (ShareprefrenceUtil, RegisterPrefs) and through EventBus sticky events.
 */
package com.selnetra.marketcore.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selnetra.marketcore.MarketServer;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.Session;
import com.selnetra.marketcore.bean.EventBean.RedEvent;
import com.selnetra.marketcore.bean.EventBean.UpdataThumbEvent;
import com.selnetra.marketcore.bean.LanguageSwtich;
import com.selnetra.marketcore.ui.tab.tab1.AppFragment;
import com.selnetra.marketcore.ui.tab.tab2.GameRevisionFragment;
import com.selnetra.marketcore.ui.tab.tab3.CommunityFragment;
import com.selnetra.marketcore.ui.tab.tab5.MineFragment;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;
import com.selnetra.marketcore.utils.ShareprefrenceUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

/** MainActivity's jobs, from MainActivity as the launcher or a notification starts it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MainActivityTest {
    /**
     * JUnit builds a fresh test instance for each test method, so every test gets its own
     * MarketServer rule object; ask lets a test read or change server data directly.
     */
    @Rule
    public MarketServer server = new MarketServer();

    /**
     * Set only by startApp; every helper that reads preferences, sends broadcasts or builds the
     * launch intent needs startApp to have run first.
     */
    private Application app;
    /**
     * Controllers in the order their screens were opened. pickLanguage reads the last one to reach
     * the recreated screen, and the inbox-rule test destroys the first one.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** The app starts on a device with this id, and has registered it with the server. */
    private void startApp(String androidId) {
        // The id is written before Session.start so the started app reads this test's id; each
        // test passes a different one.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, androidId);
        app = Session.start();
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup runs create, start, post-create, resume and visible, so the returned screen is
        // fully shown. The controller is kept so later lifecycle steps or a recreation can still
        // be reached through it.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** MainActivity as the launcher starts it. */
    private MainActivity launch() {
        // Uses the package's launch intent, so MainActivity receives the same action and category
        // as a start from the launcher.
        return open(MainActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    private static void idle() {
        // Runs every task already queued on the paused main looper without moving the clock, so
        // posted fragment transactions and handler messages finish before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment shownTab(MainActivity main) {
        // Asks the pager's adapter for the fragment at the current index. Checks on getView() rely
        // on getItem returning the instance already attached, not a new one.
        return ((FragmentPagerAdapter) main.vp.getAdapter()).getItem(main.vp.getCurrentItem());
    }

    /** The shown tab's pager (the games tab's rankings, the Community's pages), once it is there. */
    private static ViewPager pager(MainActivity main) {
        // Polls because the pager can appear after the fragment's view is first built; the second
        // lookup then cannot return null.
        MarketServer.waitFor(() -> shownTab(main).getView().findViewById(R.id.vp_chart) != null);
        return shownTab(main).getView().findViewById(R.id.vp_chart);
    }

    @Test
    public void theFourTabsShowTheirScreens() {
        startApp("device-tabs");
        MainActivity main = launch();
        assertTrue(shownTab(main) instanceof AppFragment);
        // The order starts on tab2 and ends back on tab1, so every click is a real change from the
        // tab already shown. tabs[i] must stay paired with screens[i].
        int[] tabs = {R.id.rb_tab2, R.id.rb_tab3, R.id.rb_tab4, R.id.rb_tab1};
        Class<?>[] screens = {GameRevisionFragment.class, CommunityFragment.class, MineFragment.class, AppFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            Screens.click(main.findViewById(tabs[i]));
            assertEquals(screens[i], shownTab(main).getClass());
            // isShown also checks every ancestor, so a fragment view left inside a hidden
            // container fails here.
            assertTrue(shownTab(main).getView().isShown());
        }
    }

    /** A push of this type, its notification tapped: MainActivity as the notification starts it. */
    private MainActivity fromNotification(int type, boolean newest) throws Exception {
        // Builds the broadcast a push would arrive as: limited to this app's package by
        // setPackage, with the message JSON under the extra key. type selects the destination, and
        // data carries the title, text and newest flag.
        Intent push = new Intent("com.selnetra.marketcore.receivers.TestReceiver").setPackage(app.getPackageName())
                .putExtra("JPushInterface.ACTION_MESSAGE_RECEIVED", new org.json.JSONObject().put("type", type)
                        .put("data", new org.json.JSONObject().put("title", "New games").put("content", "Come and see").put("newest", newest)).toString());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears earlier notifications so that get(0) below is the one this push posted;
        // otherNotificationsOpenTheMeTab calls this twice in a row.
        nm.cancelAll();
        app.sendBroadcast(push);
        idle();
        // Throws if the receiver posted nothing, which fails the test at this point.
        Notification notification = shadowOf(nm).getAllNotifications().get(0);
        // getSavedIntent gives the intent wrapped in the PendingIntent, so MainActivity starts
        // with the extras a real tap would deliver.
        return open(MainActivity.class, shadowOf(notification.contentIntent).getSavedIntent());
    }

    @Test
    public void aNewGamesNotificationOpensTheGamesTabOnItsNewRanking() throws Exception {
        startApp("device-push-new");
        MainActivity main = fromNotification(1, true);
        assertTrue(main.rbTab2.isChecked());
        assertTrue(shownTab(main) instanceof GameRevisionFragment);
        ViewPager ranking = pager(main);
        // Moves the clock 100 ms so that a page switch posted with a delay has run before the
        // title is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Compares the current page's title rather than an index, so the check holds wherever the
        // New ranking sits among the pages.
        assertEquals("New", ranking.getAdapter().getPageTitle(ranking.getCurrentItem()));
    }

    @Test
    public void otherNotificationsOpenTheMeTab() throws Exception {
        startApp("device-push-me");
        // Each type opens a new MainActivity from its own notification, and both must land on the
        // Me tab.
        for (int type : new int[]{2, 3}) {
            MainActivity main = fromNotification(type, false);
            assertTrue(main.rbTab4.isChecked());
            assertTrue(shownTab(main) instanceof MineFragment);
        }
        // After both pushes, the sticky RedEvent left on the default bus must carry type 10.
        assertEquals(10, EventBus.getDefault().getStickyEvent(RedEvent.class).getType());
    }

    private static Drawable badge(MainActivity main) throws Exception {
        // Reads MainActivity's private badge field by reflection, so renaming that field breaks
        // this helper.
        return (Drawable) MarketServer.field(MainActivity.class, "badge").get(main);
    }

    @Test
    public void theNewBadgeShowsOnGamesUntilTheNewRankingIsSeen() throws Exception {
        startApp("device-badge");
        // The flag is set before launch so that MainActivity finds it while starting and draws the
        // dot.
        ShareprefrenceUtil.getInstance(app).putBoolean("NewRed", true);
        MainActivity main = launch();
        Drawable dot = badge(main);
        // A drawable's callback is the view it is attached to. A non-null callback means the dot
        // is drawn; a null one later means it was taken off.
        assertNotNull("dot drawn on the Games tab", dot.getCallback());

        Screens.click(main.rbTab2);
        ViewPager ranking = pager(main);
        // Moving to page 1 of the ranking pager is expected to clear both the dot and the stored
        // NewRed flag.
        ranking.setCurrentItem(1);
        MarketServer.waitFor(() -> dot.getCallback() == null);
        assertFalse(ShareprefrenceUtil.getInstance(app).getBoolean("NewRed"));
    }

    @Test
    public void theGameIconOpensTheH5GameLeaderboard() {
        startApp("device-h5");
        // performClick alone is enough here, because nextStarted idles the looper before it reads
        // the started intent.
        launch().ivGame.performClick();
        assertEquals(GameRankingActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void thePromoIconShowsTheH5GameDialogWhoseButtonGoesToItsStorePage() throws Exception {
        startApp("device-promo"); // the start saved the server's H5 settings
        MainActivity main = launch();
        Screens.click(main.ivGame2);
        // The promo dialog is looked up by its "df" tag; the view's root then gives the dialog
        // window for later lookups.
        DialogFragment promo = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("df");
        View root = promo.getDialog().findViewById(R.id.tv_guide).getRootView();
        assertEquals("Play our H5 game!", Screens.text(root, R.id.tv_guide));
        // Both images load asynchronously, so the button is clicked only after both have a
        // drawable.
        MarketServer.waitFor(() -> ((ImageView) root.findViewById(R.id.iv_guide_bg)).getDrawable() != null
                && ((ImageView) root.findViewById(R.id.btn_gogp)).getDrawable() != null);

        root.findViewById(R.id.btn_gogp).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=com.selnetra.html5game", Screens.nextStarted().getDataString());
    }

    @Test
    public void searchFromTheTopBarOpensSearchWithTheTypedWords() {
        startApp("device-search");
        MainActivity main = launch();
        main.etTopMainRevison.setText("jungle");
        Screens.click(main.ivSearchRevison);
        Intent search = Screens.nextStarted();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The typed text travels under keywordstr, the same extra SearchActivityTest.start
        // supplies.
        assertEquals("jungle", search.getStringExtra("keywordstr"));
    }

    @Test
    public void theBellOpensTheMessageCenter() {
        startApp("device-bell");
        Screens.click(launch().ivMassage);
        assertEquals(InformationCenterActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    /** Picks the language from the language list; the screen comes back recreated. */
    private MainActivity pickLanguage(MainActivity main, String language) {
        main.languageRl.performClick();
        // Robolectric keeps the most recent popup on the application, which is the language list
        // opened by the click above.
        ListView list = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.listview);
        // picked stays -1 when no row matches. When several rows match, the last one wins because
        // the loop does not stop.
        int picked = -1;
        for (int i = 0; i < list.getCount(); i++) {
            // Matches on Locale.getLanguage(), the lowercase ISO code. Java's Locale has long
            // reported Indonesian under the legacy code in, which is why in is passed below.
            if (((LanguageSwtich) list.getItemAtPosition(i)).getLocale().getLanguage().equals(language)) {
                picked = i;
            }
        }
        // A null view is accepted; performItemClick hands the position and id to the list's
        // item-click listener.
        list.performItemClick(null, picked, picked);
        // Runs the queued recreation, so the controller's get() returns the new screen.
        idle();
        MainActivity again = (MainActivity) opened.get(opened.size() - 1).get(); // recreated
        // A different instance proves the screen was recreated, not just relabelled in place.
        assertTrue(again != main);
        return again;
    }

    private static String tabTitles(MainActivity main) {
        StringBuilder titles = new StringBuilder();
        for (int tab : new int[]{R.id.rb_tab1, R.id.rb_tab2, R.id.rb_tab3, R.id.rb_tab4}) {
            // Appends a '/' after each title, so the four tabs read like
            // "Home/Games/Community/Me/".
            titles.append(Screens.text(main, tab)).append('/');
        }
        return titles.toString();
    }

    @Test
    public void pickingChineseThenIndonesianBringsTheScreenBackInEachAndEnglishBringsEnglishBack() {
        startApp("device-language");
        MainActivity main = launch();
        assertEquals("US", main.tvStateLanguage.getText().toString());

        MainActivity zh = pickLanguage(main, "zh");
        assertEquals("CN", zh.tvStateLanguage.getText().toString());
        assertEquals("首页/游戏/社区/我的/", tabTitles(zh));
        // The choice is stored in the default shared preferences under the app's language key; ""
        // is only the fallback when no value is stored.
        assertEquals("zh", PreferenceManager.getDefaultSharedPreferences(app).getString(app.getString(R.string.app_language_pref_key), ""));

        MainActivity in = pickLanguage(zh, "in");
        assertEquals("ID", in.tvStateLanguage.getText().toString());
        assertEquals("Beranda/Game/Komunitas/Saya/", tabTitles(in));

        MainActivity en = pickLanguage(in, "en");
        assertEquals("US", en.tvStateLanguage.getText().toString());
        assertEquals("Home/Games/Community/Me/", tabTitles(en));
    }

    /** A logged-in user starts the app again on this device, whose last ban check said lastStatus. */
    private MainActivity startLoggedIn(String androidId, int lastStatus, int status) {
        startApp(androidId);
        Session.logIn("ava@mail.example", "ava-pass1");
        EventBus.getDefault().removeAllStickyEvents(); // a later start: only the stored login is left
        // putInt takes the value first and the key second, the reverse of getInt's single key
        // argument.
        ShareprefrenceUtil.getInstance(app).putInt(lastStatus, "banStatus");
        MainActivity main = launch();
        // Waits until the ban check run at launch has stored the new status. Each caller passes a
        // status different from lastStatus, so the wait cannot pass before the check runs.
        MarketServer.waitFor(() -> ShareprefrenceUtil.getInstance(app).getInt("banStatus") == status);
        return main;
    }

    /** The login screen the Me tab opens. */
    private LoginActivity loginFromMeTab(MainActivity main) {
        // click idles, so the Me tab's view, including btn_login, exists before the lookup.
        Screens.click(main.rbTab4);
        main.findViewById(R.id.btn_login).performClick();
        return open(LoginActivity.class, Screens.nextStarted());
    }

    @Test
    public void aDeviceBannedForGoodIsLoggedOutAndCannotLogIn() {
        MainActivity main = startLoggedIn("banned-device-for-good", 0, 2);
        // A logged-out user is recognised by the stored register JSON being gone.
        assertFalse("logged out", RegisterPrefs.hasRegisterJson(app));
        LoginActivity login = loginFromMeTab(main);
        assertFalse(login.mBtnLogin.isEnabled());
        assertTrue(login.tvAlertBanEver.isShown());
    }

    @Test
    public void aThreeDayBanLogsOutTooAndItsNoticeShows() {
        MainActivity main = startLoggedIn("banned-device-three-days", 0, 1);
        assertFalse("logged out", RegisterPrefs.hasRegisterJson(app));
        LoginActivity login = loginFromMeTab(main);
        assertFalse(login.mBtnLogin.isEnabled());
        assertTrue(login.tvAlertBanThree.isShown());
    }

    @Test
    public void aBanThatIsOverKeepsTheLoginAndLetsTheUserLogInAgain() {
        startLoggedIn("device-fine", 1, 0);
        assertTrue(RegisterPrefs.hasRegisterJson(app));
        // Opened directly with no intent; the screen must read the ban state from storage alone.
        LoginActivity login = open(LoginActivity.class, null);
        assertTrue(login.mBtnLogin.isEnabled());
        assertFalse(login.tvAlertBanEver.isShown() || login.tvAlertBanThree.isShown());
    }

    private long inboxCheckedAt() {
        // Stays 0 until a check has stored its time, which is what the tests poll on.
        return ShareprefrenceUtil.getInstance(app).getLong("push_inbox_time");
    }

    @Test
    public void aTabChangeAsksForTheInboxDotOfALoggedInUser() {
        startApp("device-inbox");
        Session.logIn("ava@mail.example", "ava-pass1");
        MainActivity main = launch();
        main.rbTab3.performClick();
        MarketServer.waitFor(() -> inboxCheckedAt() != 0);
        // The first check for a logged-in user must leave a sticky RedEvent of type 2.
        assertEquals(2, EventBus.getDefault().getStickyEvent(RedEvent.class).getType());
    }

    @Test
    public void theInboxIsAskedAtMostOnceAMinuteAndOnlyWhenLoggedIn() throws Exception {
        startApp("device-inbox-rule");
        MainActivity guest = launch();
        Screens.click(guest.rbTab2);
        assertEquals("no check without a login", 0, inboxCheckedAt());
        opened.get(0).pause().stop().destroy(); // the guest leaves: one hub asks from here on

        Session.logIn("ava@mail.example", "ava-pass1");
        MainActivity main = launch();
        main.rbTab2.performClick();
        MarketServer.waitFor(() -> inboxCheckedAt() != 0);
        long first = inboxCheckedAt();
        // Marks the message read on the server between checks, so the next allowed check should
        // report no dot.
        readInbox();
        main.rbTab3.performClick();
        // A real sleep lets a background request, if one was started, finish and post its result;
        // idle then runs that result. The stored time must still equal first.
        Thread.sleep(300);
        idle();
        assertEquals("not again within a minute", first, inboxCheckedAt());
        assertEquals(2, EventBus.getDefault().getStickyEvent(RedEvent.class).getType());

        // Backdates the last check by 61 s, past the one-minute limit; for example, first =
        // 1,000,000 stores 939,000. putLong also takes the value before the key.
        ShareprefrenceUtil.getInstance(app).putLong(first - 61000, "push_inbox_time"); // a minute later
        main.rbTab4.performClick();
        // Any new check stores the current time, which is later than first, so this waits for
        // exactly one more check.
        MarketServer.waitFor(() -> inboxCheckedAt() > first);
        assertEquals("no dot once read", 3, EventBus.getDefault().getStickyEvent(RedEvent.class).getType());
    }

    /** The user reads the inbox's message (the server marks it read). */
    private void readInbox() throws Exception {
        String token = RegisterPrefs.getToken(app);
        // Takes the inbox_id of the first message on page 1; getJSONObject(0) throws when the
        // inbox is empty.
        String id = server.ask("/storeapi/comunity/inbox/list", new org.json.JSONObject().put("token", token).put("page", 1).toString())
                .getJSONArray("data").getJSONObject(0).getString("inbox_id");
        server.ask("/marketapi/comunity/inbox/inboxRead", new org.json.JSONObject().put("token", token).put("inbox_id", id).toString());
    }

    /**
     * UpdataThumbEvents received while this test object is registered on the default bus.
     */
    private final List<Object> flushed = new ArrayList<>();

    /**
     * Called only while this object is registered;
     * aSecondBackWithinTwoSecondsFlushesLikesAndCloses registers it just around the two back
     * presses.
     */
    @Subscribe
    public void onEvent(UpdataThumbEvent event) {
        flushed.add(event);
    }

    @Test
    public void aSecondBackWithinTwoSecondsFlushesLikesAndCloses() {
        startApp("device-back");
        MainActivity main = launch();
        // Registered after launch, so only events posted by the back presses are counted.
        EventBus.getDefault().register(this);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first press only shows the click_exit toast and keeps the screen open.
        assertEquals(app.getString(R.string.click_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Unregistered before the asserts, so a failure does not leave this test object on the
        // default bus.
        EventBus.getDefault().unregister(this);
        assertTrue(main.isFinishing());
        // Closing must post exactly one UpdataThumbEvent.
        assertEquals(1, flushed.size());
    }

    @Test
    public void backPressesMoreThanTwoSecondsApartDoNotClose() {
        startApp("device-back-slow");
        MainActivity main = launch();
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // 2100 ms of looper time passes between presses, more than two seconds. The second press
        // then counts as a first press again and shows a second toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void theFirstVisitToCommunityNudgesItsCategoryBarOnce() {
        startApp("device-community");
        MainActivity main = launch();
        Screens.click(main.rbTab3);
        // The first visit to Community stores this flag and posts the sticky event checked next.
        assertTrue(ShareprefrenceUtil.getInstance(app).getBoolean("isFirstClickCommunity"));
        assertNotNull(EventBus.getDefault().getStickyEvent(com.selnetra.marketcore.bean.EventBean.CommunityfalseisVisibleUserEvent.class));
    }

    private static TextView authorNamed(View v, String name) {
        // Matches the author view by id and by text prefix, searching depth-first in child order,
        // so the first matching row on screen wins.
        if (v.getId() == R.id.tv_post_name && ((TextView) v).getText().toString().startsWith(name)) {
            return (TextView) v;
        }
        // The condition checks for a ViewGroup on each pass, so a leaf view returns null without
        // looping.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = authorNamed(((ViewGroup) v).getChildAt(i), name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void tappingOneselfInTheCommunityFeedOpensTheMeTab() {
        startApp("device-own-post");
        Session.logIn("ben@mail.example", "ben-pass2");
        MainActivity main = launch();
        Screens.click(main.rbTab3);
        ViewPager pages = pager(main);
        pages.setCurrentItem(1); // Followed
        // The feed of the pager's page 1, found through the same getItem reliance as shownTab.
        RecyclerView feed = ((FragmentPagerAdapter) pages.getAdapter()).getItem(1).getView().findViewById(R.id.rv);
        MarketServer.waitFor(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 0);
        TextView ben = null;
        for (int p = 0; ben == null && p < feed.getAdapter().getItemCount(); p++) { // scrolls down to a post of Ben's
            // scrollToPosition only requests a layout; the idle below runs it so the row is bound
            // before the search.
            feed.scrollToPosition(p);
            idle();
            ben = authorNamed(feed, "Ben");
        }
        Screens.click(ben);
        assertTrue(shownTab(main) instanceof MineFragment);
    }
}
