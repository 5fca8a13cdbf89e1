/*
 * Passes slide-show requests to the document viewer under this class's fully qualified name and
 * returns a handled, empty result; availability and both fetch forms defer to the base handler.
 */
package com.privenex.office.commands;

import android.os.Bundle;

import com.privenex.office.CommandHandler;
import com.privenex.office.CommandResult;
import com.privenex.viewer.DocumentViewer;

public class UiSlideShowCommand extends CommandHandler {
	
	private DocumentViewer viewer;
	
	public UiSlideShowCommand(DocumentViewer pViewer) { viewer = pViewer; }

	@Override
	public CommandResult canUse(int pErrorCode) {
		return super.canUse(pErrorCode);
	}

	@Override
	public CommandResult fetch() {
		return super.fetch();
	}

	@Override
	public CommandResult fetch(Bundle pBundle) {
		return super.fetch(pBundle);
	}
	
	@Override
	public CommandResult fire(Bundle pBundle) {
		// Bundle contents go to the viewer untouched.
		viewer.executeCommand(UiSlideShowCommand.class.getName(), pBundle);
		return CommandResult.handledEmpty();
	}
}
