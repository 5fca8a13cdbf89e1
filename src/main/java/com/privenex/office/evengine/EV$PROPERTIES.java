/*
 * Bundles flags, colours, font colour components and a thumbnail page count as public fields.
 * clear() resets them to false, to zero and to a null path, and clone() returns a copy.
 */
package com.privenex.office.evengine;

/**
 * Display properties of the open document (colours, thumbnails, reading convenience mode), read with IGetProperties and written back with ISetProperties.
 */
public class EV$PROPERTIES implements Cloneable
{
	final EV ev;

	public boolean bUserConvenienceMode;
	public boolean bAutomaticFontAdjustment;
	public String szBackgroundImagePath;
	public int dwPageBgColor;
	public int dwEdgeColor;
	public int dwBgColor;
	public int dwOutlineColor;
	public int nFontColorHue;
	public int nFontColorSaturation;
	public int nFontColorValue;
	public int nMakeThumbnailPages;

	public EV$PROPERTIES(EV ev)
	{
		this.ev = ev;
	}

	void clear()
	{
		bUserConvenienceMode = false;
		bAutomaticFontAdjustment = false;
		szBackgroundImagePath = null;
		dwPageBgColor = 0;
		dwEdgeColor = 0;
		dwBgColor = 0;
		dwOutlineColor = 0;
		nFontColorHue = 0;
		nFontColorSaturation = 0;
		nFontColorValue = 0;
		nMakeThumbnailPages = 0;
	}

	@Override
	protected EV$PROPERTIES clone() throws CloneNotSupportedException
	{
		// The copy shares the szBackgroundImagePath string with the original. Strings are
		// immutable, so neither object can alter the other's path.
		EV$PROPERTIES c = (EV$PROPERTIES)super.clone();
		return c;
	}
}
