/*
 * Switches night mode on or off for the open document and remembers the last state, so a repeated
 * request returns an empty result without touching the engine. For one group of doc types it
 * rewrites the engine properties (colors, convenience mode and, when on, a fixed font color) and
 * sets them back. For type 12 it uses the engine's PDF night-mode call instead. Both paths then
 * redraw the page bitmap.
 */
package com.privenex.office.evengine.commands;

import android.os.Bundle;

import com.privenex.office.CommandResult;
import com.privenex.office.evengine.EV$PROPERTIES;
import com.privenex.office.evengine.EvCommand;
import com.privenex.office.evengine.EvInterface;

/**
 * <p>
 * Night mode command class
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
 *
 * <tr>
 * <td>"on"</td>
 * <td>night mode enable/disable</td>
 * </tr>
 *
 * <tr>
 * <td>"page-background-color"</td>
 * <td>color of outside, surrounding, page background</td>
 * </tr>
 *
 * <tr>
 * <td>"edge-color"</td>
 * <td>color of page edge</td>
 * </tr>
 *
 * <tr>
 * <td>"background-color"</td>
 * <td>color of background</td>
 * </tr>
 *
 * </table>
 * <br>
 *
 *
 */
public class NightModeCommand extends EvCommand {

	private EvInterface evInterface;

	/**
	 * Starts false, and a missing "on" key reads as false, so a first request that does not turn
	 * night mode on is ignored.
	 */
	private boolean mIsNightMode = false;

	public NightModeCommand(EvInterface evInterface) {
		this.evInterface = evInterface;
	}

	@Override
	public CommandResult fire(Bundle params) {

		boolean on = params.getBoolean("on");

		if(mIsNightMode == on) {
			return CommandResult.empty();
		} else {
			mIsNightMode = on;
		}

		// Absent colors default to 0 and are written as 0 in both the on and off branches.
		int pageBackgroundColor = params.getInt("page-background-color", 0);
		int edgeColor 		= params.getInt("edge-color", 0);
		int backgroundColor 	= params.getInt("background-color", 0);

		EV$PROPERTIES props = null;
		int nDocType = evInterface.IGetDocType();
		switch (nDocType) {
			case 2 :
			case 3 :
			case 11 :
			case 15 :
			case 20 :
			case 169 :
			case 161 :
			case 162 :
			case 163 :
			case 164 :
			case 165 :
			{
				props = evInterface.IGetProperties();
				if(mIsNightMode) {

					props.bUserConvenienceMode  	= true;
					props.bAutomaticFontAdjustment 	= true;
					props.szBackgroundImagePath 	= null;
					props.dwPageBgColor 			= pageBackgroundColor;
					props.dwEdgeColor 				= edgeColor;
					props.dwBgColor 				= backgroundColor;

					props.nFontColorHue 			= 50;
					props.nFontColorSaturation		= 0;
					props.nFontColorValue 			= 69;
				}
				else {

					props.bUserConvenienceMode  	= false;
					props.szBackgroundImagePath 	= null;
					props.dwPageBgColor 			= pageBackgroundColor;
					props.dwEdgeColor 				= edgeColor;
					props.dwBgColor 				= backgroundColor;
				}
				evInterface.ISetProperties(props);
				evInterface.IEditPageRedrawBitmap();
				break;
			}
			case 12 : {

				evInterface.ISetNightModeInPdf(mIsNightMode);
				evInterface.IEditPageRedrawBitmap();
				break;
			}
		}

		// Doc types outside both cases change only mIsNightMode and still return handledEmpty.
		return CommandResult.handledEmpty();

	}
}
