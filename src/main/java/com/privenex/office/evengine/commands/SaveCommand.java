package com.privenex.office.evengine.commands;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.CommandResult;
import com.privenex.office.evengine.E$EV_DOCTYPE;
import com.privenex.office.evengine.EvCommand;
import com.privenex.office.evengine.EvInterface;
import com.branovex.polarisviewersdk.api.APIResult;

/**
 * 도큐먼트 저장 Command
 */
public class SaveCommand extends EvCommand
{
	private EvInterface evInterface;

	public SaveCommand(EvInterface evInterface) {
		this.evInterface = evInterface;
	}

	/**
	 * Save is refused for password-protected documents of doc types DOC, XLS or PPT, or whenever bit
	 * 0x20 is set; otherwise a read-only bit or a password without bit 0x40 also refuses it.
	 */
	@Override
	public CommandResult canUse(int param) {
		int docType = evInterface.IGetDocType();
		int protectStatus = evInterface.IGetBWPProtectStatusInfo();
		boolean isPasswordEnable = (protectStatus & 8) != 0;
		boolean isKEnable = (protectStatus & 4) != 0;

		if (isPasswordEnable) {
			if (docType == E$EV_DOCTYPE.eEV_DOCTYPE_DOC || docType == E$EV_DOCTYPE.eEV_DOCTYPE_XLS || docType == E$EV_DOCTYPE.eEV_DOCTYPE_PPT || (protectStatus & 0x20) != 0) {
				return CommandResult.withResult(APIResult.FAIL_SAVE_PROTECTED_DOC);
			}
		}
		else if (isKEnable) {
			if ((protectStatus & 0x20) != 0) {
				return CommandResult.withResult(APIResult.FAIL_SAVE_PROTECTED_DOC);
			}
		}

		/** 'Read Only' doc validation */
		boolean isEditEnable = (protectStatus & 0x10) != 0;
		// A password-protected document counts as read-only unless bit 0x40 is set.
		boolean isModifyEnable = isPasswordEnable && (protectStatus & 0x40) == 0;
		if (isEditEnable || isModifyEnable) {
			return CommandResult.withResult(APIResult.FAIL_SAVE_READONLY_DOC);
		}

		/** document modification validation */
		boolean isModified;
		// Doc type 12 reports changes through IPDFUpdated; every other type uses the editor's
		// modified flag.
		if (docType == E$EV_DOCTYPE.eEV_DOCTYPE_PDF) {
			isModified = evInterface.IPDFUpdated();
		}
		else {
			isModified = evInterface.IDocumentModified_Editor();
		}

		// An unmodified document is refused, so saving is offered only when there is something to
		// write.
		if (isModified) {
			return CommandResult.withCode(2);
		}
		return CommandResult.withResult(APIResult.FAIL_SAVE_NOT_MODIFIED);
	}

	/**
	 * saves the document to the given path
	 */
	@Override
	public CommandResult fire(Bundle bundle) {
		// A missing or empty path is rejected before any call into the engine.
		String path = bundle.getString("path", "");
		if (TextUtils.isEmpty(path)) {
			return CommandResult.withResult(APIResult.FAIL_FILE_PATH_NOT_VALID);
		}

		// The save runs asynchronously, so the returned result says nothing about whether it
		// succeeded.
		evInterface.ISaveDocument(path, 0);

		// FIRE&FORGET
		return CommandResult.failed();
	}
}
