/*
 * Runs a three-stage flow that creates a guest conversation for a meeting point and sends its
 * first message. The stages are: fetch the user or team key, create the conversation, then send
 * the chat. The constructor starts stage one and shows a loader. Each stage subscribes this object
 * to its own group of observables just before its request, and each handler removes its stage's
 * group before moving on, so only the current stage's notifications reach update. Every failure
 * hides the loader and shows an info message. The listener is called only when the chat send ends,
 * whether it succeeded or failed, using the conversation kept in newConversationModel.
 */
package com.fenvidor.netsfere.modules.user;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.manager.OrgGuestLimitPolicy;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.GuestMessageInfo;
import com.fenvidor.netsfere.model.MeetingPointInfo;
import com.fenvidor.netsfere.model.MessageModel;
import com.fenvidor.netsfere.model.NotificationModel;
import com.fenvidor.netsfere.modules.conversation.chat.ChatUtils;
import com.fenvidor.netsfere.observer.CreateEditConversationResponse;
import com.fenvidor.netsfere.observer.ErrorOccurredObserver;
import com.fenvidor.netsfere.observer.GetTeamUserKeysRequest;
import com.fenvidor.netsfere.observer.GetTeamUserKeysResponseFail;
import com.fenvidor.netsfere.observer.GetUserKeyRequest;
import com.fenvidor.netsfere.observer.GetUserKeyResponseFail;
import com.fenvidor.netsfere.observer.GetUserKeyResponseSuccess;
import com.fenvidor.netsfere.observer.GuestUsersDisabledForParticipant;
import com.fenvidor.netsfere.observer.OrgGuestLimitReached;
import com.fenvidor.netsfere.observer.PutChatRequestFailed;
import com.fenvidor.netsfere.observer.PutChatRequestSucceeded;
import com.fenvidor.netsfere.utility.DialogUtility;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

public class NewMeetingPointConversationHandler implements Observer
{
    ///////////////////////////////////////////////////////////////////////////
    // <editor-fold desc="Fields">
    ///////////////////////////////////////////////////////////////////////////

    private NewMeetingPointConversationListener listener;

    /**
     * Set by showLoader in the constructor and dismissed through hideLoader on every path that
     * ends a stage with an outcome.
     */
    private AlertDialog progressDialog;

    private final String meetingPoint;

    private final String message;

    private final Activity activity;

    /**
     * Assigned only once the create response holds a model. Both put-chat handlers read it, and
     * the put-chat observers are added only after this assignment.
     */
    private ConversationModel newConversationModel;

    /**
     * Builds a model reset for a new conversation, with only the title set.
     */
    public static ConversationModel getNewConversation(String conversationTitle)
    {
        ConversationModel conversationModel = new ConversationModel();
        conversationModel.resetForNewConversation();
        conversationModel.conversationTitle = conversationTitle;
        return conversationModel;
    }

    /**
     * Flags the conversation as having a guest user and replaces its guest meeting points with a
     * one-entry map. A null value is stored as an empty string.
     */
    public static void addMeetingPointToConversation(ConversationModel conversationModel, String key, String value)
    {
        conversationModel.hasGuestUser = true;
        AbstractMap<String, String> newMeetingPoints = new HashMap<>();
        if (value == null)
            value = "";
        newMeetingPoints.put(key, value);
        conversationModel.setGuestMeetingPoints(newMeetingPoints);
    }

    /**
     * Called from onFinish once the first message has either been sent or stored as unsent.
     */
    public interface NewMeetingPointConversationListener
    {
        void onMeetingPointConversationCreated(ConversationModel conversationModel);
    }

    // </editor-fold>

    ///////////////////////////////////////////////////////////////////////////
    // <editor-fold desc="Constructors">
    ///////////////////////////////////////////////////////////////////////////

    public NewMeetingPointConversationHandler(NewMeetingPointConversationListener listener, Activity activity, MeetingPointInfo meetingPointInfo, GuestMessageInfo guestMessageInfo)
    {
        this.listener = listener;
        this.activity = activity;

        // Only the meeting point and the message text are kept. The subject and the team flag are
        // used just for the key request.
        this.meetingPoint = meetingPointInfo.getMeetingPoint();
        this.message = guestMessageInfo.getContent();

        // Subscribing before raising the request means a response that arrives at once is still
        // received.
        this.addObserversForGetUserKey();
        this.raiseGetKeyRequest(activity, meetingPoint, guestMessageInfo.getSubject(), meetingPointInfo.isTeam());
        this.showLoader();
    }

    // </editor-fold>

    ///////////////////////////////////////////////////////////////////////////
    // <editor-fold desc="Observers">
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void update(Observable observable, Object payload)
    {
        // Dispatches on the observable's type. Which branches can fire depends on the subscription
        // group active at the current stage.
        if (observable instanceof GetUserKeyResponseSuccess)
            onGetUserKeyResponseSuccess(payload);
        else if (observable instanceof GetUserKeyResponseFail )
            onGetUserKeyResponseFail();
        else if (observable instanceof GetTeamUserKeysResponseFail )
            onGetTeamUserKeysResponseFail();
        else if (observable instanceof CreateEditConversationResponse)
            onCreateEditConversationResponseDownloaded(payload);
        else if (observable instanceof GuestUsersDisabledForParticipant)
            onGuestUsersDisabledForParticipant(payload);
        else if (observable instanceof OrgGuestLimitReached)
            onOrgGuestLimitReached();
        else if (observable instanceof ErrorOccurredObserver)
            onErrorOccurredObserver();
        else if (observable instanceof PutChatRequestSucceeded)
            onPutChatRequestSucceeded();
        else if (observable instanceof PutChatRequestFailed)
            onPutChatRequestFailed();
    }

    private void onGetUserKeyResponseSuccess(Object payload)
    {
        // The key-stage observers are swapped for the create-stage ones before the create request
        // is raised, so the create reply is caught.
        this.deleteObserversForGetUserKey();
        this.addObserverObserversForCreateConversation();

        // The key response payload is turned into the model sent with the create request.
        ConversationModel conversationModel = GetUserKeyResponseSuccess.getConversationModel(payload, true);
        ChatUtils.raiseCreateEditConversationRequestInitiated(activity, conversationModel);
    }

    private void onGetUserKeyResponseFail()
    {
        this.deleteObserversForGetUserKey();
        this.hideLoader();
        DialogUtility.showInfoMessage(activity, activity.getString(R.string.meetingPoint_getUserKey_toastText));
    }

    private void onGetTeamUserKeysResponseFail() {
        this.deleteObserversForGetUserKey();
        this.hideLoader();
        DialogUtility.showInfoMessage(activity, activity.getString(R.string.meetingPoint_getTeamUserKeys_toastText));
    }

    private void onCreateEditConversationResponseDownloaded(Object payload)
    {
        this.deleteObserverObserversForCreateConversation();

        // The payload must be a NotificationModel whose response data is a ConversationModel. A
        // null model is handled as a general error, which hides the loader and shows the creation
        // failure message.
        NotificationModel notificationModel = (NotificationModel) payload;
        ConversationModel conversationModel = (ConversationModel) notificationModel.responseModel.responseData;
        if (conversationModel == null) {
            onErrorOccurredObserver();
            return;
        }

        //clear the guest data of the created conversation
        conversationModel.guestEmails.clear();
        conversationModel.guestMeetingPoints.clear();

        // Kept for the put-chat handlers, which both hand it to the listener.
        newConversationModel = conversationModel;
        MessageModel messageModel = new MessageModel(conversationModel, message);

        // Put-chat observers are added before the send so its result is received.
        this.addObserversForPutChat();
        ChatUtils.raisePutChatRequestInitiated(conversationModel, messageModel, true);
    }

    private void onGuestUsersDisabledForParticipant(Object payload)
    {
        this.deleteObserverObserversForCreateConversation();

        // The dialog work is posted to the UI thread because the thread that raises this
        // notification is not fixed here.
        activity.runOnUiThread(() ->
        {
            hideLoader();
            GuestUsersDisabledForParticipant.showFailureMessage(activity, payload);
        });
    }

    private void onOrgGuestLimitReached()
    {
        this.deleteObserverObserversForCreateConversation();

        activity.runOnUiThread(() ->
        {
            hideLoader();
            OrgGuestLimitPolicy.INSTANCE.showDialogOnGuestLimitReached(activity);
        });
    }

    /**
     * Also called directly on a null create response. Removing observers that are already removed
     * does nothing with java.util.Observable.
     */
    private void onErrorOccurredObserver() {
        this.deleteObserverObserversForCreateConversation();

        activity.runOnUiThread(() ->
        {
            hideLoader();
            DialogUtility.showInfoMessage(activity, activity.getString(R.string.meetingPoint_createConversation_toastText, meetingPoint));
        });
    }

    private void onPutChatRequestSucceeded()
    {
        this.deleteObserversForPutChat();

        this.hideLoader();

        this.onFinish(newConversationModel);
    }

    private void onPutChatRequestFailed() {
        this.deleteObserversForPutChat();

        this.hideLoader();

        // On a failed send, the message is saved as unsent under the new conversation id, and the
        // flow still finishes with that conversation.
        SharedPreferenceManager.getSharedInstance().setUnsentChatMessage(message, newConversationModel.conversationId);
        DialogUtility.showInfoMessage(activity, R.string.meetingPoint_messageSendFailed_toastText);

        this.onFinish(newConversationModel);
    }

    private void onFinish(ConversationModel conversationModel)
    {
        // With no listener, completion is silent apart from hiding the loader.
        if(listener != null)
            listener.onMeetingPointConversationCreated(conversationModel);
    }


    // </editor-fold>

    ///////////////////////////////////////////////////////////////////////////
    // <editor-fold desc="Handlers">
    ///////////////////////////////////////////////////////////////////////////

    private void showLoader()
    {
        // The returned dialog is kept so hideLoader dismisses this same one.
        progressDialog = DialogUtility.showLoaderDialog(activity, null, false);
    }

    private void hideLoader()
    {
        DialogUtility.hideDialog(progressDialog);
    }

    // </editor-fold>

    ///////////////////////////////////////////////////////////////////////////
    // <editor-fold desc="Server call">
    ///////////////////////////////////////////////////////////////////////////

    private void raiseGetKeyRequest(Activity activity, String meetingPoint, String subject, boolean isTeamEmail) {
        //conversationModel only contains the meetingpoint for get user key
        ConversationModel conversationModel = getConversationModelToGetUserOrTeamKeys(meetingPoint, subject);
        // The team flag chooses which key request is raised. Only GetUserKeyResponseSuccess is
        // subscribed as the success signal for either kind, alongside a separate failure
        // observable for each.
        if (isTeamEmail)
            GetTeamUserKeysRequest.INSTANCE.raiseWithConversation(activity, conversationModel);
        else
            GetUserKeyRequest.INSTANCE.raiseWithConversation(activity, conversationModel);
    }

    // </editor-fold>

    private ConversationModel getConversationModelToGetUserOrTeamKeys(String meetingPoint, String subject) {
        // The subject becomes the conversation title, and the meeting point is added with an empty
        // value, the only guest data the key request needs.
        ConversationModel conversationModel = NewMeetingPointConversationHandler.getNewConversation(subject);
        NewMeetingPointConversationHandler.addMeetingPointToConversation(conversationModel, meetingPoint, "");

        return conversationModel;
    }

    ///////////////////////////////////////////////////////////////////////////
    // <editor-fold desc="Handler observers">
    ///////////////////////////////////////////////////////////////////////////

    private void addObserversForGetUserKey()
    {
        // Stage-one group: one success and two failure observables, all removed together by
        // deleteObserversForGetUserKey.
        GetUserKeyResponseSuccess.INSTANCE.addObserver(this);
        GetUserKeyResponseFail.INSTANCE.addObserver(this);
        GetTeamUserKeysResponseFail.INSTANCE.addObserver(this);
    }

    private void deleteObserversForGetUserKey()
    {
        GetUserKeyResponseSuccess.INSTANCE.deleteObserver(this);
        GetUserKeyResponseFail.INSTANCE.deleteObserver(this);
        GetTeamUserKeysResponseFail.INSTANCE.deleteObserver(this);
    }

    private void addObserverObserversForCreateConversation()
    {
        // Stage-two group covering the four possible creation outcomes. Each of their handlers
        // removes all four.
        CreateEditConversationResponse.INSTANCE.addObserver(this);
        GuestUsersDisabledForParticipant.INSTANCE.addObserver(this);
        OrgGuestLimitReached.INSTANCE.addObserver(this);
        ErrorOccurredObserver.INSTANCE.addObserver(this);
    }

    private void deleteObserverObserversForCreateConversation()
    {
        CreateEditConversationResponse.INSTANCE.deleteObserver(this);
        GuestUsersDisabledForParticipant.INSTANCE.deleteObserver(this);
        OrgGuestLimitReached.INSTANCE.deleteObserver(this);
        ErrorOccurredObserver.INSTANCE.deleteObserver(this);
    }

    private void addObserversForPutChat()
    {
        // Stage-three group. Either result removes both and ends the flow through onFinish.
        PutChatRequestSucceeded.INSTANCE.addObserver(this);
        PutChatRequestFailed.INSTANCE.addObserver(this);
    }

    private void deleteObserversForPutChat()
    {
        PutChatRequestSucceeded.INSTANCE.deleteObserver(this);
        PutChatRequestFailed.INSTANCE.deleteObserver(this);
    }

    // </editor-fold>
}
