package com.selnetra.marketcore.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UnzipTaskTest {

    @Test
    public void entryOutsideTheFolderIsRefused() throws Exception {
        File root = RuntimeEnvironment.getApplication().getFilesDir();
        File zip = new File(root, "pack.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("../evil.txt"));
            out.write("x".getBytes());
            out.closeEntry();
        }
        File target = new File(root, "games");
        List<String> result = new ArrayList<>();
        UnzipTask.unzip(zip.getPath(), target.getPath(), new UnzipTask.UnzipCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onComplete() {
                result.add("complete");
            }

            @Override
            public void onFailure() {
                result.add("failure");
            }
        });
        for (int i = 0; i < 200 && result.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("[failure]", result.toString());
        assertFalse(new File(root, "evil.txt").exists());
    }
}
