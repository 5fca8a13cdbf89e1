/*
 * Forwards page-move requests unchanged to the document viewer, keyed by this class's fully
 * qualified name, and reports them handled with an empty result.
 */
package com.privenex.office.commands;

import android.os.Bundle;

import com.privenex.office.CommandHandler;
import com.privenex.office.CommandResult;
import com.privenex.viewer.DocumentViewer;

public class UiPageMoveCommand extends CommandHandler {
	
	private DocumentViewer viewer;
	
	public UiPageMoveCommand(DocumentViewer pViewer) { viewer = pViewer; }
	
	@Override
	public CommandResult fire(Bundle pBundle) {
		// Renaming or moving this class changes the command key the viewer receives.
		viewer.executeCommand(UiPageMoveCommand.class.getName(), pBundle);
		return CommandResult.handledEmpty();
	}
}
