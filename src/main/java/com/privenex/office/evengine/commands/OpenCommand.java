/*
 * Collects open options from the bundle, packs them into a flag word and hands everything to the
 * engine's IOpen in one call, returning failed() afterward.
 */
package com.privenex.office.evengine.commands;

import android.os.Bundle;

import com.privenex.office.CommandResult;
import com.privenex.office.engine.ViewerSdkHelper;
import com.privenex.office.evengine.E$EV_DOCTYPE;
import com.privenex.office.evengine.EvCommand;
import com.privenex.office.evengine.EvInterface;

/**
 * <p>
 * Open Command Class
 * </p>
 *
 * <b>bundle(parameter) key: value</b>
 * <table border=1>
 * <thead>
 * <tr>
 * <td><b>key</b></td>
 * <td><b>value</b></td>
 * </tr>
 * </thead>
 * <tr>
 * <td>"doc-type"</td>
 * <td>document type</td>
 * </tr>
 *
 * <tr>
 * <td>"code-page"</td>
 * <td>code page</td>
 * </tr>
 *
 * </table>
 * <br>
 *
 *
 */
public class OpenCommand extends EvCommand {

	private EvInterface evInterface;

	public OpenCommand(EvInterface evInterface) {
		this.evInterface = evInterface;
	}

	@Override
	public CommandResult fire(Bundle params) {

		boolean isPdf		= (params.getInt("doc-type") == E$EV_DOCTYPE.eEV_DOCTYPE_PDF);
		int screenWidth 	= params.getInt("width");
		int screenHeight 	= params.getInt("height");

		byte[] data 		= params.getByteArray("data");
		String filePath		= params.getString("path");
		String fileName 	= params.getString("name");

		// With in-memory data the "name" key names the document; without it the "path" key is both
		// the name and the source.
		fileName = data != null ? fileName : filePath;

		int nLocale 		= params.getInt("locale");
		String tempPath 	= params.getString("temp-path", null);

		// Orientation defaults to 1; only 2 counts as landscape, which IOpen receives as 1.
		boolean landscape 	= (params.getInt("orientation", 1) == 2);

		int codePage 		= params.getInt("code-page");

		int flag = 0;
		// 1027 is 1024 plus bits 1 and 2. For example, a byte-array open with "forced" set gives
		// 1027 | 4 = 1031, and a plain path open without "forced" gives 1024.
		if(ViewerSdkHelper.hasSecureFile() || data != null) {
			flag |= 1027;
		} else {
			flag |= 1024;
		}

		boolean forced = params.getBoolean("forced", false);
		if(forced) {
			flag |= 4;
		}

		evInterface.IOpen(fileName, data, screenWidth, screenHeight, flag, nLocale, landscape ? 1 : 0, tempPath, null, isPdf, codePage);

		return CommandResult.failed();
	}

}
