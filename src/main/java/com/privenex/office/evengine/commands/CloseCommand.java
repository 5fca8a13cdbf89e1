/*
 * Closes the open document in the engine and releases the file manager when ViewerSdkHelper
 * reports a secure file. It then deletes the bundle's "path" from the opened-file list only when
 * CheckOpenedFileList returns false for that path.
 */
package com.privenex.office.evengine.commands;

import android.os.Bundle;

import com.privenex.office.CommandResult;
import com.privenex.office.engine.ViewerSdkHelper;
import com.privenex.office.evengine.EvCommand;
import com.privenex.office.evengine.EvInterface;

public class CloseCommand extends EvCommand {
	private EvInterface evInterface;
	
	public CloseCommand(EvInterface evInterface) {
		this.evInterface = evInterface;
	}

	@Override
	public CommandResult fire(Bundle params) {
		this.evInterface.IClose();
		if(ViewerSdkHelper.hasSecureFile()) {
			evInterface.IReleaseMFileManager();
		}
		
		String path = params.getString("path");
		if(!evInterface.CheckOpenedFileList(path)) {
			evInterface.DeleteOpenedFileList(path);
		}
		return CommandResult.failed();
	}
}
