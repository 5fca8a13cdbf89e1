/*
 * Reports whether panes are frozen on the current sheet and runs the engine's freeze-panes action.
 * fetch fills the engine's sheet-info object for the current sheet index and maps bFreeze to "on".
 * fire ignores its bundle, calls ISheetFixFrame and returns CommandResult.failed().
 */
package com.privenex.office.evengine.commands;

import android.os.Bundle;

import com.privenex.office.CommandResult;
import com.privenex.office.evengine.EV$SHEET_INFO;
import com.privenex.office.evengine.EvCommand;
import com.privenex.office.evengine.EvInterface;

/**
 * 시트 틀 고정 설정값 조회 및 수행 Command
 */
public class SheetFreezePanesCommand extends EvCommand
{
	private EvInterface evInterface;

	public SheetFreezePanesCommand(EvInterface evInterface) {
		this.evInterface = evInterface;
	}

	@Override
	public CommandResult fetch(Bundle bundle) {
		Bundle resultBundle = new Bundle();

		EV$SHEET_INFO sheetInfo = evInterface.EV().getSheetInfo();
		int curSheetIdx = evInterface.IGetCurrentSheetIndex();
		evInterface.IGetSheetInfo(sheetInfo, curSheetIdx);

		/** set params */
		boolean isFreeze = sheetInfo.bFreeze == 1;
		// Only a bFreeze of exactly 1 counts as frozen; any other value gives false.
		resultBundle.putBoolean("on", isFreeze);

		return CommandResult.withParams(resultBundle);
	}

	@Override
	public CommandResult fire(Bundle bundle) {
		evInterface.ISheetFixFrame();

		return CommandResult.failed();
	}
}
