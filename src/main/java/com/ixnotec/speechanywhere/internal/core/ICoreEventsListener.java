/*
 * Callbacks for core events: volume level, errors, end of stream, recording start and stop with
 * their cause, encoded audio and available settings.
 */
package com.ixnotec.speechanywhere.internal.core;

public interface ICoreEventsListener {
  void OnVolume(int volume, AudioQuality quality);

  void OnError(ErrorReason reason, String message, String details, String errorCode);

  void OnEos();

  void OnRecordingStarted();

  void OnRecordingStopped(RecordEventType recordEventType);

  void onAudioData(String encodedAudioBuffer);

  void onSettingsAvailable();
}
