/*
 * Moves to the first page. canUse answers 0 while the current page is after page 1, and 1 once on
 * page 1; fire calls IMovePage with a move code of 0 and page 0.
 */
package com.privenex.office.evengine.commands;

import android.os.Bundle;

import com.privenex.office.CommandResult;
import com.privenex.office.evengine.EvCommand;
import com.privenex.office.evengine.EvInterface;

public class MoveFirstPageCommand extends EvCommand {
	private EvInterface evInterface;
	
	public MoveFirstPageCommand(EvInterface evInterface) {
		this.evInterface = evInterface;
	}

	@Override
	public CommandResult canUse(int code) {
		return CommandResult.withCode(evInterface.IGetConfig().nCurPage >   1 ? 0 : 1);
	}

	@Override
	public CommandResult fire(Bundle command) {
		evInterface.IMovePage(0, 0);
		
		return CommandResult.handledEmpty();
	}

}
