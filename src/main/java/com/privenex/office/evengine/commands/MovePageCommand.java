/*
 * Reports the current and total pages and jumps to a given 1-based page. fire rejects pages below
 * 1 or beyond nTotalPages with the matching no-previous or no-next result before moving.
 */
package com.privenex.office.evengine.commands;

import android.os.Bundle;

import com.privenex.office.CommandResult;
import com.privenex.office.evengine.EvCommand;
import com.privenex.office.evengine.EvInterface;
import com.branovex.polarisviewersdk.api.APIResult;

public class MovePageCommand extends EvCommand {
	private EvInterface evInterface;

	public MovePageCommand(EvInterface evInterface) {
		this.evInterface = evInterface;
	}

	@Override
	public CommandResult fetch(Bundle params) {
		params.putInt("current-page", evInterface.IGetConfig().nCurPage);
		params.putInt("total-page", evInterface.IGetConfig().nTotalPages);
		
		return CommandResult.withParams(params);
	}

	@Override
	public CommandResult fire(Bundle params) {
		// A missing "value" key reads as 0, so it takes the no-previous-page path.
		int newPage = params.getInt("value"); 
		
		if (newPage <= 0)
			return CommandResult.withResult(APIResult.FAIL_PAGE_MOVE_NO_PREV_PAGE);
		if (newPage > evInterface.IGetConfig().nTotalPages)
			return CommandResult.withResult(APIResult.FAIL_PAGE_MOVE_NO_NEXT_PAGE);
		
		// Outside continuous page view it first scrolls with IScroll(4, -1, 0, 0, 0), as
		// ContinuousPageCommand does when turning that view off.
		if ( evInterface.IIsContinuePageView_Editor() == 0 )
			evInterface.IScroll(4, -1, 0, 0, 0);

		evInterface.IMovePage(6, newPage);

		return CommandResult.failed();
	}

}
