package com.ixnotec.speechanywhere.internal.core;

/**
 * Processing indicator the native core asks for on a text control through
 * VuiControllerBase.SetProcessing: no indicator, the animated flame while the core is processing
 * dictation for the control, or the still flame once that processing is done.
 */
public enum ProcessingIndicatorState {
    Off,
    Busy,
    Done
}
