/*
 * Answers yes/no questions about the open document, chosen by the "type" key, from the document
 * type and the protect status bits. The answer goes back in a new bundle as "on", with "result"
 * set to 1. An unknown type returns FAIL_UNAVAILABLE instead.
 */
package com.privenex.office.evengine.commands;

import android.os.Bundle;

import com.privenex.office.CommandResult;
import com.privenex.office.evengine.E$EV_DOCTYPE;
import com.privenex.office.evengine.EvCommand;
import com.privenex.office.evengine.EvInterface;
import com.branovex.polarisviewersdk.api.APIResult;

public class DocumentStatusCommand extends EvCommand {
	private EvInterface evInterface;
	
	public DocumentStatusCommand(EvInterface evInterface) {
		this.evInterface = evInterface;
	}

	@Override
	public CommandResult fire(Bundle params) {
		boolean ret = false;
		Bundle result = new Bundle();
		String type = params.getString("type");
		
		int docType = evInterface.IGetDocType();
		int nBWPPrivInfo = evInterface.IGetBWPProtectStatusInfo();
		
		switch(type) {
		case "read-only-doc" :
			// Read-only when bit 0x10 is set, or when bit 8 is set and bit 0x40 is clear; e.g.
			// 0x08 gives true and 0x48 gives false.
			if(((nBWPPrivInfo&0x10)!= 0)
				|| (((nBWPPrivInfo&8)!= 0) && (nBWPPrivInfo&0x40)==0)) {
				ret = true;
			}
			break;
		case "modified-doc" :
			// Only the listed type codes are queried; for any other document type ret stays false.
			switch(docType) {
				case 3:
				case 10:
				case 11:
				case 15:
				case 19:
				case 20:
					ret = evInterface.IDocumentModified_Editor();
					break;
				case 12:
					ret = evInterface.IPDFUpdated();
					break;
			}
			break;
		case "protected-doc" :
			// When bit 8 is set, only types DOC, XLS and PPT count as protected, and the 4/0x20 test
			// is not consulted.
			if((nBWPPrivInfo&8) != 0) {
				if (docType == E$EV_DOCTYPE.eEV_DOCTYPE_DOC || docType == E$EV_DOCTYPE.eEV_DOCTYPE_XLS || docType == E$EV_DOCTYPE.eEV_DOCTYPE_PPT)
					ret = true;
			} else if((nBWPPrivInfo&4) != 0 && (nBWPPrivInfo&0x20) != 0) {
				ret = true;
			}
			break;
		default :
			return CommandResult.withResult(APIResult.FAIL_UNAVAILABLE);
		}
		
		result.putBoolean("on", ret);
		result.putInt("result", 1);
		
		return CommandResult.withParams(result);
	}
	
}
