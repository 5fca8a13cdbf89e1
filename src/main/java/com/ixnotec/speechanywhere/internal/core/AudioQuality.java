package com.ixnotec.speechanywhere.internal.core;

/**
 * Audio quality the native core reports with each volume event: acceptable, too soft, too loud or
 * too noisy. SessionImplementation maps it onto the public internal.AudioQuality.
 */
public enum AudioQuality {
    OK,
    tooSoft,
    tooLoud,
    tooNoisy
}
