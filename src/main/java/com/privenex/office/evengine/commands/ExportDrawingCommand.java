/*
 * Exports to PDF only the pages that carry pen drawing. canUse first rejects protected documents
 * with the shared protection test. It then allows export only for the "hwp", "word" and "slide"
 * extensions when IExistPenData(0, true) returns 1, and otherwise reports
 * FAIL_EXPORT_NO_DRAWING_DATA. fire scans the pages, collects the ones that have pen data and
 * hands them to IExportPDF.
 */
package com.privenex.office.evengine.commands;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.CommandResult;
import com.privenex.office.common.OfficeUtils;
import com.privenex.office.evengine.E$EV_DOCTYPE;
import com.privenex.office.evengine.EvCommand;
import com.privenex.office.evengine.EvInterface;
import com.branovex.polarisviewersdk.api.APIResult;

import java.util.ArrayList;

public class ExportDrawingCommand extends EvCommand {
	private EvInterface evInterface;

	public ExportDrawingCommand(EvInterface evInterface) {
		this.evInterface = evInterface;
	}

	@Override
	public CommandResult canUse(int code) {
		int docType = evInterface.IGetDocType();
		int nBWPPrivInfo = evInterface.IGetBWPProtectStatusInfo();
		boolean isProtected = ((nBWPPrivInfo&8)!=0) ? (docType == E$EV_DOCTYPE.eEV_DOCTYPE_DOC || docType == E$EV_DOCTYPE.eEV_DOCTYPE_XLS || docType == E$EV_DOCTYPE.eEV_DOCTYPE_PPT)
				: (((nBWPPrivInfo&4)!=0) && (nBWPPrivInfo&0x20)!= 0);
		
		if(isProtected) {
			return CommandResult.withResult(APIResult.FAIL_EXPORT_PROTECTED_DOC);
		} else {
			// Any other extension, or a pen-data check that does not return 1, falls through to
			// the no-drawing result.
			switch(OfficeUtils.getFileExtension(docType)) {
			case "hwp":
			case "word":
			case "slide":
				if(evInterface.IExistPenData(0, true) == 1) {
					return CommandResult.withCode(2);
				}
				break;
			}
			
			return CommandResult.withResult(APIResult.FAIL_EXPORT_NO_DRAWING_DATA);
		}
		
	}

	@Override
	public CommandResult fire(Bundle params) {
		String path = params.getString("path", "");
		int dotIndex = path.lastIndexOf(".");
		String type = dotIndex >= 0 ? path.substring(dotIndex) : "";
		if(!TextUtils.isEmpty(path) && type.equalsIgnoreCase(".pdf")) {
			ArrayList<Integer> drawPageList = new ArrayList<Integer>();
			// Pages are counted from 1 up to nTotalPages. With 5 pages where only pages 2 and 4
			// return 1, pageList becomes {2, 4} and the count passed is 2.
			for(int i = 1; i <= evInterface.IGetConfig().nTotalPages; i++) {
				if(evInterface.IExistPenData(i, false) == 1)
					drawPageList.add(i);
			}
			
			int[] pageList = new int[drawPageList.size()]; 
			for(int i = 0, size = pageList.length; i< size; i++) {
				pageList[i] = drawPageList.get(i);
			}
			
			evInterface.IExportPDF(path, drawPageList.size(), pageList, 2, 2);
		} else {
			return CommandResult.withResult(APIResult.FAIL_FILE_PATH_NOT_VALID);
		}
		
		return CommandResult.failed();
	}
}
