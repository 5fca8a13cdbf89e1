/*
 * Lists the reasons recording is started, stopped or toggled, and pairs each with an integer code
 * that getType returns.
 */
package com.ixnotec.speechanywhere.internal.core;

public enum RecordEventType {
    /**
     * Codes 0 to 6 are start causes, 7 to 28 are stop causes, and 29 and 30 are toggles; because
     * the codes run in declaration order from 0, each code equals the constant's ordinal unless
     * setType changes it.
     */
    StartRecordingViaControlDevice(0),
    StartRecordingViaGui(1),
    StartRecordingViaGesture(2),
    StartRecordingViaApi(3),
    StartRecordingViaHostedView(4),
    StartRecordingAfterTTS(5),
    StartRecordingFormActive(6),

    StopRecordingViaControlDevice(7),
    StopRecordingViaPTT(8),
    StopRecordingViaGui(9),
    StopRecordingViaGesture(10),
    StopRecordingViaApi(11),
    StopRecordingViaHostedView(12),
    StopRecordingOnIdle(13),
    StopRecordingSingleUtteranceTimeout(14),
    StopRecordingOnAudioError(15),
    StopRecordingOnAudioDisconnect(16),
    StopRecordingOnWsError(17),
    StopRecordingOnSessionClosed(18),
    StopRecordingOnUiChange(19),
    StopRecordingOnEndOfInput(20),
    StopRecordingOnTTS(21),
    StopRecordingApplicationInactive(22),
    StopRecordingFormInactive(23),
    StopRecordingPlaybackStarted(24),
    StopRecordingOnVoiceCommand(25),
    StopRecordingOnGoToSleepCommand(26),
    StopRecordingOnMicrophoneOffCommand(27),
    StopRecordingOnWSLock(28),

    ToggleViaGui(29),
    ToggleViaGesture(30);

    private int type;

    RecordEventType(int type){
        this.type=type;
    }

    public int getType(){
        return type;
    }

    /**
     * Enum constants are single shared instances, so setType changes the code for every holder of
     * that constant for the rest of the process.
     */
    public void setType(int type){
        this.type=type;
    }
}
