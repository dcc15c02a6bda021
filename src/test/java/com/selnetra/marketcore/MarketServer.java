package com.selnetra.marketcore;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selnetra.marketcore.utils.ApiConstants;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

/**
 * Starts the stand-in server (node stubs/market-server/server.js PORT) on a free port for one
 * test, points ApiConstants.SERVER at it, and stops it afterwards. The application boots before
 * rules run, so a test whose app start-up should reach this server is marked
 * {@code @LazyApplication(LazyApplication.LazyLoad.ON)} and touches the application only in the
 * test body.
 */
public class MarketServer extends ExternalResource {
    private Process process;
    private int port;

    public int port() {
        return port;
    }

    /** http://127.0.0.1:PORT, or the running server that -Dmarket.server names */
    public String url() {
        return System.getProperty("market.server", "http://127.0.0.1:" + port);
    }

    @Override
    protected void before() throws Throwable {
        if (System.getProperty("market.server") != null) { // the start's server is running already
            ApiConstants.SERVER = url();
            return;
        }
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        File script = new File("stubs/market-server/server.js").getAbsoluteFile();
        process = new ProcessBuilder("node", script.getPath(), String.valueOf(port))
                .redirectErrorStream(true).start();
        CountDownLatch listening = new CountDownLatch(1);
        Thread reader = new Thread(() -> {
            try (BufferedReader out = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = out.readLine()) != null; ) {
                    if (line.equals("listening on " + port)) {
                        listening.countDown();
                    }
                }
            } catch (IOException ignored) {
                // the server was stopped
            }
        });
        reader.setDaemon(true);
        reader.start();
        if (!listening.await(20, TimeUnit.SECONDS)) {
            process.destroyForcibly();
            throw new IllegalStateException("market server did not start on port " + port);
        }
        ApiConstants.SERVER = url();
    }

    @Override
    protected void after() {
        if (process == null) {
            return;
        }
        process.destroy();
        try {
            process.waitFor(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        process.destroyForcibly();
    }

    /**
     * Runs the main looper (where HttpClient delivers its results) until the condition holds;
     * fails after timeoutMs.
     */
    public static void waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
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
}
