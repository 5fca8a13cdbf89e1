/*
 * Word document callbacks on top of the base listener: paper layout mode, text-to-speech strings,
 * a ruler bar bitmap request, reference notes, review mode info, and spell-check hits with their
 * section, line, offset and screen location.
 */
package com.privenex.office.evengine;

import android.graphics.Bitmap;

public interface EngineListener$EngineWordListener extends EngineListener$EngineBaseListener {
    public abstract void onPaperLayoutMode();

    public abstract void onTextToSpeachString(String szSpeachText);

    public abstract Bitmap onGetRulerbarBitmap(int width, int height);

    public abstract void onRefNote(int noteType);

    public abstract void onTrackReviewModeInfo(int nSettingMode);

    public abstract void OnSpellCheck(String item, int nItemLength,
            int nSection, int nLine, int nOffset, int nType, int nLocationX,
            int nLocationY, int nHeight);
}
