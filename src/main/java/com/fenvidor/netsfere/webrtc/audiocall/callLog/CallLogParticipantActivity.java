/*
 * Shows the details of one call-log entry, which arrives as a Parcelable extra under
 * "callLogModel". The header shows either one contact or a group conversation. Below it come the
 * direction and outcome, the times and durations, and a sorted participant list parsed from the
 * entry's participant JSON. The audio and video buttons ask for permissions first and then place
 * the call again. One-to-one entries call the contact directly. Group entries either open
 * NewCallActivity with participant id sets or, when the stored conversation has no local members,
 * place the group call straight away. The enabled state of the buttons follows two voice and video
 * flags from SharedPreferenceManager.
 */
package com.fenvidor.netsfere.webrtc.audiocall.callLog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.customview.ContactAvatarLayout;
import com.fenvidor.netsfere.data.ContactsDataManager;
import com.fenvidor.netsfere.data.ConversationDataManager;
import com.fenvidor.netsfere.data.ParticipantDataManager;
import com.fenvidor.netsfere.databinding.ActivityCallLogParticipantBinding;
import com.fenvidor.netsfere.databinding.CallLogParticipantRowLayoutBinding;
import com.fenvidor.netsfere.glide.GlideManager;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ContactModel;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.ParticipantModel;
import com.fenvidor.netsfere.utility.Permission;
import com.fenvidor.netsfere.utility.TimeUtility;
import com.fenvidor.netsfere.utility.UIViewUtility;
import com.fenvidor.netsfere.view.NSHomeUpActivity;
import com.fenvidor.netsfere.webrtc.audiocall.AudioCallUtility;
import com.fenvidor.netsfere.webrtc.videocall.VideoCallUtility;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class CallLogParticipantActivity extends NSHomeUpActivity {

    /**
     * Set in onCreate before any init helper runs; every helper and the adapter setup read their
     * views from it.
     */
    private ActivityCallLogParticipantBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCallLogParticipantBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The launching intent must carry a CallLogModel under this key; every later step reads
        // from it without a null check.
        final CallLogModel callLogModel = getIntent().getParcelableExtra("callLogModel");
        // The audio-details title is used for OneToOne and Group entries, and the video-details
        // title for VideoOneToOne and Video.
        setTitle((callLogModel.callType == CallLogModel.CallType.OneToOne
                || callLogModel.callType == CallLogModel.CallType.Group
        ) ? R.string.calls_audioCallDetails_titleText : R.string.calls_videoCallDetails_titleText);
        initContactHeaderViews(callLogModel);
        initCallLogDetails(callLogModel);
        initCallAttendeesList(callLogModel);
        // Runs last so that the enabled state applies to the buttons after initContactHeaderViews
        // has attached their click listeners.
        setCallButtonVisibility();
    }

    /**
     * Covers each combination of the voice and video flags. Every button that gets disabled also
     * gets the disabled text color as a tint filter, so it looks inactive as well as ignoring
     * taps.
     */
    private void setCallButtonVisibility() {
        if (SharedPreferenceManager.getSharedInstance().isNetStreamVoiceAllowed()
                && SharedPreferenceManager.getSharedInstance().isVideoCallAllowed()) {
            binding.audioCallButton.setEnabled(true);
            binding.videoCallButton.setEnabled(true);
        } else if (SharedPreferenceManager.getSharedInstance().isNetStreamVoiceAllowed()) {
            binding.audioCallButton.setEnabled(true);
            binding.videoCallButton.setEnabled(false);
            binding.videoCallButton.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.textColorPrimaryDisabled));
        } else if (SharedPreferenceManager.getSharedInstance().isVideoCallAllowed()) {
            binding.audioCallButton.setEnabled(false);
            binding.videoCallButton.setEnabled(true);
            binding.audioCallButton.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.textColorPrimaryDisabled));
        } else if (!SharedPreferenceManager.getSharedInstance().isNetStreamVoiceAllowed() &&
                !SharedPreferenceManager.getSharedInstance().isVideoCallAllowed()) {
            binding.audioCallButton.setEnabled(false);
            binding.videoCallButton.setEnabled(false);
            binding.audioCallButton.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.textColorPrimaryDisabled));
            binding.videoCallButton.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.textColorPrimaryDisabled));
        }
    }

    /**
     * Switching on callType needs a non-null value; in Java, a switch on a null enum throws
     * NullPointerException.
     */
    private void initContactHeaderViews(CallLogModel callLogModel) {
        switch (callLogModel.callType) {
            case OneToOne:
            case VideoOneToOne:
                setOneToOneCallLogDetails(callLogModel.contactId);
                break;
            case Group:
            case Video:
                setGroupCallLogDetails(callLogModel.conversationId, callLogModel.callTitle);
                break;
        }

        // The buttons pass the requested media kind, Group for audio and Video for video. Whether
        // the call goes one-to-one or to a group is decided later from the entry's own callType.
        binding.audioCallButton.setOnClickListener(view -> {
            placeCall(CallLogModel.CallType.Group, callLogModel);
        });

        binding.videoCallButton.setOnClickListener(view -> {
            placeCall(CallLogModel.CallType.Video, callLogModel);
        });
    }

    /**
     * Expects the contact to be present in ContactsDataManager, because its guest flag and display
     * name are read directly. The guest badge shows only for guest contacts.
     */
    private void setOneToOneCallLogDetails(long contactId) {
        ContactModel contactModel = ContactsDataManager.getSharedInstance()
                .getContactModel(contactId);
        binding.contactAvatarImageview.loadUserContactAvatar(this, contactModel, false);

        View guestAvatarIcon = binding.guestAvatarIcon.getRoot();
        if (contactModel.isGuestContact()) {
            guestAvatarIcon.setVisibility(View.VISIBLE);
        } else {
            guestAvatarIcon.setVisibility(View.GONE);
        }

        binding.contactNameTextview.setText(contactModel.getDisplayName());
        binding.callTypeImageView.setImageResource(R.drawable.ic_call_one_to_one);
    }

    /**
     * The conversation icon loads only when the id is positive and the conversation exists
     * locally; otherwise the avatar view stays visible without a loaded image. A null or empty
     * title falls back to the unknown-user string.
     */
    private void setGroupCallLogDetails(long conversationId, String callTitle) {
        ImageView conversationAvatarImageview = binding.conversationAvatarImageview;
        conversationAvatarImageview.setVisibility(View.VISIBLE);
        if (conversationId > 0) {
            ConversationModel conversationModel = ConversationDataManager.getSharedInstance().getConversationModel(conversationId);
            if (conversationModel != null) {
                GlideManager.loadRoundImage(conversationAvatarImageview, conversationModel.iconDataUri);
            }
        }
        binding.contactAvatarImageview.setVisibility(View.GONE);
        if (TextUtils.isEmpty(callTitle)) {
            callTitle = getString(R.string.contacts_unknownUser_text);
        }
        binding.contactNameTextview.setText(callTitle);
        binding.callTypeImageView.setImageResource(R.drawable.ic_call_group);
    }

    /**
     * A disposition other than 0, 1 or 2 on an incoming entry leaves the symbol and the label as
     * the layout defines them.
     */
    private void initCallLogDetails(CallLogModel callLogModel) {
        ImageView callDetailSymbol = binding.callDetailSymbol;
        TextView callInfoTextview = binding.callInfoTextview;
        // direction 0 is an outgoing call; disposition 0 = missed, 1 = received, 2 = declined
        if (callLogModel.direction == 0) {
            callDetailSymbol.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_call_made));
            callInfoTextview.setText(getString(R.string.call_placed_label));
        } else {
            switch (callLogModel.disposition) {
                case 0:
                    callDetailSymbol.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_call_missed));
                    callInfoTextview.setText(getString(R.string.call_missed_label));
                    break;
                case 1:
                    callDetailSymbol.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_call_received));
                    callInfoTextview.setText(getString(R.string.call_received_label));
                    break;
                case 2:
                    callDetailSymbol.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_call_declined));
                    callInfoTextview.setText(getString(R.string.call_declined_label));
                    break;
            }
        }

        String callCreatedOnDate = TimeUtility.getFormattedTimeStamp(this, callLogModel.startTime);
        binding.callTimeTextview.setText(callCreatedOnDate);

        // A duration of zero or less clears the field, so no "0" duration is shown.
        if (callLogModel.duration > 0) {
            String callDuration = TimeUtility.getFormattedShorterDuration(this, callLogModel.duration, true);
            binding.callDetailDuration.setText(callDuration);
        } else {
            binding.callDetailDuration.setText("");
        }

        // The date row is formatted from this leg's startTime, while the time row below uses
        // overallStartTime alone and the total duration uses totalCallDuration.
        String totalCallDate = TimeUtility.getFormattedCreatedOnDate(this, callLogModel.startTime);
        binding.totalCallDateTextview.setText(totalCallDate);

        String totalCallTime = TimeUtility.getFormattedTimeTimeStamp(this, callLogModel.overallStartTime);
        binding.totalCallStartEndTimeTextview.setText(totalCallTime);

        String totalDuration = TimeUtility.getFormattedDuration(this, callLogModel.totalCallDuration);
        binding.totalCallDurationTextview.setText(totalDuration);
    }

    /**
     * The adapter parses and sorts the participant JSON itself. The row divider is tied to the
     * avatar_layout view id in each row.
     */
    private void initCallAttendeesList(CallLogModel callLogModel) {
        RecyclerView callLogParticipantList = binding.callLogParticipantList;
        callLogParticipantList.setHasFixedSize(true);
        callLogParticipantList.setLayoutManager(new LinearLayoutManager(this));

        UIViewUtility.addRowDivider(this, callLogParticipantList, R.id.avatar_layout);
        callLogParticipantList.setAdapter(new CallLogAttendeesListAdapter(this, callLogModel.callParticipantsJsonArray));
    }

    private void placeCall(CallLogModel.CallType callType, CallLogModel callLogModel) {
        // permission request code: 14 for a video call, 13 for an audio call
        int requestCode = callType == CallLogModel.CallType.Video ? 14 : 13;
        // The call starts only from inside the permission callback, once requestAppPermissions
        // reports back for this request code.
        requestAppPermissions(new Permission.PermissionBuilder(this, requestCode, permissionResult -> {
            initiateAudioVideoCall(callType, callLogModel);
        }).build());
    }

    /**
     * callType is the media the user asked for, and callLogModel.callType picks the path. Example:
     * the audio button on a VideoOneToOne entry goes to case Group, then to the one-to-one branch,
     * which places an audio call to contactId.
     */
    private void initiateAudioVideoCall(CallLogModel.CallType callType, CallLogModel callLogModel) {
        switch (callType) {
            case Group: {
                if (callLogModel.callType == CallLogModel.CallType.OneToOne ||
                        callLogModel.callType == CallLogModel.CallType.VideoOneToOne) {
                    ContactModel contactModel = ContactsDataManager.getSharedInstance()
                            .getContactModel(callLogModel.contactId);
                    // For a contact not stored locally, a bare ContactModel that carries only the
                    // user id still lets the call go out to that id.
                    if (contactModel == null) {
                        contactModel = new ContactModel();
                        contactModel.setUserId(callLogModel.contactId);
                    }
                    AudioCallUtility.placeAudioCall(this, contactModel, "callLog");
                } else {
                    ConversationModel conversationModel = ConversationDataManager
                            .getSharedInstance()
                            .getConversationModel(callLogModel.conversationId);
                    Intent newCallIntent = new Intent(CallLogParticipantActivity.this, NewCallActivity.class);
                    // selectedParticipantsId always comes from the entry's own participant JSON.
                    // participantsId comes from the conversation's current members when the
                    // conversation is known, and from the log when it is not.
                    newCallIntent.putExtra("callType", "audioCall");
                    newCallIntent.putExtra("selectedParticipantsId",
                            AudioCallUtility.getCallParticipantIds(callLogModel.callParticipantsJsonArray));
                    if (conversationModel != null) {
                        ArrayList<ParticipantModel> participants = ParticipantDataManager.getSharedInstance()
                                .getParticipants(conversationModel.conversationId, false);
                        // The conversation is known but has no stored members, so the group call
                        // is placed directly with the contacts from the log JSON. The early return
                        // skips NewCallActivity.
                        if (participants.isEmpty()) {
                            List<ContactModel> contactModelList = AudioCallUtility.getCallParticipants(callLogModel.callParticipantsJsonArray);
                            AudioCallUtility.placeGroupAudioCall(this, contactModelList,
                                    conversationModel, "callLog");
                            return;
                        }
                        newCallIntent.putExtra("conversationId", conversationModel.conversationId);
                        // A HashSet drops repeated user ids and goes into the intent as a
                        // Serializable extra.
                        HashSet<Long> selectedParticipants = new HashSet<>();
                        for (ParticipantModel participantModel : participants) {
                            selectedParticipants.add(participantModel.getUserId());
                        }
                        newCallIntent.putExtra("participantsId", selectedParticipants);
                    } else {
                        newCallIntent.putExtra("participantsId",
                                AudioCallUtility.getCallParticipantIds(callLogModel.callParticipantsJsonArray));
                    }
                    startActivity(newCallIntent);
                }
                break;
            }
            case Video: {
                if (callLogModel.callType == CallLogModel.CallType.OneToOne ||
                        callLogModel.callType == CallLogModel.CallType.VideoOneToOne) {
                    ContactModel contactModel = ContactsDataManager.getSharedInstance()
                            .getContactModel(callLogModel.contactId);
                    if (contactModel == null) {
                        contactModel = new ContactModel();
                        contactModel.setUserId(callLogModel.contactId);
                    }
                    // The one-to-one video path uses the placeGroupVideoCall overload that takes a
                    // single contact.
                    VideoCallUtility.INSTANCE.placeGroupVideoCall(this, contactModel, "callLog");
                } else {
                    // The video path looks the conversation up with getConversationData, while the
                    // audio path uses getConversationModel.
                    ConversationModel conversationModel = ConversationDataManager
                            .getSharedInstance()
                            .getConversationData(callLogModel.conversationId);
                    Intent newCallIntent = new Intent(CallLogParticipantActivity.this, NewCallActivity.class);
                    newCallIntent.putExtra("callType", "videoCall");
                    newCallIntent.putExtra("selectedParticipantsId",
                            AudioCallUtility.getCallParticipantIds(callLogModel.callParticipantsJsonArray));
                    if (conversationModel != null) {
                        ArrayList<ParticipantModel> participants = ParticipantDataManager.getSharedInstance()
                                .getParticipants(conversationModel.conversationId, false);
                        // Same direct placement as the audio path, but as a group video call,
                        // again bypassing NewCallActivity.
                        if (participants.isEmpty()) {
                            List<ContactModel> contactModelList = AudioCallUtility.getCallParticipants(callLogModel.callParticipantsJsonArray);
                            VideoCallUtility.INSTANCE.placeGroupVideoCall(this, contactModelList,
                                    conversationModel, "callLog");
                            return;
                        }
                        newCallIntent.putExtra("conversationId", conversationModel.conversationId);
                        HashSet<Long> selectedParticipants = new HashSet<>();
                        for (ParticipantModel participantModel : participants) {
                            selectedParticipants.add(participantModel.getUserId());
                        }
                        newCallIntent.putExtra("participantsId", selectedParticipants);
                    } else {
                        newCallIntent.putExtra("participantsId",
                                AudioCallUtility.getCallParticipantIds(callLogModel.callParticipantsJsonArray));
                    }
                    startActivity(newCallIntent);
                }
                break;
            }
        }
    }

    /**
     * Parses the participant JSON once, at construction, and sorts that list in place. Rows are
     * then bound by their position in the sorted list.
     */
    private static class CallLogAttendeesListAdapter extends RecyclerView.Adapter<ParticipantViewHolder> {
        private final Context context;
        private final List<CallLogParticipantModel> callLogParticipantModelList;

        public CallLogAttendeesListAdapter(Context context, String callParticipantsJson) {
            this.context = context;
            this.callLogParticipantModelList = CallLogParticipantModel.Companion.getCallLogParticipants(callParticipantsJson);
            // organizer first, then the current user, then by display name
            this.callLogParticipantModelList.sort((callLogParticipantModel, otherParticipantModel) -> {
                // Example: organizer "Max", current user "Zoe" and "Ann" sort as Max, Zoe, Ann,
                // because the organizer and the current user come before the name order.
                if (callLogParticipantModel.getOrganizer()) {
                    return -1;
                } else if (otherParticipantModel.getOrganizer()) {
                    return 1;
                } else if (callLogParticipantModel.isYou()) {
                    return -1;
                } else if (otherParticipantModel.isYou()) {
                    return 1;
                }
                // The comparison ignores case, so "bob" still sorts after "Ann".
                return callLogParticipantModel.getDisplayName().compareToIgnoreCase(otherParticipantModel.getDisplayName());
            });
        }

        @Override
        public ParticipantViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            CallLogParticipantRowLayoutBinding binding = CallLogParticipantRowLayoutBinding
                    .inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            return new ParticipantViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(ParticipantViewHolder participantViewHolder, int i) {
            setParticipantViewData(participantViewHolder, i);
        }

        @Override
        public int getItemCount() {
            return callLogParticipantModelList.size();
        }

        /**
         * For the current user, the localized "you" label is appended to the name, and the self
         * avatar is loaded instead of a contact avatar by user id.
         */
        private void setParticipantViewData(ParticipantViewHolder participantViewHolder, int position) {
            CallLogParticipantModel callLogParticipantModel = callLogParticipantModelList.get(position);

            String participantName = callLogParticipantModel.getDisplayName();
            if (callLogParticipantModel.isYou()) {
                participantName += context.getString(R.string.conversation_you_label);
                participantViewHolder.contactAvatarLayout.loadSelfAvatar(context);
            } else {
                participantViewHolder.contactAvatarLayout.loadUserContactAvatar(context, callLogParticipantModel.getUserId(),
                        callLogParticipantModel.getDisplayName(), false);
            }
            participantViewHolder.participantName.setText(participantName);

            // The org name and guest badge appear only when the participant's source org differs
            // from the signed-in org and the org name is not empty. The else branch hides both,
            // because recycled rows may still show them from an earlier participant.
            if (callLogParticipantModel.getSrcOrgId() != SharedPreferenceManager.getSharedInstance().getOrgId()
                    && !TextUtils.isEmpty(callLogParticipantModel.getOrgName())) {
                participantViewHolder.orgName.setVisibility(View.VISIBLE);
                participantViewHolder.orgName.setText(callLogParticipantModel.getOrgName());
                participantViewHolder.guestBadge.setVisibility(View.VISIBLE);
            } else {
                participantViewHolder.orgName.setVisibility(View.GONE);
                participantViewHolder.guestBadge.setVisibility(View.GONE);
            }

            // The badge is set both ways on every bind so that a recycled row never keeps an
            // organizer badge it should not have.
            int ownerBadgeVisibility = callLogParticipantModel.getOrganizer() ? View.VISIBLE : View.GONE;
            participantViewHolder.ownerBadge.setVisibility(ownerBadgeVisibility);

            // "answered" shows the start and end times, formatted as times only, and "missed"
            // shows the localized missed label. Any other disposition string is shown as it is.
            if (callLogParticipantModel.getDisposition().equals("answered")) {
                String startEndTime = context.getString(R.string.calls_participant_durationText,
                        TimeUtility.getFormattedTimeTimeStamp(context, callLogParticipantModel.getStartTime()),
                        TimeUtility.getFormattedTimeTimeStamp(context, callLogParticipantModel.getEndTime()));
                participantViewHolder.callDuration.setText(startEndTime);
            } else if (callLogParticipantModel.getDisposition().equals("missed")) {
                participantViewHolder.callDuration.setText(context.getString(R.string.call_participant_missed_label));
            } else {
                participantViewHolder.callDuration.setText(callLogParticipantModel.getDisposition());
            }
        }
    }

    /**
     * Holds the row's views, looked up once from the binding, so binding a row does no view
     * lookups.
     */
    private static class ParticipantViewHolder extends RecyclerView.ViewHolder {
        ContactAvatarLayout contactAvatarLayout;
        TextView ownerBadge, guestBadge;
        TextView participantName, orgName;
        TextView callDuration;

        public ParticipantViewHolder(CallLogParticipantRowLayoutBinding binding) {
            super(binding.getRoot());
            contactAvatarLayout = binding.contactAvatarImageView;
            // Both badges are the root views of included layouts inside the row binding.
            ownerBadge = binding.conversationOwnerBadge.getRoot();
            guestBadge = binding.guestAvatarIcon.getRoot();
            participantName = binding.participantNameTextView;
            orgName = binding.orgNameTextView;
            callDuration = binding.callDurationTextView;
        }
    }
}
