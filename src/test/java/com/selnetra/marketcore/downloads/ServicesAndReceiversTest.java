/*
 * Drives the app on a Robolectric device against the MarketServer rule, checking the background
 * work that runs outside any screen. The first test logs in, saves a tap code, and runs
 * UpdateService. It then checks that the service writes push timestamps and red-point flags to
 * shared preferences, mirrors the server's inbox flag, and deletes the saved codes once the server
 * has taken them. The second test broadcasts a push message and checks the posted notification,
 * the red flag and the sticky RedEvent. It then follows the notification's own tap intent into
 * MainActivity.
 */
package com.selnetra.marketcore.downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.selnetra.marketcore.MarketServer;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.Session;
import com.selnetra.marketcore.bean.EventBean.RedEvent;
import com.selnetra.marketcore.db.entity.StaticInfo;
import com.selnetra.marketcore.services.UpdateService;
import com.selnetra.marketcore.ui.MainActivity;
import com.selnetra.marketcore.ui.Screens;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;
import com.selnetra.marketcore.utils.ShareprefrenceUtil;
import com.selnetra.marketcore.utils.StatsUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** UpdateService's red points and click-code upload; a push message's notification. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ServicesAndReceiversTest {
    /**
     * Server rule; tests read its answers through ask, so expected values come from the server
     * instead of being written into the test.
     */
    @Rule
    public MarketServer server = new MarketServer();

    /**
     * Device rule: start returns the Application the app runs in, run starts a service on it, and
     * broadcast delivers an intent.
     */
    @Rule
    public Device device = new Device();

    @Test
    public void theUpdateServiceSetsTheRedPointsAndUploadsTheClickCodes() throws Exception {
        Application app = device.start();
        Session.logIn("ben@mail.example", "ben-pass2");
        // the code the game icon's tap keeps
        StatsUtil.saveStaticInfo(app, "95");
        // Precondition: at least one StaticInfo row must exist, otherwise the emptiness check at
        // the end would pass without any upload taking place.
        assertFalse(DataSupport.findAll(StaticInfo.class).isEmpty());

        device.run(UpdateService.class);
        ShareprefrenceUtil prefs = ShareprefrenceUtil.getInstance(app);
        // Both timestamps are zero until the service has written them, so this wait orders the
        // red-point reads after the service's writes.
        MarketServer.waitFor(() -> prefs.getLong("push_time") != 0 && prefs.getLong("push_inbox_time") != 0);
        assertTrue(prefs.getBoolean("NewRed") && prefs.getBoolean("GifRed") && prefs.getBoolean("NewsRed"));
        // The expected inbox flag comes from the server's answer for the logged-in token, not from
        // a literal.
        JSONObject inbox = server.ask("/marketapi/public/redPoint", "{\"token\":\"" + RegisterPrefs.getToken(app) + "\"}");
        assertEquals(inbox.getBoolean("redPoint"), prefs.getBoolean("InBoxRed"));
        // the server took the codes, so they are dropped
        MarketServer.waitFor(() -> DataSupport.findAll(StaticInfo.class).isEmpty());
    }

    @Test
    public void aPushMessageNotifiesAndItsTapOpensTheHubOnItsTab() throws Exception {
        Application app = device.start();
        // The payload has newest true and gif and news false, so only the new-games red point
        // should turn on.
        Device.broadcast(new Intent("com.selnetra.marketcore.receivers.TestReceiver").putExtra("JPushInterface.ACTION_MESSAGE_RECEIVED",
                "{\"type\":1,\"data\":{\"title\":\"New games\",\"content\":\"Three games came out\",\"newest\":true,\"gif\":false,\"news\":false}}"));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) assumes the broadcast posted at least one notification; an empty list makes it
        // throw.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New games", shadowOf(notification).getContentTitle().toString());
        assertEquals("Three games came out", shadowOf(notification).getContentText().toString());
        assertTrue(ShareprefrenceUtil.getInstance(app).getBoolean("NewRed"));
        // The sticky event stays on the default bus after posting, so it can be read here without
        // a subscriber.
        assertEquals(0, EventBus.getDefault().getStickyEvent(RedEvent.class).getType());

        // getSavedIntent reads the intent inside the PendingIntent without sending it, so the test
        // opens MainActivity with it directly.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        MainActivity main = Screens.open(MainActivity.class, tap);
        // After the tap the hub pager R.id.vp must land on index 1.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp)).getCurrentItem());
    }
}
