package com.fenvidor.netsfere.manager.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Request;
import com.fenvidor.netsfere.AppDelegate;
import com.fenvidor.netsfere.constant.AppConstant;
import com.fenvidor.netsfere.data.CachingManager;
import com.fenvidor.netsfere.data.ConversationDataManager;
import com.fenvidor.netsfere.data.MessageDataManager;
import com.fenvidor.netsfere.data.ParticipantDataManager;
import com.fenvidor.netsfere.manager.BadgeManager;
import com.fenvidor.netsfere.manager.NetworkDiagManager;
import com.fenvidor.netsfere.manager.NginxReqQueueManager;
import com.fenvidor.netsfere.manager.OrgGuestLimitPolicy;
import com.fenvidor.netsfere.manager.PolicyManager;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ContactModel;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.ErrorModel;
import com.fenvidor.netsfere.model.MessageModel;
import com.fenvidor.netsfere.model.NotificationModel;
import com.fenvidor.netsfere.model.ParticipantModel;
import com.fenvidor.netsfere.model.PresenceListModel;
import com.fenvidor.netsfere.model.RequestModel;
import com.fenvidor.netsfere.model.ResponseModel;
import com.fenvidor.netsfere.modules.conversation.chat.ChatUtils;
import com.fenvidor.netsfere.modules.conversation.chat.SilentObserverUtils;
import com.fenvidor.netsfere.observer.AllConversationDataDownloaded;
import com.fenvidor.netsfere.observer.CancelSyncReadStatus;
import com.fenvidor.netsfere.observer.ChangeConversationStatusRequestFailed;
import com.fenvidor.netsfere.observer.ChangeConversationStatusRequestInitiated;
import com.fenvidor.netsfere.observer.ChangeConversationStatusRequestSucceeded;
import com.fenvidor.netsfere.observer.ChangeLogSyncRequest;
import com.fenvidor.netsfere.observer.ChangeMeetingRSVPStatusRequestInitiated;
import com.fenvidor.netsfere.observer.ChangeMeetingRSVPStatusRequestSucceeded;
import com.fenvidor.netsfere.observer.ChangeMeetingStatusRequestInitiated;
import com.fenvidor.netsfere.observer.ChangeMeetingStatusRequestSucceeded;
import com.fenvidor.netsfere.observer.ChatScreenLoaded;
import com.fenvidor.netsfere.observer.ChatScreenUnLoaded;
import com.fenvidor.netsfere.observer.ComposingStatusDownloaded;
import com.fenvidor.netsfere.observer.CreateEditConversationRequestInitiated;
import com.fenvidor.netsfere.observer.CreateEditConversationResponse;
import com.fenvidor.netsfere.observer.DestroyConversationRequest;
import com.fenvidor.netsfere.observer.DestroyConversationRequestSucceeded;
import com.fenvidor.netsfere.observer.EarlierMessagesDownloaded;
import com.fenvidor.netsfere.observer.EarlierMessagesDownloadingFailed;
import com.fenvidor.netsfere.observer.EarlierMessagesNotAvailable;
import com.fenvidor.netsfere.observer.ErrorOccurredObserver;
import com.fenvidor.netsfere.observer.FullSyncErrorRecoveryRequest;
import com.fenvidor.netsfere.observer.FullSyncFailed;
import com.fenvidor.netsfere.observer.FullSyncRequest;
import com.fenvidor.netsfere.observer.FullSyncRequestOnUpgrade;
import com.fenvidor.netsfere.observer.GetAllDataRequest;
import com.fenvidor.netsfere.observer.GetEarlierMessageDataRequest;
import com.fenvidor.netsfere.observer.GetQuotedMessagesRequest;
import com.fenvidor.netsfere.observer.GetTeamUserKeysRequest;
import com.fenvidor.netsfere.observer.GetTeamUserKeysResponseFail;
import com.fenvidor.netsfere.observer.GetUserKeyRequest;
import com.fenvidor.netsfere.observer.GetUserKeyResponseFail;
import com.fenvidor.netsfere.observer.GetUserKeyResponseSuccess;
import com.fenvidor.netsfere.observer.GuestConversationResponseSuccess;
import com.fenvidor.netsfere.observer.GuestUsersDisabledForParticipant;
import com.fenvidor.netsfere.observer.HandleChunkRequestInitiated;
import com.fenvidor.netsfere.observer.LeaveFromConversationRequest;
import com.fenvidor.netsfere.observer.LeaveFromConversationRequestSucceeded;
import com.fenvidor.netsfere.observer.MarkConversationAsReadFailed;
import com.fenvidor.netsfere.observer.MarkConversationAsReadRequestInitiated;
import com.fenvidor.netsfere.observer.MarkConversationAsReadResponseDownloaded;
import com.fenvidor.netsfere.observer.MarkMeetingAsSeenRequestInitiated;
import com.fenvidor.netsfere.observer.MarkMultipleConversationAsReadFailed;
import com.fenvidor.netsfere.observer.MarkMultipleConversationAsReadRequestInitiated;
import com.fenvidor.netsfere.observer.MarkMultipleConversationAsReadResponseDownloaded;
import com.fenvidor.netsfere.observer.MessageDeleteRequest;
import com.fenvidor.netsfere.observer.MessageDeleteResponse;
import com.fenvidor.netsfere.observer.OrgGuestLimitReached;
import com.fenvidor.netsfere.observer.PollCancelFailure;
import com.fenvidor.netsfere.observer.PollCancelRequest;
import com.fenvidor.netsfere.observer.PollCancelSuccess;
import com.fenvidor.netsfere.observer.PollCloseFailure;
import com.fenvidor.netsfere.observer.PollCloseRequest;
import com.fenvidor.netsfere.observer.PollCloseSuccess;
import com.fenvidor.netsfere.observer.PollCreateFailure;
import com.fenvidor.netsfere.observer.PollCreateRequest;
import com.fenvidor.netsfere.observer.PollCreateSuccess;
import com.fenvidor.netsfere.observer.PollDownloaded;
import com.fenvidor.netsfere.observer.PollSyncSubscribe;
import com.fenvidor.netsfere.observer.PollSyncUnsubscribe;
import com.fenvidor.netsfere.observer.PollVoteFailure;
import com.fenvidor.netsfere.observer.PollVoteRequest;
import com.fenvidor.netsfere.observer.PollVoteSuccess;
import com.fenvidor.netsfere.observer.PresenceListDownloaded;
import com.fenvidor.netsfere.observer.PutChatRequestFailed;
import com.fenvidor.netsfere.observer.PutChatRequestInitiated;
import com.fenvidor.netsfere.observer.PutChatRequestInsertDB;
import com.fenvidor.netsfere.observer.PutChatRequestRestarted;
import com.fenvidor.netsfere.observer.PutChatRequestSucceeded;
import com.fenvidor.netsfere.observer.PutFileRequestCanceled;
import com.fenvidor.netsfere.observer.PutFileRequestInitiated;
import com.fenvidor.netsfere.observer.PutFileRequestRestarted;
import com.fenvidor.netsfere.observer.PutFileRequestSucceeded;
import com.fenvidor.netsfere.observer.QuotedMessagesDownloaded;
import com.fenvidor.netsfere.observer.QuotedMessagesDownloadingFailed;
import com.fenvidor.netsfere.observer.ReinviteParticipantRequestInitiated;
import com.fenvidor.netsfere.observer.ReinviteParticipantRequestSucceeded;
import com.fenvidor.netsfere.observer.ResetSecureMeetLinkRequestInitiated;
import com.fenvidor.netsfere.observer.ResetSecureMeetLinkResponseDownloaded;
import com.fenvidor.netsfere.observer.ScreenCapturedRequest;
import com.fenvidor.netsfere.observer.SetComposingIndicatorRequestInitiated;
import com.fenvidor.netsfere.observer.StartSyncPresenceRequest;
import com.fenvidor.netsfere.observer.StopSyncPresenceRequest;
import com.fenvidor.netsfere.observer.SyncReadStatusFailure;
import com.fenvidor.netsfere.observer.SyncReadStatusRequest;
import com.fenvidor.netsfere.observer.SyncReadStatusSuccess;
import com.fenvidor.netsfere.observer.TransferOwnershipRequest;
import com.fenvidor.netsfere.observer.TransferOwnershipRequestSucceeded;
import com.fenvidor.netsfere.observer.UnsubscribeFromNginxChannel;
import com.fenvidor.netsfere.service.ChangeLogExecutor;
import com.fenvidor.netsfere.service.ChangeLogTask;
import com.fenvidor.netsfere.service.FullSyncTask;
import com.fenvidor.netsfere.service.MessageHistoryChangeLogTask;
import com.fenvidor.netsfere.service.NetworkDiagService;
import com.fenvidor.netsfere.utility.AppUtility;
import com.fenvidor.netsfere.utility.AttachmentUtility;
import com.fenvidor.netsfere.utility.ContactsUtility;
import com.fenvidor.netsfere.utility.CryptoUtility;
import com.fenvidor.netsfere.utility.DebugUtility;
import com.fenvidor.netsfere.utility.FileUtility;
import com.fenvidor.netsfere.utility.JSONUtility;
import com.fenvidor.netsfere.utility.NetsfereLog;
import com.fenvidor.netsfere.utility.SystemUtility;
import com.fenvidor.netsfere.utility.security.AESEncryption;
import com.fenvidor.netsfere.webrequestlibrary.RequestData;

import java.io.File;
import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.apache.commons.collections4.CollectionUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This Class is responsible for handling all the API call related to MessageContainers(Conversations)..
 */

public class ConversationAPIManager extends APIManager implements Observer, Handler.Callback {

    private static final String TAG = "ConversationAPIManager";
    /**
     * Minimum gap in milliseconds between two user-visible network-error notices.
     * reportNetworkError and reportNginxConnectionRetries both show a notice only when
     * mLastNetworkErrorDisplayTime plus this value is strictly below the current time.
     */
    private final long NetworkErrorDisplayInterval = 60000;    //1min
    private final String SyncMessagingRetryTimerName = "SyncMessagingRetryTimer";
    private static ConversationAPIManager instance;
    private SharedPreferenceManager prefs;
    /**
     * Starts at construction time, so no network-error notice can appear during the first minute
     * after the singleton is created. It is updated only when a notice is actually raised, not
     * when one is suppressed.
     */
    private long mLastNetworkErrorDisplayTime = System.currentTimeMillis();
    /**
     * Holds the pending sync-messaging retry. A java.util.Timer cannot schedule again once
     * cancelled, so startSyncMessagingRetries cancels this one and then replaces it with a fresh
     * Timer before scheduling.
     */
    private Timer mSyncMessagingRetryTimer = new Timer(SyncMessagingRetryTimerName);
    /**
     * Background HandlerThread that parses presence changelog arrays into PresenceListModel
     * objects, so the parsing does not run on the thread that delivered the changelog.
     */
    private ConversationHandler conversationHandler;

    private final String SyncReadStatusRetryTimerName = "SyncReadStatusRetryTimer";
    /**
     * Holds the pending read-status retry. It follows the same replace-after-cancel pattern as the
     * sync-messaging timer, with a 30-second delay.
     */
    private Timer mSyncReadStatusRetryTimer = new Timer(SyncReadStatusRetryTimerName);

    /**
     * Connection used by bindNetworkDiagnosticService. Once connected it hands the binder to
     * NetworkDiagManager, and from then on reportToNetworkDiagnosticService can call the service
     * directly instead of binding again.
     */
    private ServiceConnection mNDConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The cast requires the bound service to return a NetworkDiagServiceBinder; any other
            // binder type throws ClassCastException here.
            NetworkDiagService.NetworkDiagServiceBinder binder =
                    (NetworkDiagService.NetworkDiagServiceBinder) service;
            NetworkDiagManager.getInstance().setNDBinder(binder);
            DebugUtility.printDebug(TAG ,"Called setNDBinder");
            String logStr = String.format("onServiceConnected called in %1$s. ",
                                          Thread.currentThread().getName());
            DebugUtility.printDebug(TAG, logStr);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            String threadName = Thread.currentThread().getName();
            NetsfereLog.d(TAG, "onServiceDisconnected called in " + threadName, false);

            // This method is invoked when the app is still running /alive and the
            // Service is killed unexpectedly by DDMS or by the system due to low memory.
            mNDConnection = null;
        }
    };
    /**
     * Handler(Callback) binds to the Looper of the thread that runs the constructor, so the first
     * getSharedInstance call must come from a thread that has a Looper. Its callback is this
     * class's handleMessage, which receives the parsed presence lists from ConversationHandler.
     */
    private Handler mUIHandler = new Handler(this);

    /**
     * The handler thread is started before the observers are registered, so the thread already
     * exists when the first event is dispatched. Its Handler, however, is created asynchronously
     * in onLooperPrepared.
     */
    private ConversationAPIManager() {
        prefs = SharedPreferenceManager.getSharedInstance();
        conversationHandler = new ConversationHandler("ConversationHandlerThread", 5);
        conversationHandler.start();
        addObservers();
    }

    /**
     * Lazy singleton with no synchronization. Creating it also subscribes it to every request
     * observable, so the first call switches on the whole event routing.
     */
    public static ConversationAPIManager getSharedInstance() {
        if (instance == null) {
            instance = new ConversationAPIManager();
        }
        return instance;
    }

    /**
     * Undoes the constructor: it unsubscribes from all observables and stops the background looper
     * thread.
     */
    @Override
    protected void finalize() throws Throwable {
        deleteObservers();
        conversationHandler.quit();
        super.finalize();
    }

    /**
     * Each observable registered here needs a branch in update() to have any effect, and a
     * matching deleteObserver call in deleteObservers so that unsubscribing stays symmetric.
     */
    private void addObservers() {
        PutChatRequestInitiated.INSTANCE.addObserver(this);
        PutChatRequestRestarted.INSTANCE.addObserver(this);
        PutFileRequestInitiated.INSTANCE.addObserver(this);
        PutFileRequestCanceled.INSTANCE.addObserver(this);
        PutFileRequestRestarted.INSTANCE.addObserver(this);
        MessageDeleteRequest.INSTANCE.addObserver(this);
        HandleChunkRequestInitiated.INSTANCE.addObserver(this);
        ReinviteParticipantRequestInitiated.INSTANCE.addObserver(this);

        CreateEditConversationRequestInitiated.INSTANCE.addObserver(this);
        LeaveFromConversationRequest.INSTANCE.addObserver(this);
        DestroyConversationRequest.INSTANCE.addObserver(this);
        TransferOwnershipRequest.INSTANCE.addObserver(this);
        ChangeConversationStatusRequestInitiated.INSTANCE.addObserver(this);
        MarkConversationAsReadRequestInitiated.INSTANCE.addObserver(this);
        MarkMultipleConversationAsReadRequestInitiated.INSTANCE.addObserver(this);
        SetComposingIndicatorRequestInitiated.INSTANCE.addObserver(this);
        GetAllDataRequest.INSTANCE.addObserver(this);
        GetEarlierMessageDataRequest.INSTANCE.addObserver(this);
        FullSyncRequest.INSTANCE.addObserver(this);
        FullSyncErrorRecoveryRequest.INSTANCE.addObserver(this);
        FullSyncRequestOnUpgrade.INSTANCE.addObserver(this);
        ChangeLogSyncRequest.INSTANCE.addObserver(this);
        StartSyncPresenceRequest.INSTANCE.addObserver(this);
        StopSyncPresenceRequest.INSTANCE.addObserver(this);
        ChatScreenLoaded.INSTANCE.addObserver(this);
        ChatScreenUnLoaded.INSTANCE.addObserver(this);
        UnsubscribeFromNginxChannel.INSTANCE.addObserver(this);
        ScreenCapturedRequest.INSTANCE.addObserver(this);
        GetUserKeyRequest.INSTANCE.addObserver(this);
        GetTeamUserKeysRequest.INSTANCE.addObserver(this);
        GuestConversationResponseSuccess.INSTANCE.addObserver(this);
        GetQuotedMessagesRequest.INSTANCE.addObserver(this);
        ChangeMeetingRSVPStatusRequestInitiated.INSTANCE.addObserver(this);
        ChangeMeetingStatusRequestInitiated.INSTANCE.addObserver(this);
        PollSyncSubscribe.INSTANCE.addObserver(this);
        PollSyncUnsubscribe.INSTANCE.addObserver(this);
        PollCreateRequest.INSTANCE.addObserver(this);
        PollVoteRequest.INSTANCE.addObserver(this);
        PollCancelRequest.INSTANCE.addObserver(this);
        PollCloseRequest.INSTANCE.addObserver(this);
        MarkMeetingAsSeenRequestInitiated.INSTANCE.addObserver(this);
        SyncReadStatusRequest.INSTANCE.addObserver(this);
        CancelSyncReadStatus.INSTANCE.addObserver(this);
        ResetSecureMeetLinkRequestInitiated.INSTANCE.addObserver(this);
        ResetSecureMeetLinkResponseDownloaded.INSTANCE.addObserver(this);
    }

    /**
     * Mirrors addObservers entry for entry. Any observable added there has to be removed here too.
     */
    private void deleteObservers() {
        PutChatRequestInitiated.INSTANCE.deleteObserver(this);
        PutChatRequestRestarted.INSTANCE.deleteObserver(this);
        PutFileRequestInitiated.INSTANCE.deleteObserver(this);
        PutFileRequestCanceled.INSTANCE.deleteObserver(this);
        PutFileRequestRestarted.INSTANCE.deleteObserver(this);
        MessageDeleteRequest.INSTANCE.deleteObserver(this);
        HandleChunkRequestInitiated.INSTANCE.deleteObserver(this);
        ReinviteParticipantRequestInitiated.INSTANCE.deleteObserver(this);

        CreateEditConversationRequestInitiated.INSTANCE.deleteObserver(this);
        LeaveFromConversationRequest.INSTANCE.deleteObserver(this);
        DestroyConversationRequest.INSTANCE.deleteObserver(this);
        TransferOwnershipRequest.INSTANCE.deleteObserver(this);
        ChangeConversationStatusRequestInitiated.INSTANCE.deleteObserver(this);
        MarkConversationAsReadRequestInitiated.INSTANCE.deleteObserver(this);
        MarkMultipleConversationAsReadRequestInitiated.INSTANCE.deleteObserver(this);
        SetComposingIndicatorRequestInitiated.INSTANCE.deleteObserver(this);
        GetAllDataRequest.INSTANCE.deleteObserver(this);
        GetEarlierMessageDataRequest.INSTANCE.deleteObserver(this);
        FullSyncRequest.INSTANCE.deleteObserver(this);
        FullSyncErrorRecoveryRequest.INSTANCE.deleteObserver(this);
        FullSyncRequestOnUpgrade.INSTANCE.deleteObserver(this);
        ChangeLogSyncRequest.INSTANCE.deleteObserver(this);
        StartSyncPresenceRequest.INSTANCE.deleteObserver(this);
        StopSyncPresenceRequest.INSTANCE.deleteObserver(this);
        ChatScreenLoaded.INSTANCE.deleteObserver(this);
        ChatScreenUnLoaded.INSTANCE.deleteObserver(this);
        UnsubscribeFromNginxChannel.INSTANCE.deleteObserver(this);
        ScreenCapturedRequest.INSTANCE.deleteObserver(this);
        GetUserKeyRequest.INSTANCE.deleteObserver(this);
        GetTeamUserKeysRequest.INSTANCE.deleteObserver(this);
        GuestConversationResponseSuccess.INSTANCE.deleteObserver(this);
        GetQuotedMessagesRequest.INSTANCE.deleteObserver(this);
        ChangeMeetingRSVPStatusRequestInitiated.INSTANCE.deleteObserver(this);
        ChangeMeetingStatusRequestInitiated.INSTANCE.deleteObserver(this);
        PollSyncSubscribe.INSTANCE.deleteObserver(this);
        PollSyncUnsubscribe.INSTANCE.deleteObserver(this);
        PollCreateRequest.INSTANCE.deleteObserver(this);
        PollVoteRequest.INSTANCE.deleteObserver(this);
        PollCancelRequest.INSTANCE.deleteObserver(this);
        PollCloseRequest.INSTANCE.deleteObserver(this);
        MarkMeetingAsSeenRequestInitiated.INSTANCE.deleteObserver(this);
        SyncReadStatusRequest.INSTANCE.deleteObserver(this);
        CancelSyncReadStatus.INSTANCE.deleteObserver(this);
        ResetSecureMeetLinkRequestInitiated.INSTANCE.deleteObserver(this);
        ResetSecureMeetLinkResponseDownloaded.INSTANCE.deleteObserver(this);
    }

    /**
     * Branches are tested in order, and the first instanceof match wins. Events from observables
     * with no branch fall through and are ignored. The data object is passed along unchanged, and
     * each handler unwraps it itself, typically through NotificationModel helpers into a
     * RequestModel.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof PutChatRequestInitiated) {
            onPutChatRequestInitiated(data);
        } else if (observable instanceof PutChatRequestRestarted) {
            onPutChatRequestRestarted(data);
        } else if (observable instanceof PutFileRequestInitiated) {
            onPutFileRequestInitiated(data);
        } else if (observable instanceof PutFileRequestCanceled) {
            onPutFileRequestCancelled(data);
        } else if (observable instanceof PutFileRequestRestarted) {
            onPutFileRequestRestarted(data);
        } else if (observable instanceof HandleChunkRequestInitiated) {
            onHandleChunkRequestInitiated(data);
        } else if (observable instanceof MessageDeleteRequest) {
            onMessageDeleteInitiated(data);
        } else if (observable instanceof ReinviteParticipantRequestInitiated) {
            onReinviteParticipantRequestInitiated(data);
        } else if (observable instanceof GetUserKeyRequest) {
            onGetUserKeyRequest(data);
        } else if (observable instanceof GetTeamUserKeysRequest) {
            onGetTeamUserKeysRequest(data);
        } else if (observable instanceof CreateEditConversationRequestInitiated) {
            onCreateEditConversationRequestInitiated(data);
        } else if (observable instanceof LeaveFromConversationRequest) {
            onLeaveFromConversationRequest(data);
        } else if (observable instanceof DestroyConversationRequest) {
            onDestroyConversationRequest(data);
        } else if (observable instanceof TransferOwnershipRequest) {
            onTransferOwnershipRequest(data);
        } else if (observable instanceof ChangeConversationStatusRequestInitiated) {
            onChangeConversationStatusRequestInitiated(data);
        } else if (observable instanceof ChangeMeetingRSVPStatusRequestInitiated) {
            onChangeMeetingRSVPStatusRequestInitiated(data);
        } else if (observable instanceof ChangeMeetingStatusRequestInitiated) {
            onChangeMeetingStatusRequestInitiated(data);
        } else if (observable instanceof MarkConversationAsReadRequestInitiated) {
            onMarkConversationAsReadRequestInitiated(data);
        } else if (observable instanceof MarkMultipleConversationAsReadRequestInitiated) {
            onMarkMultipleConversationAsReadRequestInitiated(data);
        } else if (observable instanceof SetComposingIndicatorRequestInitiated) {
            onSetComposingIndicatorRequestInitiated(data);
        } else if (observable instanceof MarkMeetingAsSeenRequestInitiated) {
            onMarkMeetingAsSeenRequestInitiated(data);
        } else if (observable instanceof SyncReadStatusRequest) {
            syncReadStatus(data);
        } else if (observable instanceof CancelSyncReadStatus) {
            cancelSyncReadStatusRetryTimer();
        } else if (observable instanceof FullSyncRequest) {
            // The badge is cleared before a normal full sync. Subscription 1 subscribes to the
            // push stream, and an empty RequestModel is enough because the sync parameters come
            // from APIRequestGenerator.
            BadgeManager.getSharedInstance().removeBadge();
            makeCallToSyncMessagingAPI(AppConstant.SyncRequestType.fullSync,
                                       AppConstant.SyncReason.FullSyncNormal,
                                       1,
                                       new RequestModel.Builder().create());
        } else if (observable instanceof FullSyncErrorRecoveryRequest) {
            // Same flow as the normal full sync, but FullSyncErrorRecovery as the reason rules out
            // the device-retention history download in makeCallToSyncMessagingAPI.
            BadgeManager.getSharedInstance().removeBadge();
            makeCallToSyncMessagingAPI(AppConstant.SyncRequestType.fullSync,
                                       AppConstant.SyncReason.FullSyncErrorRecovery,
                                       1,
                                       new RequestModel.Builder().create());
        } else if (observable instanceof FullSyncRequestOnUpgrade) {
            // The upgrade path builds its own request and clears the local database on success, so
            // it does not go through makeCallToSyncMessagingAPI.
            makeCallToSyncMessagingAPIOnUpgrade(data);
        } else if (observable instanceof ChangeLogSyncRequest) {
            // Partial changelog sync with subscription 1. It is refused if another sync has
            // already paused the changelog consumer.
            makeCallToSyncMessagingAPI(AppConstant.SyncRequestType.changeLog,
                                       AppConstant.SyncReason.PartialSyncNormal,
                                       1,
                                       new RequestModel.Builder().create());
        } else if (observable instanceof UnsubscribeFromNginxChannel) {
            // Subscription 2 is the unsubscribe branch in makeCallToSyncMessagingAPI. It skips the
            // in-progress check, does not pause the consumer, and the matching response handlers
            // will not resume the consumer for it. Presence is unsubscribed right after.
            makeCallToSyncMessagingAPI(AppConstant.SyncRequestType.changeLog,
                                       AppConstant.SyncReason.PartialSyncNormal,
                                       2,
                                       new RequestModel.Builder().create());
            makeCallToUnsubscribeSyncPresenceAPI();
        } else if (observable instanceof StartSyncPresenceRequest) {
            makeCallToSubscribeSyncPresenceAPI(data);
        } else if (observable instanceof StopSyncPresenceRequest) {
            makeCallToUnsubscribeSyncPresenceAPI();
        } else if (observable instanceof ChatScreenLoaded) {
            // Loading a chat screen sends sub=1 and unloading sends sub=2 to synccomposing.php,
            // following the same 1/2 subscribe convention as sync messaging.
            makeCallToSyncComposingAPI(data, 1);
        } else if (observable instanceof ChatScreenUnLoaded) {
            makeCallToSyncComposingAPI(data, 2);
        } else if (observable instanceof GetEarlierMessageDataRequest) {
            makeCallToGetMessagesAPI(data);
        } else if (observable instanceof ScreenCapturedRequest) {
            screenShotTaken(data);
        } else if (observable instanceof GuestConversationResponseSuccess) {
            onGuestConversationCreated(data);
        } else if (observable instanceof GetQuotedMessagesRequest) {
            makeCallToGetQuotedMessages(data);
        } else if (observable instanceof PollSyncSubscribe) {
            // Poll subscription uses the same 1/2 convention. onSyncPollSuccess publishes poll
            // data only for responses whose recorded sub is not 2.
            makeCallToSyncPollApi(data, 1);
        } else if (observable instanceof PollSyncUnsubscribe) {
            makeCallToSyncPollApi(data, 2);
        } else if (observable instanceof PollCreateRequest) {
            makeCallToPollCreateAPI(data);
        } else if (observable instanceof PollVoteRequest) {
            makeCallToPollVoteAPI(data);
        } else if (observable instanceof PollCancelRequest) {
            makeCallToPollCancelAPI(data);
        } else if (observable instanceof PollCloseRequest) {
            makeCallToPollCloseAPI(data);
        } else if (observable instanceof ResetSecureMeetLinkRequestInitiated) {
            makeCallToResetSecureMeetLink(data);
        }
    }

    /**
     * Posts to chatparticipantsedit.php. On success the body is not read and only
     * ResetSecureMeetLinkResponseDownloaded is raised; a failure raises the generic error observer
     * through onFailure.
     */
    private void makeCallToResetSecureMeetLink(Object data) {

        issueVolleyRequest(
                Request.Priority.NORMAL,
                RequestData.RequestType.REQUEST_TYPE_POST,
                "chatparticipantsedit.php",
                data,
                APIRequestGenerator::setDataForResetSecureMeetLinkRequest,
                this::onResetLinkSuccess,
                this::onFailure
        );
    }

    private void onResetLinkSuccess(RequestData data) {

        ResetSecureMeetLinkResponseDownloaded.INSTANCE.raise();
    }

    /**
     * New messages and restarted messages share one path; any difference between them is already
     * carried inside the data object.
     */
    private void onPutChatRequestInitiated(Object data) {
        makeCallToPutChatAPI(data);
    }

    private void onPutChatRequestRestarted(Object data) {
        makeCallToPutChatAPI(data);
    }

    private void onPutFileRequestInitiated(Object data) {
        makeCallToMultiPutFileAPI(data);
    }

    /**
     * Builds a multiputfile RequestData from the same request model, with the same callbacks the
     * upload used, and hands it to the inherited cancelWebservice. The method returns early if the
     * payload has no request model or no first message.
     */
    private void onPutFileRequestCancelled(Object data) {
        String serviceName = "multiputfile.php";
        RequestModel requestModel = NotificationModel.checkAndGetRequestModelForRequest(
                data,
                serviceName);
        if (requestModel == null) {
            return;
        }
        MessageModel messageModel = requestModel.getFirstMessageModel();
        if (messageModel == null) {
            DebugUtility.printDebug(TAG, "messageModel is null for request: " + " " + serviceName);
            return;
        }

        RequestData requestData = APIRequestGenerator.getRequestDataForMultiPutFileAPICall(
                requestModel,
                this::onMultiPutFileServiceSuccess,
                this::onPutFileServiceFailure);

        DebugUtility.printDebug(
                TAG, serviceName + ", requestData:" + requestData.getRequestDebugString());
        cancelWebservice(requestData);
    }

    /**
     * Only checks that a message exists, then reruns the full initiate path. That path re-reads
     * the conversation and so picks up its current container keys and encryption state.
     */
    private void onPutFileRequestRestarted(Object data) {
        MessageModel messageModel = NotificationModel.getFirstMessage(data);
        if (messageModel == null) {
            DebugUtility.printDebug(TAG, "messageModel is null for put file restart");
            return;
        }
        //put file call is made again, because it contains the relevant container keys
        onPutFileRequestInitiated(data);
    }

    /**
     * Upload entry point. It needs a request model, a first message and a locally known
     * conversation, and returns silently if any of them is missing. It then chooses single-shot
     * putfile or chunked multiputfile, and for conversations with a valid key it encrypts the
     * attachment before sending.
     */
    private void makeCallToMultiPutFileAPI(Object data) {
        String serviceName = "multiputfile.php";
        RequestModel requestModel = NotificationModel.checkAndGetRequestModelForRequest(
                data,
                serviceName);
        if (requestModel == null) {
            return;
        }

        MessageModel messageModel = requestModel.getFirstMessageModel();
        if (messageModel == null) {
            DebugUtility.printDebug(TAG, "messageModel is null for request: " + " " + serviceName);
            return;
        }

        ConversationDataManager conversationDataManager = ConversationDataManager.getSharedInstance();
        ConversationModel conversationModel = conversationDataManager.getConversationModel(messageModel.conversationId);
        if (conversationModel == null) {
            DebugUtility.printDebug(TAG, "no conversationModel for request: " + " " + serviceName);
            return;
        }
        RequestData requestData;
        // Small enough for a single request. The resulting response goes to
        // onPutFileServiceSuccess directly, instead of first returning an uploadId.
        if (canCallPutFileInstead(messageModel)) {
            // (encrypted) file not larger than 10 MB: call putFile
            requestData = APIRequestGenerator.getRequestDataForPutFileAPICall(
                    requestModel,
                    this::onPutFileServiceSuccess,
                    this::onPutFileServiceFailure);
        } else {
            requestData = APIRequestGenerator.getRequestDataForMultiPutFileAPICall(
                    requestModel,
                    this::onMultiPutFileServiceSuccess,
                    this::onPutFileServiceFailure);
        }
        // For encrypted conversations the send is deferred until asynchronous encryption of the
        // attachment finishes. Otherwise the request is sent right away with the plain file.
        if (conversationModel.hasValidConversationKey()) {
            makeCallToMultiPutFileAPIForEncryptedConversation(requestData, messageModel);
        } else {
            callWebservice(requestData);
        }
    }

    /**
     * Estimates the size on the wire and allows putfile when it is at most 10485760 bytes. When
     * messageIv is set, the size is padded up to the next 16-byte boundary, with a full extra
     * block if it is already aligned: 100 becomes 112, and 32 becomes 48. A null path or a missing
     * file returns false, which sends the upload to multiputfile.
     */
    private boolean canCallPutFileInstead(MessageModel messageModel) {
        String attFilePath = AttachmentUtility.getAttachmentFilePath(messageModel);
        boolean permitPutFile = false;
        if (attFilePath != null) {
            File attFile = new File(attFilePath);
            if (attFile.exists()) {
                long innerFileSize = attFile.length();
                long encryptedFileSize;
                if (!TextUtils.isEmpty(messageModel.messageIv)) {
                    encryptedFileSize = innerFileSize + (16 - (innerFileSize % 16));
                } else {
                    encryptedFileSize = innerFileSize;
                }
                // 10 * 1024 * 1024 = 10485760 bytes, the same value the chunk loop uses as its
                // step size.
                permitPutFile = encryptedFileSize <= 10 * 1024 * 1024;
            }
        }
        return permitPutFile;
    }

    /**
     * Starts the encryption with the request's containerKey and containerKeysIv, and sends nothing
     * until the callback runs. Every outcome ends in either callWebservice or the put-file failure
     * path.
     */
    private void makeCallToMultiPutFileAPIForEncryptedConversation(
            RequestData requestData,
            MessageModel messageModel) {

        // A Kotlin Function1 has to return Unit.INSTANCE; the Boolean argument tells whether
        // encryption succeeded.
        Function1<Boolean, Unit> onEncryptingFinished = success -> {

            if (success) {
                // This must run before callWebservice so the request goes out in its
                // post-encryption state. On an encryption failure nothing is sent, and the message
                // takes the failure path.
                APIRequestGenerator.updateRequestDataAfterFileEncryption(requestData,
                                                                         messageModel);
                callWebservice(requestData);
            } else {
                onPutFileServiceFailure(requestData);
            }
            return Unit.INSTANCE;
        };

        AttachmentUtility.encryptAttachmentFileAsync(
                messageModel,
                requestData.containerKey,
                requestData.containerKeysIv,
                onEncryptingFinished);
    }

    /**
     * The multiputfile response only opens an upload session. The uploadId is stored on the
     * message, the offset is reset to 0, and HandleChunkRequestInitiated starts the handlechunk
     * loop that onHandleChunkRequestSuccess keeps running. A missing uploadId is stored as an
     * empty string.
     */
    private void onMultiPutFileServiceSuccess(RequestData requestData) {
        RequestModel requestModel = (RequestModel) requestData.senderData;
        JSONObject responseJSON = (JSONObject) requestData.responseData;
        String uploadId = JSONUtility.getStringFromJSONObject(responseJSON, "uploadId", "");
        MessageModel messageModel = requestModel.getFirstMessageModel();
        messageModel.uploadId = uploadId;
        messageModel.chunkOffset = 0L;
        //raise handleChunk observable to upload first chunk
        HandleChunkRequestInitiated.INSTANCE.raise(requestModel);
    }

    /**
     * Unwraps the response JSON. If it has a messages section, handleMessagesResponse publishes
     * those messages and the real payload is read from the nested "response" object. A non-object
     * response, or a ClassCastException while unwrapping, yields null.
     */
    private JSONObject getMessageJsonObject(RequestData requestData) {
        JSONObject jsonObject = null;
        try {
            jsonObject = NotificationModel.getJSONObjectFromResponseData(requestData.responseData);
            if (jsonObject == null) {
                return null;
            }

            boolean isNewWsResponse = handleMessagesResponse(jsonObject);
            if (isNewWsResponse) {
                jsonObject = JSONUtility.getJSONObjectFromJSONObject(jsonObject, "response");
            }
        } catch (ClassCastException cce) {
            NetsfereLog.e(TAG, cce.toString(), cce, false);
            return null;
        }

        return jsonObject;
    }

    /**
     * The temporary encrypted copies are deleted first, whatever the response holds. A response
     * that cannot be parsed goes to the put-chat failure path, so listeners see
     * PutChatRequestFailed. Otherwise the message gets its server ids before
     * PutFileRequestSucceeded is raised.
     */
    private void onPutFileServiceSuccess(RequestData requestData) {
        cleanupPutFileTempFiles(requestData);

        RequestModel requestModel = (RequestModel) requestData.senderData;
        JSONObject responseJSON = getMessageJsonObject(requestData);

        if (responseJSON == null) {
            onPutChatServiceFailure(requestData);
            return;
        }
        updateMessageModelWithPutFileResponseDataAfterParsing(requestModel, responseJSON);
        PutFileRequestSucceeded.INSTANCE.raiseForResponse(requestModel.messageList);
    }

    /**
     * For each form file it deletes the original path plus encryptedFileExtension, which is the
     * encrypted copy written before upload. The original attachment file is left in place.
     */
    private void cleanupPutFileTempFiles(RequestData requestData) {
        if (requestData.files != null) {
            Set<String> filesKeys = requestData.files.keySet();
            for (String fileFormID : filesKeys) {
                String filePath = requestData.files.get(fileFormID).toString();
                String encryptedPath = filePath + requestData.encryptedFileExtension;
                File encryptedFile = new File(encryptedPath);
                if (encryptedFile.exists()) {
                    FileUtility.deleteFile(encryptedFile);
                }
            }
        }
    }

    /**
     * Copies the server's messageId, createTime and attachmentId onto the first message and sets
     * its status. The cached attachment and thumbnail paths depend on these fields, so both paths
     * are computed before and after the update, and the files are moved when the paths differ.
     */
    private void updateMessageModelWithPutFileResponseDataAfterParsing(RequestModel requestModel,
            JSONObject responseData) {
        String messageAttachmentId = JSONUtility.getStringFromJSONObject(responseData,
                "attachmentId");
        long messageID = JSONUtility.getLongFromStringInJSONObject(responseData,
                "messageId");
        long messageCreationTimeStamp = JSONUtility.getLongFromStringInJSONObject(responseData,
                "createTime");

        MessageModel messageModel = requestModel.getFirstMessageModel();
        if(messageModel == null){
            return;
        }

        String oldAttachmentFilePath = AttachmentUtility.getAttachmentFilePath(messageModel);
        String oldThumbnailFilePath = AttachmentUtility.getThumbnailFilePath(messageModel);
        messageModel.messageId = messageID;
        messageModel.messageCreationTimestamp = messageCreationTimeStamp;
        messageModel.attachmentId = messageAttachmentId;
        messageModel.messageStatus = 1;
        NetsfereLog.d(TAG, "updated messageModel after put file: " + messageModel, false);

        String newAttachmentFilePath = AttachmentUtility.getAttachmentFilePath(messageModel);
        String newThumbnailFilePath = AttachmentUtility.getThumbnailFilePath(messageModel);

        // The comparison ignores case, so two paths that differ only in letter case leave both
        // files where they are. Either rename is a no-op when its file is missing, but only if
        // FileUtility.renameFile tolerates that.
        if (!oldAttachmentFilePath.equalsIgnoreCase(newAttachmentFilePath)) {
            FileUtility.renameFile(oldAttachmentFilePath,
                    newAttachmentFilePath);
            FileUtility.renameFile(oldThumbnailFilePath,
                    newThumbnailFilePath);
        }
    }

    /**
     * Shows a throttled network-error notice, then reuses the put-chat failure handling, which
     * also covers service-agreement errors and raises PutChatRequestFailed.
     */
    private void onPutFileServiceFailure(RequestData requestData) {
        reportNetworkError(requestData);
        onPutChatServiceFailure(requestData);
    }

    /**
     * Runs once per chunk. It is raised first by onMultiPutFileServiceSuccess and then again by
     * onHandleChunkRequestSuccess for each following chunk, and it checks that the request still
     * has a first message.
     */
    private void onHandleChunkRequestInitiated(Object data) {

        RequestModel requestModel = NotificationModel.checkAndGetRequestModelForRequest(
                data,
                "handlechunk.php");
        if (requestModel == null) {
            return;
        }

        MessageModel messageModel = requestModel.getFirstMessageModel();
        if (messageModel == null) {
            DebugUtility.printDebug(TAG, "messageModel is null for request: " + " handlechunk.php");
            return;
        }
        makeCallToHandleChunkAPI(requestModel);
    }

    /**
     * Each call uploads one chunk, at the message's current chunkOffset and with its uploadId. The
     * outcome decides whether the loop goes on, finishes or fails.
     */
    private void makeCallToHandleChunkAPI(RequestModel requestModel) {
        RequestData requestData = APIRequestGenerator.getRequestDataForHandleChunkAPICall(
                requestModel,
                this::onHandleChunkRequestSuccess,
                this::onHandleChunkRequestFailure);

        callWebservice(requestData);
    }

    /**
     * A non-JSON response means an intermediate chunk was accepted. If that chunk should have been
     * the last, the upload is treated as failed, because the server never confirmed completion;
     * otherwise the offset moves forward by one chunk and the next chunk is raised.
     */
    private void onHandleChunkRequestSuccess(RequestData requestData) {
        // response data is of JSONObject type only in the case the final chunk of the file is sent
        if (requestData.responseData instanceof JSONObject) {
            onPutFileServiceSuccess(requestData);
        } else {
            RequestModel requestModel = (RequestModel) requestData.senderData;
            MessageModel messageModel = requestModel.getFirstMessageModel();
            boolean lastFileChunkSent = isLastFileChunk(requestData, messageModel);
            if (lastFileChunkSent) {
                onPutFileServiceFailure(requestData);
                return;
            }
            // Steps forward by one 10485760-byte chunk. For example, a 25000000-byte file is sent
            // at offsets 0, 10485760 and 20971520.
            messageModel.chunkOffset += 10485760L;
            //raise handleChunk observable to upload the next chunk
            HandleChunkRequestInitiated.INSTANCE.raise(requestModel);
        }
    }

    /**
     * Uses the encrypted file's length when an encryption extension is set, because that is the
     * file actually uploaded. Example for a 25000000-byte file: at offset 20971520, 20971520 +
     * 10485760 = 31457280 > 25000000, so the chunk just sent was the last one.
     */
    private boolean isLastFileChunk(RequestData requestData, MessageModel messageModel) {
        String attachmentFilePath = AttachmentUtility.getAttachmentFilePath(messageModel);
        if (!TextUtils.isEmpty(requestData.encryptedFileExtension)) {
            attachmentFilePath = attachmentFilePath + requestData.encryptedFileExtension;
        }
        File file = new File(attachmentFilePath);
        long fileLength = file.length();
        long currentOffset = messageModel.chunkOffset + 10485760L;
        return currentOffset > fileLength;
    }

    private void onHandleChunkRequestFailure(RequestData requestData) {
        reportNetworkError(requestData);
        onPutChatServiceFailure(requestData);
    }

    private void onMessageDeleteInitiated(Object data) {
        makeCallToMessageDeleteAPI(data);
    }

    /**
     * Success and failure both go through MessageDeleteResponse, with a true or false flag, so one
     * listener handles both outcomes.
     */
    private void makeCallToMessageDeleteAPI(Object object) {
        String apiName = "messagedelete.php";
        RequestData.RequestType requestType = RequestData.RequestType.REQUEST_TYPE_POST;
        Request.Priority priority = Request.Priority.NORMAL;
        issueVolleyRequest(priority, requestType, apiName,
                object, APIRequestGenerator::setDataForMessageDeleteRequest,
                this::onMessageDeleteRequestSuccess,
                this::onMessageDeleteRequestFailure);
    }

    private void onMessageDeleteRequestSuccess(RequestData requestData) {
        MessageDeleteResponse.INSTANCE.raiseForResponse(requestData, true);
    }

    private void onMessageDeleteRequestFailure(RequestData requestData) {
        MessageDeleteResponse.INSTANCE.raiseForResponse(requestData, false);
    }

    /**
     * Public entry point for changelog payloads. It is called from onSyncMessagingServiceSuccess
     * with type 1 and takes a map holding "data" (a JSONObject or a JSON string) and an Integer
     * "type". The entries are routed by type: 0 utility, 1 messaging, 3 presence, 4 composing, 5
     * poll, 6 message history. Type 2 and unknown types are only logged and reported.
     */
    public void handleChangeLogData(Map<String, Object> datamap) {
        JSONObject dataObj = null;

        Object dataField = datamap.get("data");
        // A "type" value that is not an Integer throws ClassCastException here, outside the try
        // block.
        final Integer type = (Integer) datamap.get("type");
        if ((dataField == null) || (type == null)) {
            return;
        }
        String debugTypeStr = getChangeLogType(type); //for logging only
        try {
            if (dataField instanceof JSONObject) {
                dataObj = (JSONObject) dataField;
            } else if (dataField instanceof String) {
                dataObj = new JSONObject((String) dataField);
            } else {
                DebugUtility.printDebug(TAG,
                                        "handleChangeLogData unsupported data field: " + dataField);
                return;
            }
            // Every type needs an "entries" array, even type 6, which passes the whole object to
            // its task. A missing array throws JSONException, and that triggers a full
            // error-recovery sync.
            JSONArray changeLogEntries = dataObj.getJSONArray("entries");
            final String dataObjStringToReport = changeLogEntries.toString();

            // Type 1 is left out of the log, presumably because it is the most frequent; it is
            // still reported to diagnostics below.
            if (type != 1) { //Messaging change logs are not logged here
                DebugUtility.printDebug(TAG, "Received changeLogData " +
                                                "of type=" + debugTypeStr + ", " +
                                                "entries=" + changeLogEntries.length());
            }

            switch (type) {
                case 0:
                    // Utility messages
                    handleChangeLogUtility(changeLogEntries);
                    break;
                case 1:
                    // message changelog data
                    JSONObject seqRangeObject =
                            JSONUtility.getJSONObjectFromJSONObject(dataObj, "seqRange");
                    // Messaging changelogs run on ChangeLogExecutor together with the optional
                    // seqRange object, so this thread does not apply them itself.
                    ChangeLogExecutor.submitTask(new ChangeLogTask(changeLogEntries, seqRangeObject));
                    break;
                case 3:
                    // presence changelog data
                    handleChangeLogPresence(changeLogEntries);
                    break;
                case 4:
                    // composing changelog data
                    handleChangeLogComposing(changeLogEntries);
                    break;
                case 5:
                    // quickPoll data
                    handleChangeLogPoll(changeLogEntries);
                    break;
                case 6:
                    // message history sync data
                    ChangeLogExecutor.submitTask(new MessageHistoryChangeLogTask(dataObj));
                    break;
            }

            // While the app is in the background, persistent notifications are refreshed after
            // each changelog so they reflect the new data.
            if (!AppDelegate.isAppInForeground()) {
                // setting persistent notification
                PolicyManager.INSTANCE.setPersistentNotificationsIfRequired(
                        null,
                        null,
                        null);
            }
            // Reports the entries array, serialized before routing, to the network diagnostic
            // service for every successfully parsed changelog.
            reportChangeLogData(dataObjStringToReport);
        } catch (JSONException e) {
            String printStr = String.format(
                    "handleChangeLogData conversion to JSON failed exception(%1$s) dataObj(%2$s) ",
                    e,
                    dataField);
            DebugUtility.printDebug(TAG, printStr);

            // A changelog that cannot be parsed is not retried. Instead a full sync with reason
            // FullSyncErrorRecovery rebuilds the state from the server.
            PolicyManager.INSTANCE.startSyncMessage(AppConstant.SyncRequestType.fullSync,
                                                    AppConstant.SyncReason.FullSyncErrorRecovery);
        } catch (OutOfMemoryError ome) {
            String errorMsg = Log.getStackTraceString(ome) + " for " + debugTypeStr + " changelog";
            NetsfereLog.e(TAG, errorMsg, ome, false);
        }
    }

    /**
     * Builds a log label from the type code: 3 becomes "Presence(3)" and 9 becomes
     * "Unsupported(9)".
     */
    private String getChangeLogType(Integer type) {
        final String suffixStr;
        String typeStr;
        switch (type) {
            case 0:
                typeStr = "Utility";
                break;
            case 1:
                typeStr = "Messaging";
                break;
            case 2:
                typeStr = "Admin";
                break;
            case 3:
                typeStr = "Presence";
                break;
            case 4:
                typeStr = "ComposingIndicator";
                break;
            case 5:
                typeStr = "QuickPoll";
                break;
            case 6:
                typeStr = "MessageHistory";
                break;
            default:
                typeStr = "Unsupported";
        }
        suffixStr = "(" + type + ")";
        return typeStr + suffixStr;
    }

    /**
     * Each utility entry is read as an ErrorModel and checked first for a forced logout, then for
     * a push test. The loop stops at the first entry that is not a JSON object, so later entries
     * are skipped.
     */
    private void handleChangeLogUtility(JSONArray data) {
        for (int i = 0; i < data.length(); i++) {
            JSONObject jsonObject = JSONUtility.getJSONObjectFromJSONArray(data, i);
            if (jsonObject == null) {
                String error = "handleChangeLogUtility: no JSONObject found: " + data;
                DebugUtility.printDebug(TAG, error);
                break;
            }
            ErrorModel errorModel = ErrorModel.getErrorModel(jsonObject);
            handleErrorForcedLogout(null, errorModel);
            handlePushTest(errorModel);
        }
    }

    /**
     * Uses the background thread's Handler, which is only set once that thread's looper is
     * prepared. The array is parsed there and forwarded to mUIHandler.
     */
    private void handleChangeLogPresence(JSONArray data) {
        // parsed on the conversation handler thread, then handed to the UI handler
        Handler handler = conversationHandler.getHandler();
        // Message code 102 is shared by both handleMessage implementations, and each one acts only
        // on this value.
        int what = 102;
        Message.obtain(handler, what, data).sendToTarget();
    }

    /**
     * Builds a map keyed by conversation id for ComposingStatusDownloaded. Example: [[42, 5, [7,
     * 9]]] becomes {42: {duration: 5, typing key: [7, 9]}}. A later entry with the same cid
     * overwrites an earlier one, and a user id that fails to parse leaves a partial list that is
     * still stored.
     */
    private void handleChangeLogComposing(JSONArray data) {
        //each entry: [cid, duration, [userIds]]
        Map<Long, Map<String,Object>> composingData = new HashMap<>();
        for (int i = 0; i < data.length(); i++) {
            JSONArray jsonArray = JSONUtility.getJSONArrayFromJSONArray(data, i);
            Long cid = JSONUtility.getLongFromJSONArray(jsonArray, 0);
            int duration = JSONUtility.getIntFromJSONArray(jsonArray, 1);
            List<Integer> userIds = new ArrayList<>();
            try {
                JSONArray jUserIdArray = JSONUtility.getJSONArrayFromJSONArray(jsonArray, 2);
                if (jUserIdArray != null) {
                    for (int j = 0; j < jUserIdArray.length(); j++) {
                        userIds.add(Integer.valueOf(jUserIdArray.get(j).toString()));
                    }
                }
            } catch (JSONException e) {
                String msg = String.format("Cannot parse composing changelog data. "
                                + "Exception: %1$s, Data: %2$s", e, data);
                DebugUtility.printDebug(TAG, msg);
            }

            String debugStr = "handleChangeLogComposing entry " + i + ": cid = " + cid
                    + ", duration = " + duration + ", userIds = " + userIds;
            DebugUtility.printDebug(TAG, debugStr);

            Map<String,Object> dataFromLog = new HashMap<>();
            dataFromLog.put("duration", duration);
            dataFromLog.put(AppConstant.GetAPIKeys.TYPING.getValue(), userIds);
            composingData.put(cid, dataFromLog);
        }

        ComposingStatusDownloaded.INSTANCE.raiseForResponse(composingData);
    }

    /**
     * Each JSON-object entry is raised as its own PollDownloaded event; entries that are not
     * objects are skipped.
     */
    private void handleChangeLogPoll(JSONArray data) {
        for (int i = 0; i < data.length(); i++) {
            JSONObject pollObj = JSONUtility.getJSONObjectFromJSONArray(data, i);
            if (pollObj != null) {
                PollDownloaded.INSTANCE.raiseForResponse(pollObj);
            }
        }
    }

    /**
     * Always asks for a normal full sync with subscription 1. Unlike makeCallToSyncMessagingAPI,
     * it does not check connectivity or an ongoing sync; it pauses the changelog consumer
     * unconditionally before sending.
     */
    private void makeCallToSyncMessagingAPIOnUpgrade(Object data) {
        RequestModel requestModel = NotificationModel.checkAndGetRequestModelForRequest(
                data,
                "syncmessaging.php");
        if (requestModel == null) {
            return;
        }

        //changelog consumer has to be paused while the fullsync begins
        NginxReqQueueManager.getInstance().pauseChangeLogConsumer();

        HashMap apiRequestData = APIRequestGenerator.getDataForSyncMessagingAPIRequest(
                AppConstant.SyncRequestType.fullSync,
                AppConstant.SyncReason.FullSyncNormal,
                1);
        this.issueVolleyRequest(Request.Priority.NORMAL,
                                RequestData.RequestType.REQUEST_TYPE_POST,
                                "syncmessaging.php",
                                requestModel,
                                apiRequestData,
                                this::onSyncMessagingOnUpgradeSuccess,
                                this::onSyncMessagingServiceFailure);
    }

    /**
     * The local database is cleared before the full-sync response is processed, so the response
     * rebuilds the data from scratch instead of merging with rows from the old version.
     */
    private void onSyncMessagingOnUpgradeSuccess(RequestData requestData) {
        //clear db
        CachingManager.INSTANCE.clearDatabase();
        onSyncMessagingServiceSuccess(requestData);
    }

    /**
     * Public sync entry point, also used by the retry timer. Subscription 0 or 1 is refused while
     * the changelog consumer is paused (meaning a sync is in flight) and otherwise pauses it. Any
     * other value is treated as an unsubscribe and only logged. The timeout is 120000 ms.
     */
    public void makeCallToSyncMessagingAPI(AppConstant.SyncRequestType requestType,
                                           AppConstant.SyncReason syncReason,
                                           int subscription,
                                           RequestModel requestModel) {

        if (!SystemUtility.isNetworkConnected()) {
            DebugUtility.printDebug(TAG,
                    "No internet connection, not sending sync messaging request");
            return;
        }

        if ((subscription == 1) || (subscription == 0)) {
            if (NginxReqQueueManager.getInstance().isPaused()) {
                String logStr1 = "Sync is currently in progress, not sending new sync request";
                DebugUtility.printDebug(TAG, logStr1);
                reportImmediate(logStr1);
                return;
            }

            String msg = "Sync is currently NOT in progress, sending new sync request";
            DebugUtility.printDebug(TAG, msg);
            //changelog consumer has to be paused while the request begins
            NginxReqQueueManager.getInstance().pauseChangeLogConsumer();
        } else {
            String msgStr = "******** Unsubscribing from nginx push stream ********";
            DebugUtility.printDebug(TAG, msgStr);
            reportImmediate(msgStr);
        }
        // Device retention asks mymessages.php for older history before syncing. It is true, for
        // example, for fullSync with FullSyncNormal and sub 1 when retention is enabled, and for
        // changeLog only when a received-till id is stored (not -1). It is never true for
        // error-recovery syncs or for unsubscribes.
        boolean deviceRetention =
                ((requestType == AppConstant.SyncRequestType.fullSync && syncReason == AppConstant.SyncReason.FullSyncNormal)
                        || (requestType == AppConstant.SyncRequestType.changeLog && prefs.getMyMessageReceivedTill() != -1))
                      && subscription == 1 && prefs.isDeviceRetentionEnabled();
        if (deviceRetention) {
            downloadHistoricalMessages(requestModel, "before");
        }
        HashMap apiRequestData =
                APIRequestGenerator.getDataForSyncMessagingAPIRequest(requestType,
                                                                      syncReason,
                                                                      subscription);
        RequestData requestData = getBasicRequestData(
                Request.Priority.NORMAL,
                RequestData.RequestType.REQUEST_TYPE_POST,
                "syncmessaging.php",
                requestModel,
                apiRequestData,
                this::onSyncMessagingServiceSuccess,
                this::onSyncMessagingServiceFailure);

        //two minutes
        requestData.timeOut = 120000;

        callWebservice(requestData);
    }

    /**
     * Uses the stored received-till id, or the largest local message id when none is stored (-1),
     * as the reference point for the filter, which is "before" when called from the sync path.
     */
    public void downloadHistoricalMessages(RequestModel requestModel, String filter) {
        long myMessageReceivedTill = prefs.getMyMessageReceivedTill();
        if (myMessageReceivedTill == -1) {
            myMessageReceivedTill = MessageDataManager.getSharedInstance().getLargestMessageId();
        }
        HashMap apiRequestData = APIRequestGenerator.getDataForMyMessagesAPIRequest(
                myMessageReceivedTill,
                filter);

        RequestData requestData = getBasicRequestData(
                Request.Priority.NORMAL,
                RequestData.RequestType.REQUEST_TYPE_POST,
                "mymessages.php",
                requestModel,
                apiRequestData,
                this::onMyMessagesSuccess,
                this::onMyMessagesFailure);
        //two minutes
        requestData.timeOut = 120000;
        callWebservice(requestData);
    }

    /**
     * Nothing is done with the response here, and a failure only shows a throttled network-error
     * notice.
     */
    private void onMyMessagesSuccess(RequestData requestData) {
        //the response is not processed here
    }

    private void onMyMessagesFailure(RequestData requestData) {
        reportNetworkError(requestData);
    }

    /**
     * Any pending retry is cancelled first. An empty response resumes the changelog consumer
     * unless it answered an unsubscribe (sub 2). When the user is no longer logged in, the method
     * returns without processing and without resuming the consumer.
     */
    private void onSyncMessagingServiceSuccess(RequestData requestData) {
        cancelSyncMessagingRetryTimer();
        JSONObject responseJson = NotificationModel.getJSONObjectFromResponseData(requestData.responseData);
        if (responseJson == null) {
            //Resume change log handling unless this was an unsubscribe call
            if (requestData.requestDataParamsMap.containsKey("sub")
                    && (((int) requestData.requestDataParamsMap.get("sub")) != 2)) {
                NginxReqQueueManager.getInstance().resumeChangeLogConsumer();
            }
            return;
        }
        if (!AppUtility.isLoggedIn()) {
            return;
        }
        String type = JSONUtility.getStringFromJSONObject(responseJson, "type");
        JSONObject data = JSONUtility.getJSONObjectFromJSONObject(responseJson, "data");
        // A "fullSync" response is applied by FullSyncTask. Anything else is wrapped as a type-1
        // changelog map and goes through handleChangeLogData.
        if (type != null && type.equals("fullSync")) {
            FullSyncTask fullSyncTask = new FullSyncTask();
            fullSyncTask.setData(data);
            fullSyncTask.sync();
        } else {
            Map<String, Object> dataMap = new HashMap<>();
            dataMap.put("type", 1);
            //changeLog
            dataMap.put("data", data);
            handleChangeLogData(dataMap);
        }
    }

    /**
     * Shows a throttled notice, and in the foreground raises the error observer for too-old or
     * too-new client errors. A response without JSON resumes the consumer unless it was an
     * unsubscribe. A full-sync failure raises FullSyncFailed; other failures schedule a retry. In
     * both of those cases the consumer is resumed.
     */
    private void onSyncMessagingServiceFailure(RequestData requestData) {
        reportNetworkError(requestData);

        if (AppDelegate.isAppInForeground() && (isTooOld(requestData)
                || isTooNew(requestData))) {
            onFailure(requestData);
        }

        String logStr = "onSyncMessagingServiceFailure: " + requestData.error;
        reportImmediate(logStr);

        Object responseObj = requestData.responseData;
        JSONObject jsonObj = NotificationModel.getJSONObjectFromResponseData(responseObj);
        if (jsonObj == null) {
            if (requestData.requestDataParamsMap.containsKey("sub")
                    && (((int) requestData.requestDataParamsMap.get("sub")) != 2)) {
                NginxReqQueueManager.getInstance().resumeChangeLogConsumer();
            }
            return;
        }

        String type = JSONUtility.getStringFromJSONObject(jsonObj, "type", null);
        if (type != null && type.equals("fullSync")) {
            FullSyncFailed.INSTANCE.raise();
        } else {
            startSyncMessagingRetries(requestData);
        }
        NginxReqQueueManager.getInstance().resumeChangeLogConsumer();
    }

    /**
     * At most one retry is pending, because the previous timer is cancelled first. No retry is
     * scheduled in the background, when logged out, or while NginxConnection is processing;
     * otherwise the same request type, reason and subscription are resent after 10000 ms.
     */
    private void startSyncMessagingRetries(RequestData requestData) {
        cancelSyncMessagingRetryTimer();

        if (!AppDelegate.isAppInForeground()) {
            String debugMsg = "startSyncMessagingRetries: not in foreground, returning";
            DebugUtility.printDebug(TAG, debugMsg);
            return;
        }
        if (!AppUtility.isLoggedIn()) {
            String debugMsg = "startSyncMessagingRetries: not logged in, returning";
            DebugUtility.printDebug(TAG, debugMsg);
            return;
        }
        if (NginxConnection.getInstance().isProcessing()) {
            String debugMsg = "startSyncMessagingRetries: NginxConnection is processing, returning";
            DebugUtility.printDebug(TAG, debugMsg);
            return;
        }
        String debugMsg = "startSyncMessagingRetries: Scheduling new SyncMessagingRetryTimer";
        DebugUtility.printDebug(TAG, debugMsg);

        // A new Timer is needed because the field's Timer may already be cancelled, and a
        // cancelled Timer rejects new tasks.
        mSyncMessagingRetryTimer = new Timer(SyncMessagingRetryTimerName);
        //retry after 10 seconds
        SyncMessagingRetryTimerTask timerTask = new SyncMessagingRetryTimerTask(requestData);
        mSyncMessagingRetryTimer.schedule(timerTask, 10000);
    }

    /**
     * The SyncMessagingRetryTimerTask. This runs after a server syncmessaging call
     * has failed.
     */
    private class SyncMessagingRetryTimerTask extends TimerTask {
        /**
         * Only the request's parameter map is used. The retry rebuilds a new request from its sync
         * type, subscription and reason.
         */
        private final RequestData mRequestData;

        public SyncMessagingRetryTimerTask(RequestData requestData) {
            mRequestData = requestData;
        }

        /**
         * Runs on the Timer's own thread. The reason is stored as an ordinal, so values()[n]
         * rebuilds it, and a "sub" or "reason" entry that is missing or not an Integer throws
         * here.
         */
        @Override
        public void run() {
            AppConstant.SyncRequestType requestType = (AppConstant.SyncRequestType) mRequestData.requestDataParamsMap.get("syncRequestType");
            int subscription = (int) mRequestData.requestDataParamsMap.get("sub");
            AppConstant.SyncReason syncReason = AppConstant.SyncReason.values()[(int) mRequestData.requestDataParamsMap.get("reason")];

            String tagStr = "SyncMessagingRetryTimerTask";
            String logStr = String.format(
                    Locale.US,
                    "run: calling makeCallToSyncMessagingAPI with "
                            + "requestType(%1$s), syncReason(%2$s), subscription(%3$d)",
                    requestType.toString(),
                    syncReason.toString(),
                    subscription);
            DebugUtility.printDebug(tagStr, logStr);

            // Now call the server  again
            makeCallToSyncMessagingAPI(requestType,
                                       syncReason,
                                       subscription,
                                       new RequestModel.Builder().create());
        }
    }

    /**
     * Cancels the SyncMessagingRetryTimer if it is currently running.
     */
    private void cancelSyncMessagingRetryTimer() {
        // The timer reference is kept after cancel. Cancelling a Timer twice has no effect, so
        // repeated calls are harmless.
        if (mSyncMessagingRetryTimer != null) {
            String logStr = "cancelSyncMessagingRetryTimer: Canceling SyncMessagingRetryTimer";
            DebugUtility.printDebug(TAG, logStr);

            mSyncMessagingRetryTimer.cancel();
        }
    }

    /**
     * Schedules one read-status retry after 30000 ms, only in the foreground and while logged in.
     * Any earlier timer is cancelled by syncReadStatus at the start of each attempt, not here.
     */
    private void startSyncReadStatusRetries(Object data) {
        if (!AppDelegate.isAppInForeground()) {
            String debugMsg = "startSyncReadStatusRetries: not in foreground, returning";
            DebugUtility.printDebug(TAG, debugMsg);
            return;
        }
        if (!AppUtility.isLoggedIn()) {
            String debugMsg = "startSyncReadStatusRetries: not logged in, returning";
            DebugUtility.printDebug(TAG, debugMsg);
            return;
        }
        String debugMsg = "startSyncReadStatusRetries: Scheduling new SyncReadStatusRetryTimer";
        DebugUtility.printDebug(TAG, debugMsg);

        mSyncReadStatusRetryTimer = new Timer(SyncReadStatusRetryTimerName);
        SyncReadStatusRetryTimerTask timerTask = new SyncReadStatusRetryTimerTask(data);
        mSyncReadStatusRetryTimer.schedule(timerTask, 30000);
    }

    private class SyncReadStatusRetryTimerTask extends TimerTask {

        /**
         * The sender data of the failed request. The retry casts it to RequestModel, so the
         * read-status request must have been sent with one.
         */
        private final Object data;

        SyncReadStatusRetryTimerTask(Object data) {
            this.data = data;
        }

        @Override
        public void run() {
            // Wraps the original request model without a response, so the retry goes through the
            // same syncReadStatus path as a new request from an observer.
            NotificationModel notificationModel = new NotificationModel((RequestModel) data, null);
            syncReadStatus(notificationModel);
        }
    }

    /**
     * Cancels the SyncReadStatusRetryTimer if it is currently running.
     */
    private void cancelSyncReadStatusRetryTimer() {
        if (mSyncReadStatusRetryTimer != null) {
            mSyncReadStatusRetryTimer.cancel();
        }
    }

    /**
     * Presence subscription is skipped when offline, and also in power-save mode while the app is
     * in the background. The response is expected as a JSON array and handled like a presence
     * changelog, and failures are ignored.
     */
    private void makeCallToSubscribeSyncPresenceAPI(Object data) {
        Context context = AppDelegate.getAppContext();
        String apiname = "syncpresence.php";
        RequestData.RequestType requestType = RequestData.RequestType.REQUEST_TYPE_POST;

        if (!SystemUtility.isNetworkConnected()) {
            DebugUtility.printDebug(TAG,
                    apiname + " subscribe not sent: no internet connection");
            return;
        }
        if (SystemUtility.isInPowerSaveMode(context) && !AppDelegate.isAppInForeground()) {
            String debugStr =
                    apiname + " subscribe not sent: Device in Power Saver mode, app in background";
            DebugUtility.printDebug(TAG, debugStr);
            return;
        }

        issueVolleyRequest(Request.Priority.NORMAL,
                           requestType,
                           apiname,
                           data,
                           APIRequestGenerator::setSubscribeSyncPresenceRequest,
                           RequestData.ResponseDataType.RESPONSE_TYPE_JSON_ARRAY,
                           this::onSyncPresenceSuccess,
                           this::onIgnoredFailureResponse
        );
    }

    /**
     * Unsubscribes with an empty RequestModel. Only connectivity is checked, and any array in the
     * response is still handled as presence data.
     */
    private void makeCallToUnsubscribeSyncPresenceAPI() {
        String apiname = "syncpresence.php";
        RequestData.RequestType requestType = RequestData.RequestType.REQUEST_TYPE_POST;

        if (!SystemUtility.isNetworkConnected()) {
            DebugUtility.printDebug(TAG,
                    apiname + " unsubscribe not sent: no internet connection");
            return;
        }

        RequestModel requestModel = new RequestModel.Builder().create();
        issueVolleyRequest(Request.Priority.NORMAL,
                           requestType,
                           apiname,
                           requestModel,
                           APIRequestGenerator::setUnsubscribeSyncPresenceRequest,
                           RequestData.ResponseDataType.RESPONSE_TYPE_JSON_ARRAY,
                           this::onSyncPresenceSuccess,
                           this::onIgnoredFailureResponse);

    }

    /**
     * A response that is not a JSON array is only logged. Otherwise it is sent through the same
     * thread hand-off as a presence changelog.
     */
    private void onSyncPresenceSuccess(RequestData requestData) {
        JSONArray jsonArray
                = NotificationModel.getJSONArrayFromResponseData(requestData.responseData);
        if (jsonArray == null) {
            DebugUtility.printDebug(TAG, "syncpresence.php"
                    + " response: " + requestData.responseData);
            return;
        }
        handleChangeLogPresence(jsonArray);
    }

    /**
     * Builds the request first and sends only if it was built; a null RequestData ends the call
     * without sending. Both outcomes are ignored.
     */
    private void makeCallToSyncComposingAPI(Object data, int subscription) {

        if (!SystemUtility.isNetworkConnected()) {
            DebugUtility.printDebug(TAG,
                    "No internet connection, not sending sync composing request");
            return;
        }

        String urlName = "synccomposing.php";
        Request.Priority priority = Request.Priority.NORMAL;
        RequestData.RequestType requestType = RequestData.RequestType.REQUEST_TYPE_POST;
        RequestData requestData = getRequestDataForVolleyRequest(
                priority,
                requestType,
                urlName,
                data,
                APIRequestGenerator::setDataForSyncComposingRequest,
                this::onIgnoredSuccessResponse,
                this::onIgnoredFailureResponse);

        if (requestData == null) {
            return;
        }
        // Records the subscription flag in requestDataParamsMap after the generator has filled it
        // in, so the value can be read back from the request later.
        requestData.requestDataParamsMap.put("sub", subscription);
        callWebservice(requestData);
    }

    private void makeCallToSyncPollApi(Object data, int subscription) {
        String urlName = "syncpoll.php";
        if (!SystemUtility.isNetworkConnected()) {
            DebugUtility.printDebug(TAG, "No internet connection, not sending sync poll request");
            return;
        }

        Request.Priority priority = Request.Priority.NORMAL;
        RequestData.RequestType requestType = RequestData.RequestType.REQUEST_TYPE_POST;
        RequestData requestData;
        requestData = getRequestDataForVolleyRequest(
                priority,
                requestType,
                urlName,
                data,
                APIRequestGenerator::setDataForSyncPollApiRequest,
                this::onSyncPollSuccess,
                this::onIgnoredFailureResponse);

        if (requestData == null) {
            return;
        }
        requestData.requestDataParamsMap.put("sub", subscription);
        callWebservice(requestData);
    }

    /**
     * Responses to an unsubscribe (sub 2) are only logged. Other responses must be JSON objects to
     * raise PollDownloaded; anything else is logged with the API debug string.
     */
    private void onSyncPollSuccess(RequestData requestData) {
        String logStr = "onSyncPollSuccess:" + requestData.requestDataParamsMap;
        if (requestData.requestDataParamsMap.containsKey("sub")
                   && (((int) requestData.requestDataParamsMap.get("sub")) == 2)) {
            DebugUtility.printDebug(TAG, logStr + ", response: "
                    + requestData.getResponseDataAsString());
        } else {
            DebugUtility.printDebug(TAG, logStr);

            if (requestData.responseData instanceof JSONObject) {
                PollDownloaded.INSTANCE.raiseForResponse(requestData, requestData.responseData);
            } else {
                DebugUtility.printDebug(TAG, logStr + ", response not Json Object: "
                        + DebugUtility.getAPIResponseDebugString(requestData));
            }
        }
    }

    /**
     * Sends the provided ChangeLogData string to the network diagnostic service
     */
    private void reportChangeLogData(String dataStr) {
        reportToNetworkDiagnosticService(dataStr);
    }

    /*
      This API informs the user of a network error via the ErrorOccured observable
        (i.e. "Network Error Occured" toast) and reports it to the network diagnostic service,
        but only if:
         - we are connected to the network
         - we are at the foreground
         - we are logged in
         - there's a minimum timeout time between repeats
    */
    private void reportNetworkError(RequestData requestData) {
        long currTime = System.currentTimeMillis();

        if (SystemUtility.isNetworkConnected()
                && AppUtility.isLoggedIn()
                && AppDelegate.isAppInForeground()
                && ((mLastNetworkErrorDisplayTime + NetworkErrorDisplayInterval) < currTime)) {

            mLastNetworkErrorDisplayTime = currTime;
            raiseErrorOccurredObserver(requestData);

            // Diagnostics get the request's error string, or an empty string when the request or
            // its error is missing.
            String addInfoStr = (requestData != null)
                    && !TextUtils.isEmpty(requestData.error) ? requestData.error : "" ;
            reportToNetworkDiagnosticService(addInfoStr);
        }
    }

    /**
     * Informs the user of a network error via the ErrorOccured observable under the same
     * conditions as reportNetworkError, then reports the message to the network diagnostic service.
     */
    void reportNginxConnectionRetries(String msg) {
        long currTime = System.currentTimeMillis();
        String msgStr = "reportNginxConnectionRetries called: currTime("
                + currTime + "), sum(" + (mLastNetworkErrorDisplayTime + NetworkErrorDisplayInterval)
                + "), higher(" + (currTime > (mLastNetworkErrorDisplayTime
                + NetworkErrorDisplayInterval)) + ")";
        DebugUtility.printDebug(TAG, msgStr);

        if (SystemUtility.isNetworkConnected()
                && AppUtility.isLoggedIn()
                && AppDelegate.isAppInForeground()
                && ((mLastNetworkErrorDisplayTime + NetworkErrorDisplayInterval) < currTime)) {
            DebugUtility.printDebug(TAG, "reportNginxConnectionRetries raising ErrorOccuredObserver");
            mLastNetworkErrorDisplayTime = currTime;

            // No request details are available here, so a null requestData is provided.
            raiseErrorOccurredObserver(null);
        }

        reportImmediate(msg);
    }

    /**
     * Adds three state flags to the message, so "Sync failed" becomes, for example, "Sync failed,
     * connected, foreground, logged-in", and then reports it without throttling.
     */
    private void reportImmediate(String msg) {
        msg = SystemUtility.isNetworkConnected() ? msg + ", connected"
                : msg + ", not connected";
        msg = AppDelegate.isAppInForeground() ? msg + ", foreground"
                : msg + ", background";
        msg = AppUtility.isLoggedIn() ? msg + ", logged-in"
                : msg + ", not logged-in";
        reportToNetworkDiagnosticService(msg);
    }

    /**
     * Reports nothing until NetworkDiagManager says the service is initialized. Without a binder,
     * the Bundle travels in the bind Intent instead of reaching reportConversationAPIData. If the
     * service says it is unavailable, the message is dropped.
     */
    private void reportToNetworkDiagnosticService(String msg) {
        String msgString = "reportToNetworkDiagnosticService called";
        DebugUtility.printDebug(TAG, msgString);

        Bundle dataSet = new Bundle();
        dataSet.putString("BindType", "ConvAPI");
        dataSet.putString("addInfo", msg);

        if(NetworkDiagManager.getInstance().getServiceInitialized()) {
            NetworkDiagService.NetworkDiagServiceBinder ndBinder =
                    NetworkDiagManager.getInstance().getNDBinder();
            //Binder object somehow lost. try rebinding
            if (null == ndBinder) {
                bindNetworkDiagnosticService(dataSet);
            } else {
                NetworkDiagService ndService = ndBinder.getService();
                if(!ndService.serviceAvailable()) {
                    String retString = "NetworkDiagService is dead  :(";
                    retString += "  Returning immediately";
                    DebugUtility.printDebug(TAG, retString);

                    return;
                }
                String printStr = "Calling reportConversationAPIData";
                DebugUtility.printDebug(TAG, printStr);

                ndService.reportConversationAPIData(dataSet);
            }
        }
    }

    /**
     * BIND_AUTO_CREATE starts the service if needed. The resulting binder arrives asynchronously
     * in mNDConnection.onServiceConnected, which stores it for later reports.
     */
    private void bindNetworkDiagnosticService(Bundle dataSet) {
        String threadName = Thread.currentThread().getName();
        String printStr = "bindNetworkDiagnosticService called in " + threadName;
        DebugUtility.printDebug(TAG, printStr);

        Intent intent = new Intent(AppDelegate.getAppContext(),
                                   NetworkDiagService.class);
        intent.putExtra("DataSet", dataSet);

        AppDelegate.getAppContext().bindService(intent,
                                                mNDConnection,
                                                Context.BIND_AUTO_CREATE);
    }

    /**
     * Cancels any pending retry before each attempt, so a new request from an observer replaces a
     * scheduled retry.
     */
    private void syncReadStatus(Object data) {
        cancelSyncReadStatusRetryTimer();
        issueVolleyRequest(Request.Priority.NORMAL,
                           RequestData.RequestType.REQUEST_TYPE_POST,
                           "syncreadstatus.php",
                           data,
                           APIRequestGenerator::setDataForSyncReadStatusRequest,
                           this::onSyncReadStatusSuccess,
                           this::onSyncReadStatusFailure);
    }

    /**
     * Chat sends use IMMEDIATE priority, so they go ahead of NORMAL requests waiting in the queue.
     */
    private void makeCallToPutChatAPI(Object data) {
        issueVolleyRequest(Request.Priority.IMMEDIATE,
                           RequestData.RequestType.REQUEST_TYPE_POST,
                           "putchat.php",
                           data,
                           APIRequestGenerator::setDataForPutChatRequest,
                           this::onPutChatServiceSuccess,
                           this::onPutChatServiceFailure);
    }

    /**
     * For secured conversations the conversation key is encrypted for each participant again
     * before reinviting. The call stops silently if there is no conversation or if the generator
     * returns no post data. The reinvite start time is recorded only after the request is issued.
     */
    private void onReinviteParticipantRequestInitiated(Object data) {
        String serviceName = "reinviteparticipant.php";
        RequestModel requestModel = NotificationModel.checkAndGetRequestModelForRequest(
                data,
                serviceName);
        if (requestModel == null) {
            return;
        }
        if (!prepareDataForEditConversation(requestModel, serviceName)) {
            return;
        }
        HashMap postData = APIRequestGenerator.getPostDataForReinviteParticipantRequest(requestModel);
        if (postData == null) {
            return;
        }
        issueVolleyRequest(Request.Priority.NORMAL,
                           RequestData.RequestType.REQUEST_TYPE_POST,
                           serviceName,
                           requestModel,
                           postData,
                           this::onReinviteParticipantSuccess,
                           this::onReinviteParticipantFailure);
        prefs.setReinviteParticipantStartTime();
    }

    /**
     * Key preparation has to finish before the request is built, because
     * getRequestDataForCreateEditConversation reads the keys it sets on the conversation model.
     */
    private void onCreateEditConversationRequestInitiated(Object data) {
        String serviceName = "chatcontainersedit.php";
        RequestModel requestModel = NotificationModel.checkAndGetRequestModelForRequest(
                data,
                serviceName);
        if (requestModel == null) {
            return;
        }
        if (!prepareDataForEditConversation(requestModel, serviceName)) {
            return;
        }
        RequestData requestData = APIRequestGenerator.getRequestDataForCreateEditConversation(
                requestModel,
                this::onCreateEditConversationSuccess,
                this::onCreateEditConversationFailure);
        callWebservice(requestData);
    }

    /**
     * The success handler checks the response further and may still raise GetUserKeyResponseFail.
     */
    private void onGetUserKeyRequest(Object data) {
        issueVolleyRequest(Request.Priority.NORMAL,
                           RequestData.RequestType.REQUEST_TYPE_POST,
                           "getuserkey.php",
                           data,
                           APIRequestGenerator::setDataForGetUserKeyRequest,
                           this::onGetUserKeySuccess,
                           this::onGetUserKeyFailure);
    }

    private void onGetTeamUserKeysRequest(Object data) {
        issueVolleyRequest(Request.Priority.NORMAL,
                           RequestData.RequestType.REQUEST_TYPE_POST,
                           "getteamuserkeys.php",
                           data,
                           APIRequestGenerator::setDataForGetTeamUserKeysRequest,
                           this::onGetTeamUserKeysSuccess,
                           this::onGetTeamUserKeysFailure);
    }

    /**
     * For secured conversations, encrypts the conversation key for every participant and guest.
     * Returns false if the request carries no conversation.
     */
    private boolean prepareDataForEditConversation(RequestModel requestModel, String serviceName) {
        ConversationModel conversationModel = requestModel.getFirstConversationModel();
        if (conversationModel == null) {
            DebugUtility.printDebug(TAG, "no ConversationModel for request:  " + serviceName);
            return false;
        }
        if (!conversationModel.isSecured) {
            return true;
        }
        PrivateKey myPrivateKey = CryptoUtility.getMyPrivateKey();
        String conversationKey;
        String conversationKeyIv;
        if (conversationModel.newConversation) {
            conversationKey = CryptoUtility.createConversationKey();
            conversationKeyIv = CryptoUtility.createIv();
        } else {
            conversationKey = conversationModel.conversationKey;
            conversationKeyIv = conversationModel.conversationKeysIv;
        }
        // Works on a copy, so the conversation's own list changes only at setParticipants below.
        List participants = new ArrayList<>(conversationModel.getParticipants());
        // The creator is added with their own public key, so they also receive an encrypted copy
        // of a new conversation key.
        if (conversationModel.newConversation) {
            ContactModel selfParticipant = new ParticipantModel();
            selfParticipant.setUserId(prefs.getUserID());
            selfParticipant.setPublicKey(CryptoUtility.getMyPublicKeyString());
            participants.add(selfParticipant);
        }
        ContactsUtility.sortParticipantsById(participants);
        AESEncryption aesEncryption = new AESEncryption();
        for (ParticipantModel participant : (List<ParticipantModel>) participants) {
            // A guest without a public key cannot get an encrypted copy, so the plain conversation
            // key is stored on it instead.
            if (participant.isGuestContact() && TextUtils.isEmpty(participant.getPublicKey())) {
                participant.conversationKey = conversationKey;
                continue;
            }
            String encryptedKey = CryptoUtility.getEncryptedConversationKey(aesEncryption,
                    myPrivateKey, participant.getPublicKey(), conversationKey, conversationKeyIv);
            // If encryption fails, the error is logged and the participant keeps whatever
            // conversationKey it already had.
            if (encryptedKey != null) {
                participant.conversationKey = encryptedKey;
            } else {
                NetsfereLog.e(TAG, "Could not create conversation key for participant: "
                        + participant.getDisplayName() + "(" + participant.getUserId()
                        + "), participant public key: " + participant.getPublicKey(), false);
            }
        }
        // Each guest email maps to a guest key, which is converted to hex and used as the public
        // key. The value is replaced by the encrypted conversation key, or by an empty string if
        // encryption fails. Empty values are left as they are. Replacing the value of an existing
        // key does not change the map's structure, so iterating keySet stays valid.
        Map guestEmails = conversationModel.guestEmails;
        if (guestEmails != null && !guestEmails.isEmpty()) {
            for (String guestEmail : (Set<String>) guestEmails.keySet()) {
                String guestKey = (String) guestEmails.get(guestEmail);
                if (!TextUtils.isEmpty(guestKey)) {
                    String encryptedKey = CryptoUtility.getEncryptedConversationKey(aesEncryption,
                            myPrivateKey, CryptoUtility.getKeyInHex(guestKey), conversationKey,
                            conversationKeyIv);
                    if (encryptedKey == null) {
                        encryptedKey = "";
                    }
                    conversationModel.guestEmails.put(guestEmail, encryptedKey);
                }
            }
        }
        // Meeting-point guests follow exactly the same rule as guest emails.
        Map guestMeetingPoints = conversationModel.guestMeetingPoints;
        if (guestMeetingPoints != null && !guestMeetingPoints.isEmpty()) {
            for (String meetingPoint : (Set<String>) guestMeetingPoints.keySet()) {
                String guestKey = (String) guestMeetingPoints.get(meetingPoint);
                if (!TextUtils.isEmpty(guestKey)) {
                    String encryptedKey = CryptoUtility.getEncryptedConversationKey(aesEncryption,
                            myPrivateKey, CryptoUtility.getKeyInHex(guestKey), conversationKey,
                            conversationKeyIv);
                    if (encryptedKey == null) {
                        encryptedKey = "";
                    }
                    conversationModel.guestMeetingPoints.put(meetingPoint, encryptedKey);
                }
            }
        }
        // The model's key and IV are written back even when they did not change, so the request
        // built next always sees the values used for encryption.
        conversationModel.setParticipants(participants);
        conversationModel.conversationKeysIv = conversationKeyIv;
        conversationModel.conversationKey = conversationKey;
        return true;
    }

    private void onLeaveFromConversationRequest(Object data) {
        issueVolleyRequest(Request.Priority.NORMAL,
                           RequestData.RequestType.REQUEST_TYPE_POST,
                           "leavefromconversation.php",
                           data,
                           APIRequestGenerator::setDataForLeaveFromConversationRequest,
                           this::onLeaveFromConversationRequestSuccess,
                           this::onFailure);
    }

    private void onDestroyConversationRequest(Object data) {
        issueVolleyRequest(Request.Priority.NORMAL,
                           RequestData.RequestType.REQUEST_TYPE_POST,
                           "destroyconversation.php",
                           data,
                           APIRequestGenerator::setDataForDestroyConversationRequest,
                           this::onDestroyConversationRequestSuccess,
                           this::onFailure);
    }

    private void onTransferOwnershipRequest(Object data) {
        issueVolleyRequest(Request.Priority.NORMAL,
                           RequestData.RequestType.REQUEST_TYPE_POST,
                           "transferownership.php",
                           data,
                           APIRequestGenerator::setDataForLeaveFromConversationRequest,
                           this::onTransferOwnershipRequestSuccess,
                           this::onFailure);
    }

    /**
     * The response is read as a plain string rather than as JSON, and failures also show a
     * throttled network-error notice.
     */
    private void onChangeConversationStatusRequestInitiated(Object data) {
        issueVolleyRequest(Request.Priority.NORMAL,
                           RequestData.RequestType.REQUEST_TYPE_POST,
                           "chatparticipantsedit.php",
                           data,
                           APIRequestGenerator::setDataForChangeConversationFavoriteIgnoredStatusRequest,
                           RequestData.ResponseDataType.RESPONSE_TYPE_STR,
                           this::onChangeConversationFavoriteIgnoredStatusSuccess,
                           this::onChangeConversationFavoriteIgnoredStatusFailure);
    }

    private void onChangeMeetingRSVPStatusRequestInitiated(Object data) {
        issueVolleyRequest(Request.Priority.NORMAL,
                           RequestData.RequestType.REQUEST_TYPE_POST,
                           "chatparticipantsedit.php",
                           data,
                           APIRequestGenerator::setDataForChangeMeetingRSVPStatusRequest,
                           this::onChangeMeetingRSVPStatusSuccess,
                           this::onFailure);
    }

    private void onChangeMeetingStatusRequestInitiated(Object data) {
        issueVolleyRequest(Request.Priority.NORMAL,
                           RequestData.RequestType.REQUEST_TYPE_POST,
                           "updatemeeting.php",
                           data,
                           APIRequestGenerator::setDataForChangeMeetingStatusRequest,
                           this::onChangeMeetingStatusSuccess,
                           this::onFailure);
    }

    /**
     * Read markers use IMMEDIATE priority and string responses, and failures are also checked for
     * a forced logout.
     */
    private void onMarkConversationAsReadRequestInitiated(Object data) {
        issueVolleyRequest(Request.Priority.IMMEDIATE,
                           RequestData.RequestType.REQUEST_TYPE_POST,
                           "markread.php",
                           data,
                           APIRequestGenerator::setDataForMarkConversationAsReadRequest,
                           RequestData.ResponseDataType.RESPONSE_TYPE_STR,
                           this::onMarkConversationAsReadSuccess,
                           this::onMarkConversationAsReadFailure);
    }

    private void onMarkMultipleConversationAsReadRequestInitiated(Object data) {
        issueVolleyRequest(Request.Priority.IMMEDIATE,
                           RequestData.RequestType.REQUEST_TYPE_POST,
                           "markreadbatch.php",
                           data,
                           APIRequestGenerator::setDataForMarkMultipleConversationAsReadRequest,
                           RequestData.ResponseDataType.RESPONSE_TYPE_STR,
                           this::onMarkMultipleConversationAsReadSuccess,
                           this::onMarkMultipleConversationAsReadFailure);
    }

    private void onMarkMeetingAsSeenRequestInitiated(Object data) {
        issueVolleyRequest(Request.Priority.IMMEDIATE,
                           RequestData.RequestType.REQUEST_TYPE_POST,
                           "markseen.php",
                           data,
                           APIRequestGenerator::setDataForMarkConversationAsSeenRequest,
                           RequestData.ResponseDataType.RESPONSE_TYPE_STR,
                           this::onMarkMeetingAsSeenSuccess,
                           this::onMarkMeetingAsSeenFailure);
    }

    private void onSetComposingIndicatorRequestInitiated(Object data) {
        issueVolleyRequest(Request.Priority.IMMEDIATE,
                           RequestData.RequestType.REQUEST_TYPE_POST,
                           "iscomposing.php",
                           data,
                           APIRequestGenerator::setDataForSetComposingIndicatorRequest,
                           RequestData.ResponseDataType.RESPONSE_TYPE_STR,
                           this::onIgnoredSuccessResponse,
                           this::onSetComposingIndicatorFailure);
    }

    /**
     * The success handler decides between EarlierMessagesDownloaded and
     * EarlierMessagesNotAvailable based on whether any messages come back.
     */
    private void makeCallToGetMessagesAPI(Object data) {
        issueVolleyRequest(Request.Priority.NORMAL,
                           RequestData.RequestType.REQUEST_TYPE_POST,
                           "getmessages.php",
                           data,
                           APIRequestGenerator::setDataForGetMessagesRequest,
                           this::onGetEarlierMessagesSuccess,
                           this::onGetEarlierMessagesFailure);
    }

    private void makeCallToGetQuotedMessages(Object data) {
        issueVolleyRequest(Request.Priority.NORMAL,
                           RequestData.RequestType.REQUEST_TYPE_POST,
                           "getquotedmessages.php",
                           data,
                           APIRequestGenerator::setDataForGetQuotedMessagesRequest,
                           this::onGetQuotedMessagesSuccess,
                           this::onGetQuotedMessagesFailure);
    }

    /**
     * The poll-create response is a string from which getLongIdFromResponse reads the new poll id.
     */
    private void makeCallToPollCreateAPI(Object data) {
        issueVolleyRequest(Request.Priority.NORMAL,
                           RequestData.RequestType.REQUEST_TYPE_POST,
                           "createpoll.php",
                           data,
                           APIRequestGenerator::setDataForPollCreateRequest,
                           RequestData.ResponseDataType.RESPONSE_TYPE_STR,
                           this::onPollCreateSuccess,
                           this::onPollCreateFailure);
    }

    private void makeCallToPollVoteAPI(Object data) {
        issueVolleyRequest(Request.Priority.NORMAL,
                           RequestData.RequestType.REQUEST_TYPE_POST,
                           "putvote.php",
                           data,
                           APIRequestGenerator::setDataForPollVoteRequest,
                           this::onPollVoteSuccess,
                           this::onPollVoteFailure);
    }

    private void makeCallToPollCancelAPI(Object data) {
        issueVolleyRequest(Request.Priority.NORMAL,
                           RequestData.RequestType.REQUEST_TYPE_POST,
                           "cancelpoll.php",
                           data,
                           APIRequestGenerator::setDataForPollCloseCancelRequest,
                           this::onPollCancelSuccess,
                           this::onPollCancelFailure);
    }

    private void makeCallToPollCloseAPI(Object data) {
        issueVolleyRequest(Request.Priority.NORMAL,
                           RequestData.RequestType.REQUEST_TYPE_POST,
                           "closepoll.php",
                           data,
                           APIRequestGenerator::setDataForPollCloseCancelRequest,
                           this::onPollCloseSuccess,
                           this::onPollCloseFailure);
    }

    /**
     * Screen-capture notifications are sent at IMMEDIATE priority, and both outcomes are ignored.
     */
    private void screenShotTaken(Object data) {
        issueVolleyRequest(Request.Priority.IMMEDIATE,
                           RequestData.RequestType.REQUEST_TYPE_POST,
                           "notifyuserevents.php",
                           data,
                           APIRequestGenerator::setDataForScreenCaptureRequest,
                           this::onIgnoredSuccessResponse,
                           this::onIgnoredFailureResponse);
    }

    /**
     * Raises EarlierMessagesDownloaded only when the parsed list is not empty, together with any
     * quoted messages. A missing JSON body and an empty list both end in
     * EarlierMessagesNotAvailable.
     */
    private void onGetEarlierMessagesSuccess(RequestData requestData) {
        JSONObject responseJson = NotificationModel.getJSONObjectFromResponseData(requestData.responseData);
        if (responseJson != null) {
            ArrayList messages = APIResponseParser.getMessageResponseData(responseJson);
            ArrayList quotedMessages =
                    APIResponseParser.getQuotedMessagesFromGetMessagesResponseData(responseJson);
            if (!CollectionUtils.isEmpty(messages)) {
                HashMap responseMap = new HashMap<>();
                responseMap.put(AppConstant.GetAPIKeys.MESSAGES.getValue(), messages);
                responseMap.put(AppConstant.GetAPIKeys.QUOTED_MESSAGES.getValue(), quotedMessages);
                EarlierMessagesDownloaded.INSTANCE.raiseForResponse(requestData, responseMap);
                return;
            }
        }
        EarlierMessagesNotAvailable.INSTANCE.raise();
    }

    private void onGetEarlierMessagesFailure(RequestData requestData) {
        reportNetworkError(requestData);
        EarlierMessagesDownloadingFailed.INSTANCE.raise();
        handleErrorForcedLogout(requestData);
    }

    /**
     * Placeholders for quoted ids the server did not return are added to the parsed list. If the
     * parser returns null, the placeholders are dropped and null is raised.
     */
    private void onGetQuotedMessagesSuccess(RequestData requestData) {
        JSONObject responseJson = NotificationModel.getJSONObjectFromResponseData(requestData.responseData);
        ArrayList missingQuotedMessages = getMissingQuotedMessages(requestData, responseJson);
        ArrayList quotedMessages = APIResponseParser.getQuotedMessagesResponseData(responseJson);
        if (quotedMessages != null) {
            quotedMessages.addAll(missingQuotedMessages);
        }
        QuotedMessagesDownloaded.INSTANCE.raiseForResponse(requestData, quotedMessages);
    }

    /**
     * Creates placeholder messages for the requested quoted message ids that the response lacks.
     */
    private ArrayList getMissingQuotedMessages(RequestData requestData, JSONObject responseJson) {
        ArrayList missingMessages = new ArrayList<>();
        if (requestData != null && responseJson != null) {
            ArrayList requestedIds = (ArrayList) requestData.requestDataParamsMap.get(
                    AppConstant.GetAPIKeys.MESSAGE_IDS.getValue());
            Long conversationId = (Long) requestData.requestDataParamsMap.get(
                    AppConstant.GetAPIKeys.CID.getValue());
            for (Long messageId : (ArrayList<Long>) requestedIds) {
                boolean missing;
                try {
                    missing = responseJson.get(String.valueOf(messageId)) == null;
                } catch (JSONException e) {
                    missing = true;
                }
                if (missing) {
                    MessageModel placeholder = new MessageModel();
                    placeholder.messageId = messageId;
                    placeholder.conversationId = conversationId;
                    placeholder.userId = -1L;
                    missingMessages.add(placeholder);
                }
            }
        }
        return missingMessages;
    }

    /**
     * Passes the requested id list on, so listeners know which quoted messages could not be
     * loaded.
     */
    private void onGetQuotedMessagesFailure(RequestData requestData) {
        reportNetworkError(requestData);
        QuotedMessagesDownloadingFailed.INSTANCE.raiseForResponse(requestData,
                requestData.requestDataParamsMap.get(AppConstant.GetAPIKeys.MESSAGE_IDS.getValue()));
    }

    private void onPollCreateSuccess(RequestData requestData) {
        PollCreateSuccess.INSTANCE.raiseForResponse(Long.valueOf(getLongIdFromResponse(requestData)));
    }

    private void onPollCreateFailure(RequestData requestData) {
        ErrorModel errorModel = getErrorModelFromResponse(requestData);
        PollCreateFailure.INSTANCE.raiseForErrorResponse(requestData, errorModel);
    }

    private void onPollVoteSuccess(RequestData requestData) {
        PollVoteSuccess.INSTANCE.raise();
    }

    private void onPollVoteFailure(RequestData requestData) {
        ErrorModel errorModel = getErrorModelFromResponse(requestData);
        PollVoteFailure.INSTANCE.raiseForErrorResponse(requestData, errorModel);
    }

    private void onPollCancelSuccess(RequestData requestData) {
        PollCancelSuccess.INSTANCE.raise();
    }

    private void onPollCancelFailure(RequestData requestData) {
        PollCancelFailure.INSTANCE.raise();
    }

    private void onPollCloseSuccess(RequestData requestData) {
        PollCloseSuccess.INSTANCE.raise();
    }

    private void onPollCloseFailure(RequestData requestData) {
        PollCloseFailure.INSTANCE.raise();
    }

    /**
     * Each container's participants are arrays whose index 0 is the user id, index 1 the last read
     * id and index 3 the last delivered id; for example [7, 120, x, 118] means user 7 read 120 and
     * delivered 118. A JSONException aborts the loop after any earlier updates, is only logged,
     * and neither success nor a retry follows.
     */
    private void onSyncReadStatusSuccess(RequestData requestData) {
        JSONObject responseJson = NotificationModel.getJSONObjectFromResponseData(requestData.responseData);
        if (responseJson != null) {
            try {
                JSONArray containers = (JSONArray) responseJson.get(
                        AppConstant.SyncReadStatusAPIKeys.DATA.getValue());
                for (int i = 0; i < containers.length(); i++) {
                    JSONObject container = (JSONObject) containers.get(i);
                    long containerId = Long.parseLong(container
                            .get(AppConstant.SyncReadStatusAPIKeys.CONTAINER_ID.getValue()).toString());
                    JSONArray participants = (JSONArray) container
                            .get(AppConstant.SyncReadStatusAPIKeys.PARTICIPANTS.getValue());
                    for (int j = 0; j < participants.length(); j++) {
                        JSONArray participantStatus = (JSONArray) participants.get(j);
                        long userId = Long.parseLong(participantStatus.get(0).toString());
                        long lastReadMessageId = Long.parseLong(participantStatus.get(1).toString());
                        long lastDeliveredMessageId = Long.parseLong(participantStatus.get(3).toString());
                        ParticipantDataManager.getSharedInstance()
                                .updateParticipantLastReadAndDeliveredMessageId(containerId, userId,
                                        lastReadMessageId, lastDeliveredMessageId);
                    }
                }
                SyncReadStatusSuccess.INSTANCE.raise();
            } catch (JSONException e) {
                NetsfereLog.e(TAG, e.getMessage(), e, false);
            }
        }
    }

    /**
     * Logs the body, raises SyncReadStatusFailure and schedules a 30-second retry with the
     * original sender data.
     */
    private void onSyncReadStatusFailure(RequestData requestData) {
        Object responseData = requestData.responseData;
        if (responseData != null) {
            NetsfereLog.e(TAG, responseData.toString(), false);
        }
        SyncReadStatusFailure.INSTANCE.raise();
        startSyncReadStatusRetries(requestData.senderData);
    }

    /**
     * The server answers either with an object whose "response" array holds the new ids, possibly
     * alongside a messages section, or with a bare array. Without such an array the send counts as
     * failed; otherwise the ids are matched to the sent messages before success is raised.
     */
    private void onPutChatServiceSuccess(RequestData requestData) {
        JSONObject responseJson = NotificationModel.getJSONObjectFromResponseData(requestData.responseData);
        JSONArray messageIdsJson;
        if (responseJson != null) {
            handleMessagesResponse(responseJson);
            messageIdsJson = JSONUtility.getJSONArrayFromJSONObject(responseJson, "response");
        } else {
            messageIdsJson = NotificationModel.getJSONArrayFromResponseData(requestData.responseData);
        }
        ArrayList messageList = ((RequestModel) requestData.senderData).messageList;
        if (messageIdsJson == null) {
            PutChatRequestFailed.INSTANCE.raiseForResponse(messageList);
            return;
        }
        APIResponseParser.insertServerMessageIds(messageList, messageIdsJson);
        PutChatRequestSucceeded.INSTANCE.raiseForResponse(messageList);
    }

    /**
     * Returns true if the response carries a messages section; any messages in it are published.
     */
    private boolean handleMessagesResponse(JSONObject responseJson) {
        String messagesKey = AppConstant.GetAPIKeys.MESSAGES.getValue();
        if (!responseJson.has(messagesKey)) {
            return false;
        }
        JSONObject messagesJson = JSONUtility.getJSONObjectFromJSONObject(responseJson, messagesKey);
        if (messagesJson == null) {
            return true;
        }
        ArrayList messages = APIResponseParser.getMessageResponseData(messagesJson);
        if (messages != null && messages.size() > 0) {
            HashMap messagesMap = new HashMap<>();
            messagesMap.put(messagesKey, messages);
            AllConversationDataDownloaded.INSTANCE.raiseForResponse(messagesMap);
        }
        return true;
    }

    /**
     * Too-old or too-new client errors also show the generic error. Free-plan limit errors raise
     * their own notice and return before PutChatRequestFailed, so they do not produce a second
     * failure event.
     */
    private void onPutChatServiceFailure(RequestData requestData) {
        reportNetworkError(requestData);
        if (isTooOld(requestData) || isTooNew(requestData)) {
            onFailure(requestData);
        }
        if (handleServiceAgreementErrors(requestData)) {
            return;
        }
        ArrayList messageList = ((RequestModel) requestData.senderData).messageList;
        PutChatRequestFailed.INSTANCE.raiseForResponse(messageList);
    }

    /**
     * Only the codes FreeMsgLim, FreeTimeLim and FreeAttachLim are handled here; they are raised
     * through ErrorOccurredObserver together with their ErrorModel.
     */
    private boolean handleServiceAgreementErrors(RequestData requestData) {
        ErrorModel errorModel = NotificationModel.getErrorModel(requestData);
        if (errorModel != null && (errorModel.isCode("FreeMsgLim")
                || errorModel.isCode("FreeTimeLim")
                || errorModel.isCode("FreeAttachLim"))) {
            ErrorOccurredObserver.INSTANCE.raiseForErrorResponse(requestData, errorModel);
            return true;
        }
        return false;
    }

    /**
     * Needs a JSON body; without one, nothing is raised and nothing is resent. The reinviteDataRes
     * array goes to listeners, and a message held for resend is sent again without a conversation
     * model.
     */
    private void onReinviteParticipantSuccess(RequestData requestData) {
        JSONObject responseJson = NotificationModel.getJSONObjectFromResponseData(requestData.responseData);
        if (responseJson == null) {
            return;
        }
        JSONArray reinviteData = JSONUtility.getJSONArrayFromJSONObject(responseJson, "reinviteDataRes");
        ReinviteParticipantRequestSucceeded.INSTANCE.raiseForResponse(requestData, reinviteData);
        resendMessageIfNeeded((RequestModel) requestData.senderData, null, true);
    }

    /**
     * requestModel.requestData is used as a Boolean resend flag, and a non-Boolean value throws
     * ClassCastException. Only the first message in the list is resent.
     */
    private void resendMessageIfNeeded(RequestModel requestModel,
                                       ConversationModel conversationModel,
                                       boolean resendFlag) {
        Object resendRequested = requestModel.requestData;
        if (resendRequested != null && (Boolean) resendRequested) {
            ArrayList messageList = requestModel.messageList;
            if (messageList != null && messageList.size() != 0) {
                resendMessage(conversationModel, requestModel.messageList.get(0), resendFlag);
            }
        }
    }

    /**
     * Status 3 picks the restarted variants; attachments go through put-file and text through
     * put-chat. Only a new text send looks up the conversation by id when none is given.
     */
    private void resendMessage(ConversationModel conversationModel,
                               MessageModel messageModel,
                               boolean resendFlag) {
        int messageStatus = messageModel.messageStatus;
        if (messageModel.isAttachment()) {
            if (messageStatus == 3) {
                ChatUtils.raisePutFileRequestRestarted(conversationModel, messageModel, resendFlag);
            } else {
                ChatUtils.raisePutFileRequestInitiated(conversationModel, messageModel, resendFlag);
            }
        } else if (messageStatus == 3) {
            ChatUtils.raisePutChatRequestRestarted(conversationModel, messageModel, resendFlag);
        } else {
            ConversationModel targetConversation = conversationModel == null
                    ? ConversationDataManager.getSharedInstance().getConversationModel(messageModel.conversationId)
                    : conversationModel;
            ChatUtils.raisePutChatRequestInitiated(targetConversation, messageModel, resendFlag);
        }
    }

    /**
     * On failure, a message held for resend is stored as failed through raisePutChatRequestInsert,
     * so the user can retry it later.
     */
    private void onReinviteParticipantFailure(RequestData requestData) {
        raiseErrorOccurredObserver(requestData);
        RequestModel requestModel = (RequestModel) requestData.senderData;
        Object resendRequested = requestModel.requestData;
        if (resendRequested != null && (Boolean) resendRequested) {
            raisePutChatRequestInsert(requestModel);
        }
    }

    /**
     * A response only counts as success when the request carries a conversation list.
     * GetUserKeyResponseSuccess is raised before that check, so the failure observable can follow
     * a success event for the same response.
     */
    private void onGetUserKeySuccess(RequestData requestData) {
        if (!handleGetUserOrTeamUserKeysSuccess(requestData)) {
            onGetUserKeyFailure(requestData);
        }
    }

    private void onGetTeamUserKeysSuccess(RequestData requestData) {
        if (!handleGetUserOrTeamUserKeysSuccess(requestData)) {
            onGetTeamUserKeysFailure(requestData);
        }
    }

    private boolean handleGetUserOrTeamUserKeysSuccess(RequestData requestData) {
        GetUserKeyResponseSuccess.INSTANCE.raiseForResponse(requestData, requestData.responseData);
        NotificationModel notificationModel = new NotificationModel(
                (RequestModel) requestData.senderData,
                new ResponseModel(requestData.responseData, null));
        RequestModel requestModel = notificationModel.requestModel;
        if (requestModel != null && requestModel.conversationListModelObj != null) {
            SilentObserverUtils.onGetUserKeySuccessForSilentObserver(notificationModel);
            return true;
        }
        return false;
    }

    private void onGetUserKeyFailure(RequestData requestData) {
        GetUserKeyResponseFail.INSTANCE.raise();
    }

    private void onGetTeamUserKeysFailure(RequestData requestData) {
        GetTeamUserKeysResponseFail.INSTANCE.raise();
    }

    /**
     * Picks the conversation: with more than one entry, the second one unless it is sequestered;
     * with one entry, or a sequestered second entry, the first one. The body, with quotes and
     * newlines removed, becomes the id when it is all digits; for example "\"8812\"\n" gives 8812.
     */
    private void onCreateEditConversationSuccess(RequestData requestData) {
        RequestModel requestModel = (RequestModel) requestData.senderData;
        ConversationModel conversationModel;
        if (requestModel.conversationListModelObj.conversations.size() > 1) {
            conversationModel = requestModel.conversationListModelObj.conversations.get(1);
        } else {
            conversationModel = null;
        }
        if (requestModel.conversationListModelObj.conversations.size() == 1
                || conversationModel != null && conversationModel.isSequesteredConversation) {
            conversationModel = requestModel.getFirstConversationModel();
        }
        ContactsUtility.removeContactSelf(conversationModel.participants);
        String conversationIdStr = ((String) requestData.responseData)
                .replaceAll("\"", "")
                .replaceAll("\n", "");
        if (!TextUtils.isEmpty(conversationIdStr) && TextUtils.isDigitsOnly(conversationIdStr)) {
            conversationModel.conversationId = Long.parseLong(conversationIdStr);
        }
        // Sequestered conversations are handed to onGuestConversationCreated through
        // GuestConversationResponseSuccess, which resends the pending message, so this method
        // stops before inserting or resending.
        if (conversationModel.isSequesteredConversation) {
            GuestConversationResponseSuccess.INSTANCE.raiseForResponse(requestData, conversationModel);
            return;
        }
        ConversationDataManager conversationDataManager = ConversationDataManager.getSharedInstance();
        // Inserts locally only a new conversation that is not already stored under the returned
        // id, so repeated responses do not create duplicates.
        if (conversationDataManager.getConversationModel(conversationModel.conversationId) == null
                && conversationModel.newConversation) {
            conversationDataManager.insertConversation(conversationModel);
        }
        CreateEditConversationResponse.INSTANCE.raiseForResponse(requestData, conversationModel);
        resendMessageIfNeeded(requestModel, conversationModel, false);
    }

    private void onCreateEditConversationFailure(RequestData requestData) {
        RequestModel requestModel = (RequestModel) requestData.senderData;
        // requestData is null or a Boolean here. When it is true, the pending message is stored as
        // failed (status 3) so that it can be resent.
        if (Boolean.TRUE.equals(requestModel.requestData)) {
            raisePutChatRequestInsert(requestModel);
        }
        // With no response body, only the pending message is stored and no error is shown.
        // "NoGuest" and "GuestLimit" get their own observables, and every other error or an
        // unreadable body shows the generic error.
        Object responseData = requestData.responseData;
        if (responseData == null) {
            return;
        }
        JSONObject responseJson = NotificationModel.getJSONObjectFromResponseData(responseData);
        if (responseJson == null) {
            onFailure(requestData);
            return;
        }
        String error = JSONUtility.getStringFromJSONObject(responseJson, "error");
        if (error == null) {
            onFailure(requestData);
            return;
        }
        if (error.equals("NoGuest")) {
            GuestUsersDisabledForParticipant.INSTANCE.raiseForResponse(requestData, responseJson);
        } else if (error.equals("GuestLimit")) {
            OrgGuestLimitPolicy.INSTANCE.updateGuestLimit();
            OrgGuestLimitReached.INSTANCE.raise();
        } else {
            onFailure(requestData);
        }
    }

    /**
     * A text message must pass prepareTextMessageModelForSend with its stored conversation, or
     * nothing is inserted. Attachments skip that step. The message is then marked with status 3
     * and inserted.
     */
    private void raisePutChatRequestInsert(RequestModel requestModel) {
        MessageModel messageModel = requestModel.getFirstMessageModel();
        if (messageModel == null) {
            return;
        }
        if (!messageModel.isAttachment()) {
            ConversationModel conversationModel = ConversationDataManager.getSharedInstance()
                    .getConversationModel(messageModel.conversationId);
            if (!ChatUtils.prepareTextMessageModelForSend(conversationModel, messageModel)) {
                return;
            }
        }
        messageModel.messageStatus = 3;
        PutChatRequestInsertDB.INSTANCE.raiseWithMessage(null, messageModel);
    }

    /**
     * Success is raised only when NotificationModel finds response data for the endpoint;
     * otherwise the call ends silently.
     */
    private void onLeaveFromConversationRequestSuccess(RequestData requestData) {
        if (NotificationModel.isResponseDataMissing(requestData, "leavefromconversation.php")) {
            return;
        }
        LeaveFromConversationRequestSucceeded.INSTANCE.raiseForResponse(requestData);
    }

    private void onDestroyConversationRequestSuccess(RequestData requestData) {
        if (NotificationModel.isResponseDataMissing(requestData, "destroyconversation.php")) {
            return;
        }
        DestroyConversationRequestSucceeded.INSTANCE.raiseForResponse(requestData);
    }

    private void onTransferOwnershipRequestSuccess(RequestData requestData) {
        if (NotificationModel.isResponseDataMissing(requestData, "transferownership.php")) {
            return;
        }
        TransferOwnershipRequestSucceeded.INSTANCE.raiseForResponse(requestData);
    }

    private void onChangeConversationFavoriteIgnoredStatusSuccess(RequestData requestData) {
        ChangeConversationStatusRequestSucceeded.INSTANCE.raiseForResponse(requestData);
    }

    public void onChangeConversationFavoriteIgnoredStatusFailure(RequestData requestData) {
        reportNetworkError(requestData);
        ChangeConversationStatusRequestFailed.INSTANCE.raiseForResponse(requestData);
    }

    private void onChangeMeetingRSVPStatusSuccess(RequestData requestData) {
        ChangeMeetingRSVPStatusRequestSucceeded.INSTANCE.raiseForResponse(requestData);
    }

    private void onChangeMeetingStatusSuccess(RequestData requestData) {
        ChangeMeetingStatusRequestSucceeded.INSTANCE.raiseForResponse(requestData);
    }

    private void onSetComposingIndicatorFailure(RequestData requestData) {
        handleErrorForcedLogout(requestData);
    }

    private void onMarkConversationAsReadSuccess(RequestData requestData) {
        MarkConversationAsReadResponseDownloaded.INSTANCE.raiseForResponse(requestData);
    }

    private void onMarkConversationAsReadFailure(RequestData requestData) {
        MarkConversationAsReadFailed.INSTANCE.raise();
        handleErrorForcedLogout(requestData);
    }

    private void onMarkMultipleConversationAsReadSuccess(RequestData requestData) {
        MarkMultipleConversationAsReadResponseDownloaded.INSTANCE.raiseForResponse(requestData);
    }

    private void onMarkMultipleConversationAsReadFailure(RequestData requestData) {
        MarkMultipleConversationAsReadFailed.INSTANCE.raise();
        handleErrorForcedLogout(requestData);
    }

    /**
     * A successful mark-seen only refreshes the meeting badge count, and a failure is only checked
     * for a forced logout.
     */
    private void onMarkMeetingAsSeenSuccess(RequestData requestData) {
        BadgeManager.getSharedInstance().updateMeetingCount();
    }

    private void onMarkMeetingAsSeenFailure(RequestData requestData) {
        handleErrorForcedLogout(requestData);
    }

    /**
     * Shared fallback that raises ErrorOccurredObserver with the request, so the generic error
     * notice is shown.
     */
    private void onFailure(RequestData requestData) {
        raiseErrorOccurredObserver(requestData);
    }

    /**
     * The first message of the new guest conversation gets the server-assigned conversation id and
     * is resent with the resend flag set. Conversations without messages are ignored.
     */
    private void onGuestConversationCreated(Object data) {
        ConversationModel conversationModel = (ConversationModel) NotificationModel.getResponseData(data);
        if (conversationModel != null && !CollectionUtils.isEmpty(conversationModel.messages)) {
            MessageModel messageModel = conversationModel.messages.get(0);
            messageModel.conversationId = conversationModel.conversationId;
            resendMessage(conversationModel, messageModel, true);
        }
    }

    /**
     * Runs on mUIHandler's looper. Code 102 carries a PresenceListModel already parsed on the
     * background thread. Every message is reported as handled, including codes it does not know.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 102) {
            PresenceListDownloaded.INSTANCE.raiseForResponse(msg.obj);
        }
        return true;
    }

    /**
     * Background looper thread for presence parsing. It receives raw arrays and sends parsed
     * models to mUIHandler, so the parsing and the listener callbacks run on different threads.
     */
    private class ConversationHandler extends HandlerThread implements Handler.Callback {

        private Handler handler;

        ConversationHandler(String name, int priority) {
            super(name, priority);
        }

        /**
         * The Handler only exists after the looper is ready, so getHandler returns null until this
         * callback has run on the new thread.
         */
        @Override
        protected void onLooperPrepared() {
            handler = new Handler(getLooper(), this);
        }

        public Handler getHandler() {
            return handler;
        }

        @Override
        public boolean handleMessage(Message msg) {
            // The array is parsed here, off the delivering thread, and the result is forwarded
            // under the same code 102 to mUIHandler, whose handleMessage raises
            // PresenceListDownloaded.
            if (msg.what == 102) {
                JSONArray data = (JSONArray) msg.obj;

                PresenceListModel presenceList = new PresenceListModel(data);
                NetsfereLog.d(TAG, "handleChangeLogPresence: " + presenceList, false);
                Message.obtain(mUIHandler, msg.what, presenceList).sendToTarget();
            }
            return true;
        }
    }
}
