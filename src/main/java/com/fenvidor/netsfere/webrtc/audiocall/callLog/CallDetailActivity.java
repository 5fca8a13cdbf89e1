/*
 * Shows the call history for one contact or one group conversation and lets the user call back.
 * onCreate reads the contact id, conversation id, call type and filter from the launching intent
 * and fetches matching logs from CallLogDataManager. It then fills the header, and loadCallLogs
 * acknowledges the first log (storing its id, clearing notifications and raising an
 * acknowledgement request) before handing a date-narrowed, optionally missed-only list to
 * CallDetailListAdapter. The callLogs field is shared state: it starts as the full fetch and is
 * then replaced by the displayed list, which the call buttons read. Observers for options and
 * call-log events are added in onCreate and removed in onDestroy, and a call-log event refetches
 * and repeats the whole load.
 */
package com.fenvidor.netsfere.webrtc.audiocall.callLog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.customview.ContactAvatarLayout;
import com.fenvidor.netsfere.data.CallLogDataManager;
import com.fenvidor.netsfere.data.ContactsDataManager;
import com.fenvidor.netsfere.data.ConversationDataManager;
import com.fenvidor.netsfere.data.ParticipantDataManager;
import com.fenvidor.netsfere.databinding.FragmentCallDetailBinding;
import com.fenvidor.netsfere.glide.GlideManager;
import com.fenvidor.netsfere.manager.BadgeManager;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ContactModel;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.ParticipantModel;
import com.fenvidor.netsfere.model.RequestModel;
import com.fenvidor.netsfere.observer.AcknowledgeCallsRequestInitiated;
import com.fenvidor.netsfere.observer.CallLogDataAvailable;
import com.fenvidor.netsfere.observer.ContactsUpdated;
import com.fenvidor.netsfere.observer.OptionsDataDownloaded;
import com.fenvidor.netsfere.utility.NotificationUtility;
import com.fenvidor.netsfere.utility.Permission;
import com.fenvidor.netsfere.utility.UIViewUtility;
import com.fenvidor.netsfere.view.NSHomeUpActivity;
import com.fenvidor.netsfere.webrtc.audiocall.AudioCallUtility;
import com.fenvidor.netsfere.webrtc.videocall.VideoCallUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.apache.commons.collections4.CollectionUtils;

public class CallDetailActivity extends NSHomeUpActivity implements Observer {

    private FragmentCallDetailBinding callDetailBinding;/*------  All UI Reference  ----*/
    private long contactId, conversationId;
    /**
     * Raw list of CallLogModel. It holds the full fetch until loadCallLogs runs, then the filtered
     * list that the adapter shows and placeCall reads.
     */
    private List callLogs;
    private CallLogModel.CallType callType;
    /**
     * Copied from the intent. Only the value 1 changes behaviour, keeping just the logs whose
     * disposition is 0.
     */
    private int filter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callDetailBinding = FragmentCallDetailBinding.inflate(getLayoutInflater());
        setContentView(callDetailBinding.getRoot());
        /*----------  Get Passed Intent Info ----------*/
        Intent receivedIntent = getIntent();
        // Missing ids default to 0, and a conversation id of 0 means setGroupCallLogDetails loads
        // no conversation icon.
        contactId = receivedIntent.getLongExtra("contactID", 0);
        conversationId = receivedIntent.getLongExtra("conversationId", 0);
        // The callType extra must hold the exact name of a CallType constant; a missing or unknown
        // name makes valueOf throw, so onCreate fails.
        callType = CallLogModel.CallType.valueOf(receivedIntent.getStringExtra("callType"));
        filter = receivedIntent.getIntExtra("filter", 0);
        // Logs must be fetched before the header and list are built, since setGroupCallLogDetails
        // and loadCallLogs both read the first entry.
        callLogs = fetchCallLogs();
        // OneToOne and Group count as audio calls here; VideoOneToOne and Video get the video
        // title.
        setTitle(callType == CallLogModel.CallType.OneToOne || callType == CallLogModel.CallType.Group ? R.string.calls_audioCallDetails_titleText : R.string.calls_videoCallDetails_titleText);
        initContactHeaderViews();
        setOnCallClick();
        loadCallLogs();
        // Observers are added after the first load, so the first pass through loadCallLogs comes
        // from onCreate and later passes come from CallLogDataAvailable events.
        addObservers();
        setCallButtonVisibility();
    }

    /**
     * One-to-one types are looked up by contact id and group types by conversation id; both pass
     * callType so audio and video logs stay separate.
     */
    private List fetchCallLogs() {
        return callType == CallLogModel.CallType.OneToOne || callType == CallLogModel.CallType.VideoOneToOne
                ? CallLogDataManager.getSharedInstance().getCallLogsForUser(contactId, callType)
                : CallLogDataManager.getSharedInstance().getCallLogsForContainer(conversationId, callType);
    }

    private void initContactHeaderViews() {
        switch (callType) {
            case OneToOne:
            case VideoOneToOne:
                setOneToOneCallLogDetails();
                break;
            case Video:
            case Group:
                setGroupCallLogDetails();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the observers first stops the event singletons from calling back into, or
        // keeping hold of, a destroyed activity.
        deleteObservers(); /*------  Remove Observers  ------*/
        super.onDestroy();
    }

    private void setOneToOneCallLogDetails() {
        ContactModel contactModel = ContactsDataManager.getSharedInstance().getContactModel(contactId);
        // A contact missing from the store still gets a placeholder model carrying only its id, so
        // the avatar and name calls below have an object to work with.
        if (contactModel == null) {
            contactModel = new ContactModel();
            contactModel.setUserId(contactId);
        }
        ContactAvatarLayout contactAvatarImageView = callDetailBinding.contactAvatarImageview;
        contactAvatarImageView.loadUserContactAvatar(this, contactModel, false);
        contactAvatarImageView.setVisibility(View.VISIBLE);
        // The guest badge shows only for guest contacts and is otherwise removed from the layout.
        int visibilityMode = contactModel.isGuestContact() ? View.VISIBLE : View.GONE;
        callDetailBinding.guestAvatarIcon.getRoot().setVisibility(visibilityMode);
        callDetailBinding.contactNameTextview.setText(contactModel.getDisplayName());
        callDetailBinding.callTypeImageView.setImageResource(R.drawable.ic_call_one_to_one);
    }

    private void setGroupCallLogDetails() {
        ImageView imageView = callDetailBinding.conversationAvatarImageview;
        imageView.setVisibility(View.VISIBLE);
        // The icon is loaded only for a positive conversation id that the store knows; otherwise
        // the image view is shown with whatever it already holds.
        if (conversationId > 0) {
            ConversationModel conversationModel = ConversationDataManager.getSharedInstance().getConversationModel(conversationId);
            if (conversationModel != null) {
                GlideManager.loadRoundImage(imageView, conversationModel.iconDataUri);
            }
        }
        // The header title comes from the first log, so this relies on at least one log having
        // been fetched.
        CallLogModel callLogModel = (CallLogModel) callLogs.get(0);
        String contactName = callLogModel.callTitle;
        // An empty or null title falls back to the unknown-user string.
        if (TextUtils.isEmpty(contactName)) {
            contactName = getString(R.string.contacts_unknownUser_text);
        }
        callDetailBinding.contactNameTextview.setText(contactName);
        callDetailBinding.callTypeImageView.setImageResource(R.drawable.ic_call_group);
    }

    private void loadCallLogs() { /*---  Show These Call Logs  ---*/
        // With no logs there is nothing to acknowledge or show, and the adapter is not created.
        if (callLogs.isEmpty()) {
            return;
        }
        // Only the first log is checked for acknowledgement. Each branch compares its id with the
        // last acknowledged id and acts only when it is larger: with a first id of 42 and a last
        // acknowledged id of 40, 42 is stored and sent, and reopening with 42 again does nothing.
        CallLogModel callLogModel = (CallLogModel) callLogs.get(0);
        List<Long> contactIds = new ArrayList<>();
        List<CallLogModel> callLogList = new ArrayList<>();
        // Looked up once for both one-to-one branches; the group branches use the self participant
        // instead.
        ContactModel contactModel = ContactsDataManager.getSharedInstance().getContactModel(contactId);
        switch (callType) {
            case OneToOne: //For Audio OneToOne Call
                if (contactModel != null && callLogModel.id > contactModel.getLastAckCallLogId()) {
                    callLogList.add(callLogModel);
                    // Only the one-to-one branches fill contactIds, so for group calls
                    // ContactsUpdated is raised with an empty list.
                    contactIds.add(contactModel.getUserId());
                    contactModel.setLastAckCallLogId(callLogModel.id);
                    // Persisting the new id is what stops the same log from being acknowledged
                    // again on the next load.
                    ContactsDataManager.getSharedInstance().updateContact(contactModel);
                    NotificationUtility.clearCallNotifications(contactModel, callType);
                }
                break;
            case VideoOneToOne: //For Video OneToOne Call
                if (contactModel != null && callLogModel.id > contactModel.getLastAckVideoCallLogId()) {
                    callLogList.add(callLogModel);
                    contactIds.add(contactModel.getUserId());
                    contactModel.setLastAckVideoCallLogId(callLogModel.id);
                    ContactsDataManager.getSharedInstance().updateContact(contactModel);
                    NotificationUtility.clearCallNotifications(contactModel, callType);
                }
                break;
            case Group: //For Audio Group Call
                // A positive conversation id means the call belongs to a stored conversation;
                // otherwise the acknowledged id is kept on the self participant of the chat bot
                // conversation.
                if (callLogModel.conversationId > 0) { //When Conversation Exist
                    ParticipantModel myself = ParticipantDataManager.getSharedInstance().getSelfParticipant(callLogModel.conversationId);
                    if (myself != null && callLogModel.id > myself.lastAckCallLogId) {
                        myself.lastAckCallLogId = callLogModel.id;
                        ParticipantDataManager.getSharedInstance().updateParticipantLastCallAckId(callLogModel.conversationId, myself.getUserId(), myself.lastAckCallLogId);
                        callLogList.add(callLogModel);
                        // Notifications are cleared with the activity's conversationId from the
                        // intent, not the log's.
                        NotificationUtility.clearCallNotifications(conversationId, myself, callType);
                    }
                } else { //Ad Hoc Group Call
                    ConversationModel chatBotConversation = ConversationDataManager.getSharedInstance().getConversationForChatBot();
                    ParticipantModel myself = ParticipantDataManager.getSharedInstance().getSelfParticipant(chatBotConversation.conversationId);
                    if (myself != null && callLogModel.id > myself.lastAckCallLogId) {
                        myself.lastAckCallLogId = callLogModel.id;
                        ParticipantDataManager.getSharedInstance().updateParticipantLastCallAckId(chatBotConversation.conversationId, myself.getUserId(), myself.lastAckCallLogId);
                        // The acknowledgement request carries a copy of the log with the chat bot
                        // conversation, so that it names a real conversation while the log the
                        // call buttons read keeps its own (ad hoc) id.
                        CallLogModel acknowledgedCallLog = new CallLogModel();
                        acknowledgedCallLog.id = callLogModel.id;
                        acknowledgedCallLog.callType = callLogModel.callType;
                        acknowledgedCallLog.conversationId = chatBotConversation.conversationId;
                        callLogList.add(acknowledgedCallLog);
                        // Ad hoc calls clear notifications with conversation id 0, the log's own id.
                        NotificationUtility.clearCallNotifications(0, myself, callType);
                    }
                }
                break;
            case Video: //For Video Group Call
                if (callLogModel.conversationId > 0) { //When Conversation Exist
                    ParticipantModel myself = ParticipantDataManager.getSharedInstance().getSelfParticipant(callLogModel.conversationId);
                    // Same steps as the Group branch, but against the separate video
                    // acknowledgement id and its own update call.
                    if (myself != null && callLogModel.id > myself.lastAckVideoCallLogId) {
                        myself.lastAckVideoCallLogId = callLogModel.id;
                        ParticipantDataManager.getSharedInstance().updateParticipantLastVideoCallAckId(callLogModel.conversationId, myself.getUserId(), myself.lastAckVideoCallLogId);
                        callLogList.add(callLogModel);
                        NotificationUtility.clearCallNotifications(conversationId, myself, callType);
                    }
                } else { //Ad Hoc Group Call
                    ConversationModel chatBotConversation = ConversationDataManager.getSharedInstance().getConversationForChatBot();
                    ParticipantModel myself = ParticipantDataManager.getSharedInstance().getSelfParticipant(chatBotConversation.conversationId);
                    if (myself != null && callLogModel.id > myself.lastAckVideoCallLogId) {
                        myself.lastAckVideoCallLogId = callLogModel.id;
                        ParticipantDataManager.getSharedInstance().updateParticipantLastVideoCallAckId(chatBotConversation.conversationId, myself.getUserId(), myself.lastAckVideoCallLogId);
                        CallLogModel acknowledgedCallLog = new CallLogModel();
                        acknowledgedCallLog.id = callLogModel.id;
                        acknowledgedCallLog.callType = callLogModel.callType;
                        acknowledgedCallLog.conversationId = chatBotConversation.conversationId;
                        callLogList.add(acknowledgedCallLog);
                        NotificationUtility.clearCallNotifications(0, myself, callType);
                    }
                }
                break;
        }
        // Events and the request go out only when some branch acknowledged a log, and the map
        // holds that single log under the current call type.
        if (!callLogList.isEmpty()) {
            Map<CallLogModel.CallType, List<CallLogModel>> callLogMap = new HashMap<>();
            callLogMap.put(callType, callLogList);
            ContactsUpdated.INSTANCE.raiseForResponse(contactIds);
            // The badge is refreshed only after the new acknowledged id has been stored above.
            BadgeManager.getSharedInstance().updateCallLogCount();
            RequestModel requestModel = new RequestModel.Builder().setCallLogs(callLogMap).create();
            // The acknowledgement leaves this class as an event carrying a RequestModel; sending
            // it is up to whatever observes AcknowledgeCallsRequestInitiated.
            AcknowledgeCallsRequestInitiated.INSTANCE.raise(requestModel);
        }
        // Runs whether or not anything was acknowledged. The list given to the adapter is whatever
        // AudioCallUtility.getCallLogsForDate returns for the full fetch and the first log's start
        // time.
        List filteredCallLogs = AudioCallUtility.getCallLogsForDate(callLogs, ((CallLogModel) callLogs.get(0)).startTime);
        reloadCallLogs(filteredCallLogs);
    }

    private void reloadCallLogs(List callLogs) {
        // This replaces the callLogs field, so after the first load it no longer holds the full
        // fetch; onCallLogsUpdated refetches before loading again.
        if (filter == 1) {
            this.callLogs = filterMissedCallLogs(callLogs);
        } else {
            this.callLogs = callLogs;
        }
        RecyclerView recyclerListView = callDetailBinding.callLogList;
        CallDetailListAdapter adapter = (CallDetailListAdapter) recyclerListView.getAdapter();
        // The adapter is created on the first load only; later loads swap its list in place.
        if (adapter == null) {
            initializeRecyclerView(recyclerListView, this.callLogs);
        } else {
            adapter.setCallLogList(this.callLogs);
        }
    }

    private void initializeRecyclerView(RecyclerView recyclerView, List callNotifications) { /*------  Initialize Recycler View  ------*/
        // A fixed size lets RecyclerView skip relaying out the whole view when items change.
        recyclerView.setHasFixedSize(true); /*---   Initialize Layout Manager   ---*/
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        UIViewUtility.addRowDivider(this, recyclerView, R.id.avatar_layout); /*---     Show Row Divider    ---*/
        CallDetailListAdapter adapter = new CallDetailListAdapter(this, callNotifications); /*----  Initialize Adapter ----*/
        recyclerView.setAdapter(adapter);
    }

    private void setCallButtonVisibility() {
        // Each preference flag enables its own button, and a disabled button is also tinted with
        // the disabled text colour. Both allowed enables both; neither allowed disables and tints
        // both.
        if (SharedPreferenceManager.getSharedInstance().isNetStreamVoiceAllowed() && SharedPreferenceManager.getSharedInstance().isVideoCallAllowed()) {
            callDetailBinding.audioCallButton.setEnabled(true);
            callDetailBinding.videoCallButton.setEnabled(true);
        } else if (SharedPreferenceManager.getSharedInstance().isNetStreamVoiceAllowed()) {
            callDetailBinding.audioCallButton.setEnabled(true);
            callDetailBinding.videoCallButton.setEnabled(false);
            callDetailBinding.videoCallButton.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.textColorPrimaryDisabled));
        } else if (SharedPreferenceManager.getSharedInstance().isVideoCallAllowed()) {
            callDetailBinding.audioCallButton.setEnabled(false);
            callDetailBinding.videoCallButton.setEnabled(true);
            callDetailBinding.audioCallButton.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.textColorPrimaryDisabled));
        } else if (!SharedPreferenceManager.getSharedInstance().isNetStreamVoiceAllowed() && !SharedPreferenceManager.getSharedInstance().isVideoCallAllowed()) {
            callDetailBinding.audioCallButton.setEnabled(false);
            callDetailBinding.videoCallButton.setEnabled(false);
            callDetailBinding.audioCallButton.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.textColorPrimaryDisabled));
            callDetailBinding.videoCallButton.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.textColorPrimaryDisabled));
        }
    }

    private void setOnCallClick() {
        // Audio always uses Group and video always uses Video. initiateAudioVideoCall then checks
        // the log's own type to choose between a direct and a group call, so these are the only
        // two values that reach its switch.
        callDetailBinding.audioCallButton.setOnClickListener(v -> placeCall(CallLogModel.CallType.Group));
        callDetailBinding.videoCallButton.setOnClickListener(v -> placeCall(CallLogModel.CallType.Video));
    }


    /**
     * It will check call permission
     */
    private void placeCall(CallLogModel.CallType callType) {
        // Video and audio use different request codes so that their permission results can be told
        // apart.
        int requestCode = callType == CallLogModel.CallType.Video ? 14 : 13;
        // The callback takes the first log of callLogs and refetches when the displayed list is
        // empty, for example when the missed filter removed every entry.
        Permission permission = new Permission.PermissionBuilder(this, requestCode,
                isGranted -> initiateAudioVideoCall(callType, (CallLogModel) (callLogs.isEmpty() ? fetchCallLogs() : callLogs).get(0)))
                .build();
        requestAppPermissions(permission);
    }

    @Override
    public void update(Observable observable, Object data) {
        // Only these two event types are handled; any other notification is ignored.
        if (observable instanceof OptionsDataDownloaded) {
            onOptionsDataDownloaded();
        } else if (observable instanceof CallLogDataAvailable) {
            onCallLogsUpdated();
        }
    }

    private void onOptionsDataDownloaded() {
        // New options may change which calls are allowed; the buttons are updated and the activity
        // then closes.
        setCallButtonVisibility();
        finish();
    }

    private void onCallLogsUpdated() {
        // Posting to the UI thread lets the event arrive on any thread, since loadCallLogs touches
        // views and the adapter.
        runOnUiThread(() -> {
            // Refetching restores the full list that reloadCallLogs had narrowed, so
            // acknowledgement and filtering start again from fresh data.
            callLogs = fetchCallLogs();
            loadCallLogs();
        });
    }

    private List filterMissedCallLogs(List callLogList) {
        // CollectionUtils.select builds a new collection of the matches, which is cast back to
        // List; the input list is left as it was.
        return (List) CollectionUtils.select(callLogList, object -> {
            CallLogModel callLog = (CallLogModel) object;
            return callLog.disposition == 0;
        });
    }

    private void initiateAudioVideoCall(CallLogModel.CallType calltype, CallLogModel callLogModel) {
        switch (calltype) {
            case Group:
            case Video:
                // A one-to-one log calls its contact directly, using a placeholder model if the
                // contact is not stored; any other log goes through its conversation or
                // participant list.
                if (callLogModel.callType == CallLogModel.CallType.OneToOne || callLogModel.callType == CallLogModel.CallType.VideoOneToOne) {
                    ContactModel contactModel = ContactsDataManager.getSharedInstance().getContactModel(callLogModel.contactId);
                    if (contactModel == null) {
                        contactModel = new ContactModel();
                        contactModel.setUserId(callLogModel.contactId);
                    }
                    if (calltype == CallLogModel.CallType.Video) {
                        // A video call to a single contact goes through placeGroupVideoCall with
                        // that one contact.
                        VideoCallUtility.INSTANCE.placeGroupVideoCall(this, contactModel, "callLog");
                    } else {
                        AudioCallUtility.placeAudioCall(this, contactModel, "callLog");
                    }
                } else {
                    // The extras set below are read by NewCallActivity, and selectedParticipantsId
                    // always comes from the participants recorded in the log.
                    ConversationModel conversationModel = ConversationDataManager.getSharedInstance().getConversationData(callLogModel.conversationId);
                    String acceptActionType = "videoCall";
                    if (calltype != CallLogModel.CallType.Video) {
                        acceptActionType = "audioCall";
                    }
                    Intent intent = new Intent(this, NewCallActivity.class);
                    intent.putExtra("callType", acceptActionType);
                    intent.putExtra("selectedParticipantsId", AudioCallUtility.getCallParticipantIds(callLogModel.callParticipantsJsonArray));
                    if (conversationModel != null) {
                        ArrayList<ParticipantModel> participantModelList = ParticipantDataManager.getSharedInstance().
                                getParticipants(conversationModel.conversationId, false);
                        // A stored conversation with no participants is called straight away with
                        // the log's participants and skips NewCallActivity.
                        if (participantModelList.isEmpty()) {
                            List<ContactModel> contactModelList = AudioCallUtility.getCallParticipants(callLogModel.callParticipantsJsonArray);
                            if (calltype == CallLogModel.CallType.Video) {
                                VideoCallUtility.INSTANCE.placeGroupVideoCall(this, contactModelList, conversationModel, "callLog");
                            } else {
                                AudioCallUtility.placeGroupAudioCall(this, contactModelList, conversationModel, "callLog");
                            }
                            return;
                        } else {
                            // Otherwise the conversation's current participants are passed instead
                            // of the log's, collected into a HashSet so each id appears once.
                            intent.putExtra("conversationId", conversationModel.conversationId);
                            HashSet<Long> participants = new HashSet<>();
                            for (ParticipantModel participantModel : participantModelList) {
                                participants.add(participantModel.getUserId());
                            }
                            intent.putExtra("participantsId", participants);
                        }
                    } else {
                        // Without a stored conversation, the log's own participants are passed as
                        // both the selected and the available ids.
                        intent.putExtra("participantsId", AudioCallUtility.getCallParticipantIds(callLogModel.callParticipantsJsonArray));
                    }
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void addObservers() {
        OptionsDataDownloaded.INSTANCE.addObserver(this);
        CallLogDataAvailable.INSTANCE.addObserver(this);
    }

    @Override
    protected void deleteObservers() {
        OptionsDataDownloaded.INSTANCE.deleteObserver(this);
        CallLogDataAvailable.INSTANCE.deleteObserver(this);
    }
}
