/*
 * Sets up the native engine once. While isInit reports false, it creates and registers the
 * interface handle, sets the heap size, and initializes with the requested width, height and
 * scale; once initialized, it does nothing.
 */
package com.privenex.office.evengine.commands;

import android.os.Bundle;

import com.privenex.office.CommandResult;
import com.privenex.office.evengine.EvCommand;
import com.privenex.office.evengine.EvInterface;

public class InitializeCommand extends EvCommand {
	private final int DEFAULT_WIDTH = 10;
	private final int DEFAULT_HEIGHT = 10;
	private final int DEFAULT_SCALE = 2;
	private static int SCALE_UNIT = 200;

	private EvInterface evInterface;
	
	public InitializeCommand(EvInterface evInterface) {
		this.evInterface = evInterface;
	}

	@Override
	public CommandResult fire(Bundle params) {
		if(this.evInterface.isInit() == false) {
			this.evInterface.setNativeInterfaceHandle(this.evInterface.IInitInterfaceHandleAddress());
			
			this.evInterface.SetInterfaceHandleAddress(this.evInterface.getNativeInterfaceHandle());
		
			this.evInterface.ISetHeapSize(0);
			
			int nWidth = params.getInt("width", DEFAULT_WIDTH);
			int nHeight = params.getInt("height", DEFAULT_HEIGHT);
			// The bundle's scale is multiplied by SCALE_UNIT, so the default 2 becomes 400 and a
			// passed 3 becomes 600. Width and height default to 10 when absent.
			int nScale = params.getInt("scale", DEFAULT_SCALE) * SCALE_UNIT;
			this.evInterface.IInitialize(nWidth, nHeight,  nScale);
		}
		return CommandResult.handledEmpty();
	}
}
