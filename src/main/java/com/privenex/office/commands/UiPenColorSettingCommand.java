/*
 * Forwards pen colour settings to the document viewer and, when queried, hands the caller's bundle
 * straight back as the result parameters.
 */
package com.privenex.office.commands;

import android.os.Bundle;

import com.privenex.office.CommandHandler;
import com.privenex.office.CommandResult;
import com.privenex.viewer.DocumentViewer;

public class UiPenColorSettingCommand extends CommandHandler {
	
	private DocumentViewer viewer;
	
	public UiPenColorSettingCommand(DocumentViewer pViewer) { viewer = pViewer; }

	@Override
	public CommandResult fetch(Bundle pBundle) {
		// Nothing is added to the bundle, so a fetch reports only what the caller put in.
		return CommandResult.withParams(pBundle);
	}
	
	@Override
	public CommandResult fire(Bundle pBundle) {
		viewer.executeCommand(UiPenColorSettingCommand.class.getName(), pBundle);
		return CommandResult.handledEmpty();
	}
}
