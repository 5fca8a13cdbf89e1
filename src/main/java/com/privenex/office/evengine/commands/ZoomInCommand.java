/*
 * Zooms in by a quarter of the current zoom ratio, anchored at the center of the given view size.
 * canUse reports code 1 once the ratio has reached nMaxZoom and code 2 otherwise.
 */
package com.privenex.office.evengine.commands;

import android.os.Bundle;

import com.privenex.office.CommandResult;
import com.privenex.office.evengine.EvCommand;
import com.privenex.office.evengine.EvInterface;

/**
 * 문서 탐색화면 확대 Command
 */
public class ZoomInCommand extends EvCommand
{
	private EvInterface evInterface;
	
	public ZoomInCommand(EvInterface evInterface) {
		this.evInterface = evInterface;
	}

	@Override
	public CommandResult canUse(int param) {
		if (evInterface.IGetConfig().nZoomRatio >= evInterface.IGetConfig().nMaxZoom) {
			return CommandResult.withCode(1);
		}

		return CommandResult.withCode(2);
	}

	@Override
	public CommandResult fire(Bundle paramBundle) {

		
		int width = paramBundle.getInt("width");
		int height = paramBundle.getInt("height");
		
		// The step uses integer division, so 100 becomes 125 and 125 becomes 156; the limit check
		// lives only in canUse, not here.
		int nZoomRatio = evInterface.IGetConfig().nZoomRatio + (evInterface.IGetConfig().nZoomRatio / 4);

		// A width of 1080 and a height of 1920 anchor the zoom at 540, 960.
		evInterface.ISetZoom(0, nZoomRatio, 0, 0, 0, 0, 0, 0, 1, width / 2, height / 2);

		return CommandResult.handledEmpty();
	}
}
