/*
 * Sends and receives attachments in conversation 201 as the signed-in user, driving the chat
 * screen by hand under Robolectric and building each screen it starts. Before each test, media,
 * camera and microphone permissions are granted and the chat is opened. Outgoing tests pick or
 * capture content and pass the started screens' results back to the chat through pick, preview and
 * send. They then read the newest attachment message from the server's store and decrypt its bytes
 * with plain, and its caption with the conversation key. Incoming tests have a second signed-in
 * party send files, wait for each download, then tap the row and build whichever activity the
 * started intent names.
 */
package com.fenvidor.netsfere.view;

import static com.fenvidor.netsfere.server.AppOnServer.idleUntil;
import static com.fenvidor.netsfere.server.AppOnServer.newestRow;
import static com.fenvidor.netsfere.server.AppOnServer.plain;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.os.StrictMode;
import android.os.SystemClock;
import android.provider.OpenableColumns;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.view.ActionMode;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.data.ConversationDataManager;
import com.fenvidor.netsfere.data.MessageDataManager;
import com.fenvidor.netsfere.model.MessageModel;
import com.fenvidor.netsfere.server.AppOnServer;
import com.fenvidor.netsfere.server.MessagingServer;
import com.fenvidor.netsfere.server.SecondParty;
import com.fenvidor.netsfere.server.Store;
import com.fenvidor.netsfere.utility.AttachmentUtility;
import com.fenvidor.netsfere.utility.security.AESEncryption;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Attachments in a conversation, from the chat screen, over the messaging server stand-in: sent
 * (picked photo or file, camera capture, voice message) and received (downloaded, opened in their
 * viewers).
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ChatAttachmentTest {
    /**
     * Id of the "Ward rounds" conversation in the server's data; plain and the store lookups take
     * it.
     */
    private static final long WARD_ROUNDS = 201;

    @Rule
    public final AppOnServer app = new AppOnServer();
    private ChatFragmentActivity chat;

    @Before
    public void annOpensWardRounds() {
        Application application = RuntimeEnvironment.getApplication();
        // Robolectric denies any permission not granted here, so these let the attachment options,
        // camera and recorder proceed.
        shadowOf(application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        chat = app.openChat(app.signIn("ann@northwind.example", "ann-secret-1"), "Ward rounds");
    }

    @Test
    public void photoPickedInTheChatIsSentWithItsThumbnail() throws Exception {
        byte[] photo = "a photo of the ward plan".getBytes();
        pick(R.id.attach_photo_video_textView, document("ward-plan.png", photo));
        send(preview("Plan for Monday"));

        // Waits for the sent row to appear before the store is read.
        newestRow(chat.findViewById(R.id.chat_list_view), "ward-plan.png");
        Store.Message sent = app.lastAttachment(WARD_ROUNDS);
        JSONObject metadata = new JSONObject(sent.attachmentMetadata);
        assertEquals("ward-plan.png", metadata.getString("fileName"));
        assertTrue(metadata.getBoolean("hasThumbnail"));
        Store.Attachment kept = app.server.store.attachments.get(sent.attachmentId);
        // plain decrypts the stored bytes with the message's iv and the conversation's key; they
        // must match the picked bytes exactly.
        assertArrayEquals(photo, plain(kept.bytes, sent.iv, WARD_ROUNDS));
        // The thumbnail is stored encrypted under the same iv as the file.
        assertTrue(plain(kept.thumbnail, sent.iv, WARD_ROUNDS).length > 0);
        // The caption travels as the message payload, encrypted with the same key and iv.
        assertEquals("Plan for Monday", new AESEncryption().decryptText(sent.payload, key(), sent.iv));
    }

    @Test
    public void fileOverTenMegabytesGoesUpInChunks() throws Exception {
        // 11 << 20 is 11,534,336 bytes, one mebibyte above ten, so the upload takes the chunked
        // path. The fixed seed makes the contents the same on every run.
        byte[] records = new byte[11 << 20];
        new Random(15).nextBytes(records);
        pick(R.id.attach_documents_textView, document("records.zip", records));
        send(preview(""));

        newestRow(chat.findViewById(R.id.chat_list_view), "records.zip");
        Store.Message sent = app.lastAttachment(WARD_ROUNDS);
        // Equality of the whole array shows the chunks were put back together in order and without
        // gaps.
        assertArrayEquals(records, plain(app.server.store.attachments.get(sent.attachmentId).bytes, sent.iv, WARD_ROUNDS));
    }

    @Test
    public void cameraPhotoIsSentWithItsCaption() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registers a back-facing camera at index 0 so the camera screen finds one to open.
        ShadowCamera.addCameraInfo(0, back);
        chat.findViewById(R.id.insert_attachment_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.take_photo_video_textView).performClick();
        // The camera screen's intent, as the chat started it for a result.
        Intent intent = shadowOf(chat).getNextStartedActivityForResult().intent;
        CameraXActivity camera = Robolectric.buildActivity(CameraXActivity.class, intent).setup().get();
        // the display makes the preview's surface, the camera opens on it and takes the picture
        SurfaceView preview = (SurfaceView) ((ViewGroup) camera.findViewById(R.id.previewView)).getChildAt(0);
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            // Robolectric's fake holder never reports a surface by itself, so every registered
            // callback is told the surface exists.
            callback.surfaceCreated(preview.getHolder());
        }
        camera.findViewById(R.id.photoCapture_imageView).performClick();
        // The camera screen names the captured file; the test reads that name back to find the row
        // and the metadata.
        String name = ((TextView) camera.findViewById(R.id.fileName_textView)).getText().toString();
        ((EditText) camera.findViewById(R.id.caption_editText)).setText("Bed 4 monitor");
        send(camera);

        newestRow(chat.findViewById(R.id.chat_list_view), name);
        Store.Message sent = app.lastAttachment(WARD_ROUNDS);
        assertEquals(name, new JSONObject(sent.attachmentMetadata).getString("fileName"));
        assertEquals("Bed 4 monitor", new AESEncryption().decryptText(sent.payload, key(), sent.iv));
    }

    @Test
    public void voiceMessageHeldAndSentIsKeptAsRecorded() throws Exception {
        View record = chat.findViewById(R.id.recording_button);
        record.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Lets 600 ms of the hold pass on the main looper before the recording file is filled in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // the microphone: what the recorder writes, and the length the media framework reads from it
        byte[] voice = "two seconds of speech".getBytes();
        File recording = new File(AttachmentUtility.INSTANCE.getTempAudioCaptureFilePath(chat));
        Files.write(recording.toPath(), voice);
        // The same 2000 ms length is registered with both the metadata retriever and the media
        // player, for whichever one the app reads.
        ShadowMediaMetadataRetriever.addMetadata(recording.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(chat, Uri.fromFile(recording)), new ShadowMediaPlayer.MediaInfo(2000, 0));
        // Keeps the button held for two more seconds of looper time before release.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        record.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        chat.findViewById(R.id.send_button).performClick();

        Store.Message sent = app.lastAttachment(WARD_ROUNDS);
        // Metadata subtype "voiceMessage" marks the attachment as a recording rather than an
        // ordinary audio file.
        assertEquals("voiceMessage", new JSONObject(sent.attachmentMetadata).getString("subtype"));
        assertArrayEquals(voice, plain(app.server.store.attachments.get(sent.attachmentId).bytes, sent.iv, WARD_ROUNDS));
    }

    @Test
    public void filesFromBenAreDownloadedAndOpenInTheirViewers() throws Exception {
        SecondParty ben = app.secondParty("ben@northwind.example", "ben-secret-2");
        byte[] thumbnail = "a small bed 4".getBytes();
        // Only the photo carries a thumbnail; the later files pass null.
        MessageModel photo = receive(ben, "bed-4.jpg", thumbnail);
        // The thumbnail is written in the background, so the test waits for the file before
        // comparing its bytes.
        idleUntil(() -> new File(AttachmentUtility.getThumbnailFilePath(photo)).exists(), "the thumbnail");
        assertArrayEquals(thumbnail, Files.readAllBytes(new File(AttachmentUtility.getThumbnailFilePath(photo)).toPath()));
        assertEquals(ImageViewerActivity.class, open("bed-4.jpg").getClass());
        receive(ben, "briefing.mp4", null);
        assertEquals(VideoViewerActivity.class, open("briefing.mp4").getClass());
        receive(ben, "handover.m4a", null);
        assertEquals(AudioViewerActivity.class, open("handover.m4a").getClass());
        receive(ben, "charts.zip", null);
        assertEquals(ArchiveViewerActivity.class, open("charts.zip").getClass());

        // documents open in the document viewer, whose licence check never passes here
        receive(ben, "checklist.txt", null);
        Activity document = open("checklist.txt");
        assertEquals(FileViewerActivity.class, document.getClass());
        String failed = document.getString(R.string.attach_viewLicenseFail_alertText);
        // startsWith is used because the alert may add more text after the failure message.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().startsWith(failed),
                "the licence failure alert");
    }

    @Test
    public void fileFromBenIsSharedFromItsViewerForAnotherAppToRead() throws Exception {
        receive(app.secondParty("ben@northwind.example", "ben-secret-2"), "bed-4.jpg", null);
        Activity viewer = open("bed-4.jpg");
        assertTrue(shadowOf(viewer).getOptionsMenu().findItem(R.id.action_share).isVisible());
        // the platform refuses a file: URI that leaves the app, as it does for every app that targets N or later
        ReflectionHelpers.callStaticMethod(StrictMode.class, "enableDeathOnFileUriExposure");
        try {
            shadowOf(viewer).clickMenuItem(R.id.action_share);
        } finally {
            // Turned off in finally, because StrictMode's setting is process-wide and would reach
            // later tests.
            ReflectionHelpers.callStaticMethod(StrictMode.class, "disableDeathOnFileUriExposure");
        }
        // The share goes through a chooser, whose EXTRA_INTENT holds the actual send intent.
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        // the app it goes to finds the file through the app's own provider
        try (Cursor shared = viewer.getContentResolver().query(send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class), null, null, null, null)) {
            assertTrue(shared.moveToFirst());
            // receive wrote "the contents of bed-4.jpg", which is 16 + 9 = 25 bytes, so the
            // provider must report size 25.
            assertEquals("the contents of bed-4.jpg".length(), shared.getLong(shared.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void contactCardFromBenShowsItsNameAndIsCopiedWithItsLink() throws Exception {
        // The card's name has a non-ASCII letter and its URL has an & in the query, so the
        // encoding and the full link must both survive.
        app.secondParty("ben@northwind.example", "ben-secret-2").sendFile("Ward rounds", "zoe.vcf",
                ("BEGIN:VCARD\r\nVERSION:3.0\r\nFN:Zoë Brandt\r\n"
                        + "URL:https://clinic.example/staff?id=7&unit=4A\r\nEND:VCARD\r\n").getBytes(StandardCharsets.UTF_8), null);
        newestRow(chat.findViewById(R.id.chat_list_view), "Zoë Brandt").performLongClick();
        ChatFragment fragment = (ChatFragment) chat.getSupportFragmentManager().findFragmentByTag(ChatFragment.class.getSimpleName());
        ((ActionMode) ReflectionHelpers.getField(fragment, "mActionMode")).getMenu().performIdentifierAction(R.id.copy_item, 0);
        String copied = chat.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.contains("Zoë Brandt") && copied.contains("https://clinic.example/staff?id=7&unit=4A"));
    }

    @Test
    public void contactCardPhotoOnAnotherHostIsFetchedWithoutTheSession() throws Exception {
        // The handler runs on the HTTP server's thread while the test thread reads, hence a
        // thread-safe list.
        List<Headers> asked = new CopyOnWriteArrayList<>();
        // Port 0 lets the system choose a free port, which is then written into the card's PHOTO
        // URI.
        HttpServer photos = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        photos.createContext("/zoe.png", exchange -> {
            asked.add(exchange.getRequestHeaders());
            // A 404 with length -1 sends no body; only the request headers matter here.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        photos.start();
        try {
            app.secondParty("ben@northwind.example", "ben-secret-2").sendFile("Ward rounds", "zoe.vcf",
                    ("BEGIN:VCARD\r\nVERSION:3.0\r\nFN:Zoe Brandt\r\nPHOTO;VALUE=uri:http://127.0.0.1:"
                            + photos.getAddress().getPort() + "/zoe.png\r\nEND:VCARD\r\n").getBytes(StandardCharsets.UTF_8), null);
            newestRow(chat.findViewById(R.id.chat_list_view), "Zoe Brandt");
            idleUntil(() -> !asked.isEmpty(), "the photo asked for");
            // getFirst returns null when the header is absent, so this checks that the session
            // header was not sent to the other host.
            assertNull(asked.get(0).getFirst(MessagingServer.SESSION_HEADER));
        } finally {
            photos.stop(0);
        }
    }

    /** Ben sends the file to Ward rounds; Ann's app has it (downloaded and decrypted) once the chat shows it. */
    private MessageModel receive(SecondParty ben, String name, byte[] thumbnail) throws Exception {
        // The contents are derived from the name, so later checks such as the size of 25 can be
        // computed.
        byte[] file = ("the contents of " + name).getBytes();
        ben.sendFile("Ward rounds", name, file, thumbnail);
        newestRow(chat.findViewById(R.id.chat_list_view), name);
        // Looks up the app's own model of the message, using the id of the newest attachment
        // message in the store.
        MessageModel received = MessageDataManager.getSharedInstance().getMessageModel(WARD_ROUNDS, app.lastAttachment(WARD_ROUNDS).id);
        File downloaded = new File(AttachmentUtility.getAttachmentFilePath(received));
        // The download finishes after the row appears, so the test waits for the file to exist.
        idleUntil(downloaded::exists, name + " downloaded");
        assertArrayEquals(file, Files.readAllBytes(downloaded.toPath()));
        return received;
    }

    /** Taps the attachment's row in the chat: the viewer it opens. */
    private Activity open(String name) throws Exception {
        View row = newestRow(chat.findViewById(R.id.chat_list_view), name);
        View image = row.findViewById(R.id.message_content_imageview);
        (image.isShown() ? image : row.findViewById(R.id.message_content_text_icon)).performClick();
        Intent intent = shadowOf(chat).getNextStartedActivity();
        // Builds the activity the tap started, using the class the intent names.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    /** Opens the chat's attachment sheet, chooses the option and returns the picked document to the chat. */
    private void pick(int option, Uri picked) {
        chat.findViewById(R.id.insert_attachment_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        // Idles so the tap on the option has started the picker before its intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        // Answers the picker with RESULT_OK and the document URI as the intent's data, as a real
        // picker returns it.
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        // Idles again so the chat handles the result and starts the preview.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The attachment preview the chat opens, with the caption typed in. */
    private AttachmentPreviewActivity preview(String caption) {
        // The preview screen the chat started for a result once the document was picked.
        Intent intent = shadowOf(chat).getNextStartedActivityForResult().intent;
        AttachmentPreviewActivity preview = Robolectric.buildActivity(AttachmentPreviewActivity.class, intent).setup().get();
        ((EditText) preview.findViewById(R.id.caption_editText)).setText(caption);
        return preview;
    }

    /** Presses send on a screen the chat opened for a result and hands its result back. */
    private void send(Activity screen) {
        screen.findViewById(R.id.send_button).performClick();
        // Pressing send must finish the screen; a screen still open would not return a result.
        assertTrue(screen.isFinishing());
        // Hands the screen's result intent to the chat, matched by the intent that started the
        // screen.
        shadowOf(chat).receiveResult(screen.getIntent(), Activity.RESULT_OK, shadowOf(screen).getResultIntent());
    }

    /** A document a picker returns: a content URI of these bytes. */
    private static Uri document(String name, byte[] bytes) {
        // A made-up content URI with its bytes registered on Robolectric's content resolver;
        // opening it yields this stream.
        Uri uri = Uri.parse("content://com.example.documents/" + name);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(bytes));
        return uri;
    }

    /** Ward rounds' key, as Ann's app holds it. */
    private static String key() {
        // Read from the app's conversation data, so the caption check uses the key the app itself
        // holds.
        return ConversationDataManager.getSharedInstance().getConversationModel(WARD_ROUNDS).conversationKey;
    }
}
