/*
 * Forwards search requests unchanged to the document viewer, keyed by this class's fully qualified
 * name, and reports them handled with an empty result.
 */
package com.privenex.office.commands;

import android.os.Bundle;

import com.privenex.office.CommandHandler;
import com.privenex.office.CommandResult;
import com.privenex.viewer.DocumentViewer;

public class UiSearchCommand extends CommandHandler {
	
	private DocumentViewer viewer;
	
	public UiSearchCommand(DocumentViewer pViewer) { viewer = pViewer; }
	
	@Override
	public CommandResult canUse(int pErrorCode) {
		return super.canUse(pErrorCode);
	}
	
	@Override
	public CommandResult fire(Bundle pBundle) {
		// Search parameters must already be in the caller's bundle; none are added here.
		viewer.executeCommand(UiSearchCommand.class.getName(), pBundle);
		return CommandResult.handledEmpty();
	}
}
