/*
 * Toggles a full-screen flag on every fire and forwards it to the document viewer under the key
 * "on", keyed by this class's fully qualified name.
 */
package com.privenex.office.commands;

import android.os.Bundle;

import com.privenex.office.CommandHandler;
import com.privenex.office.CommandResult;
import com.privenex.viewer.DocumentViewer;

public class UiFullScreenCommand extends CommandHandler {
	
	private boolean mIsFullScreen = false;
	
	private DocumentViewer viewer;
	
	public UiFullScreenCommand(DocumentViewer pViewer) { viewer = pViewer; }
	
	@Override
	public CommandResult fire(Bundle pBundle) {
	
		// The flag starts false and lives only here, so the first fire sends true, the second
		// false, and so on.
		mIsFullScreen = !mIsFullScreen;
		pBundle.putBoolean("on", mIsFullScreen);
		
		viewer.executeCommand(UiFullScreenCommand.class.getName(), pBundle);
		
		return CommandResult.handledEmpty();
	}
}
