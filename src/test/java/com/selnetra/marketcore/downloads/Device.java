package com.selnetra.marketcore.downloads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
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

import com.selnetra.marketcore.Session;
import com.selnetra.marketcore.services.DownLoadService;
import com.selnetra.marketcore.ui.Screens;
import com.selnetra.marketcore.utils.ApiConstants;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * What the download tests share: each test is a new start of the app on one device with mounted
 * storage, whose services run as Android runs them and stop after the test; the device's installer
 * and broadcasts; the user's taps; the files the server serves.
 */
final class Device extends ExternalResource {
    private static long lastTap;
    private final List<ServiceController<?>> services = new ArrayList<>();

    /**
     * The device's storage is where ApiConstants.DOWNLOAD_DIR lies (fixed once per run, and emptied
     * for each test by MarketServer), mounted.
     */
    @Override
    protected void before() {
        lastTap = 0;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // where the app's OBB folder lies
        ShadowEnvironment.addExternalDir("sdcard");
        ShadowEnvironment.setExternalStorageDirectory(new File(ApiConstants.DOWNLOAD_DIR).getParentFile().toPath());
    }

    @Override
    protected void after() {
        for (ServiceController<?> service : services) {
            service.destroy();
        }
    }

    /**
     * The app as it starts: against the test's server, once this device is registered with it,
     * with the download service it started running.
     */
    Application start() {
        Application app = Session.start();
        run(DownLoadService.class);
        return app;
    }

    /** Runs the service the app started, as Android does. */
    <T extends Service> T run(Class<T> service) {
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (started.getComponent().getClassName().equals(service.getName())) {
                ServiceController<T> controller = Robolectric.buildService(service, started).create().startCommand(0, 1);
                services.add(controller);
                return controller.get();
            }
        }
        throw new AssertionError(service.getSimpleName() + " was not started");
    }

    /** Taps as a user does: a second apart, since the screens ignore quicker taps (by the real clock). */
    static void tap(View view) throws InterruptedException {
        Thread.sleep(Math.max(0, lastTap + 1000 - System.currentTimeMillis()));
        view.performClick();
        lastTap = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the app asked for last (a download also opens the stats page). */
    static Intent lastStarted() {
        Intent last = Screens.nextStarted();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return last;
    }

    /** What the device does once the user confirms the installer: the package is there (version 1), with a launcher entry. */
    static void install(String pkg) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = 1;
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

    /** The user uninstalls it through the system. */
    static void uninstall(String pkg) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage(pkg);
        broadcast(new Intent(Intent.ACTION_PACKAGE_FULLY_REMOVED, Uri.parse("package:" + pkg)));
    }

    /** A system broadcast, to the receivers the manifest declares for it. */
    static void broadcast(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        for (BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(intent)) {
            receiver.onReceive(app, intent);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static byte[] served(String file) throws Exception {
        return Files.readAllBytes(new File("stubs/market-server/files/" + file).toPath());
    }

    static File downloaded(String file) {
        return new File(ApiConstants.DOWNLOAD_DIR, file);
    }

    /**
     * Points the app at a server that answers a request for this served file with its first 100
     * bytes and then stalls, so its download stays under way until it is paused; other requests
     * are closed.
     */
    static ServerSocket stalling(String file) throws Exception {
        byte[] bytes = served(file);
        ServerSocket socket = new ServerSocket(0);
        Thread accept = new Thread(() -> {
            try {
                while (true) {
                    Socket s = socket.accept();
                    new Thread(() -> {
                        try (Socket c = s) {
                            BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.ISO_8859_1));
                            if (!in.readLine().contains(file)) {
                                return;
                            }
                            OutputStream out = c.getOutputStream();
                            out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + bytes.length + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                            out.write(bytes, 0, 100);
                            out.flush();
                            while (in.read() != -1) {
                                // until the download is paused
                            }
                        } catch (Exception ignored) {
                            // the client went away
                        }
                    }).start();
                }
            } catch (Exception ignored) {
                // closed
            }
        });
        accept.setDaemon(true);
        accept.start();
        ApiConstants.SERVER = "http://127.0.0.1:" + socket.getLocalPort();
        return socket;
    }
}
