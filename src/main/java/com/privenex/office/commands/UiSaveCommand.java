/*
 * Save command tied to a document viewer; its availability check is the base handler's, unchanged.
 */
package com.privenex.office.commands;

import android.os.Bundle;

import com.privenex.office.CommandHandler;
import com.privenex.office.CommandResult;
import com.privenex.viewer.DocumentViewer;

public class UiSaveCommand extends CommandHandler {
	
	private DocumentViewer viewer;
	
	public UiSaveCommand (DocumentViewer pViewer) { viewer = pViewer; }
	
	@Override
	public CommandResult canUse(int pErrorCode) {
		return super.canUse(pErrorCode);
	}

	@Override
	public CommandResult fire(Bundle pBundle) {
		return null;
	}
}
