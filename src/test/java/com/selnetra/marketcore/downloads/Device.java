package com.selnetra.marketcore.downloads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.selnetra.marketcore.MarketServer;
import com.selnetra.marketcore.db.PkgDao;
import com.selnetra.marketcore.utils.ApiConstants;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;

/** What the download tests share: the device's storage, its installer and the user's taps. */
final class Device {
    private Device() {
    }

    /**
     * Each test is a new start of the app on one device with mounted storage. ApiConstants.
     * DOWNLOAD_DIR and the PkgDao instance outlive a test while Robolectric gives each test new
     * storage and a new database: every test keeps the storage of the first, and PkgDao starts anew.
     */
    static void newStart() throws Exception {
        Field dao = PkgDao.class.getDeclaredField("instance");
        dao.setAccessible(true);
        dao.set(null, null);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // where the app's OBB folder lies
        ShadowEnvironment.addExternalDir("sdcard");
        ShadowEnvironment.setExternalStorageDirectory(new File(ApiConstants.DOWNLOAD_DIR).getParentFile().toPath());
    }

    /** The app as it starts: against the test's server, once this device is registered with it. */
    static Application start() {
        Application app = RuntimeEnvironment.getApplication();
        MarketServer.waitFor(() -> RegisterPrefs.hasNewToken(app), 10000);
        return app;
    }

    /** Taps as a user does: a second apart, since the screens ignore quicker taps. */
    static void tap(View view) throws InterruptedException {
        Thread.sleep(1000);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the app asked for last (a download also opens the stats page). */
    static Intent lastStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent last = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return last;
    }

    /** What the device does once the user confirms the installer: the package is there, with a launcher entry. */
    static void install(String pkg) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        broadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
    }

    /** The system's package broadcast, to the receivers the manifest declares for it. */
    static void broadcast(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        for (BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(intent)) {
            receiver.onReceive(app, intent);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user uninstalls it through the system. */
    static void uninstall(String pkg) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).deletePackage(pkg);
        broadcast(new Intent(Intent.ACTION_PACKAGE_FULLY_REMOVED, Uri.parse("package:" + pkg)));
    }
}
