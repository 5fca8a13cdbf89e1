/*
 * Switches the document to view mode 3 through ISetViewMode, ignoring its bundle, and reports the
 * command as handled with an empty result.
 */
package com.privenex.office.evengine.commands;

import android.os.Bundle;

import com.privenex.office.CommandResult;
import com.privenex.office.evengine.EvCommand;
import com.privenex.office.evengine.EvInterface;

/**
 * Fit to view 실행 Command
 */
public class ViewFitCommand extends EvCommand {
	private EvInterface evInterface;
	
	public ViewFitCommand(EvInterface evInterface) {
		this.evInterface = evInterface;
	}

	@Override
	public CommandResult fire(Bundle bundle) {
		evInterface.ISetViewMode(3);
		return CommandResult.handledEmpty();
	}
}
