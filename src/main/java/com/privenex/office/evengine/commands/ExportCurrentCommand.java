/*
 * Exports only the current page to a PDF file. canUse applies the same protection test as the
 * whole-document export. fire checks that the path ends in ".pdf", in any case, and passes
 * IExportPDF a one-element page list holding nCurPage from IGetConfig, with a count of 1.
 */
package com.privenex.office.evengine.commands;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.CommandResult;
import com.privenex.office.evengine.E$EV_DOCTYPE;
import com.privenex.office.evengine.EvCommand;
import com.privenex.office.evengine.EvInterface;
import com.branovex.polarisviewersdk.api.APIResult;

public class ExportCurrentCommand extends EvCommand {
	private EvInterface evInterface;

	public ExportCurrentCommand(EvInterface evInterface) {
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
		String type = dotIndex >= 0 ? path.substring(dotIndex) : "";
		// An empty path, or one whose last-dot suffix is not ".pdf", returns
		// FAIL_FILE_PATH_NOT_VALID without exporting. For example, "a.pdf.txt" yields ".txt".
		if(!TextUtils.isEmpty(path) && type.equalsIgnoreCase(".pdf")) {
			int[] pageList = new int[] { evInterface.IGetConfig().nCurPage };
			evInterface.IExportPDF(path, 1, pageList, 2, 2);
		} else {
			return CommandResult.withResult(APIResult.FAIL_FILE_PATH_NOT_VALID);
		}
		
		return CommandResult.failed();
	}
}
