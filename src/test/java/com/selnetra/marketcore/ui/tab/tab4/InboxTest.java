/*
 * Tests a logged-in user's community inbox against the MarketServer rule. Before each test,
 * logInAsAva stores Ava's login reply in the app's preferences. commentsOnAvasPost registers a
 * second device that comments on post 10, and each comment adds an inbox message for Ava.
 * openInbox opens the activity and waits for the message rows plus two, the header and the footer.
 * unreadOnServer reads the unread count back from the server. The tests check row backgrounds, the
 * started post screen, the NewsRed preference and the sticky RedEvent type: 2 while any message
 * stays unread, 3 once none does.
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
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selnetra.marketcore.MarketServer;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.bean.EventBean.RedEvent;
import com.selnetra.marketcore.ui.Screens;
import com.selnetra.marketcore.ui.tab.tab3.PostDetailRecycleViewActivity;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;
import com.selnetra.marketcore.utils.ShareprefrenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The community inbox of a logged-in user: messages in pages, unread ones marked until tapped, and
 * the red point kept while any stays unread.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class InboxTest {
    /**
     * The background of an unread row; a read row is Color.WHITE.
     */
    private static final int UNREAD = Color.parseColor("#0fffab40");

    @Rule
    public MarketServer server = new MarketServer();

    private Context app;
    private InboxActivity inbox;

    @Before
    public void logInAsAva() throws Exception {
        app = RuntimeEnvironment.getApplication();
        MarketServer.watchCleartext(app);
        // The login reply is saved as the register JSON, so RegisterPrefs.getToken later returns
        // Ava's token.
        RegisterPrefs.saveRegisterJson(app, server.ask("/home/user/emailLogin",
                "{\"username\":\"ava@mail.example\",\"password\":\"ava-pass1\"}").toString());
    }

    /** Another device comments on Ava's talk post; the server tells Ava in her inbox. */
    private void commentsOnAvasPost(int count) throws Exception {
        // Registered with imei other, a device apart from Ava's; its comments read No. 0, No. 1
        // and so on.
        String token = server.ask("/marketapi/public/register", "{\"imei\":\"other\"}").getString("token");
        for (int i = 0; i < count; i++) {
            server.ask("/storeapi/comunity/post/addComment", "{\"token\":\"" + token + "\",\"post_id\":\"10\",\"content\":\"No. " + i + "\"}");
        }
    }

    private RecyclerView openInbox(int rows) {
        inbox = Screens.open(InboxActivity.class, null);
        RecyclerView list = inbox.findViewById(R.id.list_info);
        // The adapter can be null at first; rows + 2 adds the header and footer to the message
        // count.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows + 2);
        show(inbox.getWindow().getDecorView(), 600);
        return list;
    }

    private int unreadOnServer() throws Exception {
        // Reads isRead from the page 1 reply as the number of unread messages; after one of the
        // two messages is tapped, it should be 1.
        return server.ask("/storeapi/comunity/inbox/list",
                "{\"page\":1,\"token\":\"" + RegisterPrefs.getToken(app) + "\"}").getInt("isRead");
    }

    private static int background(View row) {
        // The cast needs the ll_inbox background to be a ColorDrawable.
        return ((ColorDrawable) row.findViewById(R.id.ll_inbox).getBackground()).getColor();
    }

    @Test
    public void tappedMessageOpensThePostAndIsReadUntilNoneIsLeft() throws Exception {
        commentsOnAvasPost(1);
        ShareprefrenceUtil.getInstance(app).putBoolean("NewsRed", true);
        RecyclerView list = openInbox(2);
        // With unread messages present, the latest sticky RedEvent is type 2.
        assertEquals(2, EventBus.getDefault().getStickyEvent(RedEvent.class).getType());
        View comment = list.getChildAt(1);
        String message = text(comment, R.id.tv_inbox_message);
        // The commenter is Guest followed by digits, so the message is matched against a pattern
        // instead of fixed text.
        assertTrue(message, message.matches("Guest\\d+ commented on your post: Every power-up explained"));
        assertEquals(UNREAD, background(comment));

        comment.performClick();
        Intent post = shadowOf(inbox).getNextStartedActivity();
        assertEquals(PostDetailRecycleViewActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("10", post.getStringExtra("post_id"));
        // The row turns white right after the tap, before the server's count is checked.
        assertEquals(Color.WHITE, background(comment));
        // the welcome message is still unread, so the red point stays
        waitFor(() -> unreadOnServer() == 1);
        assertEquals(2, EventBus.getDefault().getStickyEvent(RedEvent.class).getType());

        // Row 2 is the welcome message; reading it leaves nothing unread, which clears NewsRed and
        // makes the latest sticky event type 3.
        list.getChildAt(2).performClick();
        waitFor(() -> !ShareprefrenceUtil.getInstance(app).getBoolean("NewsRed"));
        assertEquals(3, EventBus.getDefault().getStickyEvent(RedEvent.class).getType());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageOnce() throws Exception {
        // Eleven comments plus the welcome message make 12 messages: page 1 shows 10 rows, and
        // after the scroll 12 messages plus header and footer give 14.
        commentsOnAvasPost(11);
        RecyclerView list = openInbox(10);
        list.scrollBy(0, 2000);
        waitFor(() -> list.getAdapter().getItemCount() == 14);
        // page 2 was the last: no more pages are asked for, and the list ends with the oldest message
        show(inbox.getWindow().getDecorView(), 600);
        list.scrollBy(0, 2000);
        // Idling runs whatever the second scroll queued, so any further page would have changed
        // the count.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(14, list.getAdapter().getItemCount());
        // getChildCount minus 2 is the last message row, just before the footer.
        assertTrue(text(list.getChildAt(list.getChildCount() - 2), R.id.tv_inbox_message).startsWith("Welcome"));
        // back at the top, the rows that the welcome messages leave show their comment's time
        list.scrollBy(0, -4000);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            View time = list.getChildAt(i).findViewById(R.id.tv_inbox_time); // null in header and footer
            assertTrue(time == null || time.getVisibility() == View.VISIBLE);
        }
    }
}
