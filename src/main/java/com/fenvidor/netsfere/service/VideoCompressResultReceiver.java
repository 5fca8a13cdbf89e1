/*
 * Turns VideoCompressionService's result into follow-up work. A ResultReceiver runs
 * onReceiveResult on the thread of the Handler given to its constructor. Both outcomes update the
 * message's status and raise an observable carrying the message. On success, a message whose
 * conversation has a key also gets an IV and type 4. The message is then handed to
 * ChatUtils.raisePutFileRequestInitiated.
 */
package com.fenvidor.netsfere.service;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.fenvidor.netsfere.AppDelegate;
import com.fenvidor.netsfere.data.ConversationDataManager;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.MessageModel;
import com.fenvidor.netsfere.modules.conversation.chat.ChatUtils;
import com.fenvidor.netsfere.observer.VideoCompressRequestFailed;
import com.fenvidor.netsfere.observer.VideoCompressRequestSucceeded;
import com.fenvidor.netsfere.utility.security.AESEncryption;

/**
 * Receives the outcome of VideoCompressionService for one message (id: its local message id). A compressed
 * video is marked as such and sent; a failed one is reported, so the screen can offer to save the original.
 */
public class VideoCompressResultReceiver extends ResultReceiver {

    /**
     * These must match the codes VideoCompressionService sends. Any code other than
     * RESULT_SUCCEEDED is handled as a failure.
     */
    public static final int RESULT_FAILED = 0;
    public static final int RESULT_SUCCEEDED = 1;

    public int id;

    public VideoCompressResultReceiver(Handler handler) {
        super(handler);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        // Without a message in the bundle there is nothing to update, so the result is ignored.
        MessageModel messageModel = resultData == null ? null : resultData.getParcelable("message");
        if (messageModel == null) {
            return;
        }
        if (resultCode != RESULT_SUCCEEDED) {
            // The status is set before raising, so observers get the message already marked with
            // the failed status.
            messageModel.messageStatus = 3;
            VideoCompressRequestFailed.INSTANCE.raiseWithMessage(AppDelegate.getAppContext(), messageModel);
            return;
        }
        // Success is raised before the IV and type are set below and before the upload request is
        // raised.
        messageModel.messageStatus = 5;
        VideoCompressRequestSucceeded.INSTANCE.raiseWithMessage(AppDelegate.getAppContext(), messageModel);

        // The conversation is looked up by the message's conversationId. A null model skips the
        // key step and is still passed on below.
        ConversationModel conversationModel = ConversationDataManager.getSharedInstance().getConversationModel(messageModel.conversationId);
        // As in FileAttachmentHelper.sendAttachment: only conversations with a key get an IV and
        // the encrypted message type.
        if (conversationModel != null && conversationModel.conversationKey != null) {
            // A new IV is generated for this message each time a compression succeeds.
            messageModel.messageIv = new AESEncryption().generateIv();
            messageModel.messageType = 4;
        }
        ChatUtils.raisePutFileRequestInitiated(conversationModel, messageModel, true);
    }
}
