/*
 * Plain record of the settings for a new document: callers fill the public fields, clear() puts
 * them back to defaults, and clone() makes a field-by-field copy.
 */
package com.privenex.office.evengine;

@SuppressWarnings("CloneableImplementsClone")
public class EV$NEW_DOC implements Cloneable {
	public String szFilePath;
	public short nLoadType;	
	public int eNewTemplatePPT;
	public int ePPTPaperType;
	public int nScreenWidth;
	public int nScreenHeight;
	public int bLandScape;
	public int dwPageBgColor;
	public int dwTextColor;
	public int nOpenScale;
	public int iScale;
	public boolean bMoveToLeftTop;
	public int bEditSymbolMask;
	public int nPaperWidth;
	public int nPaperHeight;
	public int nLocale;					//::BORA_Nation
	public String szTempPath;
	public String szBookMarkPath;
	public boolean bByMemoryInSaveFunctionOnly;
	public boolean bSheetRTL;
	public String szFavoriteTempPath;
	public boolean bOpenTextInWordLayout;

	final EV owner;

	public EV$NEW_DOC(EV owner)
	{
		// Fields are not cleared here, so until clear() runs the strings are null and
		// bOpenTextInWordLayout is false, the Java defaults.
		this.owner=owner;
	}

	void clear()
	{
		szFilePath = "";
		nLoadType = 0;	
		eNewTemplatePPT = 0;
		ePPTPaperType = 0;
		nScreenWidth = 0;
		nScreenHeight = 0;
		bLandScape = 0;
		dwPageBgColor = 0;
		dwTextColor = 0;
		nOpenScale = 0;
		bMoveToLeftTop = false;
	    iScale = 0;
		bEditSymbolMask = 0;
		nPaperWidth = 0;
		nPaperHeight = 0;
		nLocale = 0;
		szTempPath = "";
		szBookMarkPath = "";
		bSheetRTL = false;
		szFavoriteTempPath = "";
		// Unlike the other flags, this one is true after clear().
		bOpenTextInWordLayout = true;
	}

	@Override
	protected EV$NEW_DOC clone() throws CloneNotSupportedException
	{
		// A field-by-field copy is enough here, since the fields are primitives and Strings, which
		// cannot change.
		EV$NEW_DOC c=(EV$NEW_DOC)super.clone();
		return c;
	}
}
