/*
 * Prepares the engine before a document opens: it initializes the engine once if needed, then sets
 * the thumbnail count, background, edge and outline colors, and the Tdesk flags.
 */
package com.privenex.office.evengine.commands;

import android.os.Bundle;

import com.privenex.office.CommandResult;
import com.privenex.office.evengine.E$EV_DOCTYPE;
import com.privenex.office.evengine.EV$PROPERTIES;
import com.privenex.office.evengine.EvCommand;
import com.privenex.office.evengine.EvInterface;

public class OpenPropertiesCommand extends EvCommand {

	private EvInterface evInterface;

	private final int DEFAULT_SCALE				= 2;
	private final int THE_NUMBER_OF_THUMBNAILS 	= 5;
	private final int BACKGROUND_COLOR			= 0xFF9F9F9F;
	private final int BLACK						= 0xFF000000;
	private static int SCALE_UNIT				= 200;

	public OpenPropertiesCommand(EvInterface evInterface) {
		this.evInterface = evInterface;
	}

	@Override
	public CommandResult fire(Bundle params) {

		boolean isPdf			= (params.getInt("doc-type") == E$EV_DOCTYPE.eEV_DOCTYPE_PDF);

		int screenWidth 		= params.getInt("width");
		int screenHeight 		= params.getInt("height");
		int scale				= params.getInt("scale", DEFAULT_SCALE);

		// IInitialize runs only when the engine is not yet initialized; with the default scale 2
		// it receives 2 * 200 = 400.
		if(!evInterface.isInit()) evInterface.IInitialize(screenWidth, screenHeight, scale * SCALE_UNIT);

		EV$PROPERTIES properties = evInterface.IGetProperties();
		properties.nMakeThumbnailPages = THE_NUMBER_OF_THUMBNAILS;

		// The PDF background goes through ISetPDFBgColor, so dwBgColor in the properties is left
		// untouched for PDFs.
		if(isPdf) {
			evInterface.ISetPDFBgColor(BACKGROUND_COLOR);
		} else {
			properties.dwBgColor = BACKGROUND_COLOR;
		}

		properties.dwEdgeColor 		= BLACK;
		properties.dwOutlineColor 	= BLACK;
		evInterface.ISetProperties(properties);

		evInterface.ISetTdeskFlag(true, true, true, false, true);

		return CommandResult.failed();
	}
}
