package com.fenvidor.netsfere.service;

import android.app.IntentService;
import android.content.Intent;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.fenvidor.netsfere.model.MessageModel;
import com.fenvidor.netsfere.utility.AttachmentUtility;
import com.fenvidor.netsfere.utility.FileUtility;
import com.fenvidor.netsfere.utility.NetsfereLog;
import com.fenvidor.netsfere.utility.SystemUtility;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * Rewrites the video attachment of one message (extra "container_id") into a fresh MP4 holding only its
 * video and audio tracks, replaces the attachment file with it and reports to the caller's ResultReceiver
 * (extra "result_receiver"): VideoCompressResultReceiver.RESULT_SUCCEEDED or RESULT_FAILED, with the
 * message under "message". One video at a time.
 */
public class VideoCompressionService extends IntentService {

    private static final String TAG = "VideoCompressionService";
    private static volatile boolean compressionRunning = false;

    public VideoCompressionService() {
        super("VideoCompressionService");
    }

    public static boolean isCompressionRunning() {
        return compressionRunning;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Started with startForegroundService, so it must enter the foreground at once.
        SystemUtility.startForegroundForRemoteMessaging(this);
        if (intent == null) {
            return;
        }
        ResultReceiver receiver = intent.getParcelableExtra("result_receiver");
        MessageModel messageModel = intent.getParcelableExtra("container_id");
        if (receiver == null || messageModel == null) {
            return;
        }
        int maxVerticalResolution = intent.getIntExtra("max_vertical_resolution", 0);
        compressionRunning = true;
        boolean succeeded = false;
        String sourcePath = AttachmentUtility.getAttachmentFilePath(messageModel);
        File tempFile = new File(AttachmentUtility.getVideoAttachmentTempFilePath(messageModel));
        try {
            NetsfereLog.d(TAG, "compressing " + sourcePath + " (max vertical resolution " + maxVerticalResolution + ")", true);
            remux(sourcePath, tempFile.getAbsolutePath());
            File sourceFile = new File(sourcePath);
            // The attachment file is replaced only once the new file is complete, so a failure
            // leaves the original in place for saving.
            FileUtility.deleteFile(sourceFile);
            if (tempFile.renameTo(sourceFile)) {
                messageModel.attachmentMetadata.updateFile(sourceFile, messageModel.attachmentMetadata.getFileName());
                succeeded = true;
            }
        } catch (Exception e) {
            NetsfereLog.e(TAG, "compression failed for " + messageModel, e, true);
        } finally {
            compressionRunning = false;
        }
        if (!succeeded) {
            FileUtility.deleteFile(tempFile);
        }
        Bundle resultData = new Bundle();
        resultData.putParcelable("message", messageModel);
        receiver.send(succeeded ? VideoCompressResultReceiver.RESULT_SUCCEEDED : VideoCompressResultReceiver.RESULT_FAILED,
                resultData);
    }

    /**
     * Copies the video and audio samples of sourcePath into a new MP4 at targetPath, keeping the
     * rotation of the source.
     */
    private void remux(String sourcePath, String targetPath) throws Exception {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(sourcePath);
            muxer = new MediaMuxer(targetPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int trackCount = extractor.getTrackCount();
            int[] muxerTracks = new int[trackCount];
            int bufferSize = 1024 * 1024;
            for (int i = 0; i < trackCount; i++) {
                muxerTracks[i] = -1;
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && (mime.startsWith("video/") || mime.startsWith("audio/"))) {
                    extractor.selectTrack(i);
                    muxerTracks[i] = muxer.addTrack(format);
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                    }
                }
            }
            muxer.setOrientationHint(getRotation(sourcePath));
            muxer.start();
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (true) {
                info.offset = 0;
                info.size = extractor.readSampleData(buffer, 0);
                if (info.size < 0) {
                    break;
                }
                info.presentationTimeUs = extractor.getSampleTime();
                info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                        ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                muxer.writeSampleData(muxerTracks[extractor.getSampleTrackIndex()], buffer, info);
                extractor.advance();
            }
            muxer.stop();
        } finally {
            if (muxer != null) {
                muxer.release();
            }
            extractor.release();
        }
    }

    private int getRotation(String path) throws Exception {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            return rotation == null ? 0 : Integer.parseInt(rotation);
        } finally {
            retriever.release();
        }
    }
}
