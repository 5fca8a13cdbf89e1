/*
 * Holds one call participant's identity, role flags and call and auth state, and turns that state
 * into a localized status label. getResolvedStatus picks the label by a fixed precedence over the
 * computed display string, the participant state, the live connection flags and the auth state. It
 * uses the two state enums' getResolvedName to map each constant to a string resource. Setters
 * write fields directly with no validation or cross-field checks. toStringContent builds a compact
 * debug line from the same fields.
 */
package com.fenvidor.netsfere.webrtc;

import android.content.Context;
import android.text.TextUtils;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.utility.Debuggable;

public class CallParticipantModel implements Debuggable {
    private boolean canRing;
    private String authType;
    private String avatarDataUri;
    /**
     * When non-empty, getResolvedStatus returns this string in place of any state-based label.
     */
    private String computedDisplayString;
    private String displayName;
    private String emailId;
    private boolean isMuted;
    private boolean isOnCall;
    private boolean isOrganizer;
    private boolean isPoorConnection;
    private boolean isPresenter; // for share role
    private boolean isTalking;
    private boolean isYou;
    /**
     * toStringContent treats null and NONE alike and omits both.
     */
    private Operation operation;
    private String orgName;
    /**
     * Null means not yet set; getResolvedStatus then falls through to the participant state's
     * label.
     */
    private ParticipantAuthState participantAuthState;
    private long participantId;
    private ParticipantState participantState;
    private long sourceUserId;
    private UserType userType;


    /**
     * A null userType counts as not external.
     */
    public boolean isExternalParticipant() {
        return userType == UserType.EXT;
    }

    public boolean isWaiting() {
        return this.participantState == ParticipantState.WAITING;
    }

    /**
     * Precedence, highest first: the computed string, then RECONNECTING, then CONNECTED with poor
     * connection over muted over talking. After that comes any auth state other than AUTHORIZED,
     * and last the participant state's own label. Example: CONNECTED with poor connection and
     * muted yields the poor-connection label, and DECLINED with FORBIDDEN auth yields the
     * forbidden label.
     */
    public String getResolvedStatus(Context context) {
        // a precomputed display string takes precedence over all state flags
        String statusStr = getComputedDisplayString();
        if (!TextUtils.isEmpty(statusStr)) {
            return statusStr;
        }

        // RECONNECTING is checked first and never consults the auth state; it uses the same string
        // resource as ParticipantState.RECONNECTING.
        if (this.getParticipantState() == ParticipantState.RECONNECTING) {
            statusStr = context.getString(R.string.groupCall_reconnectingState_text);
        } else if (this.getParticipantState() == ParticipantState.CONNECTED) {

            // connected state has special statuses
            if (this.isPoorConnection()) {
                statusStr = context.getString(R.string.groupCall_poorConnection_label);
            } else if (this.isMuted()) {
                statusStr = context.getString(R.string.groupCall_muted_label);
            } else if (this.isTalking()) {
                statusStr = context.getString(R.string.groupCall_talking_label);
            } else {
                // A CONNECTED participant with no flag set shows the plain connected text, and the
                // auth state is ignored throughout this branch.
                statusStr = this.getParticipantState().getResolvedName(context);
            }
        } else {
            // A null auth state is not yet set, so the participant state is shown instead.
            if (getParticipantAuthState() != null
                    && getParticipantAuthState() != ParticipantAuthState.AUTHORIZED) {
                // if not authorized just show not authorized and ignore any other states
                statusStr = getParticipantAuthState().getResolvedName(context);
            } else {
                // participantState must be non-null here, otherwise getResolvedName throws
                // NullPointerException.
                statusStr = getParticipantState().getResolvedName(context);
            }
        }
        return statusStr;
    }


    /**
     * Example: displayName Sam, sourceUserId 42, organizer, CONNECTED, muted and operation ADD
     * give "Sam(42, organizer), state=CONNECTED, muted, op=ADD". The state prints as its constant
     * name, not the localized text, and a null displayName prints as null.
     */
    public String toStringContent() {

        return displayName + "(" + sourceUserId + (isOrganizer ? ", organizer" : "") + ")" +
                ", state=" + participantState +
                (isMuted ? ", muted" : "") +
                (isTalking ? ", talking" : "") +
                (isPresenter ? ", presenter" : "") +
                ((operation == null || (operation == Operation.NONE) ? "" : ", op="
                        + operation));
    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName() + "{" + toStringContent() + "}";
    }

    @Override
    public String toShortString() {
        // The short form is the same as the full toString output.
        return toString();
    }

    /**
     * Each constant carries a lowercase name, which getName returns and getResolvedName uses as
     * its fallback.
     */
    public enum ParticipantAuthState {
        AUTHORIZED("authorized"),
        FORBIDDEN("forbidden"),
        UNAUTHORIZED("unauthorized"),
        UNKNOWN("unknown");

        private final String authState;

        ParticipantAuthState(String authState) {
            this.authState = authState;
        }

        public String getName() {
            return this.authState;
        }

        public String getResolvedName(Context context) {
            switch (this) {
                case AUTHORIZED:
                    return context.getString(R.string.groupCall_authorizedAuthState_text);

                case FORBIDDEN:
                    return context.getString(R.string.groupCall_forbiddenAuthState_text);

                case UNAUTHORIZED:
                    return context.getString(R.string.groupCall_unauthorizedAuthState_text);

                case UNKNOWN:
                    return context.getString(R.string.groupCall_unknownAuthState_text);

                // Every current constant has its own case, so the lowercase name is returned only
                // for a constant added without one.
                default:
                    return getName();
            }
        }
    }

    /**
     * Each constant carries a lowercase name, and NOT_CALLED's name contains a space.
     * getResolvedName gives each of the 15 constants its own string resource.
     */
    public enum ParticipantState {
        CONTACTING("contacting"),
        CONNECTING("connecting"),
        RINGING("ringing"),
        NOT_CALLED("not called"),
        UNAVAILABLE("unavailable"),
        DECLINED("declined"),
        ANSWERED("answered"),
        CONNECTED("connected"),
        DISCONNECTED("disconnected"),
        /**
         * Separate from ParticipantAuthState.UNAUTHORIZED and mapped to a different string
         * resource.
         */
        UNAUTHORIZED("unauthorized"),
        RECONNECTING("reconnecting"),
        LOCATING("locating"),
        BUSY("busy"),
        WAITING("waiting"),
        AVAILABLE("available");

        private final String callState;

        ParticipantState(String callState) {
            this.callState = callState;
        }

        public String getName() {
            return this.callState;
        }

        public String getResolvedName(Context context) {
            switch (this) {

                case CONTACTING:
                    return context.getString(R.string.groupCall_contactingState_text);

                case CONNECTING:
                    return context.getString(R.string.groupCall_connectingState_text);

                case RINGING:
                    return context.getString(R.string.groupCall_ringingState_text);

                case NOT_CALLED:
                    return context.getString(R.string.groupCall_not_calledState_text);

                case UNAVAILABLE:
                    return context.getString(R.string.groupCall_unavailableState_text);

                case DECLINED:
                    return context.getString(R.string.groupCall_declinedState_text);

                case ANSWERED:
                    return context.getString(R.string.groupCall_answeredState_text);

                case CONNECTED:
                    return context.getString(R.string.groupCall_connectedState_text);

                case DISCONNECTED:
                    return context.getString(R.string.groupCall_disconnectedState_text);

                case UNAUTHORIZED:
                    return context.getString(R.string.groupCall_unauthorizedState_text);

                case RECONNECTING:
                    return context.getString(R.string.groupCall_reconnectingState_text);

                case LOCATING:
                    return context.getString(R.string.groupCall_locatingState_text);

                case BUSY:
                    return context.getString(R.string.groupCall_busyState_text);

                case WAITING:
                    return context.getString(R.string.groupCall_waitingState_text);

                case AVAILABLE:
                    return context.getString(R.string.groupCall_availableState_text);
            }
            // Reached only by a constant with no case above, which then shows its lowercase name.
            return getName();
        }

    }

    /**
     * The string values match the constant names.
     */
    public enum UserType {
        NS("NS"), EXT("EXT");
        private final String userType;

        UserType(String userType) {
            this.userType = userType;
        }

        public String getUserType() {
            return this.userType;
        }
    }

    public enum Operation {
        NONE, ADD, REPLACE, REMOVE
    }

    /**
     * Reads the flag written by setShareRole.
     */
    public boolean IsPresenter() {
        return isPresenter;
    }

    public boolean canRing() {
        return canRing;
    }

    public String getAuthType() {
        return authType;
    }

    public String getAvatarDataUri() {
        return avatarDataUri;
    }

    public String getComputedDisplayString() {
        return computedDisplayString;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmailId() {
        return emailId;
    }

    public Operation getOperation() {
        return operation;
    }

    public String getOrgName() {
        return orgName;
    }

    public ParticipantAuthState getParticipantAuthState() {
        return participantAuthState;
    }

    public long getParticipantId() {
        return participantId;
    }

    public ParticipantState getParticipantState() {
        return participantState;
    }

    public long getSourceUserId() {
        return sourceUserId;
    }

    public boolean isMuted() {
        return isMuted;
    }

    public boolean isOnCall() {
        return isOnCall;
    }

    public boolean isOrganizer() {
        return isOrganizer;
    }

    public boolean isPoorConnection() {
        return isPoorConnection;
    }

    public boolean isTalking() {
        return isTalking;
    }

    public boolean isYou() {
        return isYou;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void setAvatarDataUri(String avatarDataUri) {
        this.avatarDataUri = avatarDataUri;
    }

    public void setCanRing(boolean canRing) {
        this.canRing = canRing;
    }

    /**
     * A non-empty value overrides every state-based label in getResolvedStatus, and null or empty
     * brings them back.
     */
    public void setComputedDisplayString(String computedDisplayString) {
        this.computedDisplayString = computedDisplayString;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setMuted(boolean muted) {
        isMuted = muted;
    }

    public void setOnCall(boolean onCall) {
        isOnCall = onCall;
    }

    public void setOperation(Operation operation) {
        this.operation = operation;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setOrganizer(boolean organizer) {
        isOrganizer = organizer;
    }

    public void setParticipantAuthState(ParticipantAuthState participantAuthState) {
        this.participantAuthState = participantAuthState;
    }

    public void setParticipantId(long participantId) {
        this.participantId = participantId;
    }

    public void setParticipantState(ParticipantState participantState) {
        // There are no transition checks: any state can replace any other, including null.
        this.participantState = participantState;
    }

    public void setPoorConnection(boolean poorConnection) {
        isPoorConnection = poorConnection;
    }

    /**
     * Share role and presenter are the same flag, read back by IsPresenter and shown as presenter
     * in toStringContent.
     */
    public void setShareRole(boolean shareRole) {
        isPresenter = shareRole;
    }

    public void setSourceUserId(long sourceUserId) {
        this.sourceUserId = sourceUserId;
    }

    public void setTalking(boolean talking) {
        isTalking = talking;
    }

    public void setUserType(UserType userType) {
        this.userType = userType;
    }

    public void setYou(boolean you) {
        isYou = you;
    }
}
