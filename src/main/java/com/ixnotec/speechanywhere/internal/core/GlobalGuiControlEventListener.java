/*
 * Callbacks a GUI implements to show or hide the speech bar and to display volume, warnings,
 * errors, recording and processing state, and menu items.
 */
package com.ixnotec.speechanywhere.internal.core;

public interface GlobalGuiControlEventListener {
  void ShowSpeechBar();

  void Volume(int volume, boolean isSpeech, AudioQuality audioQuality);

  void ShowWarningMessage(String title, String message, String buttons);

  void ShowErrorMessage(String title, String message, String buttons);

  void HideSpeechBar();

  void SetRecordingOn();

  void SetRecordingOff();

  void SetProcessing();

  void ClearProcessing();

  void OnSpeechBarMenuEvent(AndroidSpeechBarMenuItem[] items);
}
