package com.fenvidor.netsfere.view;

import static com.fenvidor.netsfere.server.AppOnServer.fetch;
import static com.fenvidor.netsfere.server.AppOnServer.idleUntil;
import static com.fenvidor.netsfere.server.AppOnServer.newestRow;
import static com.fenvidor.netsfere.server.AppOnServer.plain;
import static com.fenvidor.netsfere.server.AppOnServer.row;
import static com.fenvidor.netsfere.server.AppOnServer.viewWith;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.cloudFileBrowser.CloudFileBrowserActivity;
import com.fenvidor.netsfere.cloudFileBrowser.CloudStorageManager;
import com.fenvidor.netsfere.cloudFileBrowser.FileModel;
import com.fenvidor.netsfere.cloudFileBrowser.WebViewActivity;
import com.fenvidor.netsfere.model.ErrorModel;
import com.fenvidor.netsfere.server.AppOnServer;
import com.fenvidor.netsfere.server.CloudStorageEndpoints;
import com.fenvidor.netsfere.server.Store;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


/**
 * Files from cloud storage, from the chat's attachment sheet ("attach from cloud"), over the stand-in:
 * Ann's accounts are listed, browsed folder by folder in CloudFileBrowserActivity and a picked file
 * is attached to the conversation; an account is added through the storage service's sign-in in
 * WebViewActivity and removed from the list; in the browser's folder mode a folder is made and a file
 * uploaded to it.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CloudFilesTest {
    private static final long WARD_ROUNDS = 201;
    private static final String BOX = "ann.lee@box.example";

    @Rule
    public final AppOnServer app = new AppOnServer();
    private ChatFragmentActivity chat;

    @Before
    public void annOpensWardRounds() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO);
        chat = app.openChat(app.signIn("ann@northwind.example", "ann-secret-1"), "Ward rounds");
    }

    @Test
    public void fileBrowsedInTheCloudIsAttachedToTheConversation() throws Exception {
        choose(cloudAccounts(), BOX);
        Intent browse = shadowOf(chat).getNextStartedActivityForResult().intent;
        CloudFileBrowserActivity browser = app.open(CloudFileBrowserActivity.class, browse);
        assertEquals(View.GONE, browser.getCurrentFragment().requireView().findViewById(R.id.create_folder_fab).getVisibility());
        open(browser, "Rounds");
        open(browser, "handover.txt");
        assertTrue(browser.isFinishing());
        shadowOf(chat).receiveResult(browse, Activity.RESULT_OK, shadowOf(browser).getResultIntent());
        // once the file is downloaded, the chat opens its preview (the newest screen started)
        idleUntil(() -> {
            ShadowActivity.IntentForResult next = shadowOf(chat).peekNextStartedActivityForResult();
            return next != null && next.intent.getComponent().getClassName().equals(AttachmentPreviewActivity.class.getName());
        }, "the attachment preview");
        AttachmentPreviewActivity preview = app.open(AttachmentPreviewActivity.class, shadowOf(chat).getNextStartedActivityForResult().intent);
        preview.findViewById(R.id.send_button).performClick();
        shadowOf(chat).receiveResult(preview.getIntent(), Activity.RESULT_OK, shadowOf(preview).getResultIntent());

        newestRow(chat.findViewById(R.id.chat_list_view), "handover.txt");
        Store.Message sent = app.lastAttachment(WARD_ROUNDS);
        assertEquals("handover.txt", new JSONObject(sent.attachmentMetadata).getString("fileName"));
        assertArrayEquals("Bed 4: monitor overnight.".getBytes(), plain(app.server.store.attachments.get(sent.attachmentId).bytes, sent.iv, WARD_ROUNDS));
    }

    @Test
    public void accountAddedThroughTheServicesSignInIsListedAndRemoved() throws Exception {
        choose(cloudAccounts(), "DROPBOX");
        Intent signInIntent = shadowOf(chat).getNextStartedActivityForResult().intent;
        WebViewActivity signIn = app.open(WebViewActivity.class, signInIntent);
        WebView page = signIn.findViewById(R.id.webview);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(fetch(url, null).contains("Sign in to Dropbox"));
        Matcher said = Pattern.compile("postMessage\\(\"([^\"]+)\", \"([^\"]*)\"\\)").matcher(fetch(url, "login=ann.lee%40dropbox.example&password=db-1"));
        assertTrue(said.find());
        // the page's script tells the screen, as the browser engine runs it
        Object listener = shadowOf(page).getJavascriptInterface("postMessageListener");
        Method postMessage = listener.getClass().getMethod("postMessage", String.class, String.class);
        postMessage.setAccessible(true);
        postMessage.invoke(listener, said.group(1), said.group(2));
        assertTrue(signIn.isFinishing());
        shadowOf(chat).receiveResult(signInIntent, Activity.RESULT_OK, null);

        ListView accounts = accountList();
        View dropbox = row(accounts, "ann.lee@dropbox.example");
        CloudStorageEndpoints.Account kept = app.server.store.cloudAccounts.values().stream()
                .filter(account -> account.integration.equals("Dropbox")).findFirst().get();
        assertEquals("ann.lee@dropbox.example", kept.name);
        dropbox.findViewById(R.id.remove_account_button).performClick();
        idleUntil(() -> viewWith(accounts, "ann.lee@dropbox.example") == null, "the account gone from the list");
        assertFalse(app.server.store.cloudAccounts.containsKey(kept.id));
        assertTrue(viewWith(accounts, BOX) != null);
    }

    @Test
    public void folderMadeInTheFolderPickerTakesAnUpload() throws Exception {
        // the account is chosen in the chat's list; no screen opens the folder picker or uploads, so the test does
        choose(cloudAccounts(), BOX);
        CloudFileBrowserActivity browser = app.open(CloudFileBrowserActivity.class, CloudFileBrowserActivity.getStartIntent(chat, false));
        open(browser, "Rounds");
        CloudStorageEndpoints.Account box = app.server.store.cloudAccounts.values().iterator().next();
        newFolder(browser, "");
        assertEquals(3, box.items.size());
        newFolder(browser, "Night shift");
        idleUntil(() -> "Night shift".equals(browser.getCurrentFolder().getName()), "the new folder opened");
        shadowOf(browser).clickMenuItem(R.id.select_folder_item);
        String folderId = CloudFileBrowserActivity.getFolderIdFromIntent(shadowOf(browser).getResultIntent());
        assertEquals("Night shift", box.items.get(folderId).name);

        File notes = File.createTempFile("notes", ".txt");
        Files.write(notes.toPath(), "Bed 7: new admission.".getBytes());
        assertNull(upload(folderId, notes));
        CloudStorageEndpoints.Item kept = box.items.values().stream()
                .filter(item -> folderId.equals(item.parentId)).findFirst().get();
        assertEquals("notes.txt", kept.name);
        assertArrayEquals("Bed 7: new admission.".getBytes(), kept.bytes);
        // the same name again: the service refuses it (409), which the app tells apart
        assertEquals("409", upload(folderId, notes).getCode());
    }

    /** Opens the cloud option of the chat's attachment sheet: the list of accounts it shows. */
    private ListView cloudAccounts() {
        chat.findViewById(R.id.insert_attachment_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.attach_from_cloud_textView).performClick();
        return accountList();
    }

    /** The list of accounts the chat shows, once it is shown. */
    private ListView accountList() {
        String title = chat.getString(R.string.cloud_options_alertTitle);
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && viewWith(ShadowDialog.getLatestDialog().getWindow().getDecorView(), title) != null, "the cloud accounts");
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    }

    /** Taps the account (or service to add) in the list. */
    private static void choose(ListView accounts, String name) {
        View chosen = row(accounts, name);
        accounts.performItemClick(chosen, accounts.getPositionForView(chosen), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the folder or file in the browser's current folder. */
    private static void open(CloudFileBrowserActivity browser, String name) {
        row(browser.getCurrentFragment().requireView().findViewById(R.id.file_list), name).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the new-folder button and gives the name. */
    private static void newFolder(CloudFileBrowserActivity browser, String name) {
        browser.getCurrentFragment().requireView().findViewById(R.id.create_folder_fab).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Uploads the file as notes.txt to the folder: null once it is up, or the error. */
    private static ErrorModel upload(String folderId, File file) {
        ErrorModel[] result = new ErrorModel[1];
        boolean[] done = new boolean[1];
        CloudStorageManager.getInstance().uploadFile(folderId, file.getPath(), "notes.txt", new CloudStorageManager.OnFileUploadedListener() {
            @Override
            public void onUpload(FileModel uploaded) {
                done[0] = true;
            }

            @Override
            public void onFailed(ErrorModel error) {
                result[0] = error;
                done[0] = true;
            }
        });
        idleUntil(() -> done[0], "the upload");
        return result[0];
    }
}
