/*
 * Follows the hyperlink under a point or, for sheet documents, at the current cell. canUse refuses
 * PDF documents with FAIL_UNAVAILABLE and otherwise answers code 2. fire looks up the link info
 * and dispatches on its link type. Cell jumps, bookmark moves and page moves run in the engine and
 * return an empty handled result; any other type hands the link text back as "value" for the
 * caller to handle.
 */
package com.privenex.office.evengine.commands;

import android.os.Bundle;

import com.privenex.office.CommandResult;
import com.privenex.office.evengine.E$EV_DOCTYPE;
import com.privenex.office.evengine.EV$HYPER_LINK_EDITOR;
import com.privenex.office.evengine.EvCommand;
import com.privenex.office.evengine.EvInterface;
import com.branovex.polarisviewersdk.api.APIResult;

public class HyperlinkCommand extends EvCommand {
	private EvInterface evInterface;
	
	public HyperlinkCommand(EvInterface evInterface) {
		this.evInterface = evInterface;
	}

	@Override
	public CommandResult canUse(int code) {
		if(evInterface.IGetDocType() == E$EV_DOCTYPE.eEV_DOCTYPE_PDF) {
			return CommandResult.withResult(APIResult.FAIL_UNAVAILABLE);
		}
		return CommandResult.withCode(2);
	}

	@Override
	public CommandResult fire(Bundle params) {
		EV$HYPER_LINK_EDITOR pEV_HLInfo = null;
		int nPos_x = 0;
		int nPos_y = 0;
		
		// The coordinates are read for every document but are used only for the non-sheet lookup.
		nPos_x = params.getInt("position-x");
		nPos_y = params.getInt("position-y");

		// sheet documents look up the link of the current cell instead of a position
		if(this.evInterface.IGetDocType() != E$EV_DOCTYPE.eEV_DOCTYPE_XLS && this.evInterface.IGetDocType() != E$EV_DOCTYPE.eEV_DOCTYPE_XLSX) {
			pEV_HLInfo = this.evInterface.IGetHyperLinkInfo(true, nPos_x, nPos_y);
		} else {
			pEV_HLInfo = this.evInterface.IGetSheetHyperLinkInfo();
		}
		
		if(pEV_HLInfo == null) {
			return CommandResult.withResult(APIResult.FAIL_UNAVAILABLE);
		}
		
		switch(pEV_HLInfo.nLinkType) {
		case 32:
			this.evInterface.ISheetGoToCell(pEV_HLInfo.szHyperCell, false);
			break;
			
		case 1:
			this.evInterface.IBookmarkEditor(1, pEV_HLInfo.szHyperLink);
			break;

		// Link types 5, 8, 7 and 6 each pass a fixed move code with the current page, while type 9
		// passes the page number stored in the link itself.
		case 5:
			this.evInterface.IMovePage(0, this.evInterface.IGetConfig().nCurPage);
			break;

		case 8:
			this.evInterface.IMovePage(1, this.evInterface.IGetConfig().nCurPage);
			break;

		case 7:
			this.evInterface.IMovePage(3, this.evInterface.IGetConfig().nCurPage);
			break;

		case 6:
			this.evInterface.IMovePage(5, this.evInterface.IGetConfig().nCurPage);
			break;
			
		case 9:
			this.evInterface.IMovePage(6, pEV_HLInfo.nPageNum);
			break;

		default:
			Bundle result = new Bundle();
			result.putString("value", pEV_HLInfo.szHyperLink);

			return CommandResult.withParams(result);
		}

		return CommandResult.handledEmpty();
	}
}
