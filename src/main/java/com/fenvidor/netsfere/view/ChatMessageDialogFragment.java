/*
 * Builds a one-button alert for a single message, chosen by conversation id and message id.
 * newInstance stores both ids as arguments, and onCreateDialog reads them back, looks the message
 * up and fills the dialog. Because the ids live in the arguments, the dialog can be rebuilt from
 * them when the fragment is recreated. When neither store has the message, the dialog shows only
 * the unavailable text and no title.
 */
package com.fenvidor.netsfere.view;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.data.MessageDataManager;
import com.fenvidor.netsfere.model.MessageModel;
import com.fenvidor.netsfere.utility.AttachmentUtility;
import com.fenvidor.netsfere.utility.ContactsUtility;

/**
 * Shows one message on its own, for a quoted message the chat list cannot scroll to: the sender
 * as the title and the text, or the file name of an attachment, as the body. The message is read
 * from the stored messages, then from the stored quoted messages.
 */
public class ChatMessageDialogFragment extends DialogFragment {

    /**
     * The ids go into arguments rather than fields because the framework keeps a fragment's
     * arguments when it recreates the fragment.
     */
    public static ChatMessageDialogFragment newInstance(long conversationId, long messageId) {
        ChatMessageDialogFragment fragment = new ChatMessageDialogFragment();
        Bundle args = new Bundle();
        args.putLong("ConversationId", conversationId);
        args.putLong("MessageId", messageId);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        long conversationId = args.getLong("ConversationId");
        long messageId = args.getLong("MessageId");
        MessageDataManager messageDataManager = MessageDataManager.getSharedInstance();
        // Regular stored messages are tried first; the quoted-message store is used only when that
        // lookup returns null.
        MessageModel messageModel = messageDataManager.getMessageModel(conversationId, messageId);
        if (messageModel == null) {
            messageModel = messageDataManager.getQuotedMessageModel(conversationId, messageId);
        }

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext())
                .setPositiveButton(R.string.ok_button, null);
        if (messageModel == null) {
            builder.setMessage(R.string.conversation_quotedMessageUnavailable_text);
        } else {
            builder.setTitle(ContactsUtility.getContactDisplayName(messageModel.userId));
            // For an attachment the display file name is shown in place of the message text.
            builder.setMessage(messageModel.isAttachment()
                    ? AttachmentUtility.getDisplayFileName(messageModel)
                    : messageModel.messageText);
        }
        return builder.create();
    }
}
