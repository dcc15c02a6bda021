/*
 * Runs the file download engine against the MarketServer rule and checks the files it writes and
 * the events it reports. Each test initialises the engine in setUp with a fixed download directory
 * and registers a listener that records completion or error lines in events. The engine is
 * released after each test so the next init starts fresh. Tests start a URL, wait for the first
 * event, then compare task status and file bytes with the served APK.
 */
package com.selnetra.marketcore.utils.filedownloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.selnetra.marketcore.DownloadListener2;
import com.selnetra.marketcore.MarketServer;
import com.selnetra.marketcore.ProgressCallbackAdapter;
import com.selnetra.marketcore.utils.ApiConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The download engine as MyApplication configures it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FileDownloaderTest {
    private static final String APK = "http://files.market.example/files/apk/com.example.beatbox.apk";

    @Rule
    public MarketServer server = new MarketServer();

    /**
     * The APK's expected bytes, read from the local files tree, so downloads can be compared byte
     * for byte.
     */
    private final byte[] served = read(new File("stubs/market-server/files/apk/com.example.beatbox.apk"));
    private File dir;
    private final List<String> events = new ArrayList<>();
    private final DownloadListener2 listener = new ProgressCallbackAdapter() {
        @Override
        public void onCompleted(DownloadTask task) {
            events.add("completed");
        }

        @Override
        public void onError(String url, DownloadTask task, DownloadError error) {
            // Formats as code, description and task status, for example "http HTTP 404, status 7".
            events.add(error.getErrorCode() + " " + error.getDescription() + ", status " + task.getStatus());
        }
    };

    @Before
    public void start() {
        dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "FileDownloader");
        // The engine is initialised before the listener is added.
        startEngine();
        FileDownloader.addListener(listener);
    }

    @After
    public void stop() {
        FileDownloader.removeListener(listener);
        DownloadEngine.release();
    }

    private void startEngine() {
        // Three parallel tasks, a 25-second connect timeout and three retries; the restart test
        // reuses this so both engines share one setup.
        FileDownloadConfiguration.Builder builder = new FileDownloadConfiguration.Builder(RuntimeEnvironment.getApplication());
        builder.setDownloadDir(dir.getPath());
        builder.setMaxTasks(3);
        builder.setConnectTimeout(25 * 1000);
        builder.setRetryTimes(3);
        DownloadEngine.init(builder.build());
    }

    /**
     * Turns the checked IOException into an AssertionError so the field initialiser above can call
     * it.
     */
    private static byte[] read(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void downloadsAnApkToCompletion() {
        FileDownloader.start(APK);
        MarketServer.waitFor(() -> !events.isEmpty());

        assertEquals("[completed]", events.toString());
        DownloadTask task = FileDownloader.getTask(APK);
        // A finished task reports status 5 with the file's full size.
        assertEquals(5, task.getStatus());
        assertEquals(served.length, task.getFileSize());
        assertArrayEquals(served, read(new File(task.getFilePath())));
    }

    @Test
    public void resumeContinuesFromTheBytesOnDiskAfterARestart() throws Exception {
        // a server that never answers keeps the download from finishing before the pause
        try (ServerSocket silent = new ServerSocket(0)) {
            // The socket accepts but never replies; closing it only after release keeps the task
            // stuck until it is paused.
            ApiConstants.SERVER = "http://127.0.0.1:" + silent.getLocalPort();
            FileDownloader.start(APK);
            FileDownloader.pause(APK);
            DownloadEngine.release();
        }
        // Points SERVER back at the rule's URL for the resumed download.
        ApiConstants.SERVER = server.url();
        byte[] onDisk = new byte[100];
        dir.mkdirs();
        // 100 zero bytes replace the partial file, so the resume offset is known exactly.
        Files.write(new File(dir, "com.example.beatbox.apk").toPath(), onDisk);
        startEngine();
        // After a restart the engine reloads the paused task with status 6.
        assertEquals(6, FileDownloader.getTask(APK).getStatus());

        FileDownloader.start(APK);
        MarketServer.waitFor(() -> !events.isEmpty());

        byte[] file = read(new File(dir, "com.example.beatbox.apk"));
        assertEquals(served.length, file.length);
        // The first 100 bytes stay zeros and bytes 100 onward match the served file, so the
        // download resumed at offset 100 instead of starting over.
        assertArrayEquals(onDisk, Arrays.copyOf(file, 100));
        assertArrayEquals(Arrays.copyOfRange(served, 100, served.length), Arrays.copyOfRange(file, 100, file.length));
    }

    @Test
    public void aFailedDownloadReportsItsError() {
        String missing = "http://files.market.example/files/apk/com.example.none.apk";
        FileDownloader.start(missing);
        MarketServer.waitFor(() -> !events.isEmpty());

        // A missing file yields a single error event with HTTP 404 and task status 7.
        assertEquals("[http HTTP 404, status 7]", events.toString());
    }
}
