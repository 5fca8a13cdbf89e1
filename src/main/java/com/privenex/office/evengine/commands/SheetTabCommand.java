/*
 * Lists the sheet names of the open workbook together with a protection flag for each sheet. The
 * constructor registers this object as the engine's sheet viewer listener, so the pivot-table
 * callbacks update its fields. fire reads the sheet name list and fills one sheet-info object per
 * index. It marks a sheet protected when the sheet itself is protected, or when the last callback
 * reported a pivot table anywhere in the document. The results go back in a bundle with "result"
 * set to 1.
 */
package com.privenex.office.evengine.commands;

import android.os.Bundle;

import com.privenex.office.CommandResult;
import com.privenex.office.evengine.EV$SHEET_INFO;
import com.privenex.office.evengine.EvCommand;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvListener$SheetViewerListener;
import com.branovex.polarisviewersdk.api.APIResult;

/**
 * 시트 탭 조작 관련 Command
 */
public class SheetTabCommand extends EvCommand implements EvListener$SheetViewerListener
{
	private String[] mSheetNameList = null;
	private boolean[] mProtectedSheet = null;
	private EvInterface evInterface;
	
	private boolean mExistPivotTableInDocument = false;
	private boolean mExistPivotTableInDocumentPossible =false;
	private boolean mExistPivotTableInCurrentSheet =false;
	public SheetTabCommand(EvInterface evInterface) {
		this.evInterface = evInterface;
		
		evInterface.ISetSheetViewerListener(this);
	}
	
	@Override
	public CommandResult fire(Bundle paramBundle) {

		if(mSheetNameList != null && mSheetNameList.length > 0) {
			mSheetNameList = null;
		}

		if(mProtectedSheet != null && mProtectedSheet.length > 0) {
			mProtectedSheet = null;
		}

		/* set sheet-name-list */
		mSheetNameList = evInterface.IGetSheetNameList();
		// An empty name list returns FAIL_UNAVAILABLE before any protection flags are computed.
		if (mSheetNameList.length <= 0)
		{
			return CommandResult.withResult(APIResult.FAIL_UNAVAILABLE);
		}

		
		mProtectedSheet = new boolean[mSheetNameList.length];

		for (int i = 0; i < mSheetNameList.length; i++) {
			EV$SHEET_INFO sheetinfo = evInterface.EV().getSheetInfo();
			evInterface.IGetSheetInfo(sheetinfo, i);
			// A pivot table in the document flags every sheet as protected: for example, three
			// sheets with bProtectSheet 0 still give {true, true, true}.
			mProtectedSheet[i] = sheetinfo.bProtectSheet > 0 || mExistPivotTableInDocument;
		}

		Bundle resultBundle = new Bundle();
		resultBundle.putStringArray("sheet-name-list", mSheetNameList);

		/* set protected-name-list */
		resultBundle.putBooleanArray("protected-name-list", mProtectedSheet);

		/* set result */
		resultBundle.putInt("result", 1);

		return CommandResult.withParams(resultBundle);
	
		
	}
	@Override
	public void onSheetPivotTableInDocument(boolean isExistPivotInDocument, boolean isExistPivotInSheet)
	{
		mExistPivotTableInDocument = isExistPivotInDocument;
		mExistPivotTableInCurrentSheet = isExistPivotInSheet;
	}
	@Override
	public void onSheetPivotTableInDocumentPossible() {
		mExistPivotTableInDocumentPossible = true;
	}
}
