/*
 * Turns the view's print watermark on or off with the given text and color. The bundle's packed
 * color int is split into red, green, blue and alpha before being passed to
 * ISetPrintWaterMarkForViewEx.
 */
package com.privenex.office.evengine.commands;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.CommandResult;
import com.privenex.office.evengine.EvCommand;
import com.privenex.office.evengine.EvInterface;
import com.branovex.polarisviewersdk.api.APIResult;

/**
 * 워터마크 설정 Command
 */
public class WatermarkCommand extends EvCommand {
	private EvInterface evInterface;

	public WatermarkCommand(EvInterface evInterface) {
		this.evInterface = evInterface;
	}

	@Override
	public CommandResult fire(Bundle bundle) {
		boolean isSetWatermark = bundle.getBoolean("on");
		String watermarkText = bundle.getString("content");
		int watermarkColor = bundle.getInt("color");

		// Text is required even when "on" is false, so turning the watermark off also needs
		// non-empty content.
		if (watermarkText == null || TextUtils.isEmpty(watermarkText)) {
			return CommandResult.withResult(APIResult.FAIL_WATERMARK_NO_TEXT);
		}

		// For example, color 0x80FF0000 is passed as red 255, green 0, blue 0 and alpha 128.
		evInterface.ISetPrintWaterMarkForViewEx(isSetWatermark, watermarkText, Color.red(watermarkColor),
				Color.green(watermarkColor), Color.blue(watermarkColor), Color.alpha(watermarkColor));
		return CommandResult.handledEmpty();
	}
}
