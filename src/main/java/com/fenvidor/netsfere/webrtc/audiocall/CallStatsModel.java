/*
 * A plain mutable holder that the call service fills and AudioCallStatsFragment reads back field
 * by field.
 */
package com.fenvidor.netsfere.webrtc.audiocall;

import androidx.annotation.NonNull;

/**
 * What the call debug view shows of an audio call: the call state, the signalling socket, the
 * server's pings, the ICE connection and the received bandwidth.
 */
public class CallStatsModel {
    /**
     * The strings start empty rather than null, so the view can show them before any update.
     */
    private String callState = "";
    private String socketConnection = "";
    private boolean pingReceived;
    private String iceConnectionState = "";
    /**
     * Bandwidth is in kilobits per second; both toString and the debug view print it with Kbps.
     */
    private long bandwidth;

    public String getCallState() {
        return callState;
    }

    public void setCallState(String callState) {
        this.callState = callState;
    }

    public String getSocketConnection() {
        return socketConnection;
    }

    public void setSocketConnection(String socketConnection) {
        this.socketConnection = socketConnection;
    }

    public boolean isPingReceived() {
        return pingReceived;
    }

    public void setPingReceived(boolean pingReceived) {
        this.pingReceived = pingReceived;
    }

    public String getIceConnectionState() {
        return iceConnectionState;
    }

    public void setIceConnectionState(String iceConnectionState) {
        this.iceConnectionState = iceConnectionState;
    }

    public long getBandwidth() {
        return bandwidth;
    }

    public void setBandwidth(long bandwidth) {
        this.bandwidth = bandwidth;
    }

    @NonNull
    @Override
    public String toString() {
        // For logging: prints every field on one line, for example CallStats{call=...,
        // bandwidth=320 Kbps}.
        return "CallStats{call=" + callState + ", socket=" + socketConnection + ", ping=" + pingReceived
                + ", ice=" + iceConnectionState + ", bandwidth=" + bandwidth + " Kbps}";
    }
}
