package com.privenex.office.evengine.commands;

import android.os.Bundle;

import com.privenex.office.CommandResult;
import com.privenex.office.evengine.EvCommand;
import com.privenex.office.evengine.EvInterface;

/**
 * <p>
 * PDF 주석 표시 커맨드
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
public class PdfShowAnnotationCommand extends EvCommand {

	private EvInterface evInterface;

	public PdfShowAnnotationCommand(EvInterface evInterface) {
		this.evInterface = evInterface;
	}

	@Override
	public CommandResult fire(Bundle params) {
		boolean isShow = params.getBoolean("on");

		evInterface.IAnnotationShow(isShow);

		// Hiding annotations also sets annotation pen mode 0, so no pen stays active on hidden
		// annotations.
		if (!isShow) {
			evInterface.ISetPDFAnnotationPenMode(0);
		}

		return CommandResult.handledEmpty();
	}

	@Override
	public CommandResult fetch(Bundle params) {
		Bundle result = new Bundle();
		result.putBoolean("on", evInterface.IGetPDFAnnotationShow());

		return CommandResult.withParams(result);
	}
}
