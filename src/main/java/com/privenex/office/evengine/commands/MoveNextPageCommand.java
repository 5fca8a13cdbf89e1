/*
 * Moves one page forward. canUse uses the same last-page test as MoveLastPageCommand and answers 1
 * on the final page. fire passes move code 4 with the current page from IGetConfig to IMovePage.
 */
package com.privenex.office.evengine.commands;

import android.os.Bundle;

import com.privenex.office.CommandResult;
import com.privenex.office.evengine.EvCommand;
import com.privenex.office.evengine.EvInterface;

public class MoveNextPageCommand extends EvCommand {
	private EvInterface evInterface;

	public MoveNextPageCommand(EvInterface evInterface) {
		this.evInterface = evInterface;
	}
	
	@Override
	public CommandResult canUse(int code) {
		return CommandResult.withCode(evInterface.IGetConfig().nCurPage >= evInterface.IGetConfig().nTotalPages ? 1 : 0);
	}

	@Override
	public CommandResult fire(Bundle command) {
		evInterface.IMovePage(4, evInterface.IGetConfig().nCurPage);
		
		return CommandResult.handledEmpty();
	}
}
