/*
 * Forwards frames from a track to a renderer that can be swapped. Both methods lock the same
 * monitor, so setTarget cannot run while a frame is being handed on.
 */
package com.fenvidor.netsfere.webrtc;

import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

/**
 * A video sink that hands each frame on to the renderer currently attached, so a track can be
 * created before its view exists and moved between views; frames are dropped while none is set.
 */
public class ProxyVideoSink implements VideoSink {
    private VideoSink target;

    @Override
    public synchronized void onFrame(VideoFrame frame) {
        // After setTarget returns, no later frame reaches the previous target.
        if (target == null) {
            return;
        }
        target.onFrame(frame);
    }

    public synchronized void setTarget(VideoSink target) {
        this.target = target;
    }
}
