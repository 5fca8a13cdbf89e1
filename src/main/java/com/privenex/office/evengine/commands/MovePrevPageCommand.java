/*
 * Moves to the previous page by passing 2 and the engine config's current page to IMovePage;
 * canUse reports code 0 only when the current page is past page 1.
 */
package com.privenex.office.evengine.commands;

import android.os.Bundle;

import com.privenex.office.CommandResult;
import com.privenex.office.evengine.EvCommand;
import com.privenex.office.evengine.EvInterface;

/**
 * <p>
 * 이전 페이지로 이동  
 * </p>
 *
 * @see EvCommand
 * 
 */
public class MovePrevPageCommand extends EvCommand {

	private EvInterface evInterface;

	public MovePrevPageCommand(EvInterface evInterface) {
		this.evInterface = evInterface;
	}

	@Override
	public CommandResult fire(Bundle params) {
		evInterface.IMovePage(2, evInterface.IGetConfig().nCurPage);
		return CommandResult.handledEmpty();
	}

	@Override
	public CommandResult canUse(int launchCode) {
		// Page 1 or lower gives code 1, and fire does not repeat this check.
		boolean available = evInterface.IGetConfig().nCurPage > 1;
		return CommandResult.withCode(available ? 0 : 1);
	}
}
