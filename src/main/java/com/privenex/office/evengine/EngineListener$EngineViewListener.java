/*
 * Document lifecycle and view callbacks: first and total load completion, load failure codes,
 * close, save result, terminate, generic core notices, page moves, object point arrays, copy or
 * cut ranges, and search mode state. The edit listener and the extended view listener both build
 * on it.
 */
package com.privenex.office.evengine;

public interface EngineListener$EngineViewListener {
    public abstract void onLoadComplete(int nPageAlign);

    public abstract void onTotalLoadComplete();

    public abstract void onLoadFail(int nErrCode);

    public abstract void onCloseDoc();

    public abstract void onSaveDoc(int nResult);

    public abstract void onTerminate();

    public abstract void onCoreNotify(int nCmd);

    public abstract void onPageMove(int nResolution, int nXpos, int nYpos);

    public abstract void onObjectPoints(
            EV$EDITOR_OBJECT_POINTARRAY pointArray);

    public abstract void onEditCopyCut(int nUse, int nStart, int nEnd,
                                       String szStart, String szEnd, int nText);

    public abstract void onSearchMode(int nSearchMode, int nDocPos1,
            int nDocPos2, int nColor);
}
