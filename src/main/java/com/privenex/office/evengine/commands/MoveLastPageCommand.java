/*
 * Moves to the last page. canUse answers 1 when the current page is at or past the total, and 0
 * otherwise: page 3 of 5 gives 0, and page 5 of 5 gives 1. fire calls IMovePage(5, 0).
 */
package com.privenex.office.evengine.commands;

import android.os.Bundle;

import com.privenex.office.CommandResult;
import com.privenex.office.evengine.EvCommand;
import com.privenex.office.evengine.EvInterface;

public class MoveLastPageCommand extends EvCommand {
	private EvInterface evInterface;

	public MoveLastPageCommand(EvInterface evInterface) {
		this.evInterface = evInterface;
	}

	@Override
	public CommandResult canUse(int code) {
		return CommandResult.withCode(evInterface.IGetConfig().nCurPage >= evInterface.IGetConfig().nTotalPages ? 1 : 0);
	}

	@Override
	public CommandResult fire(Bundle command) {
		evInterface.IMovePage(5, 0);
		
		return CommandResult.handledEmpty();
	}

}
