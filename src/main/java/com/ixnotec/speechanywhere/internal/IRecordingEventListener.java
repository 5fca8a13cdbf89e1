/*
 * Callback for recording start and for stop with a reason.
 */
package com.ixnotec.speechanywhere.internal;

public interface IRecordingEventListener {
    void onRecordingStarted();
    void onRecordingStopped(String reason);
}
