/*
 * Checks the message center against the server: replies to this device's comments and their
 * threads, the followed games with their install state and unfollowing, and the plain information
 * page. Each test prepares server data through ask, opens a screen with Screens.open, waits on
 * adapter counts, then calls show before reading rows by child index. Results are checked on
 * screen and through followedOnServer, which lists what the server holds as followed for the token
 * saved in RegisterPrefs.
 */
package com.selnetra.marketcore.ui;

import static com.selnetra.marketcore.MarketServer.waitFor;
import static com.selnetra.marketcore.ui.Screens.show;
import static com.selnetra.marketcore.ui.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selnetra.marketcore.MarketServer;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.Session;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** The message center: replies to my game comments, their threads, and the games I follow. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class InformationCenterTest {
    /**
     * A JUnit rule wraps each test, so every test talks to its own server.
     */
    @Rule
    public MarketServer server = new MarketServer();

    /**
     * The application returned by Session.start, holding the prefs the screens read.
     */
    private Context app;

    @Before
    public void startApp() {
        // the app start registers this device: the reply list asks for its comments' replies
        app = Session.start();
    }

    /**
     * Reads the followed list for the token in RegisterPrefs, so it gives Ben's list only after a
     * test saves his login.
     */
    private JSONArray followedOnServer() throws Exception {
        return server.ask("/marketapi/me/followList",
                "{\"user_token\":\"" + RegisterPrefs.getToken(app) + "\"}").getJSONArray("data");
    }

    @Test
    public void replyToMyCommentOpensItsThreadWhereIAnswer() throws Exception {
        // Data is made through the server directly: this device comments on Star Jump, then
        // another registered device replies, naming the comment's id and author token as the reply
        // target.
        String me = Session.deviceToken();
        server.ask("/marketapi/comment/add", "{\"token\":\"" + me + "\",\"pkg\":\"com.example.starjump\",\"content\":\"Too short\",\"rate\":3}");
        // The first entry of the first group in commentInfo is taken as the comment just added.
        JSONObject mine = server.ask("/marketapi/comment/list", "{\"pkg\":\"com.example.starjump\",\"page\":1}")
                .getJSONArray("commentInfo").getJSONArray(0).getJSONObject(0);
        String other = server.ask("/marketapi/public/register", "{\"imei\":\"other\"}").getString("token");
        server.ask("/marketapi/comment/reply", "{\"token\":\"" + other + "\",\"pkg\":\"com.example.starjump\",\"content\":\"Try level 9\","
                + "\"comment_id\":\"" + mine.getString("comment_id") + "\",\"reply_to_user\":\"" + mine.getString("token") + "\"}");

        InformationCenterActivity center = Screens.open(InformationCenterActivity.class, null);
        RecyclerView replies = center.findViewById(R.id.rv_comment);
        waitFor(() -> replies.getAdapter().getItemCount() == 1);
        // show runs before children are read, since getChildAt only returns rows that have been
        // laid out.
        show(center);
        assertEquals("Try level 9", text(replies.getChildAt(0), R.id.tv_comment_content));
        // Tapping the reply starts the thread screen, which is then opened with that very intent.
        replies.getChildAt(0).performClick();

        ReplyCommentDetailActivity thread = Screens.open(ReplyCommentDetailActivity.class, shadowOf(center).getNextStartedActivity());
        RecyclerView answers = thread.findViewById(R.id.rv_comment);
        waitFor(() -> answers.getAdapter() != null);
        show(thread);
        assertEquals("Too short", text(thread, R.id.tv_content));
        // Tapping the first answer opens the write box; sending adds the new answer as the
        // thread's second item.
        answers.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, thread.findViewById(R.id.cl_write).getVisibility());
        thread.<TextView>findViewById(R.id.et_write).setText("Thanks!");
        thread.findViewById(R.id.btn_write).performClick();
        waitFor(() -> answers.getAdapter().getItemCount() == 2);
        show(thread);
        assertEquals("Thanks!", text(answers.getChildAt(1), R.id.tv_comment_content));
    }

    @Test
    public void followedGamesShowTheirInstallStateAndCanBeUnfollowed() throws Exception {
        // Ben follows Star Jump (version 12) and Block Drop; Star Jump 11 is installed
        RegisterPrefs.saveRegisterJson(app, server.ask("/home/user/emailLogin",
                "{\"username\":\"ben@mail.example\",\"password\":\"ben-pass2\"}").toString());
        // Registered with the shadow package manager so the screen's install check finds the
        // package and its version.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.starjump";
        installed.versionCode = 11;
        shadowOf(app.getPackageManager()).installPackage(installed);

        InformationCenterActivity center = Screens.open(InformationCenterActivity.class, null);
        // The second tab holds the followed games.
        center.findViewById(R.id.rb_2).performClick();
        RecyclerView games = center.findViewById(R.id.rv_hr_main);
        waitFor(() -> games.getAdapter().getItemCount() == 2);
        show(center);
        View starJump = games.getChildAt(0);
        assertEquals("Star Jump", text(starJump, R.id.tv_game_name));
        // Star Jump's download button is disabled with the Installed text while its update button
        // is enabled; Block Drop, not installed, has no update enabled.
        assertFalse(starJump.findViewById(R.id.btn_down).isEnabled());
        assertEquals(app.getString(R.string.Installed), text(starJump, R.id.btn_down));
        assertTrue(starJump.findViewById(R.id.btn_update).isEnabled());
        assertFalse(games.getChildAt(1).findViewById(R.id.btn_update).isEnabled());

        // "down" lists them the other way round
        center.findViewById(R.id.rb_down).performClick();
        show(center);
        assertEquals("Block Drop", text(games.getChildAt(0), R.id.tv_game_name));

        // After the reorder Block Drop is first; tapping its row opens its detail with its
        // package.
        games.getChildAt(0).performClick();
        Intent detail = shadowOf(center).getNextStartedActivity();
        assertEquals(AppDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("com.example.blockdrop", detail.getStringExtra("pkg"));

        // Unfollowing Block Drop leaves one row and one followed game on the server, Star Jump.
        games.getChildAt(0).findViewById(R.id.tv_attention).performClick();
        waitFor(() -> games.getAdapter().getItemCount() == 1);
        assertEquals(1, followedOnServer().length());
        assertEquals("Star Jump", followedOnServer().getJSONObject(0).getString("gameName"));
    }

    @Test
    public void unfollowTheFirstThenTheLastOfThreeFollowedGames() throws Exception {
        // Ben follows Star Jump and Block Drop, and here Cave Quest too
        RegisterPrefs.saveRegisterJson(app, server.ask("/home/user/emailLogin",
                "{\"username\":\"ben@mail.example\",\"password\":\"ben-pass2\"}").toString());
        // Follows one more game through the server before the screen opens, so three are listed.
        server.ask("/marketapi/me/followGame", "{\"user_token\":\"" + RegisterPrefs.getToken(app) + "\",\"game_id\":\"2\"}");

        InformationCenterActivity center = Screens.open(InformationCenterActivity.class, null);
        center.findViewById(R.id.rb_2).performClick();
        RecyclerView games = center.findViewById(R.id.rv_hr_main);
        waitFor(() -> games.getAdapter().getItemCount() == 3);
        show(center);
        // The middle game's name is kept to compare with what remains once the first and the last
        // are removed.
        String kept = text(games.findViewHolderForAdapterPosition(1).itemView, R.id.tv_game_name);

        // Removing position 0 shifts the list, so the old last game is then at position 1.
        games.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_attention).performClick();
        waitFor(() -> games.getAdapter().getItemCount() == 2);
        show(center);
        games.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_attention).performClick();
        waitFor(() -> games.getAdapter().getItemCount() == 1);
        // The server's list is awaited rather than read once, and must then hold only the middle
        // game.
        waitFor(() -> followedOnServer().length() == 1);
        assertEquals(kept, followedOnServer().getJSONObject(0).getString("gameName"));
    }

    @Test
    public void myInformationPageShowsItsTitleAndGoesBack() {
        InformationActivity page = Screens.open(InformationActivity.class, null);
        assertEquals("My Information", text(page, R.id.tv_title));
        // The back arrow finishes the page.
        page.findViewById(R.id.iv_black).performClick();
        assertTrue(page.isFinishing());
    }
}
