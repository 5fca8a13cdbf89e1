/*
 * Shows a chat message whose type the app cannot display, built from either the left or the right
 * layout binding. A tap on the message box opens the app's store page through
 * NetSfereUpdateManager. A long press is handed back to ChatHolder through
 * forwardLongClickToChatHolder.
 */
package com.fenvidor.netsfere.adapter;

import android.content.Context;
import android.view.View;

import com.fenvidor.netsfere.databinding.LayoutChatUnknownMessageLeftBinding;
import com.fenvidor.netsfere.databinding.LayoutChatUnknownMessageRightBinding;
import com.fenvidor.netsfere.manager.NetSfereUpdateManager;

/**
 * Class to manage messages with unknown type.
 */
public class UnknownMessageHolder extends ChatHolder {

    public UnknownMessageHolder(LayoutChatUnknownMessageRightBinding binding, Context context, ChatHolderInterface chatHolderInterface) {
        super(binding.getRoot(), context, chatHolderInterface, false);
        messageBox = binding.messageBoxLayout;
    }

    public UnknownMessageHolder(LayoutChatUnknownMessageLeftBinding binding, Context context, ChatHolderInterface chatHolderInterface) {
        super(binding.getRoot(), context, chatHolderInterface, false);
        messageBox = binding.messageBoxLayout;
    }

    public void setDataOnView() {
        // The listener takes its context from the tapped view and opens the store page through
        // NetSfereUpdateManager.
        messageBox.setOnClickListener(view -> {
            Context context = view.getContext();
            NetSfereUpdateManager.INSTANCE.goToPlayStore(context);
        });
        // Forwarding the long press keeps ChatHolder's long-press handling for messages of unknown
        // type.
        forwardLongClickToChatHolder(messageBox);

    }
}
