/*
 * The first callback reports two flags, one for the whole document and one for the sheet; the
 * second carries no arguments.
 */
package com.privenex.office.evengine;

/**
 * Callbacks of a sheet viewer about pivot tables.
 */
public interface EvListener$SheetViewerListener extends EvListener {
	void onSheetPivotTableInDocument(boolean bInDocument, boolean bInSheet);
	void onSheetPivotTableInDocumentPossible();
}
