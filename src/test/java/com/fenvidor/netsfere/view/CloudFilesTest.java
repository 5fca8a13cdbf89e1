/*
 * Drives the chat's cloud-file flows end to end against the server fixture held by the AppOnServer
 * rule, with every screen built from the intent the previous screen started. Because Robolectric
 * never routes results on its own, each step forwards the result by hand with receiveResult to the
 * screen that asked for it. The helpers below share one pattern: tap a view, then idle the main
 * looper or poll with idleUntil until the dialog, row or toast the next step depends on appears.
 * The browser is checked in two modes, file picking for attaching and folder picking for Save
 * cloud.
 */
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
import com.fenvidor.netsfere.cloudFileBrowser.WebViewActivity;
import com.fenvidor.netsfere.data.MessageDataManager;
import com.fenvidor.netsfere.model.MessageModel;
import com.fenvidor.netsfere.server.AppOnServer;
import com.fenvidor.netsfere.server.CloudStorageEndpoints;
import com.fenvidor.netsfere.server.Store;
import com.fenvidor.netsfere.utility.AttachmentUtility;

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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


/**
 * Files from cloud storage, from the chat's attachment sheet ("attach from cloud"), over the stand-in:
 * Ann's accounts are listed, browsed folder by folder in CloudFileBrowserActivity and a picked file
 * is attached to the conversation; an account is added through the storage service's sign-in in
 * WebViewActivity and removed from the list; a received file opened in its viewer goes to the cloud
 * with Save cloud: the account chosen in the same list, a folder made in the browser's folder mode.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CloudFilesTest {
    /**
     * Conversation id of the fixture's "Ward rounds" conversation, used to look up its newest
     * attachment message on the server and in the local message store.
     */
    private static final long WARD_ROUNDS = 201;
    private static final String BOX = "ann.lee@box.example";

    @Rule
    public final AppOnServer app = new AppOnServer();
    private ChatFragmentActivity chat;

    @Before
    public void annOpensWardRounds() {
        // Media read permissions are granted before the chat opens, so the attachment sheet and
        // downloads do not stop on a runtime permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO);
        chat = app.openChat(app.signIn("ann@northwind.example", "ann-secret-1"), "Ward rounds");
    }

    @Test
    public void fileBrowsedInTheCloudIsAttachedToTheConversation() throws Exception {
        choose(cloudAccounts(), BOX);
        Intent browse = shadowOf(chat).getNextStartedActivityForResult().intent;
        CloudFileBrowserActivity browser = app.open(CloudFileBrowserActivity.class, browse);
        // In file-picking mode the browser hides the new-folder button; the save test relies on
        // the same button being shown in folder mode.
        assertEquals(View.GONE, browser.getCurrentFragment().requireView().findViewById(R.id.create_folder_fab).getVisibility());
        open(browser, "Rounds");
        open(browser, "handover.txt");
        // Tapping a file ends the browser with a result instead of opening anything further, so
        // the file must be chosen by that last tap.
        assertTrue(browser.isFinishing());
        // The browser's result goes back under the same intent the chat started, because the
        // shadow matches results to their request intent.
        shadowOf(chat).receiveResult(browse, Activity.RESULT_OK, shadowOf(browser).getResultIntent());
        // once the file is downloaded, the chat opens its preview (the newest screen started)
        idleUntil(() -> {
            ShadowActivity.IntentForResult next = shadowOf(chat).peekNextStartedActivityForResult();
            return next != null && next.intent.getComponent().getClassName().equals(AttachmentPreviewActivity.class.getName());
        }, "the attachment preview");
        // The preview is built from the very intent the poll above found, consumed here so the
        // next started activity is fresh.
        AttachmentPreviewActivity preview = app.open(AttachmentPreviewActivity.class, shadowOf(chat).getNextStartedActivityForResult().intent);
        preview.findViewById(R.id.send_button).performClick();
        shadowOf(chat).receiveResult(preview.getIntent(), Activity.RESULT_OK, shadowOf(preview).getResultIntent());

        newestRow(chat.findViewById(R.id.chat_list_view), "handover.txt");
        Store.Message sent = app.lastAttachment(WARD_ROUNDS);
        assertEquals("handover.txt", new JSONObject(sent.attachmentMetadata).getString("fileName"));
        // The attachment bytes the server stored, passed through plain with the message's iv and
        // the conversation id, must give back the file's exact text.
        assertArrayEquals("Bed 4: monitor overnight.".getBytes(), plain(app.server.store.attachments.get(sent.attachmentId).bytes, sent.iv, WARD_ROUNDS));
    }

    @Test
    public void accountAddedThroughTheServicesSignInIsListedAndRemoved() throws Exception {
        // Choosing the service name instead of an existing account starts the service's sign-in
        // screen rather than the browser.
        choose(cloudAccounts(), "DROPBOX");
        Intent signInIntent = shadowOf(chat).getNextStartedActivityForResult().intent;
        WebViewActivity signIn = app.open(WebViewActivity.class, signInIntent);
        WebView page = signIn.findViewById(R.id.webview);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(fetch(url, null).contains("Sign in to Dropbox"));
        // The sign-in page is posted to directly; its answer carries a postMessage call whose two
        // quoted arguments are captured, and the second may be empty.
        Matcher said = Pattern.compile("postMessage\\(\"([^\"]+)\", \"([^\"]*)\"\\)").matcher(fetch(url, "login=ann.lee%40dropbox.example&password=db-1"));
        assertTrue(said.find());
        // the page's script tells the screen, as the browser engine runs it
        Object listener = shadowOf(page).getJavascriptInterface("postMessageListener");
        Method postMessage = listener.getClass().getMethod("postMessage", String.class, String.class);
        // The listener's class need not be public, so the method is made accessible before it is
        // invoked by reflection.
        postMessage.setAccessible(true);
        postMessage.invoke(listener, said.group(1), said.group(2));
        assertTrue(signIn.isFinishing());
        // The sign-in screen returns no data; the chat reloads the list from the server on
        // RESULT_OK, so null is passed as the result.
        shadowOf(chat).receiveResult(signInIntent, Activity.RESULT_OK, null);

        ListView accounts = accountList();
        View dropbox = row(accounts, "ann.lee@dropbox.example");
        CloudStorageEndpoints.Account kept = app.server.store.cloudAccounts.values().stream()
                .filter(account -> account.integration.equals("Dropbox")).findFirst().get();
        assertEquals("ann.lee@dropbox.example", kept.name);
        dropbox.findViewById(R.id.remove_account_button).performClick();
        // Removal reaches the server asynchronously, so the row's disappearance is awaited before
        // the store is checked.
        idleUntil(() -> viewWith(accounts, "ann.lee@dropbox.example") == null, "the account gone from the list");
        assertFalse(app.server.store.cloudAccounts.containsKey(kept.id));
        // Only the removed account leaves the list; the box account must still be shown.
        assertTrue(viewWith(accounts, BOX) != null);
    }

    @Test
    public void fileOpenedInItsViewerIsSavedToAFolderMadeInTheFolderPicker() throws Exception {
        app.secondParty("ben@northwind.example", "ben-secret-2")
                .sendFile("Ward rounds", "bed-7.jpg", "Bed 7: new admission.".getBytes(), "bed 7".getBytes());
        View row = newestRow(chat.findViewById(R.id.chat_list_view), "bed-7.jpg");
        MessageModel received = MessageDataManager.getSharedInstance().getMessageModel(WARD_ROUNDS, app.lastAttachment(WARD_ROUNDS).id);
        idleUntil(() -> new File(AttachmentUtility.getAttachmentFilePath(received)).exists(), "bed-7.jpg downloaded");
        row.findViewById(R.id.message_content_imageview).performClick();
        ImageViewerActivity viewer = app.next(chat);

        CloudFileBrowserActivity browser = saveCloud(viewer);
        open(browser, "Rounds");
        // The first stored account is taken as the box account, which is the one the picker writes
        // to.
        CloudStorageEndpoints.Account box = app.server.store.cloudAccounts.values().iterator().next();
        // An empty folder name is submitted first; the item count checked right after it would
        // grow if a blank name reached the service.
        newFolder(browser, "");
        assertEquals(3, box.items.size());
        newFolder(browser, "Night shift");
        // Creating a folder opens it in the browser, so its id can be read from the current folder
        // once the name matches.
        idleUntil(() -> "Night shift".equals(browser.getCurrentFolder().getName()), "the new folder opened");
        String folderId = browser.getCurrentFolder().getId();
        pickFolder(viewer, browser, R.string.cloud_fileSaved_toastText);
        // The upload is found by its parent id, which proves it landed in the new folder and not
        // in "Rounds".
        CloudStorageEndpoints.Item kept = box.items.values().stream()
                .filter(item -> folderId.equals(item.parentId)).findFirst().get();
        assertEquals("bed-7.jpg", kept.name);
        assertArrayEquals("Bed 7: new admission.".getBytes(), kept.bytes);

        // the same name again: the service refuses it (409), which the viewer tells apart
        CloudFileBrowserActivity again = saveCloud(viewer);
        open(again, "Rounds");
        // the folder made last ends the list (each row is as high as the list)
        newestRow(again.getCurrentFragment().requireView().findViewById(R.id.file_list), "Night shift").performClick();
        idleUntil(() -> "Night shift".equals(again.getCurrentFolder().getName()), "Night shift opened");
        // The second upload of the same name into the same folder must end with the file-exists
        // toast rather than the saved toast.
        pickFolder(viewer, again, R.string.cloud_fileExists_toastText);
    }

    /** Opens the cloud option of the chat's attachment sheet: the list of accounts it shows. */
    private ListView cloudAccounts() {
        // The attachment button opens a sheet dialog; its cloud entry is clicked on the latest
        // dialog.
        chat.findViewById(R.id.insert_attachment_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.attach_from_cloud_textView).performClick();
        return accountList();
    }

    /** The list of accounts the chat (or the viewer) shows, once it is shown. */
    private ListView accountList() {
        String title = chat.getString(R.string.cloud_options_alertTitle);
        // Both the chat and the viewer show their account list in an AlertDialog under the same
        // title, so the wait checks the dialog's kind, that it shows, and that the title is in its
        // decor view.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && viewWith(ShadowDialog.getLatestDialog().getWindow().getDecorView(), title) != null, "the cloud accounts");
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    }

    /** Taps the account (or service to add) in the list. */
    private static void choose(ListView accounts, String name) {
        View chosen = row(accounts, name);
        // performItemClick needs the row's adapter position; the id argument is passed as zero.
        accounts.performItemClick(chosen, accounts.getPositionForView(chosen), 0);
        // Idling lets the click's started activity be recorded before a caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the folder or file in the browser's current folder. */
    private static void open(CloudFileBrowserActivity browser, String name) {
        // Only the browser's current fragment holds the list, so after each folder change the
        // lookup is done again.
        row(browser.getCurrentFragment().requireView().findViewById(R.id.file_list), name).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the new-folder button and gives the name. */
    private static void newFolder(CloudFileBrowserActivity browser, String name) {
        browser.getCurrentFragment().requireView().findViewById(R.id.create_folder_fab).performClick();
        // The name dialog is taken as the latest dialog, right after the button click that shows
        // it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Save cloud in the viewer's menu, Ann's box account chosen: the folder picker it opens. */
    private CloudFileBrowserActivity saveCloud(Activity viewer) {
        shadowOf(viewer).clickMenuItem(R.id.action_save_cloud);
        choose(accountList(), BOX);
        // The folder picker is built from the intent the viewer started for a result, so its
        // answer can be routed back to the viewer.
        return app.open(CloudFileBrowserActivity.class, shadowOf(viewer).getNextStartedActivityForResult().intent);
    }

    /** Selects the browser's current folder, hands it back to the viewer and waits for what the viewer says. */
    private void pickFolder(Activity viewer, CloudFileBrowserActivity browser, int said) {
        // Selecting the current folder sets the browser's result; the viewer uploads only after
        // receiving it.
        shadowOf(browser).clickMenuItem(R.id.select_folder_item);
        shadowOf(viewer).receiveResult(browser.getIntent(), Activity.RESULT_OK, shadowOf(browser).getResultIntent());
        // The upload finishes in the background, so the wait polls for the viewer's toast text to
        // equal the expected string resource.
        idleUntil(() -> viewer.getString(said).equals(ShadowToast.getTextOfLatestToast()), "the upload");
    }
}
