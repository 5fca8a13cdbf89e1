/*
 * Compresses one message's video per intent on the IntentService worker thread. onHandleIntent
 * resolves the attachment path and has compress write a new MP4 to a temp file. It then swaps that
 * file in through a .bak rename, so the original stays whenever the swap cannot complete, and
 * reports the outcome with the message to the receiver. compress runs one loop that feeds the
 * extractor's video samples to a decoder, copies each decoded YUV picture through scaleFrame into
 * a byte array, feeds that to an H.264 encoder and writes the encoder's output to a MediaMuxer.
 * The audio samples are copied after the video.
 */
package com.fenvidor.netsfere.service;

import android.app.IntentService;
import android.content.Intent;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.fenvidor.netsfere.manager.MediaManager;
import com.fenvidor.netsfere.model.MessageModel;
import com.fenvidor.netsfere.utility.AttachmentUtility;
import com.fenvidor.netsfere.utility.FileUtility;
import com.fenvidor.netsfere.utility.NetsfereLog;
import com.fenvidor.netsfere.utility.SystemUtility;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Compresses the video attachment of one message (extra "container_id") into a fresh MP4: its video is
 * decoded and encoded again as H.264 with at most "max_vertical_resolution" lines, the aspect ratio kept,
 * at the video bit rate of the chosen quality (MediaManager.getCompressedVideoBitRate, never above the
 * source's); its audio is copied as it is. The result replaces the attachment file, and the caller's
 * ResultReceiver (extra "result_receiver") gets VideoCompressResultReceiver.RESULT_SUCCEEDED or
 * RESULT_FAILED, with the message under "message". One video at a time.
 */
public class VideoCompressionService extends IntentService {

    private static final String TAG = "VideoCompressionService";
    /**
     * Each dequeue waits at most 10 ms, so the loop keeps cycling between decoder and encoder
     * instead of blocking on one of them.
     */
    private static final long TIMEOUT_US = 10000L;
    /**
     * Marked volatile because it is written on the worker thread and may be read through
     * isCompressionRunning from other threads.
     */
    private static volatile boolean compressionRunning = false;

    public VideoCompressionService() {
        super("VideoCompressionService");
    }

    /**
     * True while onHandleIntent is in its compression step; the finally block resets it whether
     * compress succeeds or throws.
     */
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
        // Without a receiver or a message there is nobody to answer or nothing to compress, so
        // nothing is sent.
        if (receiver == null || messageModel == null) {
            return;
        }
        // Defaults to 0 when the extra is missing, and compress then keeps the source height.
        int maxVerticalResolution = intent.getIntExtra("max_vertical_resolution", 0);
        compressionRunning = true;
        boolean succeeded = false;
        String sourcePath = AttachmentUtility.getAttachmentFilePath(messageModel);
        // The temp path comes from AttachmentUtility. The file is deleted below unless the swap
        // completes.
        File tempFile = new File(AttachmentUtility.getVideoAttachmentTempFilePath(messageModel));
        try {
            NetsfereLog.d(TAG, "compressing " + sourcePath + " (max vertical resolution " + maxVerticalResolution + ")", true);
            compress(sourcePath, tempFile.getAbsolutePath(), maxVerticalResolution);
            File sourceFile = new File(sourcePath);
            // The attachment file is replaced only once the new file is complete, so a failure
            // leaves the original in place for saving.
            File backupFile = new File(sourcePath + ".bak");
            // Step one moves the original aside. If this rename fails, nothing has changed and the
            // run counts as failed.
            if (sourceFile.renameTo(backupFile)) {
                // Step two moves the new file into place. If this rename fails, the original is
                // moved back from .bak.
                if (tempFile.renameTo(sourceFile)) {
                    FileUtility.deleteFile(backupFile);
                    // Refreshes the attachment metadata from the replaced file and keeps the
                    // attachment's file name.
                    messageModel.attachmentMetadata.updateFile(sourceFile, messageModel.attachmentMetadata.getFileName());
                    succeeded = true;
                } else {
                    backupFile.renameTo(sourceFile);
                }
            }
        } catch (Exception e) {
            // Any exception from compress counts as a failure. Those exceptions come before any
            // rename, so the original file is untouched then.
            NetsfereLog.e(TAG, "compression failed for " + messageModel, e, true);
        } finally {
            compressionRunning = false;
        }
        // On failure the temp file, partial or complete, is removed, and only the attachment path
        // keeps a video.
        if (!succeeded) {
            FileUtility.deleteFile(tempFile);
        }
        // The message goes back under "message", the key VideoCompressResultReceiver reads, and
        // carries any metadata refreshed above.
        Bundle resultData = new Bundle();
        resultData.putParcelable("message", messageModel);
        receiver.send(succeeded ? VideoCompressResultReceiver.RESULT_SUCCEEDED : VideoCompressResultReceiver.RESULT_FAILED,
                resultData);
    }

    /**
     * Writes sourcePath to targetPath: the video through a decoder and an H.264 encoder, scaled to at
     * most maxLines lines, the audio samples unchanged; the rotation of the source is kept.
     */
    private void compress(String sourcePath, String targetPath, int maxLines) throws Exception {
        // Uses two extractors on the same file, one per track, so each keeps its own read
        // position. Video is read inside the codec loop and audio afterwards.
        MediaExtractor videoIn = new MediaExtractor();
        MediaExtractor audioIn = new MediaExtractor();
        MediaCodec decoder = null;
        MediaCodec encoder = null;
        MediaMuxer muxer = null;
        try {
            videoIn.setDataSource(sourcePath);
            audioIn.setDataSource(sourcePath);
            int videoTrack = selectTrack(videoIn, "video/");
            int audioTrack = selectTrack(audioIn, "audio/");
            // A file without a video track fails. A file without an audio track just gets no audio
            // in the output.
            if (videoTrack < 0) {
                throw new IOException("no video track in " + sourcePath);
            }
            MediaFormat source = videoIn.getTrackFormat(videoTrack);
            int width = source.getInteger(MediaFormat.KEY_WIDTH);
            int height = source.getInteger(MediaFormat.KEY_HEIGHT);
            // A maxLines of 0 or less keeps the source height. & ~1 rounds an odd height down to
            // even, so 721 becomes 720, because scaleFrame halves the sizes for the chroma planes.
            int outHeight = Math.min(height, maxLines > 0 ? maxLines : height) & ~1;
            // Rounds half the width and then doubles it, which keeps the width even and the aspect
            // ratio close. 1920x1080 at 720 lines gives round(1920*720/2160)*2 = 1280. 1080x1920
            // gives round(202.5)*2 = 406.
            int outWidth = Math.round(width * outHeight / (2f * height)) * 2;
            int bitRate = MediaManager.getCompressedVideoBitRate();
            // The quality's bit rate is lowered to the source's when the source declares a smaller
            // one. A 2 Mbit/s source with a 4 Mbit/s setting is encoded at 2 Mbit/s.
            if (source.containsKey(MediaFormat.KEY_BIT_RATE)) {
                bitRate = Math.min(bitRate, source.getInteger(MediaFormat.KEY_BIT_RATE));
            }
            // Uses 30 frames per second when the source declares no frame rate.
            int frameRate = source.containsKey(MediaFormat.KEY_FRAME_RATE) ? source.getInteger(MediaFormat.KEY_FRAME_RATE) : 30;

            // The muxer is created here but started only when the encoder reports its output
            // format. By then both tracks have been added, and MediaMuxer takes no addTrack after
            // start.
            muxer = new MediaMuxer(targetPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            // Keeps the source's rotation as a hint in the MP4 instead of rotating pixels, so the
            // scaled frames stay in the stored orientation.
            muxer.setOrientationHint(getRotation(sourcePath));
            // Adds the audio track with its source format unchanged, because its samples are
            // copied without decoding.
            int audioOut = audioTrack < 0 ? -1 : muxer.addTrack(audioIn.getTrackFormat(audioTrack));
            int videoOut = -1;
            // Configured without a Surface, so decoded pictures arrive in byte buffers that
            // scaleFrame can read.
            decoder = MediaCodec.createDecoderByType(source.getString(MediaFormat.KEY_MIME));
            decoder.configure(source, null, null, 0);
            decoder.start();

            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            boolean decodingDone = false;
            boolean encodingDone = false;
            // The decoder's picture layout: rows of stride bytes, sliceHeight rows to a plane, and
            // the chroma either in two planes (U, V) or in one interleaved plane (UV).
            int stride = width;
            // These defaults hold until the decoder reports its format. The encoder only exists
            // after that report, so no frame is ever scaled with the defaults.
            int sliceHeight = height;
            boolean semiPlanar = false;
            // Grows to the largest decoded buffer seen so far and is reused, so a copy allocates
            // only when a larger buffer arrives.
            byte[] decoded = new byte[0];
            // Holds one packed 4:2:0 frame: a full-size luma plane and two quarter-size chroma
            // planes. 1280x720 needs 1280*720*3/2 = 1,382,400 bytes.
            byte[] frame = new byte[outWidth * outHeight * 3 / 2];
            // Set while a scaled frame, or the end-of-stream marker, waits for an encoder input
            // buffer. While it is set, no decoder output is taken, so frame is never overwritten
            // before it is queued.
            boolean framePending = false;
            long frameTimeUs = 0;
            int frameFlags = 0;
            // Each pass feeds the decoder, takes at most one decoded picture, hands a pending
            // frame to the encoder and drains at most one encoder output. The loop ends only when
            // the encoder signals end of stream.
            while (!encodingDone) {
                if (!inputDone) {
                    int index = decoder.dequeueInputBuffer(TIMEOUT_US);
                    if (index >= 0) {
                        ByteBuffer buffer = decoder.getInputBuffer(index);
                        buffer.clear();
                        int size = videoIn.readSampleData(buffer, 0);
                        // readSampleData returns a negative size after the last sample. An empty
                        // buffer carrying the end-of-stream flag then tells the decoder that no
                        // more input comes.
                        if (size < 0) {
                            decoder.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            // Each sample keeps the presentation time read from the extractor, and
                            // the decoder reports it with the picture.
                            decoder.queueInputBuffer(index, 0, size, videoIn.getSampleTime(), 0);
                            videoIn.advance();
                        }
                    }
                }
                if (!decodingDone && !framePending) {
                    int index = decoder.dequeueOutputBuffer(info, TIMEOUT_US);
                    // The decoder reports its picture layout before the first picture. The encoder
                    // is created on the first report only and takes the decoder's chroma layout,
                    // so the scaled bytes need no conversion.
                    if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        MediaFormat picture = decoder.getOutputFormat();
                        // A decoder may pad rows and planes. With stride 1920 and slice height
                        // 1088 for a 1920x1080 picture, the chroma starts at byte 1920*1088, not
                        // 1920*1080.
                        stride = picture.containsKey(MediaFormat.KEY_STRIDE) ? picture.getInteger(MediaFormat.KEY_STRIDE) : width;
                        sliceHeight = picture.containsKey(MediaFormat.KEY_SLICE_HEIGHT) ? picture.getInteger(MediaFormat.KEY_SLICE_HEIGHT) : height;
                        // Any colour format other than YUV420SemiPlanar is treated as planar.
                        semiPlanar = picture.containsKey(MediaFormat.KEY_COLOR_FORMAT) && picture.getInteger(MediaFormat.KEY_COLOR_FORMAT)
                                == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
                        if (encoder == null) {
                            MediaFormat target = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, outWidth, outHeight);
                            target.setInteger(MediaFormat.KEY_COLOR_FORMAT, semiPlanar
                                    ? MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar
                                    : MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar);
                            target.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
                            target.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
                            // Asks the encoder for a key frame every second.
                            target.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
                            encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
                            encoder.configure(target, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                            encoder.start();
                        }
                    } else if (index >= 0) {
                        if (encoder == null) {
                            throw new IOException("decoder output before its format");
                        }
                        // An output with no data, such as one carrying only the end-of-stream
                        // flag, is not scaled, and frame keeps its previous content.
                        if (info.size > 0) {
                            if (decoded.length < info.size) {
                                decoded = new byte[info.size];
                            }
                            ByteBuffer buffer = decoder.getOutputBuffer(index);
                            buffer.position(info.offset);
                            buffer.get(decoded, 0, info.size);
                            scaleFrame(decoded, stride, sliceHeight, width, height, semiPlanar, frame, outWidth, outHeight);
                        }
                        // Sets pending for every picture and for the end-of-stream marker, so the
                        // marker reaches the encoder too. An empty buffer without the flag is
                        // skipped.
                        framePending = info.size > 0 || (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                        frameTimeUs = info.presentationTimeUs;
                        frameFlags = info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM;
                        decodingDone = frameFlags != 0;
                        // Released without rendering, since there is no Surface and the bytes have
                        // already been copied out.
                        decoder.releaseOutputBuffer(index, false);
                    }
                }
                // Until the decoder's first format report there is no encoder to feed or drain, so
                // the loop only keeps feeding the decoder.
                if (encoder == null) {
                    continue;
                }
                if (framePending) {
                    int index = encoder.dequeueInputBuffer(TIMEOUT_US);
                    if (index >= 0) {
                        // The end-of-stream marker is queued as an empty buffer carrying only the
                        // flag. A picture is queued as the whole frame array.
                        int size = frameFlags != 0 ? 0 : frame.length;
                        ByteBuffer buffer = encoder.getInputBuffer(index);
                        buffer.clear();
                        buffer.put(frame, 0, size);
                        encoder.queueInputBuffer(index, 0, size, frameTimeUs, frameFlags);
                        // Cleared only once the frame is queued. When no input buffer was free,
                        // the same frame is offered again on the next pass.
                        framePending = false;
                    }
                }
                // Drained on every pass, with or without a pending frame, so encoded output keeps
                // moving to the muxer.
                int index = encoder.dequeueOutputBuffer(info, TIMEOUT_US);
                if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // Adds the video track and starts the muxer. The audio track was added
                    // earlier, so both tracks exist before start.
                    videoOut = muxer.addTrack(encoder.getOutputFormat());
                    muxer.start();
                } else if (index >= 0) {
                    // The codec config travels in the output format, not as a sample.
                    if (info.size > 0 && (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                        if (videoOut < 0) {
                            throw new IOException("encoder output before its format");
                        }
                        // The muxer takes the data from the buffer at info.offset for info.size
                        // bytes, so the output buffer is passed as it is.
                        muxer.writeSampleData(videoOut, encoder.getOutputBuffer(index), info);
                    }
                    // Checked on every output buffer, including empty ones, because the
                    // end-of-stream flag can arrive on an empty buffer.
                    encodingDone = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                    encoder.releaseOutputBuffer(index, false);
                }
            }
            // If the encoder never reported a format, the muxer was never started and no video was
            // written.
            if (videoOut < 0) {
                throw new IOException("the encoder gave no output format");
            }
            // Audio is copied only after all of the video has been written.
            if (audioOut >= 0) {
                MediaFormat audio = audioIn.getTrackFormat(audioTrack);
                // Sized from the track's declared largest sample, or 256 KiB when the track
                // declares none.
                ByteBuffer buffer = ByteBuffer.allocate(audio.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)
                        ? audio.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) : 256 * 1024);
                while (true) {
                    buffer.clear();
                    // info is reused from the video loop, so every field is set afresh for each
                    // audio sample.
                    info.offset = 0;
                    info.size = audioIn.readSampleData(buffer, 0);
                    if (info.size < 0) {
                        break;
                    }
                    info.presentationTimeUs = audioIn.getSampleTime();
                    // Only the sync flag is carried over, turned into the key-frame flag that
                    // MediaMuxer takes.
                    info.flags = (audioIn.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                            ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                    muxer.writeSampleData(audioOut, buffer, info);
                    audioIn.advance();
                }
            }
            // Finishes the MP4. A failure here throws, and onHandleIntent then treats the whole
            // run as failed.
            muxer.stop();
        } finally {
            // Runs on every path. The extractors are released unconditionally because they were
            // created before the try.
            if (muxer != null) {
                muxer.release();
            }
            if (encoder != null) {
                encoder.release();
            }
            if (decoder != null) {
                decoder.release();
            }
            videoIn.release();
            audioIn.release();
        }
    }

    /** Selects the first track whose mime type starts with the prefix; -1 if there is none. */
    private static int selectTrack(MediaExtractor extractor, String mimePrefix) {
        // The first matching track is used, so a file with two video tracks is compressed from the
        // first only. Selecting it makes readSampleData return that track's samples.
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith(mimePrefix)) {
                extractor.selectTrack(i);
                return i;
            }
        }
        return -1;
    }

    /**
     * Scales a decoded YUV 4:2:0 picture (width x height, in rows of stride bytes, sliceHeight rows
     * to a plane) to a tightly packed outWidth x outHeight picture of the same layout, each output
     * sample taken from the nearest source sample.
     */
    private static void scaleFrame(byte[] src, int stride, int sliceHeight, int width, int height, boolean semiPlanar,
                                   byte[] dst, int outWidth, int outHeight) {
        // In the source, chroma starts after sliceHeight padded rows of stride bytes. In the
        // output, it starts right after the unpadded luma plane.
        int chroma = stride * sliceHeight;
        int outChroma = outWidth * outHeight;
        scalePlane(src, 0, stride, width, height, dst, 0, outWidth, outHeight, 1);
        if (semiPlanar) {
            // Interleaved UV uses half the luma width in sample pairs, 2 bytes each, in rows of
            // the full stride, which keeps U and V together.
            scalePlane(src, chroma, stride, width / 2, height / 2, dst, outChroma, outWidth / 2, outHeight / 2, 2);
        } else {
            // Planar layout holds U and then V, each with half the stride and half the rows.
            scalePlane(src, chroma, stride / 2, width / 2, height / 2, dst, outChroma, outWidth / 2, outHeight / 2, 1);
            // V starts after U's padded size in the source. In the output it starts at a quarter
            // past the luma size: for 1280x720, U is at 921,600 and V at 921,600 * 5 / 4 =
            // 1,152,000.
            scalePlane(src, chroma + (stride / 2) * (sliceHeight / 2), stride / 2, width / 2, height / 2,
                    dst, outChroma * 5 / 4, outWidth / 2, outHeight / 2, 1);
        }
    }

    /**
     * Copies one plane by nearest neighbour. Output row y reads source row y*srcHeight/dstHeight,
     * and column x reads column x*srcWidth/dstWidth, sampleBytes at a time so UV pairs stay
     * together. From 1080 rows to 720, output row 1 reads source row 1 and row 2 reads row 3.
     */
    private static void scalePlane(byte[] src, int srcOffset, int srcStride, int srcWidth, int srcHeight,
                                   byte[] dst, int dstOffset, int dstWidth, int dstHeight, int sampleBytes) {
        for (int y = 0; y < dstHeight; y++) {
            int srcRow = srcOffset + (y * srcHeight / dstHeight) * srcStride;
            int dstRow = dstOffset + y * dstWidth * sampleBytes;
            for (int x = 0; x < dstWidth; x++) {
                System.arraycopy(src, srcRow + (x * srcWidth / dstWidth) * sampleBytes, dst, dstRow + x * sampleBytes, sampleBytes);
            }
        }
    }

    /**
     * Returns the rotation tag in degrees, or 0 when the file has none. A non-numeric tag throws
     * NumberFormatException, which fails the compression.
     */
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
