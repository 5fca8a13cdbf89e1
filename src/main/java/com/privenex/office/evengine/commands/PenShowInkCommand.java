package com.privenex.office.evengine.commands;

import android.os.Bundle;

import com.privenex.office.CommandResult;
import com.privenex.office.evengine.EvCommand;
import com.privenex.office.evengine.EvInterface;

/**
 * <p>
 * 펜 잉크 표시 커맨드
 * </p>
 *
 * <b>bundle(parameter, result) key: value</b>
 * <table border=1>
 * <thead>
 * <tr>
 * <td><b>key</b></td>
 * <td><b>value</b></td>
 * </tr>
 * </thead>
 * <tr>
 * <td>"on"</td>
 * <td>show state</td>
 * </tr>
 * </table>
 * <br>
 */
public class PenShowInkCommand extends EvCommand {

	private EvInterface evInterface;

	public PenShowInkCommand(EvInterface evInterface) {
		this.evInterface = evInterface;
	}

	@Override
	public CommandResult fire(Bundle params) {
		// A missing "on" key reads as false and hides the ink.
		boolean isShow = params.getBoolean("on");
		evInterface.ISetInfraPenShow(isShow);
		return CommandResult.handledEmpty();
	}

	@Override
	public CommandResult fetch(Bundle params) {
		params.putBoolean("on", evInterface.IsPenDrawFrameShow());

		return CommandResult.withParams(params);
	}

}
