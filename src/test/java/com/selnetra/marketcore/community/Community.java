package com.selnetra.marketcore.community;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.selnetra.marketcore.MarketServer;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.ui.Screens;
import com.selnetra.marketcore.ui.tab.tab3.CommunityFragment;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;
import com.selnetra.marketcore.view.wzmrecyclerview.AutoLoad.AutoLoadRecyclerView;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * What the community tests share: the community tab and its pages, the user's token and the server's
 * lists, the lists' rows, the reply screens.
 */
final class Community {
    private Community() {
    }

    /**
     * The community tab (MainActivity's third page) in a host activity of its own: MainActivity
     * itself does not start under the test runner yet (its top bar's views are not all in its layout).
     */
    static CommunityFragment communityTab() {
        CommunityFragment tab = CommunityFragment.newInstance();
        Screens.host(tab);
        settle();
        return tab;
    }

    /** The view of the community tab's page of the given class, once the tab is up. */
    static View page(android.support.v4.app.Fragment tab, Class<?> pageClass) {
        for (android.support.v4.app.Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (pageClass.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + pageClass.getSimpleName());
    }

    static String token() {
        return RegisterPrefs.getToken(RuntimeEnvironment.getApplication());
    }

    /** Asks the server as the user, for page 1 where the path lists; extra: more fields, each led by a comma. */
    static JSONObject ask(MarketServer server, String path, String extra) throws Exception {
        return server.ask(path, "{\"page\":1,\"token\":\"" + token() + "\"" + extra + "}");
    }

    /** Writes the text in the reply screen the app asked for, sends it, and waits until the screen closes. */
    static void reply(Class<? extends Activity> screen, Intent write, String text) {
        Activity reply = Screens.open(screen, write);
        ((EditText) reply.findViewById(R.id.et_community_comment)).setText(text);
        Screens.click(reply.findViewById(R.id.viewstub_share));
        MarketServer.waitFor(reply::isFinishing);
    }

    /** Rows of the list's own adapter (a load-more list adds a header and a footer). */
    static int count(RecyclerView rv) {
        int n = rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
        return rv instanceof AutoLoadRecyclerView ? Math.max(0, n - 2) : n;
    }

    /** Runs the main looper with its clock moving, so layout passes happen. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Waits until the list holds at least n rows. */
    static RecyclerView rows(RecyclerView rv, int n) {
        MarketServer.waitFor(() -> {
            settle();
            return count(rv) >= n;
        });
        settle();
        return rv;
    }

    /** The row's view, scrolled into sight first. */
    static View row(RecyclerView rv, int position) {
        int at = position + (rv instanceof AutoLoadRecyclerView ? 1 : 0);
        if (rv.findViewHolderForAdapterPosition(at) == null) {
            rv.scrollToPosition(at);
            settle();
        }
        return rv.findViewHolderForAdapterPosition(at).itemView;
    }
}
