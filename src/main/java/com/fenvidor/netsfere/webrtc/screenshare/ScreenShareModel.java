/*
 * Holds the mutable state of one screen-share session: call and user identity fields, the current
 * connection state, the presenter name and the last error or disconnect reason. The EGL context,
 * the local proxy sink and the initiator flag are fixed at construction. Everything else is
 * written and read through plain accessors, with no validation or synchronization.
 */
package com.fenvidor.netsfere.webrtc.screenshare;

import com.fenvidor.netsfere.webrtc.ProxyVideoSink;

import org.webrtc.EglBase;

public class ScreenShareModel {

    public enum State {
        IDLE,
        CONNECTING,
        CONNECTED,
        RECONNECTING,
        DISCONNECTING,
        DISCONNECTED
    }

    /**
     * Created once per model by EglBase.create(), and getEglBase returns this same instance every
     * time.
     */
    private final EglBase eglBase;
    private final ProxyVideoSink localProxySink;

    /**
     * Fixed for the life of the model, since no setter exists.
     */
    private final boolean isInitiator;

    /**
     * Until their setters run, the string fields here stay null and the numeric ids stay 0.
     */
    private String callId;
    private long orgId;
    private String emailId;
    private String displayName;
    private String errorMsg;
    private long containerId;

    private State shareState;
    private String presenterDisplayName;

    /**
     * Starts as the string "none" rather than null, so it reads as non-null until a setter
     * replaces it.
     */
    private String disconnectReason ;

    public ScreenShareModel(boolean isInitiator) {
        this.isInitiator = isInitiator;

        eglBase = EglBase.create();
        shareState = State.IDLE;
        disconnectReason = "none";
        localProxySink = new ProxyVideoSink();
    }

    public String getCallId() {
        return callId;
    }

    public long getContainerId() {
        return containerId;
    }

    public String getDisconnectReason() {
        return disconnectReason;
    }

    public String getDisplayName() {
        return displayName;
    }

    public EglBase getEglBase() {
        return eglBase;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public ProxyVideoSink getLocalProxySink() {
        return localProxySink;
    }

    public long getOrgId() {
        return orgId;
    }

    public String getPresenterDisplayName() {
        return presenterDisplayName;
    }

    public State getShareState() {
        return shareState;
    }

    public boolean isInitiator() {
        return isInitiator;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public void setContainerId(long containerId) {
        this.containerId = containerId;
    }

    public void setDisconnectReason(String disconnectReason) {
        this.disconnectReason = disconnectReason;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setPresenterDisplayName(String presenterDisplayName) {
        this.presenterDisplayName = presenterDisplayName;
    }

    /**
     * Accepts any State, null included, with no check against the current one, so callers own the
     * order of transitions.
     */
    public void setShareState(State shareState) {
        this.shareState = shareState;
    }
}
