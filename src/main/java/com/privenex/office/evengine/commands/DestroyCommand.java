/*
 * Finalizes the engine and then frees the native interface handle, resetting it to 0 so that a
 * later call skips the deletion.
 */
package com.privenex.office.evengine.commands;

import android.os.Bundle;

import com.privenex.office.CommandResult;
import com.privenex.office.evengine.EvCommand;
import com.privenex.office.evengine.EvInterface;

public class DestroyCommand extends EvCommand {
	private EvInterface evInterface;
	
	public DestroyCommand(EvInterface evInterface) {
		this.evInterface = evInterface;
	}

	@Override
	public CommandResult fire(Bundle parameters) {
		this.evInterface.IFinalize();
		// A handle of 0 means none is held, so deleteInterfaceHandle runs only for a nonzero
		// handle.
		if(this.evInterface.getNativeInterfaceHandle() != 0) {
			this.evInterface.deleteInterfaceHandle(this.evInterface.getNativeInterfaceHandle());
			this.evInterface.setNativeInterfaceHandle(0);
		} 
		
		return CommandResult.failed();
	}
}
