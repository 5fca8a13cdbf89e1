/*
 * Reads and switches the engine's continuous page view. fetch writes "on" as true only when
 * IIsContinuePageView_Editor returns 1. fire sets the desk flags and then, depending on whether
 * the extension is "pdf", sets a page mode or a screen mode.
 */
package com.privenex.office.evengine.commands;

import android.os.Bundle;

import com.privenex.office.CommandResult;
import com.privenex.office.common.OfficeUtils;
import com.privenex.office.evengine.EvCommand;
import com.privenex.office.evengine.EvInterface;

public class ContinuousPageCommand extends EvCommand {
	private EvInterface evInterface;
	
	public ContinuousPageCommand(EvInterface evInterface) {
		this.evInterface = evInterface;
	}

	@Override
	public CommandResult fetch(Bundle params) {
		params.putBoolean("on", evInterface.IIsContinuePageView_Editor() == 1 ? true : false);
		return CommandResult.withParams(params);
	}

	@Override
	public CommandResult fire(Bundle params) {
		boolean bOn = false;
		String docType = OfficeUtils.getFileExtension(evInterface.IGetDocType());
		bOn = params.getBoolean("on");
		if(bOn) { // ON일 경우
			evInterface.ISetTdeskFlag(true, true, false, false, true);

			if(docType.equalsIgnoreCase("pdf")) {
				evInterface.ISetPageMode(131073);
			} else {
				evInterface.ISetScreenMode(0);
			}
		} else { // OFF일 경우
			// Turning the view off differs from turning it on only in the third flag, and is
			// followed by a scroll call.
			evInterface.ISetTdeskFlag(true, true, true, false, true);
			if(docType.equalsIgnoreCase("pdf")) {
				evInterface.ISetPageMode(2);
			} else {
				evInterface.ISetScreenMode(1);
			}
			evInterface.IScroll(4, -1, 0, 0, 0);
		}
		return CommandResult.failed();
	}
}
