/*
 * Saves the open document under a new path when it has unprotected changes or the path differs.
 * canUse reports whether saving is allowed, based on the protection status bits.
 */
package com.privenex.office.evengine.commands;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.CommandResult;
import com.privenex.office.evengine.E$EV_DOCTYPE;
import com.privenex.office.evengine.EvCommand;
import com.privenex.office.evengine.EvInterface;
import com.branovex.polarisviewersdk.api.APIResult;

public class SaveAsCommand extends EvCommand {

	private EvInterface evInterface;

	public SaveAsCommand(EvInterface evInterface) {
		this.evInterface = evInterface;
	}

	@Override
	public CommandResult fire(Bundle params) {

		String renamePath = params.getString("path", "");
		String originPath = params.getString("origin-path", "");
		
		// Both the target and the original path must be non-empty; missing keys default to "" and
		// fail here.
		if (TextUtils.isEmpty(renamePath) || TextUtils.isEmpty(originPath)) {
			return CommandResult.withResult(APIResult.FAIL_FILE_PATH_NOT_VALID);
		}

		int		nDocType	= evInterface.IGetDocType();
		int 	status 		= evInterface.IGetBWPProtectStatusInfo();
		boolean bReadOnly, bFormLocked;
		
		bFormLocked = (status & 0x10) != 0;
		bReadOnly 	= (status & 0x08) != 0 && (status & 0x40) == 0;

		// PDFs report changes through IPDFUpdated, and other types through the editor's modified
		// flag.
		boolean	documentModified = nDocType == E$EV_DOCTYPE.eEV_DOCTYPE_PDF ? evInterface.IPDFUpdated() : evInterface.IDocumentModified_Editor();

		// save when the modified document is not protected, or when the path differs
		if( (documentModified && !bReadOnly && !bFormLocked) || !renamePath.equalsIgnoreCase( originPath )) {
			// Paths are compared ignoring case, so "/A/x.doc" and "/a/X.doc" count as the same
			// path and an unchanged document is not saved.
			evInterface.ISaveDocument(renamePath, 0);
			return CommandResult.failed();
		}

		// A protected or unchanged document at the same path ends here with
		// FAIL_FILE_PATH_NOT_VALID.
		return CommandResult.withResult(APIResult.FAIL_FILE_PATH_NOT_VALID);
	}

	@Override
	public CommandResult canUse(int launchCode) {

		int		nDocType	= evInterface.IGetDocType();
		int 	status 		= evInterface.IGetBWPProtectStatusInfo();
		boolean bReadOnly;

		// Rules differ from fire: here 0x08 blocks saving only for doc types DOC, XLS and PPT;
		// otherwise 0x04 and 0x20 together block it.
		if ((status & 0x08) != 0) {
			bReadOnly = nDocType == E$EV_DOCTYPE.eEV_DOCTYPE_DOC || nDocType == E$EV_DOCTYPE.eEV_DOCTYPE_XLS || nDocType == E$EV_DOCTYPE.eEV_DOCTYPE_PPT;
		} else bReadOnly = (status & 0x04) != 0
				&& (status & 0x20) != 0;

		return bReadOnly ? CommandResult.withResult(APIResult.FAIL_SAVE_PROTECTED_DOC) : CommandResult.withCode(2);
	}
}
