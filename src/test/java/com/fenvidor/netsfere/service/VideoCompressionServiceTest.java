/*
 * Sends an oversized video through the attachment path and the compression service, with
 * Robolectric's shadow extractor, codecs and metadata retriever in place of a device's. It then
 * checks the format the encoder was configured with and the bytes of the file that goes to upload.
 * The session and the 1 MB limit are set first, so the 1.5 MB clip is over the limit and the
 * helper starts the service. The test runs that service's intent work directly, then drains the
 * main looper so the upload notification reaches the observer. The fake codecs write each frame's
 * shade and size into their output, which lets the test build the expected file byte for byte.
 */
package com.fenvidor.netsfere.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.Surface;

import com.fenvidor.netsfere.data.ConversationDataManager;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.MessageModel;
import com.fenvidor.netsfere.model.NotificationModel;
import com.fenvidor.netsfere.model.SessionDataModel;
import com.fenvidor.netsfere.modules.conversation.FileAttachmentHelper;
import com.fenvidor.netsfere.observer.PutFileRequestInitiated;
import com.fenvidor.netsfere.utility.AttachmentUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observer;

/**
 * A video above the attachment limit goes through FileAttachmentHelper to VideoCompressionService,
 * which decodes it and encodes it again at 480 lines and a lower bit rate; the attachment then sends
 * the encoder's output (with the audio as it was). The codecs behave as a device's: the decoder makes
 * one picture of a single shade a sample, the encoder one short access unit a picture.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCompressionServiceTest {

    /**
     * Number of video samples given to the decoder. Each sample is 100 bytes, and the count also
     * fixes how many encoder units are expected.
     */
    private static final int FRAMES = 5;

    @Test
    public void anOversizedVideoIsSentAt480LinesAndALowerBitRate() throws Exception {
        SharedPreferenceManager preferences = SharedPreferenceManager.getSharedInstance();
        preferences.saveSessionData(new SessionDataModel(7, "session-7", "Ann Lee", "ann@example.com", 0, null));
        // A 1 MB limit, below the 1.5 MB clip, so the helper sends the clip to compression.
        preferences.setMaxAttachMB(1);
        ConversationModel conversation = new ConversationModel();
        conversation.conversationId = 43;
        conversation.ownerId = 7;
        conversation.isWritePropertyEnabled = true;
        ConversationDataManager.getSharedInstance().insertConversation(conversation);

        // A 3 s clip of 1.5 MB: 960 x 540 video at 8 Mbit/s and an audio track.
        Application app = RuntimeEnvironment.getApplication();
        File clip = new File(app.getCacheDir(), "clip.mp4");
        // Only the file's length counts against the limit; the media content comes from the shadow
        // extractor.
        Files.write(clip.toPath(), new byte[1536 * 1024]);
        // The retriever reports a 3000 ms duration for this path.
        ShadowMediaMetadataRetriever.addMetadata(clip.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        MessageModel message = MessageModel.getAttachmentMessageModel(conversation, clip.getPath(), "clip.mp4", null);
        // The tracks are registered under the attachment's file path, not under the clip's path.
        DataSource attachment = DataSource.toDataSource(AttachmentUtility.getAttachmentFilePath(message, "clip.mp4"));
        MediaFormat video = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 960, 540);
        video.setInteger(MediaFormat.KEY_BIT_RATE, 8_000_000);
        video.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
        // Each byte is i / 100 + 1, so sample 1 is all 1s, sample 2 all 2s, and so on up to 5; the
        // shade tells which frame a byte belongs to.
        byte[] samples = new byte[FRAMES * 100];
        for (int i = 0; i < samples.length; i++) {
            samples[i] = (byte) (i / 100 + 1);
        }
        ShadowMediaExtractor.addTrack(attachment, video, samples);
        byte[] audio = new byte[50];
        Arrays.fill(audio, (byte) 0x7a);
        // Fifty bytes of 0x7a, which must appear unchanged at the end of the output.
        ShadowMediaExtractor.addTrack(attachment, MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 2), audio);

        // Decoder input buffers of 100 bytes hold one sample each. Output buffers hold one 960 x
        // 540 picture at 1.5 bytes a pixel: 960 * 540 * 3 / 2 = 777600 bytes.
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_VIDEO_AVC, new ShadowMediaCodec.CodecConfig(100, 960 * 540 * 3 / 2,
                (in, out) -> {
                    if (in.hasRemaining()) {
                        // Takes the sample's first byte as the shade and fills the whole picture
                        // with it; an empty input produces nothing.
                        byte shade = in.get();
                        while (out.hasRemaining()) {
                            out.put(shade);
                        }
                    }
                }));
        List<MediaFormat> encoderFormats = new ArrayList<>();
        // Encoder input holds one 854 x 480 picture, 614880 bytes. Output buffers are 16 bytes,
        // enough for the 6-byte unit written below.
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, new ShadowMediaCodec.CodecConfig(854 * 480 * 3 / 2, 16,
                new ShadowMediaCodec.CodecConfig.Codec() {
                    @Override
                    public void process(ByteBuffer in, ByteBuffer out) {
                        if (in.hasRemaining()) {
                            // Writes 'F', the picture's first byte (read without moving the
                            // position), and the remaining input length as an int; for example,
                            // frame 2 gives 'F', 2, 614880.
                            out.put((byte) 'F').put(in.get(in.position())).putInt(in.remaining());
                        }
                    }

                    @Override
                    public void onConfigured(MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
                        // Records every configure call, so the test can check that exactly one
                        // encoder was set up and with which format.
                        encoderFormats.add(format);
                    }
                }));

        List<MessageModel> sent = new ArrayList<>();
        List<Integer> sentStatus = new ArrayList<>();
        // Stores the status separately, as it was at notification time, next to the message model
        // itself.
        Observer upload = (observable, data) -> {
            sent.add(NotificationModel.getFirstMessage(data));
            sentStatus.add(NotificationModel.getFirstMessage(data).messageStatus);
        };
        PutFileRequestInitiated.INSTANCE.addObserver(upload);
        // Local files are deleted directly, and the preview-screen hook does nothing.
        FileAttachmentHelper helper = new FileAttachmentHelper(app, false) {
            @Override
            protected void deleteLocalFile(File localFile) {
                localFile.delete();
            }

            @Override
            protected void startAttachmentPreviewIntent(String filePath, String fileName, boolean deleteFileAfterClose) {
            }
        };
        // The clip is over the limit, so handling it should start the compression service, which
        // the next lines check.
        helper.handleLocalAttachmentFile(conversation, message, clip.getPath(), true, false);
        Intent compression = shadowOf(app).getNextStartedService();
        assertEquals(VideoCompressionService.class.getName(), compression.getComponent().getClassName());
        // At most 480 lines. Keeping 960:540 at 480 lines gives 960 * 480 / 540 = 853.3, and the
        // encoder is expected at 854.
        assertEquals(480, compression.getIntExtra("max_vertical_resolution", 0));
        // The intent's work, on this thread rather than the service's worker thread.
        Robolectric.buildService(VideoCompressionService.class, compression).create().get().onHandleIntent(compression);
        // Runs the main-looper tasks posted during the work before the observer is removed and the
        // results are checked.
        shadowOf(Looper.getMainLooper()).idle();
        PutFileRequestInitiated.INSTANCE.deleteObserver(upload);

        assertEquals(1, encoderFormats.size());
        MediaFormat encoded = encoderFormats.get(0);
        assertEquals(MediaFormat.MIMETYPE_VIDEO_AVC, encoded.getString(MediaFormat.KEY_MIME));
        assertEquals(480, encoded.getInteger(MediaFormat.KEY_HEIGHT));
        assertEquals(854, encoded.getInteger(MediaFormat.KEY_WIDTH));
        // Only a lower rate is required, not any particular value.
        assertTrue(encoded.getInteger(MediaFormat.KEY_BIT_RATE) < 8_000_000);

        assertEquals(1, sent.size());
        MessageModel uploaded = sent.get(0);
        // The message was in status 5 when the upload was announced.
        assertEquals(Integer.valueOf(5), sentStatus.get(0));
        File file = new File(AttachmentUtility.getAttachmentFilePath(uploaded));
        // The expected file is 6 bytes per frame ('F', shade, int size) followed by the unchanged
        // audio: 5 * 6 + 50 = 80 bytes.
        ByteBuffer expected = ByteBuffer.allocate(FRAMES * 6 + audio.length).order(ByteOrder.LITTLE_ENDIAN);
        for (int frame = 1; frame <= FRAMES; frame++) {
            // Every unit's size field is a full 854 x 480 picture, which shows that the encoder
            // received scaled frames.
            expected.put((byte) 'F').put((byte) frame).putInt(854 * 480 * 3 / 2);
        }
        expected.put(audio);
        assertArrayEquals(expected.array(), Files.readAllBytes(file.toPath()));
        // The recorded size must match the compressed file, not the original 1.5 MB clip.
        assertEquals(file.length(), uploaded.attachmentMetadata.getFileSize());
        // The temporary video file used during compression must be gone after sending.
        assertFalse(new File(AttachmentUtility.getVideoAttachmentTempFilePath(uploaded)).exists());
    }
}
