/*
 * Keeps a pen touch-draw on/off flag that fire sets and fetch reports, both under "on"; no call
 * here reaches the viewer.
 */
package com.privenex.office.commands;

import android.os.Bundle;

import com.privenex.office.CommandHandler;
import com.privenex.office.CommandResult;
import com.privenex.viewer.DocumentViewer;

public class UiPenTouchDrawCommand extends CommandHandler {
	
	private boolean mIsPenTouchDraw = false;
	private DocumentViewer viewer;
	
	public UiPenTouchDrawCommand(DocumentViewer pViewer) { viewer = pViewer; }

	@Override
	public CommandResult fetch(Bundle pBundle) {
		
		pBundle.putBoolean("on", mIsPenTouchDraw);
		return CommandResult.withParams(pBundle);
	}

	@Override
	public CommandResult fire(Bundle pBundle) {
		// An absent "on" reads as false, so a bundle without it turns drawing off.
		boolean isOn = pBundle.getBoolean("on");
		// Only a change counts as handled: sending true while already true returns an empty
		// result.
		if(isOn != mIsPenTouchDraw) {
			mIsPenTouchDraw = isOn;
			return CommandResult.handledEmpty();
		}
		
		return CommandResult.empty();
	}
}
