/*
 * Runs attachment downloads through DownloadHelper against a local MockWebServer that a hand-made
 * resolve reply sets as the target host. A Screen listener records the saved path and the last
 * status, and awaitEnd idles the main looper until an end status arrives. Success, a 404 and
 * repeated 503s are covered; the server's request count shows how many tries were made.
 */
package com.fenvidor.netsfere.manager.fileDownloadManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.AttachmentMetaDataModel;
import com.fenvidor.netsfere.model.MessageModel;
import com.fenvidor.netsfere.model.SessionDataModel;
import com.fenvidor.netsfere.webrequestlibrary.RequestData;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * An attachment download as the chat screens start it (DownloadHelper over FileDownloadManager) from a
 * local server standing at the resolved target host.
 */
@RunWith(RobolectricTestRunner.class)
public class AttachmentDownloadTest {
    private final MockWebServer server = new MockWebServer();

    /** What the screen's DownloadQueueListener is told. */
    private static class Screen implements DownloadQueue.DownloadQueueListener {
        /**
         * Stays null unless the download saved a file.
         */
        String savedPath;
        /**
         * Last progress value reported; -2 follows success and -1 failure in these tests, and 0
         * means no report has arrived yet.
         */
        int lastStatus;

        @Override public void saveDownloadedFile(MessageModel messageModel, String filePath) { savedPath = filePath; }
        /**
         * The message is returned unchanged, so the download keeps working on the same model.
         */
        @Override public MessageModel updateMessage(MessageModel messageModel, int downloadType) { return messageModel; }
        @Override public void updateView(MessageModel messageModel, int downloadType, int downloadProgress) { lastStatus = downloadProgress; }
    }

    @Before
    public void signedInWithTheServerAsTargetHost() throws Exception {
        // Port 0 picks a free port, and the server binds to localhost, so server.url gives a
        // reachable address.
        server.start(InetAddress.getByName("localhost"), 0);
        SharedPreferenceManager preferences = SharedPreferenceManager.getSharedInstance();
        preferences.saveSessionData(new SessionDataModel(7L, "session-7", "Ann", "ann@example.com", 0, null));
        // A resolve reply built by hand; setDataFromResolveResponse stores targetHost, and the
        // download requests go there.
        RequestData resolve = new RequestData(RequestData.RequestType.REQUEST_TYPE_GET, "", "resolve.php", null, null);
        resolve.responseData = new JSONObject().put("targetHost", server.url("/").toString())
                .put("live", "wss://live.localhost").put("audio", "https://audio.localhost");
        // If the reply were rejected, downloads would not reach this server, so the test stops
        // here.
        assertTrue(preferences.setDataFromResolveResponse(resolve));
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void attachmentIsFetchedIntoItsFileAndTheScreenTold() throws Exception {
        server.enqueue(new MockResponse().setBody("the attachment's bytes"));
        Screen screen = new Screen();
        MessageModel message = attachmentMessage(101L);

        // True means the download was queued; its outcome arrives later through the Screen
        // callbacks.
        assertTrue(new DownloadHelper(screen).downloadAttachment(message));
        awaitEnd(screen);

        assertEquals(-2, screen.lastStatus);
        assertEquals("the attachment's bytes",
                new String(Files.readAllBytes(new File(screen.savedPath).toPath()), StandardCharsets.UTF_8));
        RecordedRequest request = server.takeRequest();
        // a101 comes from attachmentMessage's "a" + messageId.
        assertTrue(request.getPath(), request.getPath().contains("getfile.php?") && request.getPath().contains("attachmentId=a101"));
        // The header carries the session id saved during setup.
        assertEquals("session-7", request.getHeader("NetSfere-Session-Id"));
    }

    @Test
    public void notFoundFailsAtOnceAndServerErrorsAreRetriedOnce() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404));
        Screen missing = new Screen();
        new DownloadHelper(missing).downloadAttachment(attachmentMessage(102L));
        awaitEnd(missing);
        assertEquals(-1, missing.lastStatus);
        assertNull(missing.savedPath);
        // A 404 is not retried: it costs exactly one request.
        assertEquals(1, server.getRequestCount());

        // DefaultRetryPolicy: one retry, then the download fails
        server.enqueue(new MockResponse().setResponseCode(503));
        server.enqueue(new MockResponse().setResponseCode(503));
        // A success that is never requested: 3 requests = 1 (the 404) + 2 (the 503s), and the
        // download still fails.
        server.enqueue(new MockResponse().setBody("not asked for"));
        Screen unavailable = new Screen();
        new DownloadHelper(unavailable).downloadAttachment(attachmentMessage(103L));
        awaitEnd(unavailable);
        assertEquals(-1, unavailable.lastStatus);
        assertEquals(3, server.getRequestCount());
    }

    private static MessageModel attachmentMessage(long messageId) {
        MessageModel message = new MessageModel();
        message.conversationId = 9001L;
        message.messageId = messageId;
        message.messageType = 7;
        message.attachmentId = "a" + messageId;
        // The metadata repeats the attachment id and adds a file name.
        message.attachmentMetadata = AttachmentMetaDataModel.fromJsonString(
                "{\"attachmentId\":\"a" + messageId + "\",\"fileName\":\"report.pdf\"}");
        return message;
    }

    /** The status listener is called on the main thread: run it until the download ends. */
    private static void awaitEnd(Screen screen) throws InterruptedException {
        // A 20 s cap, so a stuck download fails the assertions instead of hanging.
        long deadline = System.currentTimeMillis() + 20_000;
        // Stops on either end status, -1 or -2, idling the main looper so callbacks posted there
        // can run.
        while (screen.lastStatus != -1 && screen.lastStatus != -2 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
