/*
 * Tracks whether slide notes are shown, flipping the flag on each fire and sending it to the
 * viewer under "on", while fetch writes the current flag into the caller's bundle.
 */
package com.privenex.office.commands;

import android.os.Bundle;

import com.privenex.office.CommandHandler;
import com.privenex.office.CommandResult;
import com.privenex.viewer.DocumentViewer;

public class UiSlideNoteCommand extends CommandHandler {
	
	private boolean mIsShowSlideNote = false;
	
	private DocumentViewer viewer;
	
	public UiSlideNoteCommand(DocumentViewer pViewer) { viewer = pViewer; }
	
	@Override
	public CommandResult fetch(Bundle pBundle) {	

		pBundle.putBoolean("on", mIsShowSlideNote);
		return CommandResult.withParams(pBundle);
	}
	
	@Override
	public CommandResult fire(Bundle pBundle) {
		// The flag starts false, so the first fire sends true and the next false; a fetch after
		// one fire reports true.
		mIsShowSlideNote = !mIsShowSlideNote;
		pBundle.putBoolean("on", mIsShowSlideNote);
		
		viewer.executeCommand(UiSlideNoteCommand.class.getName(), pBundle);
		
		return CommandResult.handledEmpty();
	}
}
