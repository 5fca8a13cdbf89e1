/*
 * Reports the current sheet index and jumps to the cell named by the current sheet hyperlink.
 * fetch writes the index as "current-page". fire moves only when the link type is 32, the same
 * value HyperlinkCommand routes to ISheetGoToCell.
 */
package com.privenex.office.evengine.commands;

import android.os.Bundle;

import com.privenex.office.CommandResult;
import com.privenex.office.evengine.EV$HYPER_LINK_EDITOR;
import com.privenex.office.evengine.EvCommand;
import com.privenex.office.evengine.EvInterface;

public class GoToCellCommand extends EvCommand {
	private EvInterface evInterface;
	
	public GoToCellCommand(EvInterface evInterface) {
		this.evInterface = evInterface;
	}

	@Override
	public CommandResult fetch(Bundle params) {
		params.putInt("current-page", evInterface.IGetCurrentSheetIndex());
		return CommandResult.withParams(params);
	}

	@Override
	public CommandResult fire(Bundle params) {
		EV$HYPER_LINK_EDITOR pEV_HLInfo = evInterface.IGetSheetHyperLinkInfo();
			if(pEV_HLInfo.nLinkType == 32) {
				evInterface.ISheetGoToCell(pEV_HLInfo.szHyperCell, false);
			}
			
		return CommandResult.handledEmpty();
	}

}
