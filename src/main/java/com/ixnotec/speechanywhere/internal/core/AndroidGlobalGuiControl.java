package com.ixnotec.speechanywhere.internal.core;

/**
 * Fans GUI events out to every registered listener in the order getListeners returns them; with no
 * listeners, each Raise method does nothing.
 */
public class AndroidGlobalGuiControl extends EventSource<GlobalGuiControlEventListener> {
	

	public AndroidGlobalGuiControl()
	{
		super();
	}
	
	/**
	 * Raise the ShowSpeechBar event
	 */
	public void RaiseShowSpeechBar() {
		// An exception thrown by one listener stops the loop, so the later listeners do not
		// receive the event.
		for (GlobalGuiControlEventListener s : getListeners()) {
			s.ShowSpeechBar();
		}
	}

	/**
	 * Raise the HideSpeechBar event
	 */
	public void RaiseHideSpeechBar() {
		for (GlobalGuiControlEventListener s : getListeners()) {
			s.HideSpeechBar();
		}
	}

	/**
	 * Raise the Volume event
	 * @param level - audio input level
	 * @param haveAudio - whether or not the input has audio
	 * @param quality - an estimate of how well the system is able to receive the audio
	 */
	public void RaiseVolume(int level, boolean haveAudio, AudioQuality quality) {
		for (GlobalGuiControlEventListener s : getListeners()) {
			s.Volume(level, haveAudio, quality);
		}
	}

	/**
	 * Raise the SetProcessing event
	 */
	public void RaiseSetProcessing() {
		for (GlobalGuiControlEventListener s : getListeners()) {
			s.SetProcessing();
		}
	}

	/**
	 * Raise the ClearProcessing event
	 */
	public void RaiseClearProcessing() {
		for (GlobalGuiControlEventListener s : getListeners()) {
			s.ClearProcessing();
		}
	}

	/**
	 * Raise the SetRecordingOn event
	 */
	public void RaiseSetRecordingOn() {
		for (GlobalGuiControlEventListener s : getListeners()) {
			s.SetRecordingOn();
		}
	}

	/**
	 * Raise the SetRecordingOff event
	 */
	public void RaiseSetRecordingOff() {
		for (GlobalGuiControlEventListener s : getListeners()) {
			s.SetRecordingOff();
		}
	}

	/**
	 * Raise the ShowErrorMessage event
	 * @param title
	 * @param subTitle
	 * @param Description
	 */
	public void RaiseShowErrorMessage(String title, String subTitle, String Description) {
		for (GlobalGuiControlEventListener s : getListeners()) {
			s.ShowErrorMessage(title, subTitle, Description);
		}
	}

	/**
	 * Raise the ShowWarningMessage event
	 * @param title
	 * @param subTitle
	 * @param Description
	 */
	public void RaiseShowWarningMessage(String title, String subTitle, String Description) {
		for (GlobalGuiControlEventListener s : getListeners()) {
			s.ShowWarningMessage(title, subTitle, Description);
		}
	}

	/**
	 * Raise the OnSpeechBarMenuEvent event
	 * @param vMenuItems
	 */
	public void RaiseOnSpeechBarMenuContent( AndroidSpeechBarMenuItem[] vMenuItems ) {
		// The same array instance goes to every listener, so a change one listener makes is seen
		// by the later ones.
		for (GlobalGuiControlEventListener s : getListeners()) {
			s.OnSpeechBarMenuEvent( vMenuItems );
		}
	}

    private native long initializeNative();
    /**
     * Initialised at construction through the native call, so the native library must already be
     * loaded when the first instance is created.
     */
    final long _native = initializeNative();


	public long getNative() {
        return _native;
	}
}
