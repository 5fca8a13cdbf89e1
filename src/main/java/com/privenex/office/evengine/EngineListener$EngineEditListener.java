/*
 * Adds editing events to the view callbacks: a new document, undo or redo with before, after and
 * current counts, freeform shape and chart insertion, and OLE format info as a type and string.
 */
package com.privenex.office.evengine;

public interface EngineListener$EngineEditListener extends EngineListener$EngineViewListener{
    public abstract void onNewDoc(int json);
    public abstract void onUndoOrRedo(boolean isUndo, int undoBefore,
                                      int undoAfter, int undoCurrent);

    public abstract void onInsertFreeformShapes();
    public abstract void OnOLEFormatInfo(int nType,String strInfo);
    public abstract void onPptInsertChart(int nChartType);
}
