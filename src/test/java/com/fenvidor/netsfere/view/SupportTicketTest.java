/*
 * Sends a support ticket from the help screen of a conversation, with a title, a description, the
 * conversation's history, the device log and a document picked through a content provider. The
 * test starts TicketService over the same store as the app's server and tears it down after the
 * test. Documents answers the picked document's name and type, while the resolver shadow supplies
 * its bytes, so the app can read the file the way it reads a real pick. The asserts then read the
 * one ticket the service received, field by field and attachment by attachment.
 */
package com.fenvidor.netsfere.view;

import static com.fenvidor.netsfere.server.AppOnServer.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.server.AppOnServer;
import com.fenvidor.netsfere.server.TicketService;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;

/**
 * A support ticket from the help screen of the help assistant's conversation, over the ticket
 * socket to the ticket service stand-in: the ticket with the conversation's history, the device log
 * and a picked document.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SupportTicketTest {
    @Rule
    public final AppOnServer app = new AppOnServer();
    /**
     * Set only by the test; it stays null if the test fails before starting the service.
     */
    private TicketService tickets;

    /**
     * Runs after every test, pass or fail, so a started ticket service is always ended.
     */
    @After
    public void endTicketService() throws Exception {
        if (tickets != null) {
            tickets.end();
        }
    }

    /** The picked documents' names and types, as a document provider gives them. */
    public static class Documents extends ContentProvider {
        /**
         * Returning true reports that the provider loaded.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{uri.getLastPathSegment()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports the same type, which is the type the attachment is expected to
            // carry.
            return "application/pdf";
        }

        /**
         * The provider is read-only; inserts, deletes and updates change nothing.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void ticketGoesWithHistoryDeviceLogAndPickedDocument() throws Exception {
        // The ticket service shares the app server's store.
        tickets = TicketService.start(app.server.store);
        // The media read permissions are granted before the help screen opens, so the app finds
        // them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO);
        // These exact bytes come back out of the ticket's attachment for a byte-for-byte compare.
        byte[] document = "%PDF-1.4 upload error screen".getBytes();
        Uri picked = Uri.parse("content://com.example.documents/upload-error.pdf");
        // The provider answers name and type queries for the authority in the picked URI, while
        // the registered supplier answers the content itself.
        Robolectric.setupContentProvider(Documents.class, "com.example.documents");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(document));

        ChatFragmentActivity chat = app.openChat(app.signIn("nia@lark.example", "nia-secret-14"), "Welcome");
        // The attachment button opens a dialog, and viewWith finds the get-help entry inside that
        // dialog's window.
        chat.findViewById(R.id.insert_attachment_button).performClick();
        AppOnServer.viewWith(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                chat.getString(R.string.netcHelp_getHelp_menu)).performClick();
        GetHelpFromNetcActivity help = app.next(chat);
        RecyclerView devices = help.findViewById(R.id.multidevice_recyclerview);
        // The adapter is set late, so the wait covers a missing adapter and requires exactly two
        // rows.
        idleUntil(() -> devices.getAdapter() != null && devices.getAdapter().getItemCount() == 2, "this device and Other");
        ((EditText) help.findViewById(R.id.title_editText)).setText("Uploads");
        ((EditText) help.findViewById(R.id.description_editText)).setText("Files stop at half way");
        ((CheckBox) help.findViewById(R.id.checkbox_netc_help_history)).setChecked(true);
        ((CheckBox) help.findViewById(R.id.checkbox_log_file)).setChecked(true);
        help.findViewById(R.id.attach_document).performClick();
        // Running the main looper lets the attach click's start for a result be recorded before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The picker's own intent is handed back with the picked URI, just as if the user had
        // chosen the file.
        Intent picker = shadowOf(help).getNextStartedActivityForResult().intent;
        shadowOf(help).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        help.findViewById(R.id.button_submit).performClick();

        // The wait requires a showing AlertDialog that contains the confirmation text; an earlier
        // dialog that is still the latest would not pass.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && AppOnServer.viewWith(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Your ticket has been created.") != null,
                "the ticket's confirmation");
        // Exactly one ticket, so the submit was sent once.
        assertEquals(1, tickets.tickets.size());
        TicketService.Ticket ticket = tickets.tickets.get(0);
        assertEquals("Uploads", ticket.fields.getString("title"));
        assertEquals("Files stop at half way", ticket.fields.getString("description"));
        // The container id is compared as a string.
        assertEquals("205", ticket.fields.getString("containerId"));
        assertArrayEquals(document, ticket.attachments.get("upload-error.pdf").bytes);
        assertEquals("application/pdf", ticket.attachments.get("upload-error.pdf").type);
        // The history attachment must include text from the conversation's earlier messages.
        assertTrue(new String(ticket.attachments.get("helpHistory.json").bytes).contains("Files will not send"));
        // Only the log's presence is checked, since its content depends on the run.
        assertTrue(ticket.attachments.containsKey("deviceLog.txt"));
    }
}
