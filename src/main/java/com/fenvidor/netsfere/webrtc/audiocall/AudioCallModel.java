/*
 * Holds the mutable state of one audio or group call. This covers call, caller, callee and
 * container ids, the signaling server, microphone, speaker and screen-share flags, per-participant
 * models, and several error and status strings. For an incoming call, setCallParameters fills most
 * ids from a JSON payload; everything else is written through plain setters with no validation or
 * synchronization. Secure-meet authorization entries live in a map keyed by email id that is
 * created on first use. toString gathers all of this into a one-line debug summary.
 */
package com.fenvidor.netsfere.webrtc.audiocall;

import android.text.TextUtils;

import com.fenvidor.netsfere.utility.DebugUtility;
import com.fenvidor.netsfere.utility.Debuggable;
import com.fenvidor.netsfere.utility.FormattingUtility;
import com.fenvidor.netsfere.utility.TimeUtility;
import com.fenvidor.netsfere.webrtc.CallParticipantModel;
import com.fenvidor.netsfere.webrtc.securemeet.SecureMeetAuthorizationModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioCallModel implements Debuggable {
    private String callId;
    private long callerId;
    private long calleeId;
    private long calleeOrgId;
    private String callerGroupId;
    private long srcOrgId;
    private long srcContainerId;
    private long containerId;
    private long participantId; // For Secure Meet calling
    private String audioCallServer;
    /**
     * Null unless setSelectedParticipants is called; toString lists it only when it is non-empty.
     */
    private Set selectedParticipants;
    private boolean isInitiator;
    private State callState;
    /**
     * 0 means the call has not started, and toString then leaves out the start time and duration.
     */
    private long callStartTime;
    private boolean microphoneEnabled;
    private boolean speakerEnabled;
    private boolean screenSharePresenter;
    private boolean screenShareStarted;
    private String callTitle;
    private String errorMsg;
    private String reconnectStatusMsg;
    /**
     * Starts as "none" rather than null until a reason is set.
     */
    private String disconnectReason = "none";
    private String groupCallActionErrorMsg;
    private String calleeDisplayName;
    private String calleeEmailId;
    private GroupCallMode groupCallMode;
    /**
     * The constructor makes this a LinkedHashMap, so iteration follows insertion order.
     * setCallParticipantModels can swap in any other map.
     */
    private Map callParticipantModels;
    /**
     * Stays null until the first add, so every accessor checks for null.
     */
    private Map secureMeetAuthorizationModelMap;

    /**
     * True while a call is being set up or is live: dialing, busy, local or remote ringing,
     * connected or reconnecting. Null, idle, incoming, disconnecting, disconnected and error all
     * give false, so CALL_INCOMING does not count as connecting.
     */
    public static boolean isConnectingOrConnected(State callState) {
        if (callState == null)
            return false;
        switch (callState) {
            case CALL_DIALING:
            case CALL_BUSY:
            case CALL_LOCAL_RINGING:
            case CALL_REMOTE_RINGING:
            case CALL_CONNECTED:
            case CALL_RECONNECTING:
                return true;
            default:
                return false;
        }
    }

    /**
     * getValue gives the lowercase string passed to the signaling room join; for example, RINGED
     * gives "ringed".
     */
    public enum GroupCallMode {
        INITIATING("initiating"),
        JOINING("joining"),
        RINGED("ringed");

        private final String value;
        GroupCallMode(String value)
        {
            this.value = value;
        }
        public String getValue() { return value; }
    }

    /**
     * callState starts as null, not CALL_IDLE, until setCallState is called.
     */
    public enum State {
        CALL_IDLE,
        CALL_DIALING,
        CALL_INCOMING,
        CALL_CONNECTED,
        CALL_BUSY,
        CALL_REMOTE_RINGING,
        CALL_LOCAL_RINGING,
        CALL_RECONNECTING,
        CALL_DISCONNECTING,
        CALL_DISCONNECTED,
        CALL_ERROR
    }
    /**
     * Sets the group mode to INITIATING and creates an empty ordered participant map; all other
     * fields keep their declared or default values.
     */
    public AudioCallModel(boolean isInitiator) {
        this.isInitiator = isInitiator;
        this.groupCallMode = GroupCallMode.INITIATING;
        this.callParticipantModels = new LinkedHashMap();
    }
    //
    // Audio Call parameter initialization
    //
    public boolean setCallParameters(String callParameters) {
        // netStreamId, serverName and groupId are required: getString throws JSONException when
        // any of them is missing, and the method then returns false. When absent, containerId and
        // fromUserId default to 0 and conversationTitle to an empty string. Fields assigned before
        // a failure keep their new values. On success the mode becomes RINGED and the method
        // returns true.
        boolean paramsParsed = false;
        try {
            JSONObject audioCallObject = new JSONObject(callParameters);
            this.callId = audioCallObject.getString("netStreamId");
            this.audioCallServer = audioCallObject.getString("serverName");
            this.containerId = audioCallObject.optLong("containerId");
            this.callTitle = audioCallObject.optString("conversationTitle");
            this.callerId = audioCallObject.optLong("fromUserId");
            // groupId has the form "<orgId>:<containerId>"
            String[] groupId = audioCallObject.getString("groupId").split(":");
            // For groupId "12:345", srcOrgId is 12 and srcContainerId is 345; anything after a
            // second colon is ignored.
            this.srcOrgId = Long.parseLong(groupId[0]);
            this.srcContainerId = Long.parseLong(groupId[1]);
            this.groupCallMode = GroupCallMode.RINGED;
            paramsParsed = true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paramsParsed;
    }

    public void addToSecureMeetAuthorizationModelMap(SecureMeetAuthorizationModel model) {
        if (secureMeetAuthorizationModelMap == null)
            this.secureMeetAuthorizationModelMap = new LinkedHashMap();
        // Keyed by email id, so a second model for the same email replaces the first.
        this.secureMeetAuthorizationModelMap.put(model.getEmailId(), model);
    }

    public SecureMeetAuthorizationModel getSecureMeetAuthorizationModel(String emailId) {
        // Returns null when no model was ever added or none matches the email.
        if (secureMeetAuthorizationModelMap != null) {
            return (SecureMeetAuthorizationModel) secureMeetAuthorizationModelMap.get(emailId);
        }
        return null;
    }

    public SecureMeetAuthorizationModel removeSecureMeetAuthorizationModel(String emailId) {
        // Returns the removed model, or null when the map was never created or has no entry for
        // the email.
        if (secureMeetAuthorizationModelMap != null) {
            return (SecureMeetAuthorizationModel) secureMeetAuthorizationModelMap.remove(emailId);
        }
        return null;
    }

    //
    // Object representation
    //
    @Override
    public String toString() {
        // With containerId 345 and title Team, the container part is ", container='Team' (345)".
        // If srcContainerId is 999 and srcOrgId is 12, it becomes ", container='Team' (345,
        // src:12:999)". Without a positive containerId, only the title is shown.
        String containerString = "";
        if (this.containerId > 0) {
            containerString = ", container='" + callTitle + "'"
                    + " (" + containerId;
            if (srcContainerId != containerId) {
                containerString += ", src:" + srcOrgId + ":" + srcContainerId;
            }
            containerString += ")";
        } else {
            containerString += ", callTitle='" + callTitle + "'";
        }

        String microphoneProp = "mic " + (microphoneEnabled ? "on" : "off");
        String speakerProp = "speaker " + (speakerEnabled ? "on" : "off");
        String screenShareProp = "screenShare " + (screenShareStarted ? "on" : "off") +
                (screenSharePresenter ? "(me)" : "");
        String propsStr = "props={" + speakerProp + ", " + microphoneProp + ", " + screenShareProp + "}";
        String metaInfoStr = "";
        final String META_INFO_SEPARATOR = ", ";
        String windowTitleErrorStr = getErrorString();
        if(windowTitleErrorStr != null) {
            metaInfoStr += META_INFO_SEPARATOR + "errors=" + windowTitleErrorStr;
        }
        String callerInitiatorString = "";
        if(!isInitiator) {
            callerInitiatorString = ", initiator";
        }
        metaInfoStr += META_INFO_SEPARATOR + "caller=" + callerId + callerInitiatorString;
        if(calleeId > 0) {
            metaInfoStr += ", callee=" + calleeDisplayName + "(" + calleeId + ","
                    + ", orgId=" +calleeOrgId + ")";
        }
        String participantsString = getParticipantsString();
        if (participantsString != null) {
            metaInfoStr += META_INFO_SEPARATOR + "participants=" + participantsString;
        }
        if (selectedParticipants != null && selectedParticipants.size() > 0) {
            metaInfoStr += META_INFO_SEPARATOR + "selectedParticipants=" + selectedParticipants;
        }
        long callDurationTime = TimeUtility.getTimeFromElapsedTime(this.callStartTime);
        // The start time and duration appear only when callStartTime is positive.
        return "CallModel{" + (callId != null ? "streamId='" + callId + "', " : "") +
                "state=" + callState + ", groupCallMode=" + groupCallMode + containerString +
                (callStartTime > 0 ? ", start=" + DebugUtility.formatTime(callDurationTime) : "") +
                (callStartTime > 0 ? ("(" + AudioCallUtility.getCallDuration(callStartTime) + ")") : "") +
                ", " + propsStr + ", audioCallServer='" + audioCallServer + '\''+ metaInfoStr + '}';
    }


    /**
     * Groups participants by state name, writing each one as displayName(sourceUserId) with ",
     * organizer" added for the organizer, for example Ann(7, organizer). The groups sit in a
     * HashMap, so their order in the output is not fixed. Returns null when there are no
     * participants.
     */
    private String getParticipantsString() {
        if (this.callParticipantModels == null || this.callParticipantModels.size() == 0) {
            return null;
        }
        Map<String, List> participants = new HashMap();
        // Every value must be a CallParticipantModel; any other type fails here with
        // ClassCastException.
        for (CallParticipantModel participantModel : (Collection<CallParticipantModel>) callParticipantModels.values()) {
            String state = participantModel.getParticipantState().getName();
            String info = participantModel.getDisplayName() + "(" + participantModel.getSourceUserId() + (participantModel.isOrganizer() ? ", organizer" : "") + ")";
            if (!participants.containsKey(state)) {
                participants.put(state, new ArrayList());
            }
            participants.get(state).add(info);
        }
        return participants.toString();
    }

    /**
     * Collects the non-empty status strings into a form such as "{error='x', reconnect='y'}".
     * Returns null when all of them are empty, and toString then leaves out the errors part.
     */
    private String getErrorString() {
        List<String> errors = new ArrayList<>();
        if (!FormattingUtility.isTextEmpty(errorMsg)) {
            errors.add("error='" + errorMsg + "'");
        }
        if (!FormattingUtility.isTextEmpty(reconnectStatusMsg)) {
            errors.add("reconnect='" + reconnectStatusMsg + "'");
        }
        if (!FormattingUtility.isTextEmpty(disconnectReason)) {
            errors.add("disconnect='" + disconnectReason + "'");
        }
        if (!FormattingUtility.isTextEmpty(groupCallActionErrorMsg)) {
            errors.add("groupCall='" + groupCallActionErrorMsg + "'");
        }
        if (errors.size() > 0) {
            return "{" + TextUtils.join(", ", errors) + "}";
        }
        return null;
    }

    @Override
    public String toShortString() {
        // Returns the same text as toString.
        return toString();
    }

    public String getAudioCallServer() {
        return audioCallServer;
    }

    public String getCallId() {
        return this.callId;
    }
    /**
     * Returns the live map, so changes made by the caller show up in the model.
     */
    public Map<Long, CallParticipantModel> getCallParticipantModels() {
        return callParticipantModels;
    }

    public long getCallStartTime() {
        return callStartTime;
    }

    public State getCallState() {
        return callState;
    }

    public String getCallTitle() {
        return callTitle;
    }

    public String getCalleeDisplayName() {
        return calleeDisplayName;
    }
    public String getCalleeEmailId() {
        return calleeEmailId;
    }
    public long getCalleeId() {
        return calleeId;
    }

    public String getCallerGroupId() {
        return callerGroupId;
    }
    public long getCallerId() {
        return callerId;
    }

    public long getContainerId() {
        return containerId;
    }

    public String getDisconnectReason() {
        return disconnectReason;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
    public String getGroupCallActionErrorMsg() {
        return groupCallActionErrorMsg;
    }

    public GroupCallMode getGroupCallMode() {
        return groupCallMode;
    }

    public long getParticipantId() {
        return participantId;
    }

    public Set getSelectedParticipants() {
        return selectedParticipants;
    }

    public long getSrcContainerId() {
        return srcContainerId;
    }

    public long getSrcOrgId() {
        return srcOrgId;
    }

    public boolean isInitiator() {
        return isInitiator;
    }

    public boolean isMicrophoneEnabled() {
        return microphoneEnabled;
    }

    public boolean isScreenSharePresenter() {
        return screenSharePresenter;
    }

    public boolean isScreenShareStarted() {
        return screenShareStarted;
    }

    public boolean isSecureMeetCall() {
        // Any nonzero participantId marks a secure meet call; the id starts at 0.
        return participantId != 0;
    }

    public boolean isSpeakerEnabled() {
        return speakerEnabled;
    }

    public void setAudioCallServer(String audioCallServer) {
        this.audioCallServer = audioCallServer;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public void setCallParticipantModels(Map callParticipantModels) {
        // Replaces the map reference, dropping the ordered map created by the constructor.
        this.callParticipantModels = callParticipantModels;
    }

    public void setCallStartTime(long callStartTime) {
        this.callStartTime = callStartTime;
    }
    public void setCallState(State callState) {
        this.callState = callState;
    }

    public void setCallTitle(String callTitle) {
        this.callTitle = callTitle;
    }

    public void setCalleeDisplayName(String calleeDisplayName) {
        this.calleeDisplayName = calleeDisplayName;
    }
    public void setCalleeEmailId(String calleeEmailId) {
        this.calleeEmailId = calleeEmailId;
    }
    public void setCalleeId(long calleeId) {
        this.calleeId = calleeId;
    }
    public void setCallerGroupId(String callerGroupId) {
        this.callerGroupId = callerGroupId;
    }
    public void setCallerId(long callerId) {
        this.callerId = callerId;
    }

    public void setContainerId(long containerId) {
        this.containerId = containerId;
    }
    public void setDisconnectReason(String disconnectReason) {
        this.disconnectReason = disconnectReason;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setGroupCallActionErrorMsg(String groupCallActionErrorMsg) {
        this.groupCallActionErrorMsg = groupCallActionErrorMsg;
    }

    public void setGroupCallMode(GroupCallMode groupCallMode) {
        this.groupCallMode = groupCallMode;
    }

    public void setInitiator(boolean initiator) {
        isInitiator = initiator;
    }

    public void setMicrophoneEnabled(boolean microphoneEnabled) {
        this.microphoneEnabled = microphoneEnabled;
    }

    public void setParticipantId(long participantId) {
        this.participantId = participantId;
    }

    public void setReconnectStatusMsg(String reconnectStatusMsg) {
        this.reconnectStatusMsg = reconnectStatusMsg;
    }

    public void setScreenSharePresenter(boolean screenSharePresenter) {
        this.screenSharePresenter = screenSharePresenter;
    }

    public void setScreenShareStarted(boolean screenShareStarted) {
        this.screenShareStarted = screenShareStarted;
    }
    public void setSelectedParticipants(Set selectedParticipants) {
        this.selectedParticipants = selectedParticipants;
    }
    public void setSpeakerEnabled(boolean speakerEnabled) {
        this.speakerEnabled = speakerEnabled;
    }

    public void setSrcContainerId(long srcContainerId) {
        this.srcContainerId = srcContainerId;
    }

    public void setSrcOrgId(long srcOrgId) {
        this.srcOrgId = srcOrgId;
    }
}
