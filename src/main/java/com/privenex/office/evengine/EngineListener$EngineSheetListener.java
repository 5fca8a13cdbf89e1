/*
 * Callbacks between the sheet engine and its host. They fall into two groups. Queries return host
 * values: system date and time strings, date and time format strings, formula bar text and
 * selection, scroll info, and a font list. Notices report engine events: formula selection mode,
 * focus, cell insert and delete results, auto filter, pivot tables, tables, protection, charts,
 * sorting, hyperlinks, comment search and partial loading. Several queries have matching setters,
 * so the engine can both read and write state that the host owns.
 */
package com.privenex.office.evengine;

import android.graphics.Rect;

public interface EngineListener$EngineSheetListener extends EngineListener$EngineBaseListener {
    /**
     * The host formats date and time parts into display strings; seconds arrive as a double.
     */
    public abstract String onGetSystemDate(int nYear, int nMonth, int nDay);

    public abstract String onGetSystemTime(int nHour, int nMin, double nSec);

    /**
     * These three return the host's format patterns for short dates, long dates and times.
     */
    public abstract String OnGetShortDateFormatString();

    public abstract String OnGetLongDateFormatString();

    public abstract String OnGetTimeFormatString();

    public abstract void onSetFormulaSelectionEnabled(int nMode);

    public abstract void onSheetFocus();

    public abstract void OnSheetInsertDeleteCellResult(int nType);

    public abstract void onSheetFunction(int nType, int nCol, int nRow);

    /**
     * Getter and setter pair through which the engine reads and replaces the host's formula bar
     * text.
     */
    public abstract String onGetFormulaFieldText();

    public abstract void onSetFormulaFieldText(String text);

    public abstract void onSetNameBoxText(String text);

    public abstract void onSheetCircularReferenceWarning();

    /**
     * Auto filter callbacks report the start state, the on-screen filter context as parallel int
     * arrays, and filter status changes as an int.
     */
    public abstract void onSheetAutoFilterStartStateCallBack(int nState);

    public abstract void onSheetAutoFilterContext(int[] nX, int[] nY, int[] nType,
            int[] nDyColIdx);

    public abstract void onSheetAutoFilterStatusChanged(int nIsFilter);

    public abstract void onSheetIncludeCustomXml();

    public abstract void onSheetFilterCommandResult(int nType);

    public abstract void onSheetResizeTable(int nErrorInfo);

    public abstract void onSheetProtection(int nType);

    public abstract void onSheetInputField(int nInputResult, int nMode);

    public abstract void onSheetChart(int nPivotChart, int nStyle);

    /**
     * Scroll info is read from the host as an int array and pushed back as scroll offsets, maxima
     * and a logical width.
     */
    public abstract int[] onGetSheetScrollIInfo();

    public abstract void onSetSheetScrollIInfo(int nScrollX, int nScrollY,
            int nMaxX, int nMaxY, int nPoslogW);

    public abstract void onSheetDynamicLoading(int nDynamicLoading);

    public abstract void onSheetGoToCell(int nBtnIndex);

    public abstract void onSheetPartialLoad(int nBtnIndex);

    public abstract void onSheetMemoNavigate(int nPos);

    /**
     * Table callbacks report insertion, row and column insert or delete, and totals row changes by
     * type code. The totals row menu receives a button rectangle and a line value.
     */
    public abstract void onSheetInsertTable(int nType);

    public abstract void OnSheetInsertTableRowCol(int nType);

    public abstract void OnSheetDeleteTableRowCol(int nType);

    public abstract void onSheetEditBlock();

    public abstract void onSheetEdit(int nActiveRow, int nActiveCol);

    public abstract void onSheetPrevCommentSearchFinish();

    public abstract void onSheetNextCommentSearchFinish();

    public abstract void OnSheetTableTotalsRow(int type);

    public abstract void OnSheetTableTotalsRowMenu(Rect btn_rect, int line);

    /**
     * Pivot callbacks report whether a pivot table is possible and whether a pivot and a range
     * were found.
     */
    public abstract void onSheetPivotTableInDocumentPossible();

    public abstract void onSheetPivotTableInDocument(boolean nFoundPivot,
            boolean nFoundRange);

    public abstract void onSheetSort(int nEmptyRow);

    /**
     * Returns the host's font list as sheet cell multiformat entries.
     */
    public abstract EV$SHEET_CELL_MULTIFORMAT[] onGetTextFontList();

    public abstract void onSetDataRange(String szName);

    /**
     * Getter and setter pair for the selection in the formula field, given as start and end
     * positions.
     */
    public abstract int[] onGetFormulaFieldSelection();

    public abstract void onSetFormulaFieldSelection(int nStart, int nEnd);

    /**
     * Asks the host to show a pivot filter menu for one cell: the cell index and value, an item
     * count, item strings, hidden and disabled flags per item, a column index and hidden-item
     * values.
     */
    public abstract void OnSheetPivotFilterMenu(int nDyCellIndex,
            String szDyCellValue, int nItemCnt, String[] szItemValue,
            boolean[] bHidden, boolean[] bDisable, int nDyColIdx,
            int[] nPivotHideItem);

    public abstract void onSheetSetHyperLinkResult(int nHlinkRet);

    /**
     * Asks the host to show an auto filter menu at a point, with column values, hidden and
     * select-all flags, a sort column and filter cell data.
     */
    public abstract void onSheetAutoFilterMenu(int nX, int nY, String[] szColVal,
            boolean[] bHiddenCod, boolean[] bSelectAllCod,
            int nSortColCod, int[] nFilterCell);

    /**
     * Formula range and date input rectangles arrive as separate x and y int arrays.
     */
    public abstract void onSheetFormulaRangeRect(int nPos, int[] list_x,
            int[] list_y);

    public abstract void onSetRangeInputFieldText(String pszText);

    public abstract void onSheetDateRangeInputRect(int dx, int[] sx, int[] sy);

    /**
     * Passes a flick action code to the host.
     */
    public abstract void onFlick(int action);
}
