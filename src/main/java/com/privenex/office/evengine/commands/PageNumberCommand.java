package com.privenex.office.evengine.commands;

import android.os.Bundle;

import com.privenex.office.CommandResult;
import com.privenex.office.evengine.E$EV_DOCTYPE;
import com.privenex.office.evengine.EvCommand;
import com.privenex.office.evengine.EvInterface;

public class PageNumberCommand extends EvCommand {

	private EvInterface evInterface;

	public PageNumberCommand(EvInterface evInterface) {
		this.evInterface = evInterface;
	}

	@Override
	public CommandResult fire(Bundle params) {
		return null;
	}

	@Override
	public CommandResult fetch(Bundle params) {

		int nDocType = evInterface.IGetDocType();
		// For types XLS, XLSX and XLSM "current-page" holds the sheet index and "total-page" is not
		// written at all, so callers must handle a missing total.
		if(nDocType != E$EV_DOCTYPE.eEV_DOCTYPE_XLS
				&& nDocType != E$EV_DOCTYPE.eEV_DOCTYPE_XLSX
				&& nDocType != E$EV_DOCTYPE.eEV_DOCTYPE_XLSM) {

			params.putInt("current-page", evInterface.IGetConfig().nCurPage);
			params.putInt("total-page", evInterface.IGetConfig().nTotalPages);
		}
		else {
			params.putInt("current-page", evInterface.IGetCurrentSheetIndex());
		}

		return CommandResult.withParams(params);
	}
}
