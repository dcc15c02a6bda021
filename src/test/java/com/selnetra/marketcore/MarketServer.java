package com.selnetra.marketcore;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.selnetra.marketcore.app.MyApplication;
import com.selnetra.marketcore.db.PkgDao;
import com.selnetra.marketcore.ui.LoginActivity;
import com.selnetra.marketcore.utils.ApiConstants;
import com.selnetra.marketcore.utils.AppUtil;
import com.selnetra.marketcore.utils.PackageUtils;
import com.selnetra.marketcore.utils.filedownloader.FileDownloader;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Stream;

import butterknife.internal.DebouncingOnClickListener;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okio.Buffer;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.rules.ExternalResource;

/**
 * Starts the stand-in server (node stubs/market-server/server.js PORT) on a free port for one
 * test, points ApiConstants.SERVER at it, and stops it afterwards. The application boots before
 * rules run, so a test whose app start-up should reach this server is marked
 * {@code @LazyApplication(LazyApplication.LazyLoad.ON)} and touches the application only in the
 * test body.
 *
 * <p>Every test starts as a new process of the app would: Robolectric runs all tests of a run in one
 * class loader, so the app's statics outlive a test (see {@link #freshProcess}).
 */
public class MarketServer extends ExternalResource {
    /** How long a wait may take at most: a wait ends as soon as its condition holds. */
    public static final long PATIENCE = 60000;

    private Process process;
    private int port;
    /** How late the server's answers go out, in ms, from its next start on (a slow server). */
    public int lateMs;

    /** http://127.0.0.1:PORT, or the running server that -Dmarket.server names */
    public String url() {
        return System.getProperty("market.server", "http://127.0.0.1:" + port);
    }

    @Override
    public void before() throws Throwable {
        freshProcess();
        cleartext = null;
        if (System.getProperty("market.server") != null) { // the start's server is running already
            ApiConstants.SERVER = url();
            return;
        }
        // another program may take the free port before the server does: the server then ends, and
        // starts again on another port
        for (int attempt = 1; !start(); attempt++) {
            if (attempt == 5) {
                throw new IllegalStateException("market server did not start on port " + port);
            }
        }
        ApiConstants.SERVER = url();
    }

    /** Starts the server on a free port; false when it ends or stays silent instead of listening. */
    private boolean start() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        File script = new File("stubs/market-server/server.js").getAbsoluteFile();
        Process server = new ProcessBuilder("node", script.getPath(), String.valueOf(port), String.valueOf(lateMs))
                .redirectErrorStream(true).start();
        String ready = "listening on " + port;
        AtomicBoolean listening = new AtomicBoolean();
        CountDownLatch told = new CountDownLatch(1);
        Thread reader = new Thread(() -> {
            try (BufferedReader out = new BufferedReader(
                    new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = out.readLine()) != null; ) {
                    if (line.equals(ready)) {
                        listening.set(true);
                        told.countDown();
                    }
                }
            } catch (IOException ignored) {
                // the server was stopped
            }
            told.countDown();
        });
        reader.setDaemon(true);
        reader.start();
        if (told.await(PATIENCE, TimeUnit.MILLISECONDS) && listening.get()) {
            process = server;
            return true;
        }
        server.destroyForcibly();
        return false;
    }

    @Override
    public void after() {
        try {
            if (process != null) {
                process.destroy();
                process.waitFor(5, TimeUnit.SECONDS);
                process.destroyForcibly();
            }
            // HttpClient hands its answers to the main looper, which Robolectric empties after the
            // test: the answers still under way (failing, now that the server is gone) arrive
            // first, or they would run in the next test
            Object client = field(HttpClient.class, "instance").get(null);
            if (client != null) {
                Dispatcher calls = ((OkHttpClient) field(HttpClient.class, "client").get(client)).dispatcher();
                for (long end = System.currentTimeMillis() + PATIENCE; calls.runningCallsCount() > 0 && System.currentTimeMillis() < end; ) {
                    Thread.sleep(10);
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        if (cleartext != null && !cleartext.isEmpty()) {
            throw new AssertionError("a token went over plain http: " + cleartext);
        }
    }

    /** Asks this server directly, as another client of it would, and returns its answer. */
    public JSONObject ask(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /**
     * Sets back what an earlier test left in the app's statics, as a new process has it: the default
     * EventBus (the subscribers of screens never closed, and sticky events), the FileDownloader
     * listeners, the singletons holding an earlier test's Context or database (HttpClient, PkgDao,
     * PackageUtils' PackageManager), the page the rankings reopen on, LoginActivity's instance, the
     * auto-install setting, the double-tap guards (AppUtil's last tap by the real clock, and
     * ButterKnife's, which a runnable the looper reset may drop turns back on), and the device
     * storage ApiConstants.DOWNLOAD_DIR fixes once per run (downloads and OBB folders of earlier
     * tests). What the app's start sets up itself (the download engine, LoadSir) stays.
     */
    private static void freshProcess() throws Exception {
        set(EventBus.class, "defaultInstance", null);
        for (String listeners : new String[]{"listeners", "statusListeners"}) {
            ((Collection<?>) field(FileDownloader.class, listeners).get(null)).clear();
        }
        set(HttpClient.class, "instance", null);
        set(PkgDao.class, "instance", null);
        set(PackageUtils.class, "packageManager", null);
        MyApplication.launchCount = 0;
        LoginActivity.instance = null;
        ApiConstants.autoInstall = false;
        set(AppUtil.class, "lastClickTime", 0L);
        set(DebouncingOnClickListener.class, "enabled", true);
        File storage = new File(ApiConstants.DOWNLOAD_DIR).getParentFile();
        if (storage.isDirectory()) {
            try (Stream<java.nio.file.Path> files = Files.walk(storage.toPath())) {
                files.sorted(Comparator.reverseOrder()).filter(f -> !f.equals(storage.toPath())).forEach(f -> f.toFile().delete());
            }
        }
    }

    /**
     * From watchCleartext on, the URLs (as the app names them, before ApiConstants.SERVER points
     * them here) of HttpClient's requests that sent a token over plain http; the test then fails.
     */
    private static List<String> cleartext;

    /** Watches the requests of the app's HttpClient for a token sent over plain http. */
    public static void watchCleartext(Context context) {
        if (cleartext != null) { // watched already: HttpClient stays the same for the whole test
            return;
        }
        HttpClient http = HttpClient.getInstance(context);
        List<String> urls = Collections.synchronizedList(new ArrayList<>());
        try {
            Field client = field(HttpClient.class, "client");
            OkHttpClient.Builder builder = ((OkHttpClient) client.get(http)).newBuilder();
            builder.interceptors().add(0, chain -> {
                Request request = chain.request();
                Buffer body = new Buffer();
                if (request.body() != null) {
                    request.body().writeTo(body);
                }
                if (!request.isHttps() && body.readUtf8().contains("token")) {
                    urls.add(request.url().toString());
                }
                return chain.proceed(request);
            });
            client.set(http, builder.build());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        cleartext = urls;
    }

    /** The owner's declared field, private or not, made accessible. */
    public static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static void set(Class<?> owner, String name, Object value) throws Exception {
        field(owner, name).set(null, value);
    }

    /** What a wait waits for; asking the server for it may throw. */
    public interface Condition {
        boolean holds() throws Exception;
    }

    /** Waits as {@link #waitFor(Condition, long)} does, for as long as a slow machine may need. */
    public static void waitFor(Condition condition) {
        waitFor(condition, PATIENCE);
    }

    /**
     * Runs the main looper (where HttpClient delivers its results) until the condition holds;
     * fails after timeoutMs, or at once when the condition throws.
     */
    public static void waitFor(Condition condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (holds(condition)) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within " + timeoutMs + " ms");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    private static boolean holds(Condition condition) {
        try {
            return condition.holds();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
