/*
 * Lazily created single instance that starts the system video capture screen, writing to a new
 * timestamped mp4 file, and keeps that file for later lookup. recordVideo picks the directory,
 * creates the file name, passes the file as the capture output and starts the activity for a
 * result; getVideoFile then returns that file.
 */
package com.selnetra.marketcore;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.selnetra.marketcore.utils.AppContext;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class VideoRecorder {
    public static final String TAG = "lq";
    private static VideoRecorder instance;
    private boolean enabled = true;
    private int quality = 9;
    private boolean showPreview = true;

    private ArrayList<NameVersion> records = new ArrayList<>();

    private int selectedIndex = 0;
    private File videoFile;

    private VideoRecorder() {
    }

    public static VideoRecorder getInstance() {
        // The null check is repeated inside the class lock, so two first callers do not each
        // create an instance.
        if (instance == null) {
            synchronized (VideoRecorder.class) {
                if (instance == null) {
                    instance = new VideoRecorder();
                }
            }
        }
        return instance;
    }

    public static File createTimestampedFile(File directory, String prefix, String suffix) {
        // Missing directories are created first. Names use yyyyMMdd_HHmmss, so two files made in
        // the same second with the same prefix and suffix get the same name.
        if (!directory.exists() || !directory.isDirectory()) {
            directory.mkdirs();
        }
        final String filename = prefix +
                new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date(System.currentTimeMillis())) +
                suffix;
        return new File(directory, filename);
    }

    /**
     * TAKE_VIDEO is the request code the activity gets back in onActivityResult. Recording is
     * limited to 10 seconds, and quality 1 asks for high quality. Nothing starts when no app
     * records video.
     */
    public void recordVideo(Activity activity, int TAKE_VIDEO) {
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
        if (takeVideoIntent.resolveActivity(activity.getPackageManager()) != null) {

            // With external storage the file goes in a DCIM/movie folder under its root; otherwise
            // the data directory is used.
            videoFile = AppContext.hasExternalStorage() ? new File(Environment.getExternalStorageDirectory(), "/DCIM/movie/") : Environment.getDataDirectory();
            videoFile = createTimestampedFile(videoFile, "RIDEO_", ".mp4");

            takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(videoFile));
            takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            activity.startActivityForResult(takeVideoIntent, TAKE_VIDEO);
        }
    }

    /**
     * Null until recordVideo has found a capture app; after that, the most recent output file.
     */
    public File getVideoFile() {
        return videoFile;
    }
}
