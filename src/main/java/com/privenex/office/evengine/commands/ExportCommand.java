/*
 * Exports the document to a PDF file. canUse blocks export with FAIL_EXPORT_PROTECTED_DOC when the
 * document counts as protected, using the same bit test as the "protected-doc" status, and
 * otherwise answers code 2. fire checks the target path and then calls IExportPDF.
 */
package com.privenex.office.evengine.commands;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.CommandResult;
import com.privenex.office.evengine.E$EV_DOCTYPE;
import com.privenex.office.evengine.EvCommand;
import com.privenex.office.evengine.EvInterface;
import com.branovex.polarisviewersdk.api.APIResult;

public class ExportCommand extends EvCommand {
	private EvInterface evInterface;
	
	public ExportCommand(EvInterface evInterface) {
		this.evInterface = evInterface;
	}

	@Override
	public CommandResult canUse(int code) {
		int nDocType = evInterface.IGetDocType();
		int nBWPPrivInfo = evInterface.IGetBWPProtectStatusInfo();
		boolean isProtected = ((nBWPPrivInfo&8)!=0) ? (nDocType == E$EV_DOCTYPE.eEV_DOCTYPE_DOC || nDocType == E$EV_DOCTYPE.eEV_DOCTYPE_XLS || nDocType == E$EV_DOCTYPE.eEV_DOCTYPE_PPT)
				: (((nBWPPrivInfo&4)!=0) && (nBWPPrivInfo&0x20)!= 0);
		return isProtected ? CommandResult.withResult(APIResult.FAIL_EXPORT_PROTECTED_DOC) : CommandResult.withCode(2);
	}

	@Override
	public CommandResult fire(Bundle params) {
		String path = params.getString("path", "");
		int dotIndex = path.lastIndexOf(".");
		// The extension is taken from the last dot. So "out.tmp.PDF" gives ".PDF" and passes the
		// case-insensitive check, while a path with no dot gives "" and fails it.
		String type = dotIndex >= 0 ? path.substring(dotIndex) : "";
		if(!TextUtils.isEmpty(path) && type.equalsIgnoreCase(".pdf")) {
			int[] pageList = new int[] { 0 };
			evInterface.IExportPDF(path, 0, pageList, 2, 2);
		} else {
			return CommandResult.withResult(APIResult.FAIL_FILE_PATH_NOT_VALID);
		}
		
		return CommandResult.failed();
	}

}
