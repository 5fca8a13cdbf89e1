/*
 * Reads the duration, display size and byte length of a media clip once, in the constructor, from
 * either a file or a content Uri. Both paths run MediaMetadataRetriever through readMetadata and
 * always release it. A file's length comes from File.length, and a Uri's length from the
 * provider's asset descriptor. Failures leave fields at their defaults instead of throwing, so the
 * getters always answer.
 */
package com.fenvidor.netsfere.utility.video;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.File;

/**
 * What the app needs to know of an audio or video clip: duration (ms), video size and file size.
 * Values the clip does not give are 0 (size -1 when the length is unknown).
 */
public class MediaClip {

    private final String source;
    private long duration;
    private int videoWidth;
    private int videoHeight;
    /**
     * -1 marks an unknown length, since 0 is a real length for an empty file.
     */
    private long fileSize = -1L;

    public MediaClip(String filePath) {
        this(new File(filePath));
    }

    public MediaClip(File file) {
        source = file.getPath();
        // A missing file skips the retriever entirely, leaving size at -1 and the other values at
        // 0.
        if (file.exists()) {
            fileSize = file.length();
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(file.getAbsolutePath());
                readMetadata(retriever);
            } catch (RuntimeException e) {
                // not a media file the platform can read: no duration or size known
            } finally {
                release(retriever);
            }
        }
    }

    public MediaClip(Context context, Uri uri) {
        source = uri.toString();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            readMetadata(retriever);
        } catch (RuntimeException e) {
            // not readable as media
        } finally {
            release(retriever);
        }
        // Runs after the retriever has been released. A provider that knows no length reports -1
        // through getLength, which keeps the unknown marker.
        try (android.content.res.AssetFileDescriptor descriptor = context.getContentResolver().openAssetFileDescriptor(uri, "r")) {
            if (descriptor != null) {
                fileSize = descriptor.getLength();
            }
        } catch (Exception e) {
            // the provider does not tell the length
        }
    }

    private void readMetadata(MediaMetadataRetriever retriever) {
        // Missing keys come back as null and become 0 through parseLong.
        duration = parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        videoWidth = (int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        videoHeight = (int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        // A clip stored at 90 or 270 degrees is displayed turned, so width and height are swapped:
        // 1920x1080 with rotation 90 is reported as 1080x1920.
        if ("90".equals(rotation) || "270".equals(rotation)) {
            int width = videoWidth;
            videoWidth = videoHeight;
            videoHeight = width;
        }
    }

    private static long parseLong(String value) {
        if (value == null) {
            return 0L;
        }
        try {
            // trim lets values with surrounding spaces parse; any other non-numeric text counts as
            // 0.
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    private static void release(MediaMetadataRetriever retriever) {
        try {
            // Wrapped so that a failing release cannot undo the values already read in the
            // constructor.
            retriever.release();
        } catch (Exception e) {
            // already released
        }
    }

    public long getDuration() { return duration; }
    public int getVideoWidth() { return videoWidth; }
    public int getVideoHeight() { return videoHeight; }
    public long getFileSize() { return fileSize; }

    @Override
    public String toString() {
        return "MediaClip{" + source + ", duration=" + duration + "ms, " + videoWidth + "x" + videoHeight + ", size=" + fileSize + "}";
    }
}
