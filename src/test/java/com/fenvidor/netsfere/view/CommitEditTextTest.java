/*
 * Checks that content committed by a keyboard into CommitEditText ends up queued for upload as a
 * conversation attachment. The test builds its own state, with a session and a conversation owned
 * by the session's user, then opens the chat through the app's own redirect helper. It commits a
 * registered content URI through the field's input connection, forwards the preview's send result
 * to the chat, and collects what the PutFileRequestInitiated observable announces. The message
 * queued for upload must belong to the conversation, keep the URI's file name and point to a local
 * copy with the same bytes.
 */
package com.fenvidor.netsfere.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipDescription;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.customview.CommitEditText;
import com.fenvidor.netsfere.data.ConversationDataManager;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.MessageModel;
import com.fenvidor.netsfere.model.NotificationModel;
import com.fenvidor.netsfere.model.SessionDataModel;
import com.fenvidor.netsfere.observer.PutFileRequestInitiated;
import com.fenvidor.netsfere.utility.AttachmentUtility;
import com.fenvidor.netsfere.utility.RedirectUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

/**
 * An image the keyboard commits into the chat's compose field goes through the attachment preview
 * and is handed on for upload as an attachment of the conversation.
 */
@RunWith(RobolectricTestRunner.class)
public class CommitEditTextTest {

    @Test
    public void keyboardImageIsSentAsAnAttachment() throws Exception {
        // The session's user id 7 matches the conversation's owner below, so the chat treats the
        // signed-in user as its owner.
        SharedPreferenceManager.getSharedInstance().saveSessionData(
                new SessionDataModel(7, "session-7", "Ann Lee", "ann@example.com", 0, null));
        ConversationModel conversation = new ConversationModel();
        conversation.conversationId = 42;
        conversation.conversationType = 1;
        conversation.conversationTitle = "Stickers";
        conversation.ownerId = 7;
        // Write permission is enabled so the compose field, and with it the commit, is available
        // in the chat.
        conversation.isWritePropertyEnabled = true;
        ConversationDataManager.getSharedInstance().insertConversation(conversation);
        List<MessageModel> uploads = new ArrayList<>();
        Observer uploadQueue = (observable, data) -> uploads.addAll(NotificationModel.getMessages(data));
        // The observer is registered before anything is sent, so an upload announced during the
        // background work is not missed.
        PutFileRequestInitiated.INSTANCE.addObserver(uploadQueue);

        Application app = RuntimeEnvironment.getApplication();
        RedirectUtility.startChatFragmentActivity(app, ConversationDataManager.getSharedInstance().getConversationData(42));
        ChatFragmentActivity chat = Robolectric.buildActivity(ChatFragmentActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // the keyboard commits a sticker into the compose field
        byte[] sticker = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4};
        // The content URI is readable only because its stream is registered on the shadow resolver
        // on the next line; without that, the app could not copy the image.
        Uri image = Uri.parse("content://com.example.keyboard/stickers/sticker.png");
        shadowOf(app.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(sticker));
        CommitEditText field = chat.findViewById(R.id.send_message_edittext);
        EditorInfo editorInfo = new EditorInfo();
        // onCreateInputConnection fills editorInfo with the MIME types the field accepts, and
        // commitContent returns true only when the committed type is among them.
        InputConnection connection = field.onCreateInputConnection(editorInfo);
        assertTrue(InputConnectionCompat.commitContent(connection, editorInfo,
                new InputContentInfoCompat(image, new ClipDescription("sticker", new String[]{"image/png"}), null), 0, null));
        shadowOf(Looper.getMainLooper()).idle();

        // the preview opens on a copy of it; send returns it to the chat
        Intent previewIntent = shadowOf(chat).getNextStartedActivity();
        assertEquals(AttachmentPreviewActivity.class.getName(), previewIntent.getComponent().getClassName());
        AttachmentPreviewActivity preview = Robolectric.buildActivity(AttachmentPreviewActivity.class, previewIntent).setup().get();
        preview.findViewById(R.id.send_button).performClick();
        // Send must finish the preview; its result intent is then delivered to the chat by hand.
        assertTrue(preview.isFinishing());
        shadowOf(chat).receiveResult(previewIntent, Activity.RESULT_OK, shadowOf(preview).getResultIntent());
        // its thumbnail is made in the background before it is sent
        for (int i = 0; i < 500 && uploads.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // PutFileRequestInitiated.INSTANCE is a shared singleton, so the observer is removed
        // before the assertions, whether or not they pass.
        PutFileRequestInitiated.INSTANCE.deleteObserver(uploadQueue);

        // Exactly one message must be queued; a second one would mean the commit was handled
        // twice.
        assertEquals(1, uploads.size());
        MessageModel sent = uploads.get(0);
        assertEquals(42, sent.conversationId);
        assertEquals("sticker.png", sent.attachmentMetadata.getFileName());
        // The attachment file on disk must hold the committed bytes unchanged, so the copy made
        // for the preview is the file that is sent.
        assertArrayEquals(sticker, Files.readAllBytes(new File(AttachmentUtility.getAttachmentFilePath(sent)).toPath()));
    }
}
