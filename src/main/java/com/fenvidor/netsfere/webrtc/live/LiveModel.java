/*
 * Holds mutable session fields that the live service changes and re-posts, beside fixed ones set
 * at construction: the role, the conversation id, and a rendering context and sink that belong to
 * this one event. The service makes a fresh instance on every start, so the EGL context and the
 * sink last as long as that event's model. Nothing here is synchronized or copied, and the getters
 * hand out the stored objects themselves.
 */
package com.fenvidor.netsfere.webrtc.live;

import com.fenvidor.netsfere.webrtc.ProxyVideoSink;

import org.webrtc.EglBase;

import java.util.ArrayList;
import java.util.List;

/**
 * The state of one live event as the live service posts it: where the session stands (and why
 * it ended), whether this user presents, the camera in use, the audience, and the rendering
 * context and sink the live screen draws the video with.
 */
public class LiveModel {

    public enum State { IDLE, CONNECTING, CONNECTED, DISCONNECTING, DISCONNECTED, ERROR }

    public enum CameraMode { FRONT_CAMERA, BACK_CAMERA }

    private State state = State.IDLE;
    /**
     * Stays at this placeholder until a stop records its own reason.
     */
    private String disconnectReason = "none";
    private final boolean initiator;
    private final long conversationId;
    private CameraMode cameraMode = CameraMode.FRONT_CAMERA;
    /**
     * Starts as an empty list, so readers see null only if a caller sets null; the setter stores
     * the given list itself, not a copy.
     */
    private List<ParticipantInfo> participantsList = new ArrayList<>();
    /**
     * Set from the server's user count rather than derived from participantsList, so the two can
     * differ.
     */
    private int participantCount;
    private final EglBase eglBase;
    private final ProxyVideoSink localProxySink = new ProxyVideoSink();

    public LiveModel(boolean initiator, long conversationId) {
        this.initiator = initiator;
        this.conversationId = conversationId;
        // A new EGL context is made for every model, and getEglBase returns this same instance
        // each time.
        this.eglBase = EglBase.create();
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public String getDisconnectReason() {
        return disconnectReason;
    }

    public void setDisconnectReason(String disconnectReason) {
        this.disconnectReason = disconnectReason;
    }

    public boolean isInitiator() {
        return initiator;
    }

    public long getConversationId() {
        return conversationId;
    }

    public CameraMode getCameraMode() {
        return cameraMode;
    }

    public void setCameraMode(CameraMode cameraMode) {
        this.cameraMode = cameraMode;
    }

    public List<ParticipantInfo> getParticipantsList() {
        return participantsList;
    }

    public void setParticipantsList(List<ParticipantInfo> participantsList) {
        this.participantsList = participantsList;
    }

    public int getParticipantCount() {
        return participantCount;
    }

    public void setParticipantCount(int participantCount) {
        this.participantCount = participantCount;
    }

    public EglBase getEglBase() {
        return eglBase;
    }

    public ProxyVideoSink getLocalProxySink() {
        return localProxySink;
    }
}
